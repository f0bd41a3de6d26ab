package com.braredor.photo.photorestoration.Okhttp;

/**
 * 接口常量
 */
public class Api {
    /**
     * The soft code sent with every request to the app's server.
     */
    public static final String APP_SOFT = "oldphoto";

    /**
     * When the system property app.server is set (e.g. http://127.0.0.1:43210), it replaces the
     * scheme, host and port of the given URL and the path is kept; otherwise the URL is returned
     * unchanged. Every client of the app builds its URLs through this method.
     */
    public static String url(String url) {
        String server = System.getProperty("app.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
