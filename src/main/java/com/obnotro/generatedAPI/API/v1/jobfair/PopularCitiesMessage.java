/*
 * Requests a list of city names with an unauthenticated, parameterless GET to
 * v1/jobfair/popular_cities. updateWithJson copies the reply's "cities" array, in array order,
 * into a list of strings. getCities returns that list, or null if no reply has been parsed yet.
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

public class PopularCitiesMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = -8645168682319133723L;

	protected List<String> cities;

	/**
	 * "cities" is required and a missing key throws ParameterCheckFailException; each call builds
	 * a new list, so an empty array gives an empty list and an earlier result is discarded.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("cities")) {
			throw new ParameterCheckFailException("cities is missing in api PopularCities");
		}
		JSONArray __cities = obj.getJSONArray("cities");
		this.cities = new ArrayList<String>();
		for(int i0 = 0; i0 < __cities.length(); i0++) {
			// Elements are read with getString in index order, so the list keeps the server's
			// ordering.
			String __cities_sub = __cities.getString(i0);
			this.cities.add(__cities_sub);
		}
	}


		@Override
	public Map<String, String> getParams() {
		// Empty, because the request has no inputs; the default constructor is the only one.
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
		return "v1/jobfair/popular_cities";
	}

	public List<String> getCities() {
		return this.cities;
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
