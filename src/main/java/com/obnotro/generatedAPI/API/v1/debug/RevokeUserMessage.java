/*
 * Builds an unauthenticated GET to v1/debug/revoke_user that sends a mobile number and an optional
 * hr flag, and reads nothing from the reply. mobile must be non-null by the time getParams is
 * called, and hr is added only when it is set.
 */
package com.obnotro.generatedAPI.API.v1.debug;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RevokeUserMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = -3906968389191458064L;

	/**
	 * The reply is ignored, so any JSON object, including an empty one, is accepted and no result
	 * field exists.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// nothing to read here
	}

	protected final String mobile;
	/**
	 * Three states: null leaves "hr" out entirely, while TRUE or FALSE is sent as "true" or
	 * "false".
	 */
	protected final Boolean hr;

	public RevokeUserMessage(String mobile, Boolean hr) {
		this.mobile = mobile;
		this.hr = hr;
	}

		@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Checked at parameter-building time, not in the constructor, so a null mobile surfaces
		// only here.
		if(mobile == null) {
			throw new ParameterCheckFailException("mobile is null in " + getApi());
		}
		params.put("mobile", mobile);
		if(hr != null) {
			params.put("hr", "" + hr);
		}
		return params;
	}

		@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		// no files here!

		return files;
	}

	@Override
	public String api() {
		return getApi();
	}

	public static String getApi() {
		return "v1/debug/revoke_user";
	}
	
	@Override
	public boolean needAuth() {
		return false;
	}

	@Override
	public String[] methods() {
		return new String[]{"get"};
	}
	
}
