/*
 * Asks for the caller's own company with an authenticated GET that takes no parameters, and reads
 * back an hr_status integer plus an optional company. updateWithJson requires hr_status, parses
 * company when it is present and clears it when it is absent. The results are read through
 * getHrStatus and getCompany. Because there are no request parameters, requestEquals treats any
 * two instances as the same request, while equals compares the parsed fields.
 */
package com.ralvilia.generatedAPI.API.company;

import com.ralvilia.generatedAPI.API.model.Company;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * message on route:get_my_company, api:GetMyCompany
 */
public class GetMyCompanyMessage extends APIBase implements APIDefinition, Serializable {


    /** fields below */
    protected Integer hrStatus;
    /**
     * This is null before any response, and also after a response that carried no company key.
     */
    protected Company company;

    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

                // hr_status is required. When it is missing, the exception is thrown before
                // company or the timestamp is touched.
                if (!_o.has("hr_status")) {
                    throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("hrStatus is missing in api GetMyCompany");
                }



                // getInt throws a JSONException if the value cannot be read as an int.
                this.hrStatus = _o.getInt("hr_status");





                // company is optional. When present, an empty JSON array counts as an empty
                // object, and any other non-object value fails the cast.
                if (_o.has("company")) {


                    Object company_temp_0 = _o.get("company");
                     if(company_temp_0 instanceof JSONArray && ((JSONArray)company_temp_0).length() == 0) {
                         company_temp_0 = new JSONObject();
                     }

                     this.company = new Company((JSONObject)company_temp_0);




        }
        else {
            // The field is set to null explicitly, so a reply without a company clears one parsed
            // from an earlier reply on the same instance.
            this.company = null;
        }


        this._response_at = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // There are no request parameters, so an empty map is returned on each call.
        Map<String, Object> params = new HashMap<>();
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
            return "v3_22/company/get_my_company";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    public Integer getHrStatus() {
        return this.hrStatus;
    }

    public Company getCompany() {
        return this.company;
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
    public boolean equals(Object obj){
        // Both fields must match. For example, hrStatus 1 on both sides with one company null
        // gives false.
        boolean result = false;
        if(obj != null && obj instanceof GetMyCompanyMessage) {
            GetMyCompanyMessage other = (GetMyCompanyMessage) obj;
            if ((this.hrStatus == null && other.hrStatus != null) || (this.hrStatus != null && !this.hrStatus.equals(other.hrStatus))) {
                result = false;
            }
            else {result = true;}
            if ((this.company == null && other.company != null) || (this.company != null && !this.company.equals(other.company))) {
                result = false;
            }

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        boolean result = false;
        if(obj != null && obj instanceof GetMyCompanyMessage) {
            GetMyCompanyMessage other = (GetMyCompanyMessage) obj;
            // With no request fields to compare, any other GetMyCompanyMessage is the same
            // request.
            result = true;

        }
        return result;
    }

}
