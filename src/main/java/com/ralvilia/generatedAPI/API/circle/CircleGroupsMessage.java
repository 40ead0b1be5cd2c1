/*
 * Describes an authenticated GET request with no parameters that fetches circle groups.
 * updateWithJson requires a "groups" array in the reply, converts each element into a CircleGroup
 * in order and stores the new list. getGroups then returns that list; before a response is
 * handled, the list is null. Because the request itself carries nothing, any two instances count
 * as the same request, while equals compares the parsed groups.
 */
package com.ralvilia.generatedAPI.API.circle;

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

public class CircleGroupsMessage extends APIBase implements APIDefinition, Serializable {

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing key throws before groups is replaced, so any list from an earlier response
        // stays in place.
        if (!obj.has("groups")) {
            throw new ParameterCheckFailException("groups is missing in api CircleGroups");
        }
        JSONArray __groups = obj.getJSONArray("groups");
        // A fresh list is created on each call, so a repeated call replaces the previous result
        // rather than appending to it.
        groups = new ArrayList<com.ralvilia.generatedAPI.API.model.CircleGroup>();
        for (int i0 = 0; i0 < __groups.length(); ++i0) {
            Object o = __groups.get(i0);

            // An empty JSON array in an element's place is treated as an empty object, so [{...},
            // []] yields two CircleGroup entries, the second built from {}. Any other non-object
            // element fails at the cast below.
            if (o instanceof JSONArray && ((JSONArray)o).length() == 0) {
                o = new JSONObject();
            }
            com.ralvilia.generatedAPI.API.model.CircleGroup __groups_sub = new com.ralvilia.generatedAPI.API.model.CircleGroup((JSONObject)o);
            groups.add(__groups_sub);
        }
        _response_at = new Date();
    }

    public CircleGroupsMessage() {
    }

    @Override
    public Map<String, Object> getParams() {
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
        return "v3_22/circle/circle_groups";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }


    
    
    

    @Override
    public boolean needAuth()  {
        return true;
    }
    
    
    @Override
    public String[] methods() {
        return new String[] {  "get" };
    }

    
    public List<com.ralvilia.generatedAPI.API.model.CircleGroup> getGroups() {
        return groups;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CircleGroupsMessage)) {
            return false;
        }
        CircleGroupsMessage other = (CircleGroupsMessage) o;
        return ((groups == null && other.groups == null) || (groups != null && groups.equals(other.groups)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CircleGroupsMessage)) {
            return false;
        }
        CircleGroupsMessage other = (CircleGroupsMessage) o;
        // There are no request parameters, so the type alone decides request equality.
        return true;
    }


    // response fields
    protected List<com.ralvilia.generatedAPI.API.model.CircleGroup> groups;

}
