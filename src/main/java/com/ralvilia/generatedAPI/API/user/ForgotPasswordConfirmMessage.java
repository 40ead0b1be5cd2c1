/*
 * Builds the request for a POST to the v3_22 user forgot_password_confirm endpoint. It sends a
 * session id, a numeric verification code and a new password, and reads nothing from the reply.
 * needAuth reports false, so the call is marked as not needing authentication. The session id goes
 * out under forget_pass_session_id, the same key that ForgotPasswordMessage reads from its reply.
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

public class ForgotPasswordConfirmMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * The reply body is ignored; only the time of the response is recorded.
     */
    public void updateWithJson(JSONObject obj) throws java.lang.Exception {
        _response_at = new Date();
    }

    /**
     * Any of the three arguments may be null here; a null is only rejected when getParams runs.
     */
    public ForgotPasswordConfirmMessage(Long _forgetPassSessionId, Integer _verifyCode, String _theNewPassword) {
        this.forgetPassSessionId = _forgetPassSessionId;
        this.verifyCode = _verifyCode;
        this.theNewPassword = _theNewPassword;
    }

    /**
     * Checks run in the order session id, code, new password. The first null throws
     * ParameterCheckFailException naming that field and the path, for example "verifyCode is null
     * in v3_22/user/forgot_password_confirm".
     */
    public Map<String,Object> getParams() {
        Map<String, Object> params = new HashMap<>();
		
		if(forgetPassSessionId==null){
			throw new ParameterCheckFailException("forgetPassSessionId is null in " + getApi());
		} else {
			params.put("forget_pass_session_id", forgetPassSessionId);
		}
		if(verifyCode==null){
			throw new ParameterCheckFailException("verifyCode is null in " + getApi());
		} else {
			// The code is put into the map as an Integer, not as a string.
			params.put("verify_code", verifyCode);
		}
		if(theNewPassword==null){
			throw new ParameterCheckFailException("theNewPassword is null in " + getApi());
		} else {
			params.put("the_new_password", theNewPassword);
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
        return "v3_22/user/forgot_password_confirm";
    }

    public boolean forceHttps() {
        return false;
    }

	public void setForgetPassSessionId(Long forgetPassSessionId){
		this.forgetPassSessionId = forgetPassSessionId;
	}

	public void setVerifyCode(Integer verifyCode){
		this.verifyCode = verifyCode;
	}

	public void setTheNewPassword(String theNewPassword){
		this.theNewPassword = theNewPassword;
	}

	public boolean needAuth(){
		return false;
	}
	
	public String[] methods(){
		return new String[]{"post"};
	}
	
	/**
	 * With no reply fields, equals and requestEquals compare the same three request fields, each
	 * of which must be null on both sides or equal.
	 */
	@Override
	public boolean equals(Object object){
		boolean _rst = false;
		if(object!=null&&object instanceof ForgotPasswordConfirmMessage) {
			ForgotPasswordConfirmMessage _message = (ForgotPasswordConfirmMessage) object;
			
			if((forgetPassSessionId==null&&_message.forgetPassSessionId!=null||
				forgetPassSessionId != null && !forgetPassSessionId.equals(_message.forgetPassSessionId))||
				(verifyCode==null&&_message.verifyCode!=null||
				verifyCode != null && !verifyCode.equals(_message.verifyCode))||
				(theNewPassword==null&&_message.theNewPassword!=null||
				theNewPassword != null && !theNewPassword.equals(_message.theNewPassword))
			){
				_rst = false;
			} else {
				_rst = true;
			}
		}
		return _rst;
	}
	
	public boolean requestEquals(Object object) {

		boolean _rst = false;

		if (object != null && object instanceof ForgotPasswordConfirmMessage) {
			ForgotPasswordConfirmMessage _message = (ForgotPasswordConfirmMessage) object;
			
			if ((forgetPassSessionId == null && _message.forgetPassSessionId != null ||
				forgetPassSessionId != null && !forgetPassSessionId.equals(_message.forgetPassSessionId)) ||
				(verifyCode == null && _message.verifyCode != null ||
				verifyCode != null && !verifyCode.equals(_message.verifyCode)) ||
				(theNewPassword == null && _message.theNewPassword != null ||
				theNewPassword != null && !theNewPassword.equals(_message.theNewPassword))
			) {
				_rst = false;
			} else {
				_rst = true;
			}

		}

		return _rst;
	}

/**
 * Request fields, sent under the snake_case keys built in getParams.
 */
protected Long forgetPassSessionId;
protected Integer verifyCode;
protected String theNewPassword;
}
