/*
 * Pairs the request and the response for one wish label and one page of its wishes. The
 * constructor or the setters fill wishLabelId and page, and getParams requires both.
 * updateWithJson reads the label object and then the wish list, in that order, and stamps
 * _response_at last. equals compares the request and the response, while requestEquals compares
 * only the two request fields.
 */
package com.ralvilia.generatedAPI.API.wish;

import com.ralvilia.generatedAPI.API.model.MyWishDetail;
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
 * One wish label with one page of its wishes.
 */
public class GetWishLabelDetailMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Response fields: null until updateWithJson has read them.
     */
    protected WishLabel wishLabel;
    protected List<MyWishDetail> wishList;
    protected Long wishLabelId;
    protected Integer page;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // wish_label is required. An empty array in its place becomes an empty object, and any
        // other non-object value fails the cast below.
        if (!obj.has("wish_label")) {
            throw new ParameterCheckFailException("wishLabel is missing in api GetWishLabelDetail");
        }
        Object wishLabelValue = obj.get("wish_label");
        // An empty JSON array stands for an empty object.
        if (wishLabelValue instanceof JSONArray && ((JSONArray) wishLabelValue).length() == 0) {
            wishLabelValue = new JSONObject();
        }
        // wishLabel is assigned before wish_list is checked. A reply without wish_list therefore
        // throws yet keeps the new label, while wishList and _response_at keep their earlier
        // values.
        wishLabel = new WishLabel((JSONObject) wishLabelValue);
        if (!obj.has("wish_list")) {
            throw new ParameterCheckFailException("wishList is missing in api GetWishLabelDetail");
        }
        // A wish_list that is not an array makes getJSONArray throw. An empty array leaves
        // wishList empty.
        JSONArray wishListJson = obj.getJSONArray("wish_list");
        wishList = new ArrayList<MyWishDetail>();
        for (int i = 0; i < wishListJson.length(); i++) {
            Object o = wishListJson.get(i);
            // An empty JSON array in place of an object is read as an empty object.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            // An element that is neither an object nor an empty array fails this cast with
            // ClassCastException.
            wishList.add(new MyWishDetail((JSONObject) o));
        }
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public GetWishLabelDetailMessage(Long wishLabelId, Integer page) {
        this.wishLabelId = wishLabelId;
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        // Both parameters are required and are checked in order, so with both null the error names
        // wishLabelId. Example: id 7 and page 1 send wish_label_id=7 and page=1.
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.wishLabelId == null) {
            throw new ParameterCheckFailException("wishLabelId is null in " + getApi());
        }
        params.put("wish_label_id", this.wishLabelId);
        if (this.page == null) {
            throw new ParameterCheckFailException("page is null in " + getApi());
        }
        params.put("page", this.page);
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
        return "v3_22/wish/get_wish_label_detail";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public WishLabel getWishLabel() {
        return wishLabel;
    }

    public List<MyWishDetail> getWishList() {
        return wishList;
    }

    public void setWishLabelId(Long wishLabelId) {
        this.wishLabelId = wishLabelId;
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
        if (o == null || !(o instanceof GetWishLabelDetailMessage)) {
            return false;
        }
        GetWishLabelDetailMessage other = (GetWishLabelDetailMessage) o;
        // Compares the request fields and then the parsed label and list, so an answered request
        // differs from an unanswered one with the same id and page.
        return ((wishLabelId == null && other.wishLabelId == null) || (wishLabelId != null && wishLabelId.equals(other.wishLabelId)))
                && ((page == null && other.page == null) || (page != null && page.equals(other.page)))
                && ((wishLabel == null && other.wishLabel == null) || (wishLabel != null && wishLabel.equals(other.wishLabel)))
                && ((wishList == null && other.wishList == null) || (wishList != null && wishList.equals(other.wishList)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof GetWishLabelDetailMessage)) {
            return false;
        }
        GetWishLabelDetailMessage other = (GetWishLabelDetailMessage) o;
        // Only the request side, so it matches any object asking for the same label id and page,
        // answered or not.
        return ((wishLabelId == null && other.wishLabelId == null) || (wishLabelId != null && wishLabelId.equals(other.wishLabelId)))
                && ((page == null && other.page == null) || (page != null && page.equals(other.page)));
    }
}
