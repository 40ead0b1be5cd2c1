/*
 * Describes an authenticated GET to v1/user/get_favorite_hrs that sends no parameters or files and
 * reads a list of ids from the reply. updateWithJson copies the reply's hr_ids array into a new
 * list, and getHr_ids returns that list. Before any reply is applied, the getter returns null.
 */
package com.obnotro.generatedAPI.API.v1.user;

import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFavoriteHrsMessage implements APIDefinition, Serializable {

    private static final long serialVersionUID = 213764584583521970L;

/**
 * hr_ids: list of long ids, required
 */
    protected List<Long> hr_ids;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        if (!obj.has("hr_ids")) {
            throw new ParameterCheckFailException("hr_ids is missing in api GetFavoriteHrs");
        }
        // getJSONArray throws if hr_ids is not an array, and getLong throws on any element it
        // cannot read as a number.
        JSONArray __hr_ids = obj.getJSONArray("hr_ids");
        // A fresh list is built on each call, so a second reply replaces the earlier ids instead
        // of adding to them. An empty array gives an empty list, not null.
        this.hr_ids = new ArrayList<>();
        for (int i0 = 0; i0 < __hr_ids.length(); i0++) {
            Long __hr_ids_sub = __hr_ids.getLong(i0);
            this.hr_ids.add(__hr_ids_sub);
        }

    }

    public GetFavoriteHrsMessage(
    ) {


    }



    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();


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
        return "v1/user/get_favorite_hrs";
    }

    /**
     * return data definitions
     */

    public List<Long> getHr_ids() {
        return this.hr_ids;
    }

    /**
     * @return true if this api needs auth
     */
    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] methods = {"get"};
        return methods;
    }

}
