/*
 * Sends an authenticated POST that carries one required email value to the path from getApi. The
 * reply body is not read: updateWithJson only records _response_at. The constructor and setEmail
 * accept null, and the value is checked only when getParams builds the request. Both equality
 * methods compare the email alone.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeEmailMessage extends APIBase implements APIDefinition ,Serializable{

	protected String email;

	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// obj is ignored, so an empty or unexpected body raises no error here.
		_response_at = new Date();
	}


	public ChangeEmailMessage(String email){
		this.email = email;
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			// The exception message includes the endpoint path, and a null email set through the
			// constructor or setEmail fails only at this point.
			if(email == null)
				throw new ParameterCheckFailException("email is null in " + getApi());
			params.put("email", email);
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
			return "v3_22/hr/change_email";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}


		
	public void setEmail(String email){
		this.email = email;
		}

	
		@Override
		public boolean needAuth(){
			return true;
		}
		
		
		@Override
		public String[] methods(){
			return new String[] {"post"};
		}


		@Override
		public boolean equals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof ChangeEmailMessage == false)
				return false;
			ChangeEmailMessage that = (ChangeEmailMessage) obj;
			
		// Both null counts as equal; one null email, or two different strings, returns false.
		if((this.email != null || that.email != null) && 
				(this.email != null && this.email.equals(that.email)) == false)
				return false;

			return true;
		}
		
		
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof ChangeEmailMessage == false)
				return false;
			ChangeEmailMessage that = (ChangeEmailMessage) obj;
			
		
		if((this.email != null || that.email != null) && 
				(this.email != null && this.email.equals(that.email)) == false)
				return false;

			return true;
		}
		

}
