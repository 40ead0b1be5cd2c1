/*
 * Requests one HR record by id and parses the reply into an HR object. hr_id is the only parameter
 * of an unauthenticated GET to v1/hr/get_by_id. The reply must go through updateWithJson before
 * getHr returns anything but null.
 */
package com.obnotro.generatedAPI.API.v1.hr;

import com.obnotro.generatedAPI.API.v1.model.HR;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetByIdMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = 6404398579295443554L;

	/**
	 * Response field, null until updateWithJson succeeds.
	 */
	protected HR hr;

	/**
	 * The "hr" key is mandatory and a missing one throws ParameterCheckFailException; a non-object
	 * value makes getJSONObject throw.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("hr")) {
			throw new ParameterCheckFailException("hr is missing in api GetById");
		}
		this.hr = new HR(obj.getJSONObject("hr"));
	}

	protected final Long hr_id;

	public GetByIdMessage(Long hr_id) {
		this.hr_id = hr_id;
	}

		@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The constructor accepts null, so this is the first point where a missing id is rejected.
		if(hr_id == null) {
			throw new ParameterCheckFailException("hr_id is null in " + getApi());
		}
		// Sent under the same name as the field, e.g. 15L becomes "hr_id" -> "15".
		params.put("hr_id", "" + hr_id);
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
		return "v1/hr/get_by_id";
	}

	public HR getHr() {
		return this.hr;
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
