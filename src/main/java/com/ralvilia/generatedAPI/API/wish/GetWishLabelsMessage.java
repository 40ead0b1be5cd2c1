/*
 * Pairs the request and the response for one page of wish labels. The constructor or the setters
 * fill page and keywords, and getParams sends page always and keywords only when it is non-null.
 * updateWithJson turns the labels array into WishLabel objects and stamps _response_at once all of
 * them are read. equals includes the parsed labels, while requestEquals compares only page and
 * keywords.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.WishLabel;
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
 * One page of wish labels; keywords, when given, filters them.
 */
public class GetWishLabelsMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Response field: null until updateWithJson runs, then replaced as a whole.
     */
    protected List<WishLabel> labels;
    protected Integer page;
    protected String keywords;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing labels key throws, a value that is not an array makes getJSONArray throw, and
        // an empty array gives an empty list.
        if (!obj.has("labels")) {
            throw new ParameterCheckFailException("labels is missing in api GetWishLabels");
        }
        JSONArray labelsJson = obj.getJSONArray("labels");
        labels = new ArrayList<WishLabel>();
        for (int i = 0; i < labelsJson.length(); i++) {
            Object o = labelsJson.get(i);
            // An empty JSON array in place of an object is read as an empty object.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            // An element that is neither an object nor an empty array fails this cast with
            // ClassCastException. Items read before a failure stay in labels.
            labels.add(new WishLabel((JSONObject) o));
        }
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public GetWishLabelsMessage(Integer page, String keywords) {
        this.page = page;
        this.keywords = keywords;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // page is required and checked when the request is built. keywords is optional; an empty
        // string is not null and is still sent. Example: page 1 with keywords null sends only
        // page=1.
        if (this.page == null) {
            throw new ParameterCheckFailException("page is null in " + getApi());
        }
        params.put("page", this.page);
        if (this.keywords != null) {
            params.put("keywords", this.keywords);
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

    public static String getApi() {
        return "v3_22/wish/get_wish_labels";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<WishLabel> getLabels() {
        return labels;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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
        if (o == null || !(o instanceof GetWishLabelsMessage)) {
            return false;
        }
        GetWishLabelsMessage other = (GetWishLabelsMessage) o;
        // Includes the parsed labels, so two requests with the same page and keywords stop being
        // equal once only one has a reply.
        return ((page == null && other.page == null) || (page != null && page.equals(other.page)))
                && ((keywords == null && other.keywords == null) || (keywords != null && keywords.equals(other.keywords)))
                && ((labels == null && other.labels == null) || (labels != null && labels.equals(other.labels)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof GetWishLabelsMessage)) {
            return false;
        }
        GetWishLabelsMessage other = (GetWishLabelsMessage) o;
        // Only the request side: the same page and the same keywords, with two nulls counting as
        // equal.
        return ((page == null && other.page == null) || (page != null && page.equals(other.page)))
                && ((keywords == null && other.keywords == null) || (keywords != null && keywords.equals(other.keywords)));
    }
}
