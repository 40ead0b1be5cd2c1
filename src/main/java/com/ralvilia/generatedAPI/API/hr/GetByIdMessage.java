/*
 * Fetches a single HR object with an authenticated GET at the path from getApi, optionally for a
 * given user_id. When user_id is null the parameter map is empty. updateWithJson requires an hr
 * key, builds one HR from it and stamps _response_at; getHr returns null until then. equals adds
 * the parsed HR to the user_id comparison that requestEquals uses on its own.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.API.model.HR;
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

public class GetByIdMessage extends APIBase implements APIDefinition ,Serializable{

	protected HR hr;
	protected Long user_id;
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("hr"))
			throw new ParameterCheckFailException("hr is missing in api GetById");
		Object hrItem = obj.get("hr");
		// An empty array becomes an empty object so the HR constructor still receives a
		// JSONObject; a non-empty array, a string, a number or a JSON null fails the cast and
		// throws ClassCastException.
		if(hrItem instanceof JSONArray && ((JSONArray)hrItem).length() == 0) {
			//Work around for empty arrays.
			hrItem = new JSONObject();
		}
		this.hr = new HR((JSONObject)hrItem);
		_response_at = new Date();
	}


	public GetByIdMessage(Long user_id){
		this.user_id = user_id;
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			// For user_id 7 the map is {user_id=7}; for null it is empty.
			if(user_id != null)
				params.put("user_id", user_id);
				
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
			return "v3_22/hr/get_by_id";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}

	public  HR getHr(){
			return hr;
		}
		

	public void setUser_id(Long user_id){
		this.user_id = user_id;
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
			if(obj instanceof GetByIdMessage == false)
				return false;
			GetByIdMessage that = (GetByIdMessage) obj;
			
		if((this.user_id != null || that.user_id != null) && 
				(this.user_id != null && this.user_id.equals(that.user_id)) == false)
				return false;
			if((this.hr!= null || that.hr != null) && 
				(this.hr != null && this.hr.equals(that.hr)) == false)
				return false;

			return true;
		}
		
		
		/**
		 * hr is left out, so one request compared before and after its reply still matches when
		 * the ids are equal.
		 */
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof GetByIdMessage == false)
				return false;
			GetByIdMessage that = (GetByIdMessage) obj;
			
		
		// Both null counts as equal; for ids 3 and 4 the method returns false.
		if((this.user_id != null || that.user_id != null) && 
				(this.user_id != null && this.user_id.equals(that.user_id)) == false)
				return false;

			return true;
		}
		

}
