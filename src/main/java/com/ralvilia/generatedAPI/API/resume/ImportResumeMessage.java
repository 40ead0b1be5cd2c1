/*
 * Builds an authenticated POST request that sends an account, password, source and optional
 * verification code to the v3_22/resume/import_resume path, then reads back an error code and a
 * message. The caller fills the request through the constructor or setters. getParams checks and
 * packs the request fields, api() and methods() supply the path and verb, and updateWithJson
 * stores the reply fields and stamps _response_at. equals compares request and reply fields alike,
 * while requestEquals compares only the four request fields.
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
* 自动导入简历，将账户密码提交到服务器
* 
*/
 public class ImportResumeMessage extends APIBase implements APIDefinition,Serializable {
	/**
	 * errorCode and message come from the reply; the four fields below are request inputs, and
	 * updateWithJson never changes them.
	 */
	protected Integer errorCode;
	protected String message;
	protected String account;
	protected String password;
	protected String from;
	protected String verifyCode;


	/*
	   deserialize 
	*/
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A missing key resets the field to null instead of keeping a value from an earlier reply;
		// getInt throws if error_code is present but not numeric, which leaves _response_at
		// unchanged.
		if(obj.has("error_code")) {
			this.errorCode = obj.getInt("error_code");
		} else {
			this.errorCode = null;
		}
		if(obj.has("message")) {
			this.message = obj.getString("message");
		} else {
			this.message = null;
		}
		// Set last, so it only records replies that parsed without an exception.
		this._response_at = new Date();
	}

	/**
	 * 自动导入简历，将账户密码提交到服务器
	 * \param account 
	 * \param password 
	 * \param from 
	 * \param verifyCode 可选
	 * 
	 */
	public  ImportResumeMessage(String account, String password, String from, String verifyCode) {
		// Nothing is checked here; null checks wait until getParams, so a request can be built up
		// in steps with the setters.
		this.account = account;
		this.password = password;
		this.from = from;
		this.verifyCode = verifyCode;
	}

	/*
	 * get params
	 */
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object> ();
		{
			// Required fields are checked in the order account, password, from, so the exception
			// names the first null one; e.g. with password and from both null, the message names
			// password.
			if(account == null) 
				throw new ParameterCheckFailException("account is null in " + getApi());
			params.put("account", account);
		}
		{
			if(password == null) 
				throw new ParameterCheckFailException("password is null in " + getApi());
			params.put("password", password);
		}
		{
			if(from == null) 
				throw new ParameterCheckFailException("from is null in " + getApi());
			params.put("from", from);
		}
		// A null verify_code is left out of the map entirely rather than mapped to null.
		if(verifyCode != null)
			params.put("verify_code", verifyCode);
		return params; 
	}


	/*
	 * get files 
	 */
	public Map<String, File> getFiles() {
		// No uploads: a fresh empty map on each call.
		Map<String, File> files = new HashMap<String, File> ();
		return files; 
	}



	/*
	 * get Api
	 */
	@Override 
	public String api() {
		// Delegates to the static getApi so the path can also be read without an instance.
		String api = getApi();
		return api; 
	}

	public static String getApi() {
		String api = "v3_22/resume/import_resume";
		return api; 
	}

	/*
	 * return whether force to use https
	 */
	public boolean forceHttps() {
		// Returns true, so any caller that honours this flag sends the account and password over
		// HTTPS.
		return true;
	}




	/*
	    getterfor errorCode
	*/
	public Integer getErrorCode() {
		return this.errorCode;
	}

	/*
	    getterfor message
	*/
	public String getMessage() {
		return this.message;
	}

	/*
	    setterfor account
	*/
	public void setAccount(String value) {
		this.account = value;
	}

	/*
	    setterfor password
	*/
	public void setPassword(String value) {
		this.password = value;
	}

	/*
	    setterfor from
	*/
	public void setFrom(String value) {
		this.from = value;
	}

	/*
	    setterfor verifyCode
	*/
	public void setVerifyCode(String value) {
		this.verifyCode = value;
	}


	/*
	   whether need auth
	*/
	@Override
	public boolean needAuth() {
		return true;
	}

	/*
	 * get methods 
	 */
	@Override
	public String[] methods() {
		String[] methods = new String[]{"post"};
		return methods;
	}

	/*
	 * equal func
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// Fields are compared in declaration order, and the method returns false at the first
		// mismatch.
		if(o != null && o instanceof ImportResumeMessage) {
			ImportResumeMessage other = (ImportResumeMessage) o;
			{
				boolean r = false;
				// Null-safe match: both null sets r to true, a null here with a value there fails
				// the first test, and a non-null value defers to String.equals; e.g. null vs "a"
				// and "a" vs null both yield false.
				if (this.account != null || other.account == null)
					if (this.account == null || this.account.equals(other.account))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.password != null || other.password == null)
					if (this.password == null || this.password.equals(other.password))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.from != null || other.from == null)
					if (this.from == null || this.from.equals(other.from))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.verifyCode != null || other.verifyCode == null)
					if (this.verifyCode == null || this.verifyCode.equals(other.verifyCode))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.errorCode != null || other.errorCode == null)
					if (this.errorCode == null || this.errorCode.equals(other.errorCode))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.message != null || other.message == null)
					if (this.message == null || this.message.equals(other.message))
						r = true;
				if (!r) 
					return false;
			}
			result =  true;
		}
		return result;
	}

	/*
	 * request equality
	 */
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		// Uses the same null-safe checks as equals but leaves out errorCode and message, so two
		// requests match even if their replies differ.
		if(o != null && o instanceof ImportResumeMessage) {
			ImportResumeMessage other = (ImportResumeMessage) o;
			{
				boolean r = false;
				if (this.account != null || other.account == null)
					if (this.account == null || this.account.equals(other.account))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.password != null || other.password == null)
					if (this.password == null || this.password.equals(other.password))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.from != null || other.from == null)
					if (this.from == null || this.from.equals(other.from))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.verifyCode != null || other.verifyCode == null)
					if (this.verifyCode == null || this.verifyCode.equals(other.verifyCode))
						r = true;
				if (!r) 
					return false;
			}
			result =  true;
		}
		return result;
	}

}
