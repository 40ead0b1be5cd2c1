/*
 * Builds the register request and reads its reply. A caller constructs it with the six form values
 * or sets them through the setters. getParams turns those values into a snake_case parameter map:
 * it throws when phone, password or verifyCode is null and leaves userName, email and
 * invitationCode out when they are null. api, forceHttps, needAuth and methods give the sending
 * code the path, require HTTPS, ask for no auth and list the allowed verbs. updateWithJson then
 * fills userSession from the reply, so getUserSession returns null until a reply has been parsed.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.UserSession;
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

public class RegisterMessage extends APIBase implements APIDefinition , Serializable {
	/**
	 * Set only by updateWithJson and not part of the request; equals compares it, requestEquals
	 * does not.
	 */
	protected UserSession userSession;
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A reply without user_session fails before any field changes, so userSession and
		// _response_at keep their earlier values.
		if (!obj.has("user_session"))
			throw new ParameterCheckFailException("userSession is missing in api Register");
			Object user_session_obj = obj.get("user_session");
			// An empty JSON array in this slot is replaced by an empty JSONObject so the cast
			// below succeeds; any other value that is not a JSONObject makes the cast throw
			// ClassCastException.
			if (user_session_obj instanceof JSONArray && ((JSONArray) user_session_obj).length() == 0) {
				user_session_obj = new JSONObject();
			}
			this.userSession = new UserSession((JSONObject)user_session_obj);
		// Reached only when no earlier step threw, so the time is recorded only for a reply that
		// was fully read.
		this._response_at = new Date();
	}
	protected String phone;
	protected String userName;
	protected String email;
	protected String password;
	protected Integer verifyCode;
	protected String invitationCode;
	public RegisterMessage( String phone,  String userName,  String email,  String password,  Integer verifyCode,  String invitationCode){
		this.phone = phone;
		this.userName = userName;
		this.email = email;
		this.password = password;
		this.verifyCode = verifyCode;
		this.invitationCode = invitationCode;
	}
	@Override
	public  Map<String, Object> getParams() {
        // A new map on each call; keys are the snake_case names, e.g. userName goes out as
        // user_name, and checks run in field order, so with phone and password both null the
        // message names phone.
        Map<String , Object> params = new HashMap<String , Object>(); 
        //required parameters must not be null
		if (this.phone == null)
			throw new ParameterCheckFailException("phone is null in " + getApi());
		params.put("phone", this.phone);
		if (this.userName != null)
			params.put("user_name", this.userName);
		if (this.email != null)
			params.put("email", this.email);
		if (this.password == null)
			throw new ParameterCheckFailException("password is null in " + getApi());
		params.put("password", this.password);
		if (this.verifyCode == null)
			throw new ParameterCheckFailException("verifyCode is null in " + getApi());
		params.put("verify_code", this.verifyCode);
		if (this.invitationCode != null)
			params.put("invitation_code", this.invitationCode);
        return params;
	}
	@Override
	public  Map<String, File> getFiles() {
		Map<String , File> files = new HashMap<String , File>(); 
		
		// This call uploads no files; an empty map is returned each time.
		return files;
	}
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	public static String getApi() {
		// Static so the path can be read without an instance; api() only delegates here.
		return "v3_22/user/register";
	}
	@Override
	public boolean forceHttps() {
		return true;
	}
	public UserSession getUserSession() {
		return this.userSession;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setVerifyCode(Integer verifyCode) {
		this.verifyCode = verifyCode;
	}
	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}
	@Override
	public boolean needAuth() {
		return false;
	}
	@Override
	public String[] methods() {
		// Both get and post are listed as allowed verbs for this call.
		return new String[]{"get",
		"post",
		};
	}
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof RegisterMessage){
			RegisterMessage another = (RegisterMessage)o;
			// Each field pair passes only when both are null or this value equals the other's:
			// this.email null against another.email "a@b" fails the first clause, and "a@b"
			// against null fails equals(null). The last pair also compares the parsed userSession,
			// so a message with a reply differs from one without.
			if ((this.phone != null || another.phone == null) && (this.phone == null || this.phone.equals(another.phone)) && 
(this.userName != null || another.userName == null) && (this.userName == null || this.userName.equals(another.userName)) && 
(this.email != null || another.email == null) && (this.email == null || this.email.equals(another.email)) && 
(this.password != null || another.password == null) && (this.password == null || this.password.equals(another.password)) && 
(this.verifyCode != null || another.verifyCode == null) && (this.verifyCode == null || this.verifyCode.equals(another.verifyCode)) && 
(this.invitationCode != null || another.invitationCode == null) && (this.invitationCode == null || this.invitationCode.equals(another.invitationCode)) && 
(this.userSession != null || another.userSession == null) && (this.userSession == null || this.userSession.equals(another.userSession)))
				result = true;
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof RegisterMessage){
			RegisterMessage another = (RegisterMessage)o;
			// Same field test as equals but without userSession, so a request matches another with
			// the same form values whether or not either has a reply.
			if ((this.phone != null || another.phone == null) && (this.phone == null || this.phone.equals(another.phone)) && 
(this.userName != null || another.userName == null) && (this.userName == null || this.userName.equals(another.userName)) && 
(this.email != null || another.email == null) && (this.email == null || this.email.equals(another.email)) && 
(this.password != null || another.password == null) && (this.password == null || this.password.equals(another.password)) && 
(this.verifyCode != null || another.verifyCode == null) && (this.verifyCode == null || this.verifyCode.equals(another.verifyCode)) && 
(this.invitationCode != null || another.invitationCode == null) && (this.invitationCode == null || this.invitationCode.equals(another.invitationCode)))
				result = true;
		}
		return result;
	}
}
