/*
 * Sends an authenticated POST that deletes one education entry named by edu_id and ignores the
 * reply apart from stamping _response_at. The id may be null at construction or after setEdu_id,
 * but getParams rejects it with ParameterCheckFailException before any request parameters exist.
 * Both equality methods compare only edu_id.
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
 * 删除教育经历
 */
public class DeleteEduExpMessage extends APIBase implements APIDefinition,Serializable  {

	protected Long edu_id;

	/**
	 * The response carries nothing this class keeps, so only the timestamp is set.
	 */
	public void updateWithJson(JSONObject obj) throws Exception {
		
		_response_at = new Date();
	}

	public DeleteEduExpMessage ( Long edu_id) {
		this.edu_id = edu_id;
	}

	
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
		// Required parameter: the exception message names the endpoint path so the failing call
		// can be identified.
		if(edu_id == null) {
			throw new ParameterCheckFailException("edu_id is null in " + this.getApi());
		}
		params.put("edu_id", edu_id);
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
		return  "v3_22/resume/delete_edu_exp";
	}
	
	public boolean forceHttps() {
		return false;
	}

	
		
		public void setEdu_id(Long edu_id) {
		this.edu_id = edu_id;
	}
	
			
	public boolean needAuth() {
		return true;
	}
	public String[] methods() {
		return new String[]{"post"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteEduExpMessage) {
			DeleteEduExpMessage m = (DeleteEduExpMessage) o;
			// Both ids null count as equal; one null against a value does not; otherwise the Long
			// values are compared with equals.
			if ((this.edu_id != null || m.edu_id == null) && (this.edu_id == null || this.edu_id.equals(m.edu_id))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteEduExpMessage) {
			DeleteEduExpMessage m = (DeleteEduExpMessage) o;
			// Identical to equals because no response data is stored.
			if ((this.edu_id != null || m.edu_id == null) && (this.edu_id == null || this.edu_id.equals(m.edu_id))
			
			)
				result = true;
		}
		return result;
	}
}
