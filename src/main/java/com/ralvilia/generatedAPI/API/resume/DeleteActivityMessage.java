/*
 * Wraps an authenticated POST that deletes one activity record identified by activity_id. The
 * response body is not read; updateWithJson only records when the response arrived. The
 * constructor and setter accept null, so a missing id shows up only when getParams builds the
 * parameters and throws ParameterCheckFailException. equals and requestEquals both compare just
 * the id, so they always agree.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 删除活动经历
 */
public class DeleteActivityMessage extends APIBase implements APIDefinition,Serializable  {

	protected Long activity_id;

	/**
	 * No field is taken from the JSON; only _response_at changes.
	 */
	public void updateWithJson(JSONObject obj) throws Exception {
		
		_response_at = new Date();
	}

	public DeleteActivityMessage ( Long activity_id) {
		this.activity_id = activity_id;
	}

	
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
		// The id is required, and this is the first place it is checked; the message names the
		// endpoint path through getApi.
		if(activity_id == null) {
			throw new ParameterCheckFailException("activity_id is null in " + this.getApi());
		}
		params.put("activity_id", activity_id);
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
		return  "v3_22/resume/delete_activity";
	}
	
	public boolean forceHttps() {
		return false;
	}

	
		
		public void setActivity_id(Long activity_id) {
		this.activity_id = activity_id;
	}
	
			
	public boolean needAuth() {
		return true;
	}
	public String[] methods() {
		return new String[]{"post"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteActivityMessage) {
			DeleteActivityMessage m = (DeleteActivityMessage) o;
			// Null-safe: two null ids count as equal, one null and one set do not, and otherwise
			// Long.equals decides.
			if ((this.activity_id != null || m.activity_id == null) && (this.activity_id == null || this.activity_id.equals(m.activity_id))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteActivityMessage) {
			DeleteActivityMessage m = (DeleteActivityMessage) o;
			// Same test as equals, since the id is the only field either method compares.
			if ((this.activity_id != null || m.activity_id == null) && (this.activity_id == null || this.activity_id.equals(m.activity_id))
			
			)
				result = true;
		}
		return result;
	}
}
