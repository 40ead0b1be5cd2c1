/*
 * Fetches one HR object with an authenticated GET at the path from getApi, sending no parameters.
 * updateWithJson requires an hr key, swaps an empty array for an empty JSONObject, builds the HR
 * and stamps _response_at; getHr returns null until then. Because the request has no fields,
 * requestEquals matches any two instances, while equals compares only the parsed HR.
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

public class GetMyProfileMessage extends APIBase implements APIDefinition ,Serializable{

	protected HR hr;
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if(!obj.has("hr"))
			throw new ParameterCheckFailException("hr is missing in api GetMyProfile");
		Object hrItem = obj.get("hr");
		// Only an empty array is converted; any other value that is not an object, such as a
		// non-empty array or a JSON null, throws ClassCastException at the cast.
		if(hrItem instanceof JSONArray && ((JSONArray)hrItem).length() == 0) {
			//Work around for empty arrays.
			hrItem = new JSONObject();
		}
		this.hr = new HR((JSONObject)hrItem);
		_response_at = new Date();
	}


	public GetMyProfileMessage(){
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			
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
			return "v3_22/hr/get_my_profile";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}

	public  HR getHr(){
			return hr;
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
			if(obj instanceof GetMyProfileMessage == false)
				return false;
			GetMyProfileMessage that = (GetMyProfileMessage) obj;
			
		if((this.hr!= null || that.hr != null) && 
				(this.hr != null && this.hr.equals(that.hr)) == false)
				return false;

			return true;
		}
		
		
		/**
		 * Only the type is checked, since the request has no parameters, so two instances with
		 * different replies still match here.
		 */
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof GetMyProfileMessage == false)
				return false;
			GetMyProfileMessage that = (GetMyProfileMessage) obj;
			
		

			return true;
		}
		

}
