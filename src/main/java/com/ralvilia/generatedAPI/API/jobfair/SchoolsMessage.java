/*
 * Builds an authenticated GET request that fetches a list of school names, with no parameters.
 * updateWithJson copies each string of the schools array into schools and stamps _response_at.
 * requestEquals holds for any two instances because there is nothing to send. equals compares the
 * parsed school lists in order.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**招聘会关联学校列表
招聘会关联学校列表*/
public class SchoolsMessage extends APIBase implements APIDefinition, java.io.Serializable {

    //fields of response
    protected List<String> schools;

    public void updateWithJson(JSONObject json_obj) throws Exception {
        if (!json_obj.has("schools")) {
            // If the schools key is absent, updateWithJson throws and leaves the schools field as
            // it was.
            throw new ParameterCheckFailException("schools is missing in api Schools");
        }
        JSONArray schoolsJson = json_obj.getJSONArray("schools");
        // A new list is created per response, so earlier results are replaced. An empty schools
        // array yields an empty list, not null.
        this.schools = new ArrayList<String>();
        for (int i = 0; i < schoolsJson.length(); ++i) {
            String schoolsItemJava = (schoolsJson.getString(i));
            this.schools.add(schoolsItemJava);
        }
        this._response_at = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // No request fields exist, so the parameter map is always empty.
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
        return "v3_22/jobfair/schools";
    }

    public boolean forceHttps() {
        return false;
    }

    public List<String> getSchools() {
        return this.schools;
    }

    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[] {"get"};
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof SchoolsMessage) {
            SchoolsMessage o = (SchoolsMessage)obj;
            // Two messages that have not yet parsed a response have null lists and compare equal.
            // A parsed empty list does not equal null.
            if ((this.schools != null || o.schools == null) && (this.schools == null || this.schools.equals(o.schools))) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public boolean requestEquals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof SchoolsMessage) {
            SchoolsMessage o = (SchoolsMessage)obj;
            // No request data exists, so every non-null SchoolsMessage counts as an equal request.
            equals = true;
        }

        return equals;
    }
}
