/*
 * Sends a GET, marked as needing no authentication, that carries a company name and reads back the
 * list of names in the reply's hr_names array. companyName is given to the constructor or
 * setCompanyName and is checked for null only when getParams runs. updateWithJson rebuilds hrNames
 * from the response, and getHrNames returns it. equals compares both the name and the parsed list;
 * requestEquals compares only the name.
 */
package com.ralvilia.generatedAPI.API.company;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * message on route:get_certified_hrs, api:GetCertifiedHrs
 */
public class GetCertifiedHrsMessage extends APIBase implements APIDefinition, Serializable {

    /** parameters below */
    protected String companyName;
    /** fields below */
    protected List<String> hrNames;

    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

                // A missing hr_names key throws before any field changes, so a previous list and
                // timestamp stay as they were.
                if (!_o.has("hr_names")) {
                    throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("hrNames is missing in api GetCertifiedHrs");
                }



                    // getJSONArray throws a JSONException if hr_names is present but is not an
                    // array.
                    JSONArray hrNames_array_0 = _o.getJSONArray("hr_names");
                    // A new list is built on every call, so a later response replaces the earlier
                    // names rather than adding to them. An empty array gives an empty list, not
                    // null.
                    this.hrNames = new ArrayList<>();
                    for (int i0 = 0; i0 < hrNames_array_0.length(); i0++) {

                            // Names are kept in response order, and duplicates are kept.
                            String hrNames_sub_0 = hrNames_array_0.getString(i0);
                            this.hrNames.add(hrNames_sub_0);



                    }





        this._response_at = new Date();
    }

    public GetCertifiedHrsMessage(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null name throws ParameterCheckFailException. It is sent under the key company_name.
        if (this.companyName == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("companyName is null in " + getApi());
        }
        params.put("company_name", this.companyName);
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
            return "v3_22/company/get_certified_hrs";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    /**
     * This returns the live list, not a copy, and it is null before any response.
     */
    public List<String> getHrNames() {
        return this.hrNames;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public boolean needAuth() {
        // Unlike the favorite and details messages, this request is declared as needing no
        // authentication.
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object obj){
        // List.equals is order-sensitive, so ["a","b"] and ["b","a"] make equals false even when
        // the company names match.
        boolean result = false;
        if(obj != null && obj instanceof GetCertifiedHrsMessage) {
            GetCertifiedHrsMessage other = (GetCertifiedHrsMessage) obj;
            if ((this.companyName == null && other.companyName != null) || (this.companyName != null && !this.companyName.equals(other.companyName))) {
                result = false;
            }
            else {result = true;}
            if ((this.hrNames == null && other.hrNames != null) || (this.hrNames != null && !this.hrNames.equals(other.hrNames))) {
                result = false;
            }

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        // Only companyName is compared; hrNames from the reply is ignored.
        boolean result = false;
        if(obj != null && obj instanceof GetCertifiedHrsMessage) {
            GetCertifiedHrsMessage other = (GetCertifiedHrsMessage) obj;
            if ((this.companyName == null && other.companyName != null) || (this.companyName != null && !this.companyName.equals(other.companyName))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

}
