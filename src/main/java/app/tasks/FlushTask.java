package app.tasks;

final class FlushTask implements Runnable {
    @Override
    public final void run() {
        // Any Throwable from either call is swallowed, so run() never throws.
        try {
            ConnectionState.access$4400();
            TaskLogger.log(ConnectionState.timeoutMs, ConnectionState.port);
        } catch (Throwable e) {
        }
    }
}
