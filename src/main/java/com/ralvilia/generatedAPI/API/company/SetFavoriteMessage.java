/*
 * Builds the authenticated POST that sends one company id to the set-favorite endpoint, and
 * accepts a reply whose body it does not read. The id comes from the constructor or setCompanyId
 * and is validated only when getParams runs, so a null id fails when the request is built.
 * updateWithJson only records when the reply was handled.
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
 * message on route:set_favorite, api:SetFavorite
 */
public class SetFavoriteMessage extends APIBase implements APIDefinition, Serializable {


    /** parameters below */
    protected Long companyId;


    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

        // The response JSON is ignored, and only the inherited _response_at timestamp is updated.
        this._response_at = new Date();
    }

    public SetFavoriteMessage(Long companyId) {
        this.companyId = companyId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null id throws ParameterCheckFailException. A present id is sent under company_id.
        if (this.companyId == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("companyId is null in " + getApi());
        }
        params.put("company_id", this.companyId);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // The request has no files, so an empty map is returned on each call.
        Map<String, File> files = new HashMap<>();
        return files;
    }


     @Override public String api(){
        String _api = getApi();
        return _api;
    }
    public static String getApi(){
            return "v3_22/company/set_favorite";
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
        // The request is declared as requiring authentication and is sent as a POST.
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object obj){
        // Equal only for another SetFavoriteMessage with the same id. Both null counts as equal,
        // while 7L against null gives false.
        boolean result = false;
        if(obj != null && obj instanceof SetFavoriteMessage) {
            SetFavoriteMessage other = (SetFavoriteMessage) obj;
            if ((this.companyId == null && other.companyId != null) || (this.companyId != null && !this.companyId.equals(other.companyId))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        // With no response fields, this matches equals.
        boolean result = false;
        if(obj != null && obj instanceof SetFavoriteMessage) {
            SetFavoriteMessage other = (SetFavoriteMessage) obj;
            if ((this.companyId == null && other.companyId != null) || (this.companyId != null && !this.companyId.equals(other.companyId))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

}
