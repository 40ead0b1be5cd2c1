/*
 * Posts a required password to the authenticated endpoint from getApi and reads back a single
 * boolean, match, which isMatch returns. getParams rejects a null password when the request is
 * built. updateWithJson requires the match key and stores it through the inherited parseBoolean.
 * equals compares both password and match, while requestEquals compares the password only.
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

public class ConfirmPasswordMessage extends APIBase implements APIDefinition ,Serializable{

	protected String password;
	protected Boolean match;
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// A missing key throws before _response_at is set, so a failed parse leaves the timestamp
		// unchanged.
		if(!obj.has("match"))
			throw new ParameterCheckFailException("match is missing in api ConfirmPassword");
		this.match = parseBoolean(obj,"match");
		_response_at = new Date();
	}


	public ConfirmPasswordMessage(String password){
		this.password = password;
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			// The check runs each time parameters are built, so setPassword(null) after
			// construction fails here and not in the setter.
			if(password == null)
				throw new ParameterCheckFailException("password is null in " + getApi());
			params.put("password", password);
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
			return "v3_22/hr/confirm_password";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}

	/**
	 * The result is boxed, so it is null until a reply is parsed, and unboxing it in a condition
	 * before then throws NullPointerException.
	 */
	public Boolean isMatch(){
			return match;
		}
		

	public void setPassword(String password){
		this.password = password;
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
			if(obj instanceof ConfirmPasswordMessage == false)
				return false;
			ConfirmPasswordMessage that = (ConfirmPasswordMessage) obj;
			
		if((this.password != null || that.password != null) && 
				(this.password != null && this.password.equals(that.password)) == false)
				return false;
			if((this.match != null || that.match != null) && 
				(this.match != null && this.match.equals(that.match)) == false)
				return false;

			return true;
		}
		
		
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof ConfirmPasswordMessage == false)
				return false;
			ConfirmPasswordMessage that = (ConfirmPasswordMessage) obj;
			
		
		if((this.password != null || that.password != null) && 
				(this.password != null && this.password.equals(that.password)) == false)
				return false;

			return true;
		}
		

}
