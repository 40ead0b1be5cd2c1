/*
 * Builds the password reset request from mobile, verifyCode and theNewPassword, all three
 * required, and sends it as post over HTTPS without auth. No field of the reply is read;
 * updateWithJson only stamps the response time. With no reply data to hold, equals and
 * requestEquals compare the same three fields and always give the same result.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordMessage extends APIBase implements APIDefinition , Serializable {
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// The reply body is not inspected, so any JSON object, even an empty one, is accepted
		// here.
		this._response_at = new Date();
	}
	protected String mobile;
	/**
	 * Held as a String in this request, so verify_code goes into the params as text rather than a
	 * number.
	 */
	protected String verifyCode;
	protected String theNewPassword;
	public ResetPasswordMessage( String mobile,  String verifyCode,  String theNewPassword){
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.theNewPassword = theNewPassword;
	}
	@Override
	public  Map<String, Object> getParams() {
        // ParameterCheckFailException must be unchecked, since getParams declares no throws; the
        // first null in the order mobile, verifyCode, theNewPassword is the one reported, and no
        // partial map is returned.
        Map<String , Object> params = new HashMap<String , Object>(); 
        //checking all parameters are not null
		if (this.mobile == null)
			throw new ParameterCheckFailException("mobile is null in " + getApi());
		params.put("mobile", this.mobile);
		if (this.verifyCode == null)
			throw new ParameterCheckFailException("verifyCode is null in " + getApi());
		params.put("verify_code", this.verifyCode);
		if (this.theNewPassword == null)
			throw new ParameterCheckFailException("theNewPassword is null in " + getApi());
		params.put("the_new_password", this.theNewPassword);
        return params;
	}
	@Override
	public  Map<String, File> getFiles() {
		Map<String , File> files = new HashMap<String , File>(); 
		
		return files;
	}
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	public static String getApi() {
		return "v3_22/user/reset_password";
	}
	@Override
	public boolean forceHttps() {
		return true;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	public void setTheNewPassword(String theNewPassword) {
		this.theNewPassword = theNewPassword;
	}
	@Override
	public boolean needAuth() {
		return false;
	}
	@Override
	public String[] methods() {
		// Only post is listed, so no other verb is offered for this call.
		return new String[]{"post",
		};
	}
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof ResetPasswordMessage){
			ResetPasswordMessage another = (ResetPasswordMessage)o;
			// A pair passes when both values are null or this value equals the other; e.g. mobile
			// "123" against "123" passes, while null against "123" fails.
			if ((this.mobile != null || another.mobile == null) && (this.mobile == null || this.mobile.equals(another.mobile)) && 
(this.verifyCode != null || another.verifyCode == null) && (this.verifyCode == null || this.verifyCode.equals(another.verifyCode)) && 
(this.theNewPassword != null || another.theNewPassword == null) && (this.theNewPassword == null || this.theNewPassword.equals(another.theNewPassword)))
				result = true;
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof ResetPasswordMessage){
			ResetPasswordMessage another = (ResetPasswordMessage)o;
			if ((this.mobile != null || another.mobile == null) && (this.mobile == null || this.mobile.equals(another.mobile)) && 
(this.verifyCode != null || another.verifyCode == null) && (this.verifyCode == null || this.verifyCode.equals(another.verifyCode)) && 
(this.theNewPassword != null || another.theNewPassword == null) && (this.theNewPassword == null || this.theNewPassword.equals(another.theNewPassword)))
				result = true;
		}
		return result;
	}
}
