/*
 * Sends one list of benefit labels in an authenticated POST to the update-benefits endpoint, and
 * ignores the reply body. The list comes from the constructor or setBenefit_labels as a reference
 * and is checked for null only when getParams runs. updateWithJson only stamps the response time.
 * Equality depends on that single list, so equals and requestEquals behave the same.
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
 * message on route:update_company_benefits, api:UpdateCompanyBenefits
 */
public class UpdateCompanyBenefitsMessage extends APIBase implements APIDefinition, Serializable {


    /** parameters below */
    protected List<String> benefit_labels;


    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

        // The body is not parsed, and only the inherited timestamp changes.
        this._response_at = new Date();
    }

    /**
     * The caller's list is kept by reference, so edits made before getParams are sent.
     */
    public UpdateCompanyBenefitsMessage(List<String> benefit_labels) {
        this.benefit_labels = benefit_labels;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Only a null list throws, naming the endpoint path. An empty list is accepted and sent as
        // it is.
        if (this.benefit_labels == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("benefit_labels is null in " + getApi());
        }
        // The list is passed through as a List value under benefit_labels, without conversion
        // here.
        params.put("benefit_labels", this.benefit_labels);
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
            return "v3_22/company/update_company_benefits";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    public void setBenefit_labels(List<String> benefit_labels) {
        this.benefit_labels = benefit_labels;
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
        if(obj != null && obj instanceof UpdateCompanyBenefitsMessage) {
            UpdateCompanyBenefitsMessage other = (UpdateCompanyBenefitsMessage) obj;
            // The comparison is order-sensitive by element, so ["a","b"] against ["b","a"] gives
            // false, and two null lists give true.
            if ((this.benefit_labels == null && other.benefit_labels != null) || (this.benefit_labels != null && !this.benefit_labels.equals(other.benefit_labels))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        boolean result = false;
        if(obj != null && obj instanceof UpdateCompanyBenefitsMessage) {
            UpdateCompanyBenefitsMessage other = (UpdateCompanyBenefitsMessage) obj;
            // The labels are the only field, so this matches equals.
            if ((this.benefit_labels == null && other.benefit_labels != null) || (this.benefit_labels != null && !this.benefit_labels.equals(other.benefit_labels))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

}
