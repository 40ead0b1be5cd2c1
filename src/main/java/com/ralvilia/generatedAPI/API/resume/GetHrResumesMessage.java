/*
 * Fetches the resumes received by the signed-in HR account through an authenticated GET that sends
 * no parameters. It reads four required fields from the reply: the post_applies list, hr_status,
 * access_news and timestamp. updateWithJson checks the keys in that order and throws
 * ParameterCheckFailException at the first missing one, so fields parsed earlier may already be
 * replaced when a later check fails. equals compares all four parsed fields, while requestEquals
 * treats any two instances as the same request.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.API.model.PostApply;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回 HR 收到的简历
			返回:
			post_applies:简历申请列表
 */
public class GetHrResumesMessage extends APIBase implements APIDefinition,Serializable  {

	/**
	 * All four fields are filled only from the response and stay null before updateWithJson runs.
	 */
	protected List<PostApply> postApplies;
	protected Integer hrStatus;
	protected String access_news;
	protected Long timestamp;

	public void updateWithJson(JSONObject obj) throws Exception {
		
		// post_applies
		if(!obj.has("post_applies")) {
			throw new ParameterCheckFailException("postApplies is missing in api GetHrResumes");
		}
		// getJSONArray throws if post_applies is present but not an array.
		JSONArray __postApplies = obj.getJSONArray("post_applies");
			postApplies =  new ArrayList<PostApply>();				
				for(int i0=0; i0 < __postApplies.length();i0++) {
					Object item = __postApplies.get(i0);
					// An empty array item is read as an empty object, so [] turns into a PostApply
					// built from {}.
					item = item instanceof JSONArray && ((JSONArray)item).length() == 0 ? new JSONObject() : item;
					
					PostApply __postApplies_sub =  new PostApply((JSONObject) item);							
					
					postApplies.add(__postApplies_sub);
				}
		
		// hr_status
		if(!obj.has("hr_status")) {
			throw new ParameterCheckFailException("hrStatus is missing in api GetHrResumes");
		}
		// Assigned before the later checks, so if access_news or timestamp is missing this value
		// and postApplies are already updated from the new response.
		this.hrStatus = obj.getInt("hr_status");
		
		// access_news
		if(!obj.has("access_news")) {
			throw new ParameterCheckFailException("access_news is missing in api GetHrResumes");
		}
		// getString throws if the value cannot be read as a string.
		this.access_news = obj.getString("access_news");
		
		// timestamp
		if(!obj.has("timestamp")) {
			throw new ParameterCheckFailException("timestamp is missing in api GetHrResumes");
		}
		// Read with getLong, which throws if the value cannot be read as a long.
		this.timestamp = obj.getLong("timestamp");
		
		// Reached only when all four keys were present and parsed.
		_response_at = new Date();
	}

	
	/**
	 * The endpoint takes no parameters, so the map is always empty.
	 */
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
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
		return  "v3_22/resume/get_hr_resumes";
	}
	
	public boolean forceHttps() {
		return false;
	}

	public List<PostApply> getPostApplies() {
		return this.postApplies;
	}
	
	public Integer getHrStatus() {
		return this.hrStatus;
	}
	
	public String getAccess_news() {
		return this.access_news;
	}
	
	public Long getTimestamp() {
		return this.timestamp;
	}
	
		
			
	public boolean needAuth() {
		return true;
	}
	public String[] methods() {
		return new String[]{"get"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof GetHrResumesMessage) {
			GetHrResumesMessage m = (GetHrResumesMessage) o;
			// Null-safe for each field: both null matches, one null fails, otherwise equals
			// decides, with the list compared in order.
			if ((this.postApplies != null || m.postApplies == null) && (this.postApplies == null || this.postApplies.equals(m.postApplies))
			&& (this.hrStatus != null || m.hrStatus == null) && (this.hrStatus == null || this.hrStatus.equals(m.hrStatus))
			&& (this.access_news != null || m.access_news == null) && (this.access_news == null || this.access_news.equals(m.access_news))
			&& (this.timestamp != null || m.timestamp == null) && (this.timestamp == null || this.timestamp.equals(m.timestamp))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		// With no request fields to compare, only the type is checked: any non-null
		// GetHrResumesMessage counts as the same request.
		if (o != null && o instanceof GetHrResumesMessage) {
			GetHrResumesMessage m = (GetHrResumesMessage) o;
			
			result = true;
		}
		return result;
	}
}
