/*
 * Describes the unauthenticated POST to v1/user/forgot_password that sends a phone number and
 * reads a session id back. The caller sets the phone in the constructor, and getParams checks it
 * and sends it. After a reply, updateWithJson stores forget_pass_session_id, and
 * getForgetPassSessionId returns it. Until updateWithJson succeeds the getter returns null, so the
 * order is construct, send, update, then read.
 */
package com.obnotro.generatedAPI.API.v1.user;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordMessage implements APIDefinition, Serializable {

    private static final long serialVersionUID = -7156775907211388130L;

/**
 * forget_pass_session_id: long, required; the created session id returned for the later confirmation
 */
    protected Long forgetPassSessionId;

/**
 * parameters
 */
    protected final String phone;

    /**
     * A reply without forget_pass_session_id raises ParameterCheckFailException and leaves the
     * stored id unchanged. The org.json getLong call also throws if the value cannot be read as a
     * number.
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("forget_pass_session_id")) {
            throw new ParameterCheckFailException("forgetPassSessionId is missing in api ForgotPassword");
        }
        this.forgetPassSessionId = obj.getLong("forget_pass_session_id");

    }

    public ForgotPasswordMessage(
            String phone

    ) {

        this.phone = phone;

    }



    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // phone is the only request parameter and it is required.
        if (phone == null) {
            throw new ParameterCheckFailException("phone is null in " + getApi());
        }
        params.put("phone", phone);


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
        return "v1/user/forgot_password";
    }

    /**
     * return data definitions
     */

    public Long getForgetPassSessionId() {
        return this.forgetPassSessionId;
    }

    /**
     * @return true if this api needs auth
     */
    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        String[] methods = {"post"};
        return methods;
    }

}
