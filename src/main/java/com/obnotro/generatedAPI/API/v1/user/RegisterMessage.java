/*
 * Describes the unauthenticated v1/user/register call, listed for both GET and POST, which sends
 * sign-up details and reads a user session back. The constructor fixes the five sign-up values,
 * and getParams enforces which of them are required and leaves out unset optional ones. After a
 * reply, updateWithJson builds a UserSession from user_session. getUserSession returns that
 * session, or null before it is set.
 */
package com.obnotro.generatedAPI.API.v1.user;

import com.obnotro.generatedAPI.API.v1.model.UserSession;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterMessage implements APIDefinition, Serializable {

    private static final long serialVersionUID = 4039477203458134790L;

    /**
     * Not final, unlike the parameters, because updateWithJson fills it only after construction.
     */
    protected UserSession userSession;

/**
 * parameters
 */
    protected final String phone;

    protected final String email;

    protected final String password;

    protected final Integer verifyCode;

    protected final String invitationCode;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("user_session")) {
            throw new ParameterCheckFailException("userSession is missing in api Register");
        }
        this.userSession = new UserSession(obj.getJSONObject("user_session"));

    }

    public RegisterMessage(
            String phone

            ,
            String email

            ,
            String password

            ,
            Integer verifyCode

            ,
            String invitationCode

    ) {

        this.phone = phone;

        this.email = email;

        this.password = password;

        this.verifyCode = verifyCode;

        this.invitationCode = invitationCode;

    }



    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // phone, password and verifyCode are required and checked in that order, so the first null
        // among them is the one named in the exception.
        if (phone == null) {
            throw new ParameterCheckFailException("phone is null in " + getApi());
        }
        params.put("phone", phone);

        // email and invitationCode are optional. When one is null its key is left out of the map
        // instead of being sent empty, e.g. a call with no invitation code yields only phone,
        // password, verify_code and email if it is set.
        if (email != null) {

            params.put("email", email);


        }


        if (password == null) {
            throw new ParameterCheckFailException("password is null in " + getApi());
        }
        params.put("password", password);


        if (verifyCode == null) {
            throw new ParameterCheckFailException("verifyCode is null in " + getApi());
        }
        params.put("verify_code", verifyCode.toString());

        if (invitationCode != null) {

            params.put("invitation_code", invitationCode);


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
        return "v1/user/register";
    }

    /**
     * return data definitions
     */

    public UserSession getUserSession() {
        return this.userSession;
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
        String[] methods = {"get", "post"};
        return methods;
    }

}
