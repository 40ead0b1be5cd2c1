/*
 * Describes an authenticated POST call to v3_22/hr/update_password that sends one password string
 * and ignores the body of the reply. The password comes from the constructor or setPassword and is
 * only checked when getParams builds the request map. updateWithJson just stamps _response_at with
 * the current time.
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

public class UpdatePasswordMessage extends APIBase implements APIDefinition,
                                                              Serializable {

    protected String password;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        _response_at = new Date();
    }

    public UpdatePasswordMessage(String password) {
        this.password = password;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A null password is rejected here rather than at construction. An instance built with
        // null only fails once its request parameters are asked for, and the exception message
        // names the endpoint path.
        if (password == null) {
            throw new ParameterCheckFailException("password is null in " + getApi());
        } else {
            params.put("password", password);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/hr/update_password";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] ret = {"post"};
        return ret;
    }

    @Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof UpdatePasswordMessage) {
			UpdatePasswordMessage other = (UpdatePasswordMessage) o;
			// This matches when both passwords are null, or when both are non-null and equal by
			// String.equals. requestEquals applies the same rule because the password is the only
			// field.
			if ((this.password != null || other.password==null)
					&& (this.password == null || this.password.equals(other.password))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof UpdatePasswordMessage) {
			UpdatePasswordMessage other = (UpdatePasswordMessage) o;
			if ((this.password != null || other.password==null)
					&& (this.password == null || this.password.equals(other.password))) {
				result = true;
			}
		}
		return result;
	}
}
