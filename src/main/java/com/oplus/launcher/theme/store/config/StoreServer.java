package com.oplus.launcher.theme.store.config;

/**
 * Where the config services fetch from. The code names its servers by placeholder hosts; the
 * system property "oplus.server" (by default http://127.0.0.1:8080, a server on this machine such
 * as stubs' FileServer) takes the place of the scheme, host and port of each such URL, and the
 * path stays.
 */
public final class StoreServer {
    public static final String PROPERTY = "oplus.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private StoreServer() {
    }

    /**
     * "http://203.0.113.1:8002/theme/a.txt" becomes "http://127.0.0.1:8080/theme/a.txt".
     */
    public static String url(String url) {
        String server = System.getProperty(PROPERTY, DEFAULT_SERVER);
        int hostStart = url.indexOf("://");
        int pathStart = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
