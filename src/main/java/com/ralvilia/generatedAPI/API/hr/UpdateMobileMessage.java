/*
 * Describes an authenticated POST request to "v3_22/hr/update_mobile" that sends a mobile number
 * and an integer code, both required. getParams checks them in that order, and the reply body is
 * ignored apart from recording when it arrived. No reply data is stored, so equals and
 * requestEquals compare the same two fields.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateMobileMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// The body is not read; only the timestamp changes.
		_response_at = new Date();
	}

	public UpdateMobileMessage(String mobile
			, Integer validCode
	) {
		this.mobile = mobile;
		this.validCode = validCode;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The first null field throws. With both fields null, the exception names mobile.
		if (mobile == null) {
			throw new ParameterCheckFailException("mobile is null in " + getApi());
		}
		params.put("mobile", mobile);
		if (validCode == null) {
			throw new ParameterCheckFailException("validCode is null in " + getApi());
		}
		// The Java field validCode is sent under the key "valid_code". Renaming the field does not
		// change the key the server receives.
		params.put("valid_code", validCode);

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();

		// The request uploads nothing, so the map is empty.
		return files;
	}

	/**
	 * @return Current API path
	 */
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	/**
	 * @return the API path
	 */
	public static String getApi() {
		return "v3_22/hr/update_mobile";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setValidCode(Integer validCode) {
		this.validCode = validCode;
	}

	/**
	 * Mobile Number
	 */
	protected String mobile;
	protected Integer validCode;


	@Override
	public boolean needAuth() {
		return true;
	}
	@Override
	public String[] methods() {
		return new String[]{"post"};
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof UpdateMobileMessage) {
			UpdateMobileMessage other = (UpdateMobileMessage) o;
			// Integer.equals compares values, so 1234 matches 1234 even when held in different
			// Integer objects.
			return ((mobile == null && other.mobile == null) || (mobile != null && mobile.equals(other.mobile)))
				&& ((validCode == null && other.validCode == null) || (validCode != null && validCode.equals(other.validCode)))
			;
		} else {
			return false;
		}
	}

	/**
	 * @param o
	 *          the object to compare
	 * @return true when o describes the same request
	 */
	@Override
	public boolean requestEquals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof UpdateMobileMessage) {
			UpdateMobileMessage other = (UpdateMobileMessage) o;
			return ((mobile == null && other.mobile == null) || (mobile != null && mobile.equals(other.mobile)))
				&& ((validCode == null && other.validCode == null) || (validCode != null && validCode.equals(other.validCode)))
			;
		} else {
			return false;
		}
	}
}
