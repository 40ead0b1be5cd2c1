/*
 * Lists job fairs with optional filters and parses the reply into a banner URL plus a list of
 * Jobfair. Each of the four nullable constructor arguments becomes a parameter of the
 * unauthenticated GET to v1/jobfair/all only when it is non-null, so with all four null no
 * parameters are sent. updateWithJson fills bannerUrl and jobfairs from the reply, and both
 * getters return null until it has run.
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

public class AllMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = -8286416813962007499L;

	protected String bannerUrl;

	protected List<Jobfair> jobfairs;

	/**
	 * Both keys are required and are checked in order: a missing "banner_url" throws before
	 * "jobfairs" is looked at, and when only "jobfairs" is missing, bannerUrl has already been
	 * overwritten by the time the exception is thrown.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("banner_url")) {
			throw new ParameterCheckFailException("bannerUrl is missing in api All");
		}
		this.bannerUrl = obj.getString("banner_url");
		if(!obj.has("jobfairs")) {
			throw new ParameterCheckFailException("jobfairs is missing in api All");
		}
		JSONArray __jobfairs = obj.getJSONArray("jobfairs");
		// A fresh list replaces any earlier one, so a second call keeps only the second reply's
		// fairs; an empty array gives an empty list, not null.
		this.jobfairs = new ArrayList<Jobfair>();
		for(int i0 = 0; i0 < __jobfairs.length(); i0++) {
			// Every element must be a JSON object; getJSONObject throws on anything else, leaving
			// the list holding only the elements before it.
			Jobfair __jobfairs_sub = new Jobfair(__jobfairs.getJSONObject(i0));
			this.jobfairs.add(__jobfairs_sub);
		}
	}

	protected final Long hr_id;
	protected final Long company_id;
	protected final String school;
	protected final String city;

	public AllMessage(Long hr_id, Long company_id, String school, String city) {
		this.hr_id = hr_id;
		this.company_id = company_id;
		this.school = school;
		this.city = city;
	}

		@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// All filters are optional, e.g. hr_id 7 and city "Berlin" with the rest null give
		// {"hr_id":"7","city":"Berlin"}.
		if(hr_id != null) {
			params.put("hr_id", "" + hr_id);
		}
		if(company_id != null) {
			params.put("company_id", "" + company_id);
		}
		if(school != null) {
			params.put("school", school);
		}
		if(city != null) {
			params.put("city", city);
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
		return "v1/jobfair/all";
	}

	public String getBannerUrl() {
		return this.bannerUrl;
	}

	public List<Jobfair> getJobfairs() {
		return this.jobfairs;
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
