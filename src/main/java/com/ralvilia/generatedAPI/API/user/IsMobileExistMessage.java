/*
 * Models an authenticated GET to v3_22/user/is_mobile_exist that sends no parameters and reads one
 * required is_exist flag from the response. There is no request state, so requestEquals treats any
 * two instances as the same request, while equals also compares the parsed flag.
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

public class IsMobileExistMessage extends APIBase implements APIDefinition,Serializable {
    protected Boolean isExist;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing is_exist key throws before anything is assigned, which leaves isExist and
        // _response_at as they were. The value itself is converted by the inherited parseBoolean.
        if (!obj.has("is_exist")){
            throw new ParameterCheckFailException("isExist is missing in api IsMobileExist");
        }
        isExist = parseBoolean(obj, "is_exist");

        _response_at = new Date();
    }

    public IsMobileExistMessage() {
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
        return "v3_22/user/is_mobile_exist";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    /**
     * Null until a response has been parsed.
     */
    public Boolean isIsExist() {
        return isExist;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof IsMobileExistMessage)){
            return false;
        }
        IsMobileExistMessage other = (IsMobileExistMessage)o;
        if (this.isExist == null && other.isExist != null){
            return false;
        }
        if (this.isExist != null && !this.isExist.equals(other.isExist)){
            return false;
        }
        return true;
    }

    @Override
    public boolean requestEquals(Object o) {
        // Any non-null IsMobileExistMessage matches, since there are no request fields to compare.
        if (o == null || !(o instanceof IsMobileExistMessage)){
            return false;
        }
        IsMobileExistMessage other = (IsMobileExistMessage)o;
        return true;
    }
}
