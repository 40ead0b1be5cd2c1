/*
 * Describes one call to the "v3_11/test/delete_user_vote" endpoint. The constructor or setters
 * fill mobile, side and voteId, getParams checks them and turns them into request parameters, and
 * updateWithJson later stores the server's "message" string and records when it arrived. The call
 * is sent as GET, with no authentication, no forced HTTPS and no files. equals compares the
 * request fields and the received message, while requestEquals compares only the request fields,
 * so a request matches another whether or not a response has been parsed.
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

public class DeleteUserVoteMessage extends APIBase implements APIDefinition, Serializable {
    protected String message;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

        // A response without "message" is rejected before anything is assigned, so message and the
        // response time keep their earlier values.
        if (!obj.has("message"))
            throw new ParameterCheckFailException("message is missing in api DeleteUserVote");
        message = obj.getString("message");
        // The inherited response timestamp is set only once the parse has succeeded.
        _response_at = new Date();
    }

    public DeleteUserVoteMessage(String mobile, Integer side, Long voteId) {
        this.mobile = mobile;
        this.side = side;
        this.voteId = voteId;
    }

    protected String mobile;
    protected Integer side;
    protected Long voteId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Checks run in the order mobile, side, voteId, and the first null one throws. Since
        // getParams declares no checked exception, ParameterCheckFailException is unchecked and
        // reaches the caller directly.
        if (this.mobile == null) {
            throw new ParameterCheckFailException("mobile is null in " + getApi());
        }
        params.put("mobile", this.mobile);
        if (this.side == null) {
            throw new ParameterCheckFailException("side is null in " + getApi());
        }
        params.put("side", this.side);
        if (this.voteId == null) {
            throw new ParameterCheckFailException("voteId is null in " + getApi());
        }
        // voteId is sent under the snake-case key "vote_id", unlike the other two keys, which keep
        // their field names.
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
        return "v3_11/test/delete_user_vote";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSide(Integer side) {
        this.side = side;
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
        // A new array is built on each call, so changing the returned array does not affect later
        // calls.
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof DeleteUserVoteMessage) {
            DeleteUserVoteMessage other = (DeleteUserVoteMessage)o;
            // Each field is compared null-safely: two nulls count as equal, but a null against a
            // value does not. Because message is included, the same request compared before and
            // after its response is unequal.
            return ((this.mobile == null && other.mobile == null) || (this.mobile != null && this.mobile.equals(other.mobile))) && ((this.side == null && other.side == null) || (this.side != null && this.side.equals(other.side))) && ((this.voteId == null && other.voteId == null) || (this.voteId != null && this.voteId.equals(other.voteId))) && ((this.message == null && other.message == null) || (this.message != null && this.message.equals(other.message)));
        } else {
            return false;
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o != null && o instanceof DeleteUserVoteMessage) {
            DeleteUserVoteMessage other = (DeleteUserVoteMessage)o;
            // This is equals without message, so it matches requests whether or not a response has
            // been parsed into them.
            return ((this.mobile == null && other.mobile == null) || (this.mobile != null && this.mobile.equals(other.mobile))) && ((this.side == null && other.side == null) || (this.side != null && this.side.equals(other.side))) && ((this.voteId == null && other.voteId == null) || (this.voteId != null && this.voteId.equals(other.voteId)));
        } else {
            return false;
        }
    }
}
