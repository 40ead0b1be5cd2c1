/*
 * Describes one authenticated GET call to the v3_22/circle/all path, with no parameters and no
 * files, and reads its reply into a list of Circle models. updateWithJson needs a circles array,
 * builds the list anew, and then stamps _response_at. equals compares the parsed lists.
 * requestEquals treats any two instances as the same request, because there is nothing to tell
 * them apart.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.Circle;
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

/**
 * Parameterless request for all circles.
 */
public class AllMessage extends APIBase implements APIDefinition, Serializable {
    protected List<Circle> circles;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The check runs before circles is reassigned, so a reply without the key throws and keeps
        // the list from the last good reply.
        if (!obj.has("circles")) {
            throw new ParameterCheckFailException("circles is missing in api All");
        }
        JSONArray circlesJson = obj.getJSONArray("circles");
        // A new list on every call means that repeated replies replace the list instead of adding
        // to it.
        circles = new ArrayList<Circle>();
        for (int i = 0; i < circlesJson.length(); i++) {
            Object o = circlesJson.get(i);
            // An empty JSON array in place of an object is read as an empty object.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            // An element that is neither a JSON object nor an empty array fails this cast and
            // aborts the parse, leaving circles holding only the elements before it.
            circles.add(new Circle((JSONObject) o));
        }
        // The timestamp is set only after every element has been read, so a reply that fails
        // partway leaves the old time.
        _response_at = new Date();
    }

    public AllMessage() {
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
        return "v3_22/circle/all";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<Circle> getCircles() {
        return circles;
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
        if (o == null || !(o instanceof AllMessage)) {
            return false;
        }
        AllMessage other = (AllMessage) o;
        // Two null lists count as equal. Otherwise List.equals compares the Circles one by one, in
        // order.
        return ((circles == null && other.circles == null) || (circles != null && circles.equals(other.circles)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof AllMessage)) {
            return false;
        }
        // With no parameters, any two instances describe the same request, even when their parsed
        // lists differ.
        return true;
    }
}
