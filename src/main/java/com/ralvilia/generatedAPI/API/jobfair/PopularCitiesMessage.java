/*
 * Builds a GET request that fetches a list of city names and needs no parameters or
 * authentication. updateWithJson copies each string of the cities array into cities and stamps
 * _response_at. Because there is no request field, requestEquals treats every instance of this
 * class as the same request. equals compares only the parsed lists.
 */
package com.ralvilia.generatedAPI.API.jobfair;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**获取热门城市
获取热门城市*/
public class PopularCitiesMessage extends APIBase implements APIDefinition, java.io.Serializable {

    //fields of response
    protected List<String> cities;

    public void updateWithJson(JSONObject json_obj) throws Exception {
        if (!json_obj.has("cities")) {
            throw new ParameterCheckFailException("cities is missing in api PopularCities");
        }
        // org.json's getJSONArray throws JSONException if cities is not an array, and getString is
        // used for each element.
        JSONArray citiesJson = json_obj.getJSONArray("cities");
        // The list is rebuilt on each response, so it holds only the latest reply. An empty array
        // leaves an empty list, not null.
        this.cities = new ArrayList<String>();
        for (int i = 0; i < citiesJson.length(); ++i) {
            String citiesItemJava = (citiesJson.getString(i));
            this.cities.add(citiesItemJava);
        }
        this._response_at = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // The endpoint takes no parameters, so an empty map is always returned.
        Map<String, Object> params = new HashMap<String, Object>();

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
        return "v3_22/jobfair/popular_cities";
    }

    public boolean forceHttps() {
        return false;
    }

    public List<String> getCities() {
        return this.cities;
    }

    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[] {"get"};
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof PopularCitiesMessage) {
            PopularCitiesMessage o = (PopularCitiesMessage)obj;
            if ((this.cities != null || o.cities == null) && (this.cities == null || this.cities.equals(o.cities))) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public boolean requestEquals(Object obj) {
        boolean equals = false;
        if (obj != null && obj instanceof PopularCitiesMessage) {
            PopularCitiesMessage o = (PopularCitiesMessage)obj;
            // With no request fields to compare, any non-null PopularCitiesMessage counts as the
            // same request.
            equals = true;
        }

        return equals;
    }
}
