package app.tasks;

import java.util.Map;

/**
 * Same request settings as PrimaryTask, but run() always passes 0 as the final argument instead of
 * a stored mode.
 */
final class SecondaryTask implements Runnable {
    private boolean secure;
    private Map params;
    private Map headers;
    private int port;
    private String host;
    private String path;
    private int timeoutMs;

    SecondaryTask(String host, int port, int timeoutMs, String path, Map headers, Map params, boolean secure) {
        this.host = host;
        this.port = port;
        this.timeoutMs = timeoutMs;
        this.path = path;
        this.headers = headers;
        this.params = params;
        this.secure = secure;
    }

    @Override
    public final void run() {
        RequestDispatcher.access$4400(host, port, timeoutMs, path, headers, params, secure, 0);
    }
}
