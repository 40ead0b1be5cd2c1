/*
 * Builds an authenticated GET request that lists the job fairs of one type, and holds the parsed
 * list. The type comes in through the constructor or setType and is sent as the type parameter by
 * getParams. updateWithJson turns each element of the jobfairs array into a Jobfair and stamps
 * _response_at. equals compares the type and the list, while requestEquals compares only the type.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.API.model.Jobfair;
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

/**场次类型查询场次信息
场次类型查询场次信息*/
public class GetByTypeMessage extends APIBase implements APIDefinition, java.io.Serializable {

    //fields of response
    protected List<Jobfair> jobfairs;

    //fields of request
    protected Long type;

    public void updateWithJson(JSONObject json_obj) throws Exception {
        // The jobfairs key must be present; if it is missing, the reply is rejected before the
        // list is touched.
        if (!json_obj.has("jobfairs")) {
            throw new ParameterCheckFailException("jobfairs is missing in api GetByType");
        }
        // org.json's getJSONArray throws JSONException when the value is not an array, so an
        // object in this place fails here.
        JSONArray jobfairsJson = json_obj.getJSONArray("jobfairs");
        // A fresh list is made on each call, so a second response replaces the earlier results
        // instead of adding to them. An empty array gives an empty list, not null.
        jobfairs = new ArrayList<Jobfair>();
        for (int i = 0; i < jobfairsJson.length(); ++i) {
            Object jobfairsItem = (jobfairsJson.get(i));
            // Each element that is an empty array is treated as {}. A non-empty array element, or
            // a scalar element, fails the JSONObject cast below.
            if (jobfairsItem instanceof JSONArray) {//transfer [] to {}
                if (((JSONArray)jobfairsItem).length() == 0)
                    jobfairsItem = new JSONObject();
            }
            Jobfair jobfairsItemJava = new Jobfair((JSONObject)jobfairsItem);
            this.jobfairs.add(jobfairsItemJava);
        }
        this._response_at = new Date();
    }

    public GetByTypeMessage(Long type) {

        this.type = type;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        // A missing type aborts building the request with ParameterCheckFailException, naming the
        // API path in the message.
        if (this.type == null) {
            throw new ParameterCheckFailException("type is null in " + this.getApi());
        }
        params.put("type", this.type);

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
        return "v3_22/jobfair/get_by_type";
    }

    public boolean forceHttps() {
        return false;
    }

    public List<Jobfair> getJobfairs() {
        return this.jobfairs;
    }

    public void setType(Long type) {
        this.type = type;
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
        if (obj != null && obj instanceof GetByTypeMessage) {
            GetByTypeMessage o = (GetByTypeMessage)obj;
            // List equals compares sizes and then each element in order through Jobfair.equals, so
            // the same fairs in a different order do not match.
            if ((this.type != null || o.type == null) && (this.type == null || this.type.equals(o.type))
             && (this.jobfairs != null || o.jobfairs == null) && (this.jobfairs == null || this.jobfairs.equals(o.jobfairs))) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public boolean requestEquals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof GetByTypeMessage) {
            GetByTypeMessage o = (GetByTypeMessage)obj;
            if ((this.type != null || o.type == null) && (this.type == null || this.type.equals(o.type))) {
                equals = true;
            }
        }

        return equals;
    }
}
