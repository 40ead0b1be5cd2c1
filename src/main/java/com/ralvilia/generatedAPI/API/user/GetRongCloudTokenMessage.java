/*
 * Pairs the request and the response for fetching a token. forceRefresh is required and sent as
 * force_refresh, and updateWithJson stores the returned token string and stamps _response_at.
 * equals compares the token too, while requestEquals compares only forceRefresh. requestEquals can
 * therefore match two requests before either has a reply.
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

/**
 * Asks for the Rong Cloud IM token; forceRefresh asks the server for a new one (sent as 1/0).
 */
public class GetRongCloudTokenMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null until a reply has been read.
     */
    protected String token;
    protected Boolean forceRefresh;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing token key throws and leaves token and _response_at unchanged.
        if (!obj.has("token")) {
            throw new ParameterCheckFailException("token is missing in api GetRongCloudToken");
        }
        token = obj.getString("token");
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public GetRongCloudTokenMessage(Boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.forceRefresh == null) {
            throw new ParameterCheckFailException("forceRefresh is null in " + getApi());
        }
        // true sends 1 and false sends 0. null was rejected above, which also keeps the unboxing
        // here from throwing NullPointerException.
        params.put("force_refresh", this.forceRefresh ? 1 : 0);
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
        return "v3_22/user/get_rong_cloud_token";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public String getToken() {
        return token;
    }

    public void setForceRefresh(Boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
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
        if (o == null || !(o instanceof GetRongCloudTokenMessage)) {
            return false;
        }
        GetRongCloudTokenMessage other = (GetRongCloudTokenMessage) o;
        // Includes the returned token, so a request that has been answered no longer equals an
        // identical one that has not.
        return ((forceRefresh == null && other.forceRefresh == null) || (forceRefresh != null && forceRefresh.equals(other.forceRefresh)))
                && ((token == null && other.token == null) || (token != null && token.equals(other.token)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof GetRongCloudTokenMessage)) {
            return false;
        }
        GetRongCloudTokenMessage other = (GetRongCloudTokenMessage) o;
        // Only the request side, so it matches once both objects ask with the same forceRefresh.
        return ((forceRefresh == null && other.forceRefresh == null) || (forceRefresh != null && forceRefresh.equals(other.forceRefresh)));
    }
}
