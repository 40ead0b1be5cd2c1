/*
 * Models an authenticated POST to v3_22/user/logout with no parameters, no files and no parsed
 * response body. updateWithJson only records when the response arrived. With no fields to compare,
 * both equals and requestEquals treat any two instances as equal.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogoutMessage extends APIBase implements APIDefinition,Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

        // Any body, including an empty object, is accepted; only the arrival time is kept.
        _response_at = new Date();
    }

    public LogoutMessage() {
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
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
        return "v3_22/user/logout";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LogoutMessage)){
            return false;
        }
        LogoutMessage other = (LogoutMessage)o;
        // Only the type check above decides the result, since every instance carries the same
        // (empty) state.
        return true;
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof LogoutMessage)){
            return false;
        }
        LogoutMessage other = (LogoutMessage)o;
        return true;
    }
}
