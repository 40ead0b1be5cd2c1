/*
 * Builds an authenticated GET for one company's details by id, then turns the reply's company
 * object into a Company held by the message. The caller sets companyId and calls getParams to get
 * the company_id parameter. After sending, it passes the response JSON to updateWithJson and reads
 * the result through getCompany. equals compares both the id and the parsed company. requestEquals
 * compares only the id, so two requests for the same company match whether or not either has
 * received a reply.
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
 * message on route:details, api:GetByID
 */
public class GetByIDMessage extends APIBase implements APIDefinition, Serializable {

    /** parameters below */
    protected Long companyId;
    /** fields below */
    protected Company company;

    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

                // The company key is required. Without it a ParameterCheckFailException is thrown,
                // and neither company nor _response_at changes.
                if (!_o.has("company")) {
                    throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("company is missing in api GetByID");
                }



                Object company_temp_0 = _o.get("company");
                // An empty JSON array in place of an object is treated as an empty object, so
                // {"company": []} yields a Company built from {}. Any other non-object value fails
                // the cast on the next statement with a ClassCastException.
                if(company_temp_0 instanceof JSONArray && ((JSONArray)company_temp_0).length() == 0) {
                    company_temp_0 = new JSONObject();
                }

                this.company = new Company((JSONObject)company_temp_0);





        // The timestamp is written last, so it is recorded only when parsing has succeeded.
        this._response_at = new Date();
    }

    public GetByIDMessage(Long companyId) {
        this.companyId = companyId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null id throws before the map is returned. The id is sent as company_id.
        if (this.companyId == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("companyId is null in " + getApi());
        }
        params.put("company_id", this.companyId);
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
            return "v3_22/company/details";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    /**
     * This is null until updateWithJson has run successfully on this instance.
     */
    public Company getCompany() {
        return this.company;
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
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object obj){
        // The id test sets the result, and the company test below can only clear it, so both must
        // match. For example, the same id where one side's company is still null gives false.
        boolean result = false;
        if(obj != null && obj instanceof GetByIDMessage) {
            GetByIDMessage other = (GetByIDMessage) obj;
            if ((this.companyId == null && other.companyId != null) || (this.companyId != null && !this.companyId.equals(other.companyId))) {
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
        // Only the request id is compared; the parsed company is ignored.
        boolean result = false;
        if(obj != null && obj instanceof GetByIDMessage) {
            GetByIDMessage other = (GetByIDMessage) obj;
            if ((this.companyId == null && other.companyId != null) || (this.companyId != null && !this.companyId.equals(other.companyId))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

}
