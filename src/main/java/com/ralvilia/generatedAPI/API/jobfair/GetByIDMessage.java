/*
 * Builds a GET request that looks up one job fair by its id, and holds the parsed reply. The id
 * comes in through the constructor or setJobfairId, getParams turns it into the jobfair_id
 * parameter, and updateWithJson later fills jobfair from the response and stamps _response_at.
 * equals compares both the id and the parsed job fair. requestEquals compares only the id, so two
 * lookups of the same fair match there even after different replies.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.API.model.Jobfair;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**场次ID查询场次信息
场次ID查询场次信息*/
public class GetByIDMessage extends APIBase implements APIDefinition, java.io.Serializable {

    //fields of response
    protected Jobfair jobfair;

    //fields of request
    protected Long jobfairId;

    public void updateWithJson(JSONObject json_obj) throws Exception {
        // A reply without the jobfair key is rejected with ParameterCheckFailException, so jobfair
        // is never silently left unset.
        if (!json_obj.has("jobfair")) {
            throw new ParameterCheckFailException("jobfair is missing in api GetByID");
        }
        Object jobfairJson = json_obj.get("jobfair");
        // An empty array is read as an empty object, so "jobfair": [] yields a Jobfair built from
        // {}. A non-empty array or any other non-object value still fails the cast below with
        // ClassCastException.
        if (jobfairJson instanceof JSONArray) {//transfer [] to {}
            if (((JSONArray)jobfairJson).length() == 0)
                jobfairJson = new JSONObject();
        }
        this.jobfair = new Jobfair((JSONObject)jobfairJson);
        this._response_at = new Date();
    }

    public GetByIDMessage(Long jobfairId) {

        this.jobfairId = jobfairId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        // The null check runs here, not in the constructor, so a null id is accepted until the
        // request parameters are built.
        if (this.jobfairId == null) {
            throw new ParameterCheckFailException("jobfairId is null in " + this.getApi());
        }
        params.put("jobfair_id", this.jobfairId);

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
        return "v3_22/jobfair/details";
    }

    public boolean forceHttps() {
        return false;
    }

    public Jobfair getJobfair() {
        return this.jobfair;
    }

    public void setJobfairId(Long jobfairId) {
        this.jobfairId = jobfairId;
    }

    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[] {"get"};
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof GetByIDMessage) {
            GetByIDMessage o = (GetByIDMessage)obj;
            // Each pair of clauses is true when both values are null, or when this value is
            // non-null and equals the other. For example ids 7 and 7 match, null and null match,
            // but null and 7 do not.
            if ((this.jobfairId != null || o.jobfairId == null) && (this.jobfairId == null || this.jobfairId.equals(o.jobfairId))
             && (this.jobfair != null || o.jobfair == null) && (this.jobfair == null || this.jobfair.equals(o.jobfair))) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public boolean requestEquals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof GetByIDMessage) {
            GetByIDMessage o = (GetByIDMessage)obj;
            if ((this.jobfairId != null || o.jobfairId == null) && (this.jobfairId == null || this.jobfairId.equals(o.jobfairId))) {
                equals = true;
            }
        }

        return equals;
    }
}
