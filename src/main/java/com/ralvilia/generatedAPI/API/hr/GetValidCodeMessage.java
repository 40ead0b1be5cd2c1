/*
 * Describes a POST request to the path "v3_22/hr/get_valid_code" carrying three values: mobile,
 * types and hashcode. The constructor and setters fill these fields, getParams checks them and
 * turns them into the request map, and api and getApi give the path. The response body is never
 * read; only its arrival time is kept. Because no response data is stored, equals and
 * requestEquals compare exactly the same three fields.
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

public class GetValidCodeMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// Nothing in obj is read, so a successful call leaves only the response timestamp behind.
		_response_at = new Date();
	}

	public GetValidCodeMessage(String mobile
			, Integer types
			, String hashcode
	) {
		this.mobile = mobile;
		this.types = types;
		this.hashcode = hashcode;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Fields are checked in the order mobile, types, hashcode, and the first null one throws.
		// No map is returned in that case. For example, with mobile "x", types null and hashcode
		// null, the exception names types, not hashcode.
		if (mobile == null) {
			throw new ParameterCheckFailException("mobile is null in " + getApi());
		}
		params.put("mobile", mobile);
		if (types == null) {
			throw new ParameterCheckFailException("types is null in " + getApi());
		}
		params.put("types", types);
		if (hashcode == null) {
			throw new ParameterCheckFailException("hashcode is null in " + getApi());
		}
		params.put("hashcode", hashcode);

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		// This request uploads nothing, so the map is always empty.
		Map<String, File> files = new HashMap<String, File>();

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
		// The path has no host and no leading slash; whatever sends the request must supply the
		// rest of the address.
		return "v3_22/hr/get_valid_code";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setTypes(Integer types) {
		this.types = types;
	}
	public void setHashcode(String hashcode) {
		this.hashcode = hashcode;
	}

	/**
	 * Mobile Number
	 */
	protected String mobile;
	protected Integer types;
	protected String hashcode;


	@Override
	public boolean needAuth() {
		// This is the only request in this group that is sent without authentication.
		return false;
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

		if (o instanceof GetValidCodeMessage) {
			GetValidCodeMessage other = (GetValidCodeMessage) o;
			// Each field is compared null-safely: two nulls match, and a null never matches a
			// non-null. The same three fields are the whole request, so requestEquals repeats this
			// test.
			return ((mobile == null && other.mobile == null) || (mobile != null && mobile.equals(other.mobile)))
				&& ((types == null && other.types == null) || (types != null && types.equals(other.types)))
				&& ((hashcode == null && other.hashcode == null) || (hashcode != null && hashcode.equals(other.hashcode)))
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

		if (o instanceof GetValidCodeMessage) {
			GetValidCodeMessage other = (GetValidCodeMessage) o;
			return ((mobile == null && other.mobile == null) || (mobile != null && mobile.equals(other.mobile)))
				&& ((types == null && other.types == null) || (types != null && types.equals(other.types)))
				&& ((hashcode == null && other.hashcode == null) || (hashcode != null && hashcode.equals(other.hashcode)))
			;
		} else {
			return false;
		}
	}
}
