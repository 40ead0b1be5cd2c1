/*
 * Posts mobile, password and code to the endpoint from getApi; needAuth returns false, so this
 * call does not require authentication. All three values are mandatory: getParams checks them in
 * order and throws ParameterCheckFailException at the first null. updateWithJson ignores the reply
 * and only records _response_at. With no response fields, equals and requestEquals make the same
 * three comparisons and give the same answer for any pair.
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

public class ForgotPasswordMessage extends APIBase implements APIDefinition ,Serializable{

	protected String mobile;
	protected String password;
	protected Integer code;

	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		_response_at = new Date();
	}


	public ForgotPasswordMessage(String mobile, String password, Integer code){
		this.mobile = mobile;
		this.password = password;
		this.code = code;
	}

	
		@Override
		public Map<String,Object> getParams(){
			Map<String,Object> params = new HashMap<String,Object>();
			// The checks run in order, so when mobile and code are both null the exception names
			// mobile.
			if(mobile == null)
				throw new ParameterCheckFailException("mobile is null in " + getApi());
			params.put("mobile", mobile);
			if(password == null)
				throw new ParameterCheckFailException("password is null in " + getApi());
			params.put("password", password);
			// code is an Integer, so any leading zeros are lost; a code held as 42 is sent as 42.
			if(code == null)
				throw new ParameterCheckFailException("code is null in " + getApi());
			params.put("code", code);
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
			return "v3_22/hr/forgot_password";
		}
		@Override
		public boolean forceHttps(){
			return false;
		}


		
	public void setMobile(String mobile){
		this.mobile = mobile;
		}

		
	public void setPassword(String password){
		this.password = password;
		}

		
	public void setCode(Integer code){
		this.code = code;
		}

	
		/**
		 * This is the only request in this package that reports no authentication is needed.
		 */
		@Override
		public boolean needAuth(){
			return false;
		}
		
		
		@Override
		public String[] methods(){
			return new String[] {"post"};
		}


		@Override
		public boolean equals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof ForgotPasswordMessage == false)
				return false;
			ForgotPasswordMessage that = (ForgotPasswordMessage) obj;
			
		// Both null counts as equal; mobile "a" against null returns false.
		if((this.mobile != null || that.mobile != null) && 
				(this.mobile != null && this.mobile.equals(that.mobile)) == false)
				return false;
			if((this.password != null || that.password != null) && 
				(this.password != null && this.password.equals(that.password)) == false)
				return false;
			if((this.code != null || that.code != null) && 
				(this.code != null && this.code.equals(that.code)) == false)
				return false;

			return true;
		}
		
		
		@Override
		public boolean requestEquals(Object obj){
			if(obj == null)
				return false;
			if(obj instanceof ForgotPasswordMessage == false)
				return false;
			ForgotPasswordMessage that = (ForgotPasswordMessage) obj;
			
		
		// The same three comparisons as equals, since this class has no response state to leave
		// out.
		if((this.mobile != null || that.mobile != null) && 
				(this.mobile != null && this.mobile.equals(that.mobile)) == false)
				return false;
			if((this.password != null || that.password != null) && 
				(this.password != null && this.password.equals(that.password)) == false)
				return false;
			if((this.code != null || that.code != null) && 
				(this.code != null && this.code.equals(that.code)) == false)
				return false;

			return true;
		}
		

}
