/*
 * Builds the authenticated POST request that sends one company id to the cancel-favorite endpoint,
 * and accepts a reply whose body it never reads. The id comes in through the constructor or
 * setCompanyId and is checked and packed only when getParams runs, so a null id fails when the
 * request is built, not when the object is created. api, methods, needAuth and forceHttps tell the
 * sending code how to dispatch it. updateWithJson only stamps the reply time.
 */
package com.ralvilia.generatedAPI.API.company;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * message on route:cancel_favorite, api:CancelFavorite
 */
public class CancelFavoriteMessage extends APIBase implements APIDefinition, Serializable {


    /** parameters below */
    protected Long companyId;


    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

        // Only the inherited _response_at is set and the JSON body is ignored, so any reply object
        // is accepted.
        this._response_at = new Date();
    }

    public CancelFavoriteMessage(Long companyId) {
        this.companyId = companyId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null id throws ParameterCheckFailException naming the endpoint path. The id is sent
        // under the snake_case key company_id.
        if (this.companyId == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("companyId is null in " + getApi());
        }
        params.put("company_id", this.companyId);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // A fresh empty map is returned on each call, because this request uploads no files.
        Map<String, File> files = new HashMap<>();
        return files;
    }


     @Override public String api(){
        String _api = getApi();
        return _api;
    }
    /**
     * This is static so the path can be read without an instance; api() returns this same value.
     */
    public static String getApi(){
            return "v3_22/company/cancel_favorite";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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
    public boolean equals(Object obj){
        // The result starts false and turns true only for another CancelFavoriteMessage with a
        // matching id. Two null ids count as equal, while 5L against 6L gives false.
        boolean result = false;
        if(obj != null && obj instanceof CancelFavoriteMessage) {
            CancelFavoriteMessage other = (CancelFavoriteMessage) obj;
            if ((this.companyId == null && other.companyId != null) || (this.companyId != null && !this.companyId.equals(other.companyId))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        // The id is the only field, so this gives the same answer as equals.
        boolean result = false;
        if(obj != null && obj instanceof CancelFavoriteMessage) {
            CancelFavoriteMessage other = (CancelFavoriteMessage) obj;
            if ((this.companyId == null && other.companyId != null) || (this.companyId != null && !this.companyId.equals(other.companyId))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

}
