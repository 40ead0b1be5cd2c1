/*
 * Builds the request for a POST to the v3_22 user confirm_password endpoint, which sends the old
 * password and receives a token; needAuth reports true. getParams puts the password under
 * old_password. updateWithJson requires a token key in the reply, stores its string value and then
 * stamps _response_at. equals also compares the token, while requestEquals looks only at the
 * password.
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

public class ConfirmPasswordMessage extends APIBase implements APIDefinition, Serializable {
    public void updateWithJson(JSONObject obj) throws java.lang.Exception {
        // Only the key's presence is checked here. A missing token fails with
        // ParameterCheckFailException before the field or the timestamp change, and conversion of
        // the value is left to getString.
        if (!obj.has("token")) {
            throw new ParameterCheckFailException("token is missing in api ConfirmPassword");
        }
        token = obj.getString("token");
        _response_at = new Date();
    }

    public ConfirmPasswordMessage(String _oldPassword) {
        this.oldPassword = _oldPassword;
    }

    /**
     * A null oldPassword aborts with ParameterCheckFailException instead of returning an empty
     * map.
     */
    public Map<String,Object> getParams() {
        Map<String, Object> params = new HashMap<>();
		
		if(oldPassword==null){
			throw new ParameterCheckFailException("oldPassword is null in " + getApi());
		} else {
			params.put("old_password", oldPassword);
		}
		
        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
		
        return files;
    }

    public String api() {
        return getApi();
    }

    public static String getApi() {
        return "v3_22/user/confirm_password";
    }

    public boolean forceHttps() {
        return false;
    }

    /**
     * Null until a reply has been parsed.
     */
    public String getToken() {
        return token;
    }

	public void setOldPassword(String oldPassword){
		this.oldPassword = oldPassword;
	}

	public boolean needAuth(){
		return true;
	}
	
	public String[] methods(){
		return new String[]{"post"};
	}
	
	@Override
	public boolean equals(Object object){
		boolean _rst = false;
		if(object!=null&&object instanceof ConfirmPasswordMessage) {
			ConfirmPasswordMessage _message = (ConfirmPasswordMessage) object;
			
			if((oldPassword==null&&_message.oldPassword!=null||
				oldPassword != null && !oldPassword.equals(_message.oldPassword))||
				(token==null&&_message.token!=null||
				token != null && !token.equals(_message.token))
			){
				_rst = false;
			} else {
				_rst = true;
			}
		}
		return _rst;
	}
	
	/**
	 * The token is ignored, so a message that has already been answered still matches a new one
	 * built with the same password.
	 */
	public boolean requestEquals(Object object) {

		boolean _rst = false;

		if (object != null && object instanceof ConfirmPasswordMessage) {
			ConfirmPasswordMessage _message = (ConfirmPasswordMessage) object;
			
			if ((oldPassword == null && _message.oldPassword != null ||
				oldPassword != null && !oldPassword.equals(_message.oldPassword))
			) {
				_rst = false;
			} else {
				_rst = true;
			}

		}

		return _rst;
	}

protected String token;
protected String oldPassword;
}
