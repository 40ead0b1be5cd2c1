/*
 * Builds an authenticated GET request for the detail of one job fair, and holds the parsed
 * HrJobfairDetail. The id is set through the constructor or setJobfairId and sent as jobfair_id by
 * getParams. When the response arrives, updateWithJson reads the jobfair_detail key into
 * jobfairDetail and records _response_at. equals covers the id and the parsed detail.
 * requestEquals covers the id alone.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.API.model.HrJobfairDetail;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**hr场次详情
hr场次详情*/
public class HrJobfairDetailMessage extends APIBase implements APIDefinition, java.io.Serializable {

    //fields of response
    protected HrJobfairDetail jobfairDetail;

    //fields of request
    protected Long jobfairId;

    public void updateWithJson(JSONObject json_obj) throws Exception {
        // The JSON key is jobfair_detail, while the error message names the Java field
        // jobfairDetail.
        if (!json_obj.has("jobfair_detail")) {
            throw new ParameterCheckFailException("jobfairDetail is missing in api HrJobfairDetail");
        }
        Object jobfairDetailJson = json_obj.get("jobfair_detail");
        // An empty array is read as {}, so "jobfair_detail": [] yields a detail built from an
        // empty object. Any other non-object value fails the cast with ClassCastException.
        if (jobfairDetailJson instanceof JSONArray) {//transfer [] to {}
            if (((JSONArray)jobfairDetailJson).length() == 0)
                jobfairDetailJson = new JSONObject();
        }
        this.jobfairDetail = new HrJobfairDetail((JSONObject)jobfairDetailJson);
        this._response_at = new Date();
    }

    public HrJobfairDetailMessage(Long jobfairId) {

        this.jobfairId = jobfairId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        // A null id throws only when the parameters are built; the constructor and setter both
        // accept null.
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
        return "v3_22/jobfair/hr_jobfair_detail";
    }

    public boolean forceHttps() {
        return false;
    }

    public HrJobfairDetail getJobfairDetail() {
        return this.jobfairDetail;
    }

    public void setJobfairId(Long jobfairId) {
        this.jobfairId = jobfairId;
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
        if (obj != null && obj instanceof HrJobfairDetailMessage) {
            HrJobfairDetailMessage o = (HrJobfairDetailMessage)obj;
            // Each field is compared null-safely: both null, or both non-null and equal. So two
            // messages with id 5 but different parsed details are not equal.
            if ((this.jobfairId != null || o.jobfairId == null) && (this.jobfairId == null || this.jobfairId.equals(o.jobfairId))
             && (this.jobfairDetail != null || o.jobfairDetail == null) && (this.jobfairDetail == null || this.jobfairDetail.equals(o.jobfairDetail))) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public boolean requestEquals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof HrJobfairDetailMessage) {
            HrJobfairDetailMessage o = (HrJobfairDetailMessage)obj;
            // Only the request id takes part here, so a message that has not yet received a reply
            // still matches one that has, as long as the ids agree.
            if ((this.jobfairId != null || o.jobfairId == null) && (this.jobfairId == null || this.jobfairId.equals(o.jobfairId))) {
                equals = true;
            }
        }

        return equals;
    }
}
