/*
 * Sends an authenticated POST to v1/jobfair/set_favorite carrying only "jobfair_id", and ignores
 * the reply. It mirrors CancelFavoriteMessage except for the endpoint. The id may be null at
 * construction but must be set before getParams is called.
 */
package com.obnotro.generatedAPI.API.v1.jobfair;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetFavoriteMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = -3617181519004166295L;

	/**
	 * No response fields exist, so any reply body is accepted unread.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// nothing to read here
	}

	protected final Long jobfairId;

	public SetFavoriteMessage(Long jobfairId) {
		this.jobfairId = jobfairId;
	}

		@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The constructor does not validate, so a null id is caught only here.
		if(jobfairId == null) {
			throw new ParameterCheckFailException("jobfairId is null in " + getApi());
		}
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
		return "v1/jobfair/set_favorite";
	}
	
	/**
	 * Returns true, the same as the other favorite-related messages, while the read-only lookups
	 * return false.
	 */
	@Override
	public boolean needAuth() {
		return true;
	}

	@Override
	public String[] methods() {
		return new String[]{"post"};
	}
	
}
