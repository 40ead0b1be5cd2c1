/*
 * Describes the unauthenticated POST to v1/user/forgot_password_confirm that completes a password
 * reset with a session id, a numeric verify code and the new password. The constructor fixes all
 * three values. getParams later checks each one for null and turns it into a string under a
 * snake_case wire name. The reply is not parsed, so updateWithJson is empty.
 */
package com.obnotro.generatedAPI.API.v1.user;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordConfirmMessage implements APIDefinition, Serializable {

    private static final long serialVersionUID = -2744557877398610654L;

/**
 * parameters
 */
    protected final Long forgetPassSessionId;

    protected final Integer verifyCode;

    protected final String newPassword;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

    }

    public ForgotPasswordConfirmMessage(
        Long forgetPassSessionId
        
        ,
        Integer verifyCode
        
        ,
        String newPassword
        
    ) {
        
        this.forgetPassSessionId = forgetPassSessionId;
        
        this.verifyCode = verifyCode;
        
        this.newPassword = newPassword;
        
    }



    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // Checks run in field order, so when several values are null the exception names only the
        // first, here forgetPassSessionId.
        if (forgetPassSessionId == null) {
            throw new ParameterCheckFailException("forgetPassSessionId is null in " + getApi());
        }
        // Joining the Long to an empty string gives its decimal text, e.g. a session id of 42 is
        // sent as "42".
        params.put("forget_pass_session_id", "" + forgetPassSessionId);


        if (verifyCode == null) {
            throw new ParameterCheckFailException("verifyCode is null in " + getApi());
        }
        // toString on the Integer gives the same decimal form, e.g. verify code 1234 is sent as
        // "1234".
        params.put("verify_code", verifyCode.toString());


        if (newPassword == null) {
            throw new ParameterCheckFailException("newPassword is null in " + getApi());
        }
        params.put("new_password", newPassword);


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
        return "v1/user/forgot_password_confirm";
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
