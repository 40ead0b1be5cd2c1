/*
 * Serializable holder for a request's cookie, user agent, user id, access token and API base URL.
 */
package com.obnotro.server;

import java.io.Serializable;

public class RequestConfig implements Serializable{
	public String cookie ;
	public String userAgent;
	public String uid;
	public String accessToken;
	public String apiUrl;
}
