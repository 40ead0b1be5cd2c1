/*
 * Requests a list of school names with an unauthenticated, parameterless GET to
 * v1/jobfair/schools. updateWithJson copies the reply's "schools" array, in order, into a list of
 * strings. getSchools returns that list after parsing and null before it.
 */
package com.obnotro.generatedAPI.API.v1.jobfair;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolsMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = 709688607854417075L;

	protected List<String> schools;

	/**
	 * A missing "schools" key throws ParameterCheckFailException; otherwise the field is replaced
	 * by a new list, which is empty when the array is empty.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("schools")) {
			throw new ParameterCheckFailException("schools is missing in api Schools");
		}
		JSONArray __schools = obj.getJSONArray("schools");
		this.schools = new ArrayList<String>();
		for(int i0 = 0; i0 < __schools.length(); i0++) {
			// Read by index with getString, so the order of the reply array is kept.
			String __schools_sub = __schools.getString(i0);
			this.schools.add(__schools_sub);
		}
	}


		@Override
	public Map<String, String> getParams() {
		// Always empty, because the class has no constructor arguments.
		Map<String, String> params = new HashMap<String, String>();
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
		return "v1/jobfair/schools";
	}

	public List<String> getSchools() {
		return this.schools;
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
