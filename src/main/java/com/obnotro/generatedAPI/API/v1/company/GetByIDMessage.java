/*
 * Requests the details of one company by id and parses the reply into a Company. The constructor's
 * companyId becomes the only parameter, "company_id", of an unauthenticated GET to
 * v1/company/details. Passing the reply JSON to updateWithJson fills the company field, and
 * getCompany returns null until that has happened.
 */
package com.obnotro.generatedAPI.API.v1.company;

import com.obnotro.generatedAPI.API.v1.model.Company;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetByIDMessage implements APIDefinition, Serializable{

	private static final long serialVersionUID = -7523773127707487803L;

	/**
	 * Response field, set only by updateWithJson; it stays null when the message has only been
	 * built and sent.
	 */
	protected Company company;

	/**
	 * Requires a "company" key and throws ParameterCheckFailException if it is absent; a key that
	 * is present but not a JSON object makes getJSONObject throw instead.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("company")) {
			throw new ParameterCheckFailException("company is missing in api GetByID");
		}
		this.company = new Company(obj.getJSONObject("company"));
	}

	protected final Long companyId;

	public GetByIDMessage(Long companyId) {
		this.companyId = companyId;
	}

		@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The null check runs here rather than in the constructor, so a message built with null
		// fails only when its parameters are requested; since getParams declares no exceptions,
		// ParameterCheckFailException is unchecked.
		if(companyId == null) {
			throw new ParameterCheckFailException("companyId is null in " + getApi());
		}
		// String concatenation gives the decimal form, e.g. 42L becomes "42".
		params.put("company_id", "" + companyId);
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
		return "v1/company/details";
	}

	public Company getCompany() {
		return this.company;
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
