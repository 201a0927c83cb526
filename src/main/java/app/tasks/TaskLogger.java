package app.tasks;

import android.util.Log;

/**
 * Logs the connection settings that a task ran with.
 */
final class TaskLogger {
    static void log(int timeoutMs, int port) {
        Log.d("TaskLogger", "timeout " + timeoutMs + " ms, port " + port);
    }
}
