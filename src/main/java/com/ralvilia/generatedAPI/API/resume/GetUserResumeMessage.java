/*
 * Fetches one user's resume through an authenticated GET keyed by user_id and parses the resume
 * object from the reply. The id is required, and getParams throws ParameterCheckFailException when
 * it is null. updateWithJson builds a Resume, treating an empty JSON array like an empty object,
 * and then stamps _response_at. equals adds the parsed resume to the id comparison, while
 * requestEquals uses user_id alone.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看用户的简历
 */
public class GetUserResumeMessage extends APIBase implements APIDefinition,Serializable  {

	/**
	 * Set only by updateWithJson and null before a response is parsed.
	 */
	protected Resume resume;
	protected Long user_id;

	public void updateWithJson(JSONObject obj) throws Exception {
		
		// resume
		if(!obj.has("resume")) {
			throw new ParameterCheckFailException("resume is missing in api GetUserResume");
		}
					// An empty array in place of the object becomes {}, so "resume": [] yields a
					// Resume with nothing filled; a non-empty array or another type fails at the
					// cast with a ClassCastException.
					Object resumeValue = obj.get("resume");
					Object resumeJson = resumeValue instanceof JSONArray && ((JSONArray)resumeValue).length() == 0 ? new JSONObject() : resumeValue;
		this.resume = new Resume((JSONObject)resumeJson);
		
		// Stamped only after the Resume is built, so a failure above leaves the previous
		// timestamp.
		_response_at = new Date();
	}

	public GetUserResumeMessage ( Long user_id) {
		this.user_id = user_id;
	}

	
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
		// The check sits here rather than in the constructor, so null can be passed in and
		// corrected with setUser_id before the request is built.
		if(user_id == null) {
			throw new ParameterCheckFailException("user_id is null in " + this.getApi());
		}
		params.put("user_id", user_id);
		return params;
	}
	
	public Map<String, File> getFiles(){
			
		// Parameter Group
		Map<String, File> files = new HashMap<String, File>();
		return files;
	}
	
		public String api(){
		String api = getApi();
		return api;
	}
	
	public static String getApi() {
		return  "v3_22/resume/get_user_resume";
	}
	
	public boolean forceHttps() {
		return false;
	}

	public Resume getResume() {
		return this.resume;
	}
		
		public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}
	
			
	public boolean needAuth() {
		return true;
	}
	public String[] methods() {
		return new String[]{"get"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof GetUserResumeMessage) {
			GetUserResumeMessage m = (GetUserResumeMessage) o;
			// Both values null count as equal and one null against a value does not; otherwise the
			// user_id check uses Long.equals and the resume check uses Resume.equals.
			if ((this.user_id != null || m.user_id == null) && (this.user_id == null || this.user_id.equals(m.user_id))
			&& (this.resume != null || m.resume == null) && (this.resume == null || this.resume.equals(m.resume))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof GetUserResumeMessage) {
			GetUserResumeMessage m = (GetUserResumeMessage) o;
			// Leaves out resume, so instances for the same user match as requests whether or not a
			// response has been parsed.
			if ((this.user_id != null || m.user_id == null) && (this.user_id == null || this.user_id.equals(m.user_id))
			
			)
				result = true;
		}
		return result;
	}
}
