/*
 * Builds an authenticated POST request to the resume check endpoint and reads back a Resume plus a
 * flag telling whether the HR side has mail. The caller constructs it with user, post and HR ids,
 * and getParams turns whichever of them are non-null into request parameters. When the response
 * arrives, updateWithJson fills resume and hr_has_mail and stamps _response_at. equals compares
 * the ids and the parsed results, while requestEquals compares only the three ids, so two requests
 * can match before either has a response.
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
 * 查看简历，返回简历及 HR 是否有邮箱
 */
public class CheckMessage extends APIBase implements APIDefinition,Serializable  {

	/**
	 * Response-only fields: this and resume stay null until updateWithJson runs and are never sent
	 * as parameters.
	 */
	protected Boolean hr_has_mail;
	protected Long user_id;
	protected Long post_id;
	@Deprecated
	protected Long hr_id;
	protected Resume resume;

	public void updateWithJson(JSONObject obj) throws Exception {
		
		// resume
		if(!obj.has("resume")) {
			throw new ParameterCheckFailException("resume is missing in api Check");
		}
					// A JSON empty array in place of the resume object is swapped for an empty
					// JSONObject, so "resume": [] yields a Resume built from {}; any other value
					// that is not an object fails at the cast below with a ClassCastException.
					Object resumeValue = obj.get("resume");
					Object resumeJson = resumeValue instanceof JSONArray && ((JSONArray)resumeValue).length() == 0 ? new JSONObject() : resumeValue;
		this.resume = new Resume((JSONObject)resumeJson);
		
		// hr_has_mail
		if(!obj.has("hr_has_mail")) {
			throw new ParameterCheckFailException("hr_has_mail is missing in api Check");
		}
		// The presence check above only proves the key exists; parseBoolean, inherited from
		// APIBase, does the actual reading of the value.
		this.hr_has_mail = parseBoolean(obj, "hr_has_mail");
		
		// Reached only after both required fields parse, so a thrown exception leaves the previous
		// response time in place.
		_response_at = new Date();
	}

	public CheckMessage ( Long user_id, Long post_id,
		@Deprecated
		Long hr_id
		) {
		this.user_id = user_id;
		this.post_id = post_id;
		this.hr_id = hr_id;
	}

	
	/**
	 * Every id is optional here and a null one is simply left out: with user_id 5 and the other
	 * two null the map holds only user_id=5, and with all three null the map is empty.
	 */
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
		if(user_id != null) {
		
		params.put("user_id", user_id);
		}
		if(post_id != null) {
		
		params.put("post_id", post_id);
		}
		if(hr_id != null) {
		
		params.put("hr_id", hr_id);
		}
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
		return  "v3_22/resume/check";
	}
	
	public boolean forceHttps() {
		return false;
	}

	public Resume getResume() {
		return this.resume;
	}
	
	public Boolean isHr_has_mail() {
		return this.hr_has_mail;
	}
		
		public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}
	
		
		public void setPost_id(Long post_id) {
		this.post_id = post_id;
	}
	
	@Deprecated
		
		public void setHr_id(Long hr_id) {
		this.hr_id = hr_id;
	}
	
			
	public boolean needAuth() {
		return true;
	}
	public String[] methods() {
		return new String[]{"post"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof CheckMessage) {
			CheckMessage m = (CheckMessage) o;
			// Null-safe comparison: each pair of clauses passes when both sides are null or when
			// equals holds, so a value on one side and null on the other makes the whole result
			// false.
			if ((this.user_id != null || m.user_id == null) && (this.user_id == null || this.user_id.equals(m.user_id))
			&& (this.post_id != null || m.post_id == null) && (this.post_id == null || this.post_id.equals(m.post_id))
			&& (this.hr_id != null || m.hr_id == null) && (this.hr_id == null || this.hr_id.equals(m.hr_id))
			&& (this.resume != null || m.resume == null) && (this.resume == null || this.resume.equals(m.resume))
			&& (this.hr_has_mail != null || m.hr_has_mail == null) && (this.hr_has_mail == null || this.hr_has_mail.equals(m.hr_has_mail))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof CheckMessage) {
			CheckMessage m = (CheckMessage) o;
			// Leaves out resume and hr_has_mail, so two instances built with the same ids match
			// whether or not responses have been parsed into them.
			if ((this.user_id != null || m.user_id == null) && (this.user_id == null || this.user_id.equals(m.user_id))
			&& (this.post_id != null || m.post_id == null) && (this.post_id == null || this.post_id.equals(m.post_id))
			&& (this.hr_id != null || m.hr_id == null) && (this.hr_id == null || this.hr_id.equals(m.hr_id))
			
			)
				result = true;
		}
		return result;
	}
}
