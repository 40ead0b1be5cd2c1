/*
 * Sends a sign-in call with no parameters as post with auth and reads two string values, today and
 * tomorrow, from its reply. Both keys are required. getToday and getTomorrow return null until
 * updateWithJson succeeds.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request for sign_in with no parameters. The reply carries the coins given for today's and for
 * tomorrow's sign-in.
 */
public class SignInMessage extends APIBase implements APIDefinition , Serializable {
	protected String today;
	protected String tomorrow;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// today is stored before tomorrow is checked, so a reply with today but no tomorrow
		// updates today while tomorrow and _response_at keep their old values.
		if (!obj.has("today")) {
			throw new ParameterCheckFailException("today is missing in api SignIn");
		}
		today = obj.getString("today");
		if (!obj.has("tomorrow")) {
			throw new ParameterCheckFailException("tomorrow is missing in api SignIn");
		}
		tomorrow = obj.getString("tomorrow");
		this._response_at = new Date();
	}
	public SignInMessage(){}
	@Override
	public  Map<String, Object> getParams() {
        // Always empty, since the call takes no parameters.
        Map<String , Object> params = new HashMap<String , Object>(); 
        return params;
	}
	@Override
	public  Map<String, File> getFiles() {
		Map<String , File> files = new HashMap<String , File>(); 
		
		return files;
	}
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	public static String getApi() {
		return "v3_22/user/sign_in";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}
	public String getToday() {
		return today;
	}
	public String getTomorrow() {
		return tomorrow;
	}
	@Override
	public boolean needAuth() {
		return true;
	}
	@Override
	public String[] methods() {
		return new String[]{"post",
		};
	}
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// With no parameters, two SignInMessage instances are equal when their replies are;
		// requestEquals matches any two.
		if (o != null && o instanceof SignInMessage){
			SignInMessage another = (SignInMessage)o;
			// Per field, both null or equal values pass; e.g. today "5" against "5" passes, null
			// against "5" fails.
			result = ((today == null && another.today == null) || (today != null && today.equals(another.today)))
					&& ((tomorrow == null && another.tomorrow == null) || (tomorrow != null && tomorrow.equals(another.tomorrow)));
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof SignInMessage){
			SignInMessage another = (SignInMessage)o;
			// Any other SignInMessage matches, as there are no request fields to compare.
			result = true;
		}
		return result;
	}
}
