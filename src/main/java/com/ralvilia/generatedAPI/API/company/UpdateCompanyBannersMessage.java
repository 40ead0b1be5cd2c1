/*
 * Sends two lists of banner ids in an authenticated POST, one under add_banner_ids and one under
 * delete_banner_ids, and ignores the reply body. Both lists are required. The constructor and the
 * setters keep the caller's list references, so the lists' contents at the time getParams runs are
 * what gets sent. Because there are no response fields, equals and requestEquals compare the same
 * two lists.
 */
package com.ralvilia.generatedAPI.API.company;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * message on route:update_company_banners, api:UpdateCompanyBanners
 */
public class UpdateCompanyBannersMessage extends APIBase implements APIDefinition, Serializable {


    /** parameters below */
    protected List<String> add_banner_ids;
    /**
     * Like add_banner_ids, this holds the caller's list reference.
     */
    protected List<String> delete_banner_ids;


    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

        // Only the timestamp is updated, and the reply body is ignored.
        this._response_at = new Date();
    }

    /**
     * The lists are stored as given, not copied, so later changes by the caller show up in the
     * request.
     */
    public UpdateCompanyBannersMessage(List<String> add_banner_ids, List<String> delete_banner_ids) {
        this.add_banner_ids = add_banner_ids;
        this.delete_banner_ids = delete_banner_ids;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // add_banner_ids is checked first, so when both lists are null the exception names
        // add_banner_ids. Only null is rejected, so an empty list passes.
        if (this.add_banner_ids == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("add_banner_ids is null in " + getApi());
        }
        // The List object itself is put into the map. How it is encoded is left to the code that
        // sends the parameters.
        params.put("add_banner_ids", this.add_banner_ids);
        // The check for the second list runs only after the first has already been put, but a
        // throw here discards the map anyway.
        if (this.delete_banner_ids == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("delete_banner_ids is null in " + getApi());
        }
        params.put("delete_banner_ids", this.delete_banner_ids);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
        return files;
    }


     @Override public String api(){
        String _api = getApi();
        return _api;
    }
    public static String getApi(){
            return "v3_22/company/update_company_banners";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    public void setAdd_banner_ids(List<String> add_banner_ids) {
        this.add_banner_ids = add_banner_ids;
    }
    public void setDelete_banner_ids(List<String> delete_banner_ids) {
        this.delete_banner_ids = delete_banner_ids;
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
        boolean result = false;
        if(obj != null && obj instanceof UpdateCompanyBannersMessage) {
            UpdateCompanyBannersMessage other = (UpdateCompanyBannersMessage) obj;
            // List.equals compares element by element and in order, so ["1","2"] and ["2","1"] are
            // unequal.
            if ((this.add_banner_ids == null && other.add_banner_ids != null) || (this.add_banner_ids != null && !this.add_banner_ids.equals(other.add_banner_ids))) {
                result = false;
            }
            else {result = true;}
            // This check can only clear the result set above, so both lists must match.
            if ((this.delete_banner_ids == null && other.delete_banner_ids != null) || (this.delete_banner_ids != null && !this.delete_banner_ids.equals(other.delete_banner_ids))) {
                result = false;
            }

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        boolean result = false;
        if(obj != null && obj instanceof UpdateCompanyBannersMessage) {
            UpdateCompanyBannersMessage other = (UpdateCompanyBannersMessage) obj;
            // There is nothing in the response to ignore, so both lists are compared exactly as in
            // equals.
            if ((this.add_banner_ids == null && other.add_banner_ids != null) || (this.add_banner_ids != null && !this.add_banner_ids.equals(other.add_banner_ids))) {
                result = false;
            }
            else {result = true;}
            if ((this.delete_banner_ids == null && other.delete_banner_ids != null) || (this.delete_banner_ids != null && !this.delete_banner_ids.equals(other.delete_banner_ids))) {
                result = false;
            }

        }
        return result;
    }

}
