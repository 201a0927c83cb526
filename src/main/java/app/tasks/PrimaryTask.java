package app.tasks;

import java.util.Map;

/**
 * Holds request settings so RequestDispatcher.access$4400 can run later on another thread; mode is
 * always 1 for this task.
 */
final class PrimaryTask implements Runnable {
    private boolean secure;
    private Map params;
    private Map headers;
    private int port;
    private String host;
    private String path;
    private int mode;
    private int timeoutMs;

    PrimaryTask(String host, int port, int timeoutMs, String path, Map headers, Map params, boolean secure) {
        this.host = host;
        this.port = port;
        this.timeoutMs = timeoutMs;
        this.path = path;
        this.headers = headers;
        this.params = params;
        this.secure = secure;
        this.mode = 1;
    }

    @Override
    public final void run() {
        RequestDispatcher.access$4400(host, port, timeoutMs, path, headers, params, secure, mode);
    }
}
