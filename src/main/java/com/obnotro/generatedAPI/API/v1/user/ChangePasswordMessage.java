/*
 * Describes one authenticated POST call to v1/user/change_password that carries the old and the
 * new password. The constructor sets the two immutable fields once. getParams checks them and
 * copies them into a map under their wire names, while api, methods and needAuth give the path,
 * the verb and the auth flag. The reply is never read, so updateWithJson does nothing.
 */
package com.obnotro.generatedAPI.API.v1.user;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePasswordMessage implements APIDefinition, Serializable {

    private static final long serialVersionUID = -1278214975075400890L;

    /**
     * parameters
     */
    protected final String oldPassword;

    protected final String newPassword;

    /**
     * Left empty: no field of this message is filled from the reply.
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

    }

    public ChangePasswordMessage(
            String oldPassword,

            String newPassword

    ) {

        this.oldPassword = oldPassword;

        this.newPassword = newPassword;

    }



    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // Both values are required, and they are checked in field order. A null one aborts with
        // ParameterCheckFailException naming the field and the path, so no partly filled map is
        // returned.
        if (oldPassword == null) {
            throw new ParameterCheckFailException("oldPassword is null in " + getApi());
        }
        params.put("old_password", oldPassword);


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

    /**
     * Static, so the path can be read without an instance; api() returns this same text unchanged.
     */
    public static String getApi() {
        return "v1/user/change_password";
    }

    /**
     * @return true if this api needs auth
     */
    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] methods = {"post"};
        return methods;
    }

}
