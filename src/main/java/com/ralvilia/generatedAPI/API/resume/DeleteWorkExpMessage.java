/*
 * Deletes a single work-experience entry chosen by work_id through an authenticated POST.
 * updateWithJson does not read the reply and only sets _response_at. work_id is validated lazily:
 * getParams throws ParameterCheckFailException when it is null, and until then any value,
 * including null, can be set through the constructor or setWork_id. Both equality methods compare
 * work_id alone.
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
 * 删除一条工作经历
 */
public class DeleteWorkExpMessage extends APIBase implements APIDefinition,Serializable  {

	protected Long work_id;

	/**
	 * No response fields exist for this call; only the timestamp changes.
	 */
	public void updateWithJson(JSONObject obj) throws Exception {
		
		_response_at = new Date();
	}

	public DeleteWorkExpMessage ( Long work_id) {
		this.work_id = work_id;
	}

	
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
		// Rejects a null id here rather than in the constructor, so an instance can be created
		// first and filled in later with setWork_id.
		if(work_id == null) {
			throw new ParameterCheckFailException("work_id is null in " + this.getApi());
		}
		params.put("work_id", work_id);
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
		return  "v3_22/resume/delete_work_exp";
	}
	
	public boolean forceHttps() {
		return false;
	}

	
		
		public void setWork_id(Long work_id) {
		this.work_id = work_id;
	}
	
			
	public boolean needAuth() {
		return true;
	}
	public String[] methods() {
		return new String[]{"post"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteWorkExpMessage) {
			DeleteWorkExpMessage m = (DeleteWorkExpMessage) o;
			// Passes when both ids are null or when they are equal by value; a null on only one
			// side fails.
			if ((this.work_id != null || m.work_id == null) && (this.work_id == null || this.work_id.equals(m.work_id))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof DeleteWorkExpMessage) {
			DeleteWorkExpMessage m = (DeleteWorkExpMessage) o;
			// Same result as equals, since work_id is the only state either method compares.
			if ((this.work_id != null || m.work_id == null) && (this.work_id == null || this.work_id.equals(m.work_id))
			
			)
				result = true;
		}
		return result;
	}
}
