/*
 * Requests deletion of one honor entry by honor_id through an authenticated POST; the reply body
 * is not parsed and only its arrival time is recorded in _response_at. A null honor_id is allowed
 * by the constructor and setter but makes getParams throw ParameterCheckFailException, so the
 * check happens when the request is assembled. equals and requestEquals give the same answer
 * because both look only at honor_id.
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
 * 删除荣誉经历
 */
public class DeleteHonorMessage extends APIBase implements APIDefinition,Serializable  {

	protected Long honor_id;

	/**
	 * Nothing is read from obj; the call just records the response time.
	 */
	public void updateWithJson(JSONObject obj) throws Exception {
		
		_response_at = new Date();
	}

	public DeleteHonorMessage ( Long honor_id) {
		this.honor_id = honor_id;
	}

	
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
		// The only required input; with honor_id 12 the map becomes honor_id=12.
		if(honor_id == null) {
			throw new ParameterCheckFailException("honor_id is null in " + this.getApi());
		}
		params.put("honor_id", honor_id);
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
		return  "v3_22/resume/delete_honor";
	}
	
	public boolean forceHttps() {
		return false;
	}

	
		
		public void setHonor_id(Long honor_id) {
		this.honor_id = honor_id;
	}
	
			
	public boolean needAuth() {
		return true;
	}
	public String[] methods() {
		return new String[]{"post"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteHonorMessage) {
			DeleteHonorMessage m = (DeleteHonorMessage) o;
			// Null-safe: null equals null, null never equals a set id, and otherwise Long.equals
			// decides.
			if ((this.honor_id != null || m.honor_id == null) && (this.honor_id == null || this.honor_id.equals(m.honor_id))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteHonorMessage) {
			DeleteHonorMessage m = (DeleteHonorMessage) o;
			// Same comparison as equals, since the class holds no response fields.
			if ((this.honor_id != null || m.honor_id == null) && (this.honor_id == null || this.honor_id.equals(m.honor_id))
			
			)
				result = true;
		}
		return result;
	}
}
