/*
 * Builds an authenticated GET request for the path from getApi and turns the JSON reply into a
 * list of HR objects. The constructor and setters fill the optional user_id and page, and
 * getParams sends each one only when it is non-null. getHr returns null until updateWithJson has
 * parsed a reply. equals compares both request fields and the parsed list, while requestEquals
 * compares the request fields only.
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

public class AllMessage extends APIBase implements APIDefinition ,Serializable{

	protected List<HR> hr;
	protected Long user_id;
	protected Integer page;
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A missing key is treated as a failure rather than as an empty list.
		if(!obj.has("hr"))
			throw new ParameterCheckFailException("hr is missing in api All");
		JSONArray hrArray = obj.getJSONArray("hr");
		// A fresh list replaces any earlier one, so a second parse does not append to the old
		// result.
		hr = new ArrayList<HR>();
		for(int hrIndex = 0; hrIndex < hrArray.length(); hrIndex++) {
			Object hrItem = hrArray.get(hrIndex);
			// An empty JSON array is turned into an empty object, so for [[], {...}] two HR
			// entries are added; any other item that is not an object fails the cast below.
			if(hrItem instanceof JSONArray && ((JSONArray)hrItem).length() == 0) {
				//Work around for empty arrays.
				hrItem = new JSONObject();
			}
			hr.add(new HR((JSONObject)hrItem));
		}	
		_response_at = new Date();
	}


	public AllMessage(Long user_id, Integer page){
		this.user_id = user_id;
		this.page = page;
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			if(user_id != null)
				params.put("user_id", user_id);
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
			return "v3_22/hr/all";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}

	public  List<HR> getHr(){
			return hr;
		}
		

	public void setUser_id(Long user_id){
		this.user_id = user_id;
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
			if(obj instanceof AllMessage == false)
				return false;
			AllMessage that = (AllMessage) obj;
			
		// Both null counts as equal; for null against 5 the method returns false.
		if((this.user_id != null || that.user_id != null) && 
				(this.user_id != null && this.user_id.equals(that.user_id)) == false)
				return false;
			if((this.page != null || that.page != null) && 
				(this.page != null && this.page.equals(that.page)) == false)
				return false;
			if((this.hr!= null || that.hr != null) && 
				(this.hr != null && this.hr.equals(that.hr)) == false)
				return false;

			return true;
		}
		
		
		/**
		 * The hr list is ignored here, so an answered request still matches a fresh one with the
		 * same user_id and page.
		 */
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof AllMessage == false)
				return false;
			AllMessage that = (AllMessage) obj;
			
		
		if((this.user_id != null || that.user_id != null) && 
				(this.user_id != null && this.user_id.equals(that.user_id)) == false)
				return false;
			if((this.page != null || that.page != null) && 
				(this.page != null && this.page.equals(that.page)) == false)
				return false;

			return true;
		}
		

}
