package app.tasks;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one HTTP request for a task. Mode 1 posts the params as a form body, mode 0 sends them in
 * the query string of a GET. The connection stays in ConnectionState until it is flushed.
 */
final class RequestDispatcher {

    static void access$4400(String host, int port, int timeoutMs, String path, Map headers, Map params,
                           boolean secure, int mode) {
        try {
            String query = encode(params);
            String file = mode == 0 && !query.isEmpty() ? path + "?" + query : path;
            HttpURLConnection connection = (HttpURLConnection) new URL(secure ? "https" : "http", host, port, file).openConnection();
            synchronized (ConnectionState.class) {
                ConnectionState.access$4400();
                ConnectionState.connection = connection;
                ConnectionState.timeoutMs = timeoutMs;
                ConnectionState.port = port;
            }
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
                }
            }
            if (mode == 1) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            // reading the status line sends the request and waits for the answer
            connection.getResponseCode();
        } catch (Exception e) {
            // a failed request is dropped; the task has no one to report to
        }
    }

    private static String encode(Map params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Object key : params.keySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
