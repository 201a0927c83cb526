package app.tasks;

import java.net.HttpURLConnection;

/**
 * The settings and the open connection of the last request that RequestDispatcher sent.
 */
final class ConnectionState {
    static int timeoutMs;
    static int port;
    static HttpURLConnection connection;

    /**
     * Flushes the state: closes the last connection, if one is still open.
     */
    static synchronized void access$4400() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
