/*
 * Requests HR entries with an authenticated GET at the path from getApi and parses the reply's hr
 * array into a list. The only request value, page, is optional: when page is null, no parameters
 * are sent at all. updateWithJson builds a new list on each call and stamps _response_at, and
 * getHr returns null until then. equals compares page and the list, while requestEquals compares
 * page alone.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.API.model.HR;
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

public class FavoritesMessage extends APIBase implements APIDefinition ,Serializable{

	protected List<HR> hr;
	protected Integer page;
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// An absent hr key throws ParameterCheckFailException; a value that is present but not an
		// array makes getJSONArray throw JSONException instead.
		if(!obj.has("hr"))
			throw new ParameterCheckFailException("hr is missing in api Favorites");
		JSONArray hrArray = obj.getJSONArray("hr");
		hr = new ArrayList<HR>();
		for(int hrIndex = 0; hrIndex < hrArray.length(); hrIndex++) {
			Object hrItem = hrArray.get(hrIndex);
			// For [[], {...}] two HR entries are added, the first built from an empty JSONObject;
			// any other item that is not an object fails the cast below.
			if(hrItem instanceof JSONArray && ((JSONArray)hrItem).length() == 0) {
				//Work around for empty arrays.
				hrItem = new JSONObject();
			}
			hr.add(new HR((JSONObject)hrItem));
		}	
		_response_at = new Date();
	}


	public FavoritesMessage(Integer page){
		this.page = page;
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			if(page != null)
				params.put("page", page);
				
			return params;
		}
		
		@Override
		public Map<String,File> getFiles(){
			Map<String,File> files = new HashMap<String,File>();
				
			return files;
		}
		
		@Override
		public String api(){
			return getApi();
		}
		
	public static String getApi(){
			return "v3_22/hr/favorites";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}

	public  List<HR> getHr(){
			return hr;
		}
		

	public void setPage(Integer page){
		this.page = page;
		}

	
		@Override
		public boolean needAuth(){
			return true;
		}
		
		
		@Override
		public String[] methods(){
			return new String[] {"get"};
		}


		@Override
		public boolean equals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof FavoritesMessage == false)
				return false;
			FavoritesMessage that = (FavoritesMessage) obj;
			
		if((this.page != null || that.page != null) && 
				(this.page != null && this.page.equals(that.page)) == false)
				return false;
			// List.equals compares the elements in order, so the same entries in a different order
			// do not match.
			if((this.hr!= null || that.hr != null) && 
				(this.hr != null && this.hr.equals(that.hr)) == false)
				return false;

			return true;
		}
		
		
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof FavoritesMessage == false)
				return false;
			FavoritesMessage that = (FavoritesMessage) obj;
			
		
		if((this.page != null || that.page != null) && 
				(this.page != null && this.page.equals(that.page)) == false)
				return false;

			return true;
		}
		

}
