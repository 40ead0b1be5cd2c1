package com.obnotro.app.server;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.developer.ServerIPInjector;

/**
 * Endpoint roots. Each domain ends in "/", so API paths are appended directly.
 */
public class ServerConfig {

    private static final String ossPrefix = "production";
    private static final String serverDomain = "www.appsite.example/";
    private static final String apiDomain = "api.appsite.example/";
    private static final String serverApiPath = "";

    /**
     * The developer server address (host or host:port) set through ServerIPInjector, as
     * "http://address/", or null when none is set. When set, every root below points there.
     */
    public static String developerServer() {
        AppContext app = AppContext.getInstance();
        return app == null ? null : ServerIPInjector.getServerUrl(app);
    }

    /**
     * Without a developer server, API calls use https, while getServerDomain uses plain http.
     */
    public static String apiUrl() {
        String developer = developerServer();
        return developer != null ? developer : "https://" + apiDomain;
    }

    public static String getServerDomain() {
        String developer = developerServer();
        return developer != null ? developer : "http://" + serverDomain;
    }

    public static String getHttpsServerDomain() {
        String developer = developerServer();
        return developer != null ? developer : "https://" + serverDomain;
    }
    public static String getEnvironment(){
        return ossPrefix;
    }
}
