/*
 * Serializable holder of string settings for one API request, all public and mutable.
 */
package com.obnotro.app.server;

import java.io.Serializable;

public class RequestConfig implements Serializable {
    public String apiUrl;
    public String userAgent;
    public String uid;
    public String accessToken;
    public String cookie;
}
