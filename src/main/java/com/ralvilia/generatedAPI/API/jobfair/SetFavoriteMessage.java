/*
 * Builds an authenticated POST that marks a job fair as a favourite for the current user,
 * identified only by jobfairId. getParams sends the id as jobfair_id, and updateWithJson reads
 * nothing from the body but records _response_at. Since there are no response fields, equals and
 * requestEquals both reduce to comparing the id.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**学生收藏招聘会
学生收藏招聘会*/
public class SetFavoriteMessage extends APIBase implements APIDefinition, java.io.Serializable {

    //fields of request
    protected Long jobfairId;

    /**
     * The response body is not inspected, so any JSON object, even {}, counts as a completed call.
     */
    public void updateWithJson(JSONObject json_obj) throws Exception {
        this._response_at = new Date();
    }

    public SetFavoriteMessage(Long jobfairId) {

        this.jobfairId = jobfairId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        // The id is required; building parameters with a null id throws
        // ParameterCheckFailException, which names the API path.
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
        return "v3_22/jobfair/set_favorite";
    }

    public boolean forceHttps() {
        return false;
    }

    public void setJobfairId(Long jobfairId) {
        this.jobfairId = jobfairId;
    }

    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        // This is the only message of this group whose method is post; all the others use get.
        return new String[] {"post"};
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof SetFavoriteMessage) {
            SetFavoriteMessage o = (SetFavoriteMessage)obj;
            // The id is compared null-safely: ids 3 and 3 match, null and null match, and null and
            // 3 do not.
            if ((this.jobfairId != null || o.jobfairId == null) && (this.jobfairId == null || this.jobfairId.equals(o.jobfairId))) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public boolean requestEquals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof SetFavoriteMessage) {
            SetFavoriteMessage o = (SetFavoriteMessage)obj;
            if ((this.jobfairId != null || o.jobfairId == null) && (this.jobfairId == null || this.jobfairId.equals(o.jobfairId))) {
                equals = true;
            }
        }

        return equals;
    }
}
