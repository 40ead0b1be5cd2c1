/*
 * Builds a request for the caller's favorite topics, optionally for a given page, and stores the
 * topics the reply returns. getParams sends page only when it is set. updateWithJson turns the
 * reply's topics array into CircleTopic objects and records _response_at. equals covers the page
 * and the parsed topics; requestEquals covers the page alone.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CircleTopic;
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

public class GetMyFavoriteTopicsMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null until updateWithJson runs, then replaced by a new list on each parse.
     */
    protected List<CircleTopic> topics;
    protected Integer page;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Rejects a reply lacking topics before the stored list is touched.
        if (!obj.has("topics")) {
            throw new ParameterCheckFailException("topics is missing in api GetMyFavoriteTopics");
        }
        JSONArray topicsJson = obj.getJSONArray("topics");
        topics = new ArrayList<CircleTopic>();
        for (int i = 0; i < topicsJson.length(); i++) {
            Object o = topicsJson.get(i);
            // An empty array in an element slot becomes an empty JSONObject, so CircleTopic sees
            // no keys. Other non-object elements fail the cast on the next line with
            // ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            CircleTopic topic = new CircleTopic((JSONObject) o);
            topics.add(topic);
        }
        _response_at = new Date();
    }

    public GetMyFavoriteTopicsMessage(Integer page) {
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // page is optional: with null the key is omitted and the map is empty, and with page 3 the
        // map is {page=3}.
        if (page != null) {
            params.put("page", page);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // No uploads for this call, so an empty map is returned.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/get_my_favorite_topics";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<CircleTopic> getTopics() {
        return topics;
    }

    public void setPage(Integer page) {
        this.page = page;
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
        // The pages must both be null or equal, and the topics lists must both be null or equal
        // element by element.
        if (o != null && o instanceof GetMyFavoriteTopicsMessage) {
            GetMyFavoriteTopicsMessage other = (GetMyFavoriteTopicsMessage) o;
            equals = (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            ) && (
                    (topics == null && other.topics == null) || topics != null && topics.equals(other.topics)
            );
        }
        return equals;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean equals = false;
        if (o != null && o instanceof GetMyFavoriteTopicsMessage) {
            // Only page is compared, so a null page matches only another null page, whatever
            // either message has parsed.
            GetMyFavoriteTopicsMessage other = (GetMyFavoriteTopicsMessage) o;
            equals = (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            );
        }
        return equals;
    }
}
