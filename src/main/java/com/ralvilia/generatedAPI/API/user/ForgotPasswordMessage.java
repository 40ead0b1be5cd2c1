/*
 * Builds the request for a POST to the v3_22 user forgot_password endpoint; needAuth reports
 * false. The request sends a phone number and reads back a forget_pass_session_id. getParams
 * requires phone. updateWithJson requires the session id key in the reply, reads it as a long and
 * then stamps _response_at. equals compares the phone and the returned id, while requestEquals
 * compares the phone alone.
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

public class ForgotPasswordMessage extends APIBase implements APIDefinition, Serializable {
    public void updateWithJson(JSONObject obj) throws java.lang.Exception {
        // The error text uses the field spelling forgetPassSessionId rather than the JSON key, so
        // logs show that name.
        if (!obj.has("forget_pass_session_id")) {
            throw new ParameterCheckFailException("forgetPassSessionId is missing in api ForgotPassword");
        }
        // getLong returns a primitive that is boxed into the Long field, so once this line
        // succeeds the getter returns a non-null value.
        forgetPassSessionId = obj.getLong("forget_pass_session_id");
        _response_at = new Date();
    }

    public ForgotPasswordMessage(String _phone) {
        this.phone = _phone;
    }

    public Map<String,Object> getParams() {
        Map<String, Object> params = new HashMap<>();
		
		if(phone==null){
			throw new ParameterCheckFailException("phone is null in " + getApi());
		} else {
			params.put("phone", phone);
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
        return "v3_22/user/forgot_password";
    }

    public boolean forceHttps() {
        return false;
    }

    /**
     * Null until updateWithJson succeeds.
     */
    public Long getForgetPassSessionId() {
        return forgetPassSessionId;
    }

	public void setPhone(String phone){
		this.phone = phone;
	}

	public boolean needAuth(){
		return false;
	}
	
	public String[] methods(){
		return new String[]{"post"};
	}
	
	@Override
	public boolean equals(Object object){
		boolean _rst = false;
		if(object!=null&&object instanceof ForgotPasswordMessage) {
			ForgotPasswordMessage _message = (ForgotPasswordMessage) object;
			
			if((phone==null&&_message.phone!=null||
				phone != null && !phone.equals(_message.phone))||
				(forgetPassSessionId==null&&_message.forgetPassSessionId!=null||
				forgetPassSessionId != null && !forgetPassSessionId.equals(_message.forgetPassSessionId))
			){
				_rst = false;
			} else {
				_rst = true;
			}
		}
		return _rst;
	}
	
	/**
	 * The session id is ignored, so requests for the same phone match before and after a reply.
	 */
	public boolean requestEquals(Object object) {

		boolean _rst = false;

		if (object != null && object instanceof ForgotPasswordMessage) {
			ForgotPasswordMessage _message = (ForgotPasswordMessage) object;
			
			if ((phone == null && _message.phone != null ||
				phone != null && !phone.equals(_message.phone))
			) {
				_rst = false;
			} else {
				_rst = true;
			}

		}

		return _rst;
	}

protected Long forgetPassSessionId;
protected String phone;
}
