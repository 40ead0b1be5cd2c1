/*
 * Builds a parameterless request for recommended community services and keeps the services the
 * reply lists. getParams always returns an empty map, so every instance sends the same query.
 * updateWithJson converts the reply's community_services array into CommunityService objects and
 * stamps _response_at. With no request fields, equals depends only on the parsed list, and
 * requestEquals matches any two instances of this class.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CommunityService;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRecommendItemsMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null until a reply is parsed, then replaced by a new list on each parse.
     */
    protected List<CommunityService> communityServices;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without community_services throws before the stored list is reassigned.
        if (!obj.has("community_services")) {
            throw new ParameterCheckFailException("communityServices is missing in api GetRecommendItems");
        }
        JSONArray communityServicesJson = obj.getJSONArray("community_services");
        communityServices = new ArrayList<CommunityService>();
        for (int i = 0; i < communityServicesJson.length(); i++) {
            Object o = communityServicesJson.get(i);
            // An empty array element is treated as an empty JSONObject, so CommunityService
            // receives no keys. Other non-object elements fail the cast below with
            // ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            CommunityService communityService = new CommunityService((JSONObject) o);
            communityServices.add(communityService);
        }
        // Recorded only after every element has converted.
        _response_at = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // The request has no fields, so the query map is always empty.
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        // Nothing is uploaded; a new empty map is returned.
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/get_recommend_items";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<CommunityService> getCommunityServices() {
        return communityServices;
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
    public boolean equals(Object o) {
        boolean equals = false;
        if (o != null && o instanceof GetRecommendItemsMessage) {
            GetRecommendItemsMessage other = (GetRecommendItemsMessage) o;
            // Two instances are equal when both lists are null, or when both hold equal
            // CommunityService elements in the same order.
            equals = (
                    (communityServices == null && other.communityServices == null) || communityServices != null && communityServices.equals(other.communityServices)
            );
        }
        return equals;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean equals = false;
        if (o != null && o instanceof GetRecommendItemsMessage) {
            GetRecommendItemsMessage other = (GetRecommendItemsMessage) o;
            // With no request fields to compare, any two instances of this class count as the same
            // request.
            equals = true;
        }
        return equals;
    }
}
