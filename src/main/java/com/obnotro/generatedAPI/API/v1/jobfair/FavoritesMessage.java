/*
 * Fetches a list of job fairs with an authenticated GET to v1/jobfair/favorites that carries no
 * parameters. Because the request has no inputs, only the authentication can decide which fairs
 * come back. updateWithJson converts the reply's "jobfairs" array into Jobfair objects, which
 * getJobfairs returns; it returns null before that call.
 */
package com.obnotro.generatedAPI.API.v1.jobfair;

import com.obnotro.generatedAPI.API.v1.model.Jobfair;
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

public class FavoritesMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = -3245109090996678285L;

	protected List<Jobfair> jobfairs;

	/**
	 * A missing "jobfairs" key throws ParameterCheckFailException; otherwise a new list replaces
	 * any previous one, and an empty array yields an empty list.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("jobfairs")) {
			throw new ParameterCheckFailException("jobfairs is missing in api Favorites");
		}
		JSONArray __jobfairs = obj.getJSONArray("jobfairs");
		this.jobfairs = new ArrayList<Jobfair>();
		for(int i0 = 0; i0 < __jobfairs.length(); i0++) {
			// A non-object element makes getJSONObject throw partway through, leaving the list
			// with only the earlier entries.
			Jobfair __jobfairs_sub = new Jobfair(__jobfairs.getJSONObject(i0));
			this.jobfairs.add(__jobfairs_sub);
		}
	}


		@Override
	public Map<String, String> getParams() {
		// Always empty, because the class has no constructor arguments to send.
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
		return "v1/jobfair/favorites";
	}

	public List<Jobfair> getJobfairs() {
		return this.jobfairs;
	}
	
	@Override
	public boolean needAuth() {
		return true;
	}

	@Override
	public String[] methods() {
		return new String[]{"get"};
	}
	
}
