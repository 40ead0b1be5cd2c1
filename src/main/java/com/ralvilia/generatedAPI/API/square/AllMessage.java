/*
 * Pairs the request and the response for one page of square discussions. The constructor or the
 * setters fill page and params, and getParams checks them and packs them into the map to send.
 * updateWithJson fills messages from the reply and then stamps _response_at. needAuth answers true
 * and methods allows only get.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.QueryBuider;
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
 * One page of square discussions; params are field/operation/value filters (e.g. hr_id = 5),
 * sent as a list of maps.
 */
public class AllMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Response field: null until updateWithJson runs, then replaced as a whole on each call.
     */
    protected List<DiscussMessage> messages;
    protected Long page;
    protected List<QueryBuider> params;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing messages key throws, while an empty array is accepted and leaves messages
        // empty. A value that is not an array makes getJSONArray throw. Because messages is
        // replaced before the loop, a failure part way leaves it holding the elements read so far.
        if (!obj.has("messages")) {
            throw new ParameterCheckFailException("messages is missing in api All");
        }
        JSONArray messagesJson = obj.getJSONArray("messages");
        messages = new ArrayList<DiscussMessage>();
        for (int i = 0; i < messagesJson.length(); i++) {
            Object o = messagesJson.get(i);
            // An empty JSON array in place of an object is read as an empty object.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            // An element that is neither an object nor an empty array fails this cast with
            // ClassCastException.
            messages.add(new DiscussMessage((JSONObject) o));
        }
        // Set last, so _response_at only changes when the whole reply has been read.
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public AllMessage(Long page, List<QueryBuider> params) {
        this.page = page;
        this.params = params;
    }

    @Override
    public Map<String, Object> getParams() {
        // page is required and is checked here, when the request is built, not in the constructor.
        // params is optional and left out when null. Example: page 2 with no params sends only
        // page=2.
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.page == null) {
            throw new ParameterCheckFailException("page is null in " + getApi());
        }
        params.put("page", this.page);
        if (this.params != null) {
            params.put("params", QueryBuider.getJsonArrayMap(this.params));
        }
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

    /**
     * Static, so getParams can name the endpoint in its error messages.
     */
    public static String getApi() {
        return "v3_22/square/all";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<DiscussMessage> getMessages() {
        return messages;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public void setParams(List<QueryBuider> params) {
        this.params = params;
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
        // Compares the response list as well as the request fields.
        return ((page == null && other.page == null) || (page != null && page.equals(other.page)))
                && ((params == null && other.params == null) || (params != null && params.equals(other.params)))
                && ((messages == null && other.messages == null) || (messages != null && messages.equals(other.messages)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof AllMessage)) {
            return false;
        }
        AllMessage other = (AllMessage) o;
        // Two requests for the same page and filters match here even when their responses differ
        // or one has no response yet.
        return ((page == null && other.page == null) || (page != null && page.equals(other.page)))
                && ((params == null && other.params == null) || (params != null && params.equals(other.params)));
    }
}
