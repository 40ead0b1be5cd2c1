/*
 * Holds a logged-in user's id and access token, read from the JSON keys user_id and access_token;
 * both keys are required, and a missing one throws ParameterCheckFailException.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;

import org.json.JSONObject;

public class UserSession implements Serializable {

	private static final long serialVersionUID = -8674820414748585456L;

	protected Long userId;
	
	protected String accessToken;
	
	public UserSession() {
		
	}
	
	public UserSession(JSONObject obj) throws Exception {
		// The error message names the Java field, not the JSON key, so a missing "user_id" reports
		// "userId is missing".
		if (obj.has("user_id")) {
			this.userId = obj.getLong("user_id");
		} else {
			throw new ParameterCheckFailException("userId is missing in model UserSession");
		}
		
		if (obj.has("access_token")) {
			this.accessToken = obj.getString("access_token");
		} else {
			throw new ParameterCheckFailException("accessToken is missing in model UserSession");
		}
	}

	public Long getUserId() {
		return userId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
