/*
 * Lists the post applications for one company through a GET that needs no authentication, turning
 * the post_applies array of the reply into PostApply objects. company_id must be non-null when
 * getParams runs, or it throws ParameterCheckFailException. Each parsed response replaces
 * postApplies with a new list. equals covers both the id and the parsed list, while requestEquals
 * looks only at company_id.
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
 * 按企业查看简历
			参数:company_id
			返回:post_applies
			错误:参数不完整	company_id is missing
 */
public class GetByCompanyMessage extends APIBase implements APIDefinition,Serializable  {

	/**
	 * Null until a response is parsed; afterwards it holds the items in the same order as the JSON
	 * array.
	 */
	protected List<PostApply> postApplies;
	protected Long company_id;

	public void updateWithJson(JSONObject obj) throws Exception {
		
		// post_applies
		if(!obj.has("post_applies")) {
			throw new ParameterCheckFailException("postApplies is missing in api GetByCompany");
		}
		// The key check above only confirms presence; getJSONArray throws if the value is not an
		// array.
		JSONArray __postApplies = obj.getJSONArray("post_applies");
			// A fresh list on every call, so parsing a second response replaces the first instead
			// of appending to it.
			postApplies =  new ArrayList<PostApply>();				
				for(int i0=0; i0 < __postApplies.length();i0++) {
					Object item = __postApplies.get(i0);
					// An empty array among the items becomes an empty object: [[], {...}] gives
					// two PostApply entries, the first built from {}. Any other non-object item
					// fails at the cast.
					item = item instanceof JSONArray && ((JSONArray)item).length() == 0 ? new JSONObject() : item;
					
					PostApply __postApplies_sub =  new PostApply((JSONObject) item);							
					
					postApplies.add(__postApplies_sub);
				}
		
		
		_response_at = new Date();
	}

	public GetByCompanyMessage ( Long company_id) {
		this.company_id = company_id;
	}

	
	public Map<String, Object> getParams(){
			
		// Parameter Group
		Map<String, Object> params = new HashMap<String, Object>();
		// The only request parameter and it is required; with company_id 7 the map is
		// company_id=7.
		if(company_id == null) {
			throw new ParameterCheckFailException("company_id is null in " + this.getApi());
		}
		params.put("company_id", company_id);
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
		return  "v3_22/resume/get_by_company";
	}
	
	public boolean forceHttps() {
		return false;
	}

	public List<PostApply> getPostApplies() {
		return this.postApplies;
	}
	
		
		public void setCompany_id(Long company_id) {
		this.company_id = company_id;
	}
	
			
	public boolean needAuth() {
		// The only endpoint in this package that reports no authentication needed.
		return false;
	}
	public String[] methods() {
		return new String[]{"get"};
	}

	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof GetByCompanyMessage) {
			GetByCompanyMessage m = (GetByCompanyMessage) o;
			// The list part uses List.equals, so the same PostApply items in a different order do
			// not match.
			if ((this.company_id != null || m.company_id == null) && (this.company_id == null || this.company_id.equals(m.company_id))
			&& (this.postApplies != null || m.postApplies == null) && (this.postApplies == null || this.postApplies.equals(m.postApplies))
		
			
			)
				result = true;
		}
		return result;
	}
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof GetByCompanyMessage) {
			GetByCompanyMessage m = (GetByCompanyMessage) o;
			// Checks company_id only, so two requests for the same company match regardless of the
			// applications parsed into them.
			if ((this.company_id != null || m.company_id == null) && (this.company_id == null || this.company_id.equals(m.company_id))
			
			)
				result = true;
		}
		return result;
	}
}
