package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request for sign_in with no parameters. The reply body is ignored and only its arrival time is
 * kept.
 */
public class SignInMessage extends APIBase implements APIDefinition , Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		this._response_at = new Date();
	}
	/**
	 * Nothing to configure; every instance sends the same empty request.
	 */
	public SignInMessage(){}
	@Override
	public  Map<String, Object> getParams() {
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
	@Override
	public boolean needAuth() {
		// Requires an authenticated session even though it sends no parameters.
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
		// With no fields, any two SignInMessage instances are equal; requestEquals matches the
		// same way.
		if (o != null && o instanceof SignInMessage){
			SignInMessage another = (SignInMessage)o;
			result = true;
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof SignInMessage){
			SignInMessage another = (SignInMessage)o;
			result = true;
		}
		return result;
	}
}
