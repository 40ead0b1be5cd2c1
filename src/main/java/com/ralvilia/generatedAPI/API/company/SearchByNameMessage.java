/*
 * Sends a GET, marked as needing no authentication, with a query string and reads the matching
 * names from the reply's names array. The query is set through the constructor or setQuery and is
 * checked for null when getParams builds the parameter map. updateWithJson rebuilds the names list
 * from the response, and getNames returns it. equals compares the query and the parsed names;
 * requestEquals compares only the query.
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
 * message on route:search_by_name, api:SearchByName
 */
public class SearchByNameMessage extends APIBase implements APIDefinition, Serializable {

    /** parameters below */
    protected String query;
    /** fields below */
    protected List<String> names;

    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

                // A missing names key throws ParameterCheckFailException before anything is
                // changed, so earlier results and the timestamp survive.
                if (!_o.has("names")) {
                    throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("names is missing in api SearchByName");
                }



                    // getJSONArray throws a JSONException if names is present but is not an array.
                    JSONArray names_array_0 = _o.getJSONArray("names");
                    // A fresh list is created on every call, so results from an earlier reply are
                    // replaced, not added to. An empty array leaves an empty, non-null list.
                    this.names = new ArrayList<>();
                    for (int i0 = 0; i0 < names_array_0.length(); i0++) {

                            // Elements are added in array order, and duplicates are kept.
                            String names_sub_0 = names_array_0.getString(i0);
                            this.names.add(names_sub_0);



                    }





        this._response_at = new Date();
    }

    public SearchByNameMessage(String query) {
        this.query = query;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null query throws, naming the endpoint path. Nothing else about the query is checked.
        if (this.query == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("query is null in " + getApi());
        }
        params.put("query", this.query);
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
            return "v3_22/company/search_by_name";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    /**
     * This returns the stored list itself, and it is null before any successful updateWithJson.
     */
    public List<String> getNames() {
        return this.names;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public boolean needAuth() {
        // This request is declared as needing no authentication.
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object obj){
        // The query sets the result, and the names check can only clear it. For example, the same
        // query with lists ["x"] and null gives false.
        boolean result = false;
        if(obj != null && obj instanceof SearchByNameMessage) {
            SearchByNameMessage other = (SearchByNameMessage) obj;
            if ((this.query == null && other.query != null) || (this.query != null && !this.query.equals(other.query))) {
                result = false;
            }
            else {result = true;}
            if ((this.names == null && other.names != null) || (this.names != null && !this.names.equals(other.names))) {
                result = false;
            }

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        // Only the query is compared, so requests for the same query match regardless of their
        // replies.
        boolean result = false;
        if(obj != null && obj instanceof SearchByNameMessage) {
            SearchByNameMessage other = (SearchByNameMessage) obj;
            if ((this.query == null && other.query != null) || (this.query != null && !this.query.equals(other.query))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

}
