/*
 * Represents the "v3_11/test/toggle_vote_active" call, which sends one vote id and receives a
 * status "message". The id is set by the constructor or setVoteId, checked in getParams and sent
 * as "vote_id". updateWithJson reads the reply and records when it arrived. The call is sent with
 * GET, with no authentication, forced HTTPS or files.
 */
package com.ralvilia.generatedAPI.API.test;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToggleVoteActiveMessage extends APIBase implements APIDefinition, Serializable {
    protected String message;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

        // Without "message" the parse stops here, and the earlier message and timestamp remain.
        if (!obj.has("message"))
            throw new ParameterCheckFailException("message is missing in api ToggleVoteActive");
        message = obj.getString("message");
        _response_at = new Date();
    }

    public ToggleVoteActiveMessage(Long voteId) {
        this.voteId = voteId;
    }

    protected Long voteId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A null id throws the unchecked ParameterCheckFailException naming the endpoint path, so
        // no request can be built without an id.
        if (this.voteId == null) {
            throw new ParameterCheckFailException("voteId is null in " + getApi());
        }
        params.put("vote_id", this.voteId);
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
        // api() returns this same constant, while this static form gives the path without needing
        // an instance.
        return "v3_11/test/toggle_vote_active";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public String getMessage() {
        return this.message;
    }

    public void setVoteId(Long voteId) {
        this.voteId = voteId;
    }

    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ToggleVoteActiveMessage) {
            ToggleVoteActiveMessage other = (ToggleVoteActiveMessage)o;
            // Compared null-safely, with message included, so a request that has been answered
            // differs from an unanswered one with the same id.
            return ((this.voteId == null && other.voteId == null) || (this.voteId != null && this.voteId.equals(other.voteId))) && ((this.message == null && other.message == null) || (this.message != null && this.message.equals(other.message)));
        } else {
            return false;
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o != null && o instanceof ToggleVoteActiveMessage) {
            ToggleVoteActiveMessage other = (ToggleVoteActiveMessage)o;
            // Only voteId is compared, which ignores whether a response has been parsed.
            return ((this.voteId == null && other.voteId == null) || (this.voteId != null && this.voteId.equals(other.voteId)));
        } else {
            return false;
        }
    }
}
