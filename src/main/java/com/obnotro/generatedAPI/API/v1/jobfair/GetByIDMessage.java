/*
 * Requests one job fair by id and parses the reply into a Jobfair. jobfairId is sent as
 * "jobfair_id" in an unauthenticated GET to v1/jobfair/details. getJobfair returns null until the
 * reply has been passed to updateWithJson. The class shares its name with the company lookup and
 * is told apart only by its package.
 */
package com.obnotro.generatedAPI.API.v1.jobfair;

import com.obnotro.generatedAPI.API.v1.model.Jobfair;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetByIDMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = -3417185117554477205L;

	/**
	 * Response field, null before updateWithJson runs.
	 */
	protected Jobfair jobfair;

	/**
	 * The "jobfair" key must be present, or ParameterCheckFailException is thrown; a non-object
	 * value makes getJSONObject throw.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("jobfair")) {
			throw new ParameterCheckFailException("jobfair is missing in api GetByID");
		}
		this.jobfair = new Jobfair(obj.getJSONObject("jobfair"));
	}

	protected final Long jobfairId;

	public GetByIDMessage(Long jobfairId) {
		this.jobfairId = jobfairId;
	}

		@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Deferred null check: constructing with null succeeds, and requesting the parameters
		// throws.
		if(jobfairId == null) {
			throw new ParameterCheckFailException("jobfairId is null in " + getApi());
		}
		// The camel-case field is sent under the snake-case key, e.g. 3L becomes "jobfair_id" ->
		// "3".
		params.put("jobfair_id", "" + jobfairId);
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
		return "v1/jobfair/details";
	}

	public Jobfair getJobfair() {
		return this.jobfair;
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
