/*
 * Builds the request that reports a visit to one wish group. The id comes in through the
 * constructor or setWishGroupId and is only checked when getParams puts it under wish_group_id.
 * The sender learns where and how to send it from api, methods, needAuth and forceHttps: an
 * authenticated POST to the v3_22 path, with HTTPS not forced. Two messages match in equals and
 * requestEquals when their ids match.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Records a visit to one wish group. The reply has no fields that are read.
 */
public class UpdateWishGroupVisitMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * The only request parameter; it may stay null until getParams runs.
     */
    protected Long wishGroupId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The reply's JSON is ignored; only the time it arrived is kept.
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public UpdateWishGroupVisitMessage(Long wishGroupId) {
        this.wishGroupId = wishGroupId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The check runs at send time rather than in the constructor, so the id can still be
        // filled later through setWishGroupId.
        if (this.wishGroupId == null) {
            throw new ParameterCheckFailException("wishGroupId is null in " + getApi());
        }
        // The value goes in as a Long rather than a string, as the v3 interface allows object
        // values.
        params.put("wish_group_id", this.wishGroupId);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        // A new empty map on each call: nothing is uploaded.
        return files;
    }

    @Override
    public String api() {
        // Returns the static path, so callers can read it with or without an instance.
        String api = getApi();
        return api;
    }

    public static String getApi() {
        // The path has no leading slash; the sender joins it to the API base URL.
        return "v3_22/wish/update_wish_group_visit";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setWishGroupId(Long wishGroupId) {
        this.wishGroupId = wishGroupId;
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
        if (o == null || !(o instanceof UpdateWishGroupVisitMessage)) {
            return false;
        }
        UpdateWishGroupVisitMessage other = (UpdateWishGroupVisitMessage) o;
        // Both null counts as equal. For example, ids 5 and 5 give true, and null against 5 gives
        // false.
        return ((wishGroupId == null && other.wishGroupId == null) || (wishGroupId != null && wishGroupId.equals(other.wishGroupId)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof UpdateWishGroupVisitMessage)) {
            return false;
        }
        UpdateWishGroupVisitMessage other = (UpdateWishGroupVisitMessage) o;
        // Same test as equals, since the id is the whole request.
        return ((wishGroupId == null && other.wishGroupId == null) || (wishGroupId != null && wishGroupId.equals(other.wishGroupId)));
    }
}
