/*
 * Models an authenticated GET to v3_22/user/homepage. user_id and page are optional query
 * parameters, and the response fills info (a HomepageUserInfo) and items (a list of CircleTopic).
 * updateWithJson must run before getInfo or getItems return anything but null. equals compares
 * both the request and the parsed response, while requestEquals looks only at user_id and page, so
 * two requests for the same page match even after different responses.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.HomepageUserInfo;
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

public class HomepageMessage extends APIBase implements APIDefinition,Serializable {
    /**
     * Filled from the response; null until updateWithJson runs, or when the body has no info key.
     */
    protected HomepageUserInfo info;
    protected List<CircleTopic> items;
    protected Long user_id;
    protected Integer page;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // info is optional. When present, an empty JSON array is treated as an empty object before
        // HomepageUserInfo is built, so "info": [] yields an info built from {} instead of a cast
        // failure; any other non-object value fails at the cast.
        if(obj.has("info")) {

            Object o = obj.get("info");
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0){
                o = new JSONObject();
            }
            info = new HomepageUserInfo((JSONObject)o);

        } else{
            info = null;
        }

        // items is required, and its absence aborts parsing with ParameterCheckFailException. info
        // has already been assigned by then, so a failure here leaves info updated but items and
        // _response_at unchanged.
        if (!obj.has("items")){
            throw new ParameterCheckFailException("items is missing in api Homepage");
        }

        JSONArray __items = obj.getJSONArray("items");
        // A new list replaces any earlier one, so calling updateWithJson twice does not append.
        // Each element gets the same empty-array-to-object conversion: for example, [{...}, []]
        // gives two CircleTopic entries, the second built from {}.
        items = new ArrayList<CircleTopic>();
        for(int i0=0; i0<__items.length(); i0++) {


            Object o = __items.get(i0);
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0){
                o = new JSONObject();
            }
            CircleTopic __items_sub = new CircleTopic((JSONObject)o);
            items.add(__items_sub);
        }


        // Stamped last, so it is set only when the whole body has parsed.
        _response_at = new Date();
    }

    public HomepageMessage(Long user_id, Integer page) {
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        // Null fields are left out rather than rejected, so a message built with (null, null)
        // sends no parameters at all.
        Map<String, Object> params = new HashMap<String, Object>();
        if(user_id != null) {
            params.put("user_id", user_id);
        }
        if(page != null) {
            params.put("page", page);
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
        return "v3_22/user/homepage";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public HomepageUserInfo getInfo() {
        return info;
    }
    public List<CircleTopic> getItems() {
        return items;
    }
    public void setUser_id(Long user_id) {
        this.user_id = user_id;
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
        if (o == null || !(o instanceof HomepageMessage)){
            return false;
        }
        HomepageMessage other = (HomepageMessage)o;
        if (this.user_id == null && other.user_id != null){
            return false;
        }
        if (this.user_id != null && !this.user_id.equals(other.user_id)){
            return false;
        }
        if (this.page == null && other.page != null){
            return false;
        }
        if (this.page != null && !this.page.equals(other.page)){
            return false;
        }
        if (this.info == null && other.info != null){
            return false;
        }
        if (this.info != null && !this.info.equals(other.info)){
            return false;
        }
        if (this.items == null && other.items != null){
            return false;
        }
        if (this.items != null && !this.items.equals(other.items)){
            return false;
        }
        return true;
    }

    @Override
    public boolean requestEquals(Object o) {
        // Compares only the request side and ignores info and items.
        if (o == null || !(o instanceof HomepageMessage)){
            return false;
        }
        HomepageMessage other = (HomepageMessage)o;
        if (this.user_id == null && other.user_id != null){
            return false;
        }
        if (this.user_id != null && !this.user_id.equals(other.user_id)){
            return false;
        }
        if (this.page == null && other.page != null){
            return false;
        }
        if (this.page != null && !this.page.equals(other.page)){
            return false;
        }
        return true;
    }
}
