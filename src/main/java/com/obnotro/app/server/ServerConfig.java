package com.obnotro.app.server;

/**
 * Endpoint roots. Each domain ends in "/", so API paths are appended directly.
 */
public class ServerConfig {

    private static final String ossPrefix = "production";
    private static final String serverDomain = "www.appsite.example/";
    private static final String apiDomain = "api.appsite.example/";
    private static final String serverApiPath = "";

    /**
     * API calls always use https, while getServerDomain uses plain http.
     */
    public static String apiUrl() {
        return "https://" + apiDomain;
    }

    public static String getServerDomain() {
        return "http://" + serverDomain;
    }

    public static String getHttpsServerDomain() {
        return "https://" + serverDomain;
    }
    public static String getEnvironment(){
        return ossPrefix;
    }
}
