/*
 * Describes an authenticated GET to v1/user/get_my_info that takes no parameters and reads the
 * caller's user info from the reply. updateWithJson wraps the user_info object in a UserInfo, and
 * getUser_info returns it afterwards. Until then the getter gives null.
 */
package com.obnotro.generatedAPI.API.v1.user;

import com.obnotro.generatedAPI.API.v1.model.UserInfo;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetMyInfoMessage implements APIDefinition, Serializable {

    private static final long serialVersionUID = 1842063317387435697L;

/**
 * user_info: UserInfo, required
 */
    protected UserInfo user_info;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing user_info key raises ParameterCheckFailException. getJSONObject also throws if
        // the key is present but its value is not a JSON object.
        if (!obj.has("user_info")) {
            throw new ParameterCheckFailException("user_info is missing in api GetMyInfo");
        }
        this.user_info = new UserInfo(obj.getJSONObject("user_info"));

    }

    public GetMyInfoMessage(
    ) {


    }



    @Override
    public Map<String, String> getParams() {
        // A new empty map is returned on every call, since this call sends no parameters.
        Map<String, String> params = new HashMap<String, String>();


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
        return "v1/user/get_my_info";
    }

    /**
     * return data definitions
     */

    public UserInfo getUser_info() {
        return this.user_info;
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
        String[] methods = {"get"};
        return methods;
    }

}
