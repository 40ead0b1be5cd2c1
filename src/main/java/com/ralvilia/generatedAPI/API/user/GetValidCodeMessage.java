/*
 * Describes one unauthenticated POST to v3_22/user/get_valid_code. The constructor or setters fill
 * mobile, types and hashcode, and getParams turns them into the request parameter map.
 * updateWithJson reads nothing from the body and only stamps the response time. equals and
 * requestEquals compare the same three request fields, so two messages built with the same inputs
 * match under either.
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
 * Request fields are nullable boxed values; nulls are allowed while building and are only rejected
 * when getParams runs.
 */
public class GetValidCodeMessage extends APIBase implements APIDefinition,Serializable {
    protected String mobile;
    protected Integer types;
    protected String hashcode;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {

        // The response body is ignored entirely; only the arrival time is recorded in the
        // inherited _response_at, so a body with any content is accepted.
        _response_at = new Date();
    }

    public GetValidCodeMessage(String mobile, Integer types, String hashcode) {
        this.mobile = mobile;
        this.types = types;
        this.hashcode = hashcode;
    }

    @Override
    public Map<String, Object> getParams() {
        // All three fields are required and are checked in order; the first null throws
        // ParameterCheckFailException naming that field and the endpoint path. For example, a set
        // mobile with a null types fails with "types is null in v3_22/user/get_valid_code", and no
        // map is returned.
        Map<String, Object> params = new HashMap<String, Object>();
        if(mobile == null) {
            throw new ParameterCheckFailException("mobile is null in " + this.getApi());
        }
        params.put("mobile", mobile);
        if(types == null) {
            throw new ParameterCheckFailException("types is null in " + this.getApi());
        }
        params.put("types", types);
        if(hashcode == null) {
            throw new ParameterCheckFailException("hashcode is null in " + this.getApi());
        }
        params.put("hashcode", hashcode);
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        // No uploads: a fresh empty map is returned on every call.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        // Delegates to the static getApi so the path can also be read without an instance.
        String api = getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/user/get_valid_code";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setTypes(Integer types) {
        this.types = types;
    }
    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }
    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        // Null-safe, field-by-field comparison: two nulls count as equal, while a null against a
        // value does not. types is compared with Integer.equals, so two separate Integer objects
        // holding 1 still match.
        if (o == null || !(o instanceof GetValidCodeMessage)){
            return false;
        }
        GetValidCodeMessage other = (GetValidCodeMessage)o;
        if (this.mobile == null && other.mobile != null){
            return false;
        }
        if (this.mobile != null && !this.mobile.equals(other.mobile)){
            return false;
        }
        if (this.types == null && other.types != null){
            return false;
        }
        if (this.types != null && !this.types.equals(other.types)){
            return false;
        }
        if (this.hashcode == null && other.hashcode != null){
            return false;
        }
        if (this.hashcode != null && !this.hashcode.equals(other.hashcode)){
            return false;
        }
        return true;
    }

    @Override
    public boolean requestEquals(Object o) {
        // Same checks as equals, because this message has no response fields to leave out.
        if (o == null || !(o instanceof GetValidCodeMessage)){
            return false;
        }
        GetValidCodeMessage other = (GetValidCodeMessage)o;
        if (this.mobile == null && other.mobile != null){
            return false;
        }
        if (this.mobile != null && !this.mobile.equals(other.mobile)){
            return false;
        }
        if (this.types == null && other.types != null){
            return false;
        }
        if (this.types != null && !this.types.equals(other.types)){
            return false;
        }
        if (this.hashcode == null && other.hashcode != null){
            return false;
        }
        if (this.hashcode != null && !this.hashcode.equals(other.hashcode)){
            return false;
        }
        return true;
    }
}
