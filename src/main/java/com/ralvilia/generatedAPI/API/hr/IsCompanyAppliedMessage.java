/*
 * Describes an authenticated GET request to "v3_22/hr/is_company_applied" that sends no
 * parameters. Its reply carries two integers, status and company_id. updateWithJson requires both
 * of them and stores them for the getters. Since there are no request fields, every instance
 * describes the same request, and only the stored reply distinguishes one instance from another.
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

public class IsCompanyAppliedMessage extends APIBase implements APIDefinition, Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// status is assigned before company_id is checked. A body holding only status therefore
		// updates status, then throws, and leaves company_id and the timestamp as they were.
		if (!obj.has("status")) {
			throw new ParameterCheckFailException("status is missing in api IsCompanyApplied");
		}
		// org.json's getInt also accepts numeric strings and throws JSONException when the value
		// cannot be read as a number.
		status 	 = obj.getInt("status");
		if (!obj.has("company_id")) {
			throw new ParameterCheckFailException("company_id is missing in api IsCompanyApplied");
		}
		company_id 	 = obj.getInt("company_id");
		_response_at = new Date();
	}

	/**
	 * No arguments are needed because the request has nothing to send.
	 */
	public IsCompanyAppliedMessage(){

	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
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
		return "v3_22/hr/is_company_applied";
	}
	@Override
	public boolean forceHttps() {
		return false;
	}

	protected Integer status;

	public Integer getStatus() {
		return status;
	}
	protected Integer company_id;

	public Integer getCompany_id() {
		return company_id;
	}

	@Override
	public boolean needAuth() {
		return true;
	}
	@Override
	public String[] methods() {
		return new String[]{"get"};
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof IsCompanyAppliedMessage) {
			IsCompanyAppliedMessage other = (IsCompanyAppliedMessage) o;
			// Only response fields are compared here. Two instances that have not yet received a
			// reply are equal, since both fields are null.
			return ((status == null && other.status == null) || (status != null && status.equals(other.status)))
				&& ((company_id == null && other.company_id == null) || (company_id != null && company_id.equals(other.company_id)))
			;
		} else {
			return false;
		}
	}

	/**
	 * @param o
	 *          the object to compare
	 * @return true when o describes the same request; this request has no parameters
	 */
	@Override
	public boolean requestEquals(Object o) {
		if (o == null) {
			return false;
		}

		// Any instance of this class counts as the same request, because there are no parameters
		// to differ.
		if (o instanceof IsCompanyAppliedMessage) {
			return true;
		} else {
			return false;
		}
	}
}
