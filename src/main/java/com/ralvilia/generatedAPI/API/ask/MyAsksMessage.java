package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.API.model.Ask;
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
 * Request for a page of asks. Both user_id and page are optional.
 */
public class MyAsksMessage extends APIBase implements APIDefinition, Serializable {

    protected List<Ask> asks;

    protected Long timestamp;


    /**
     * Parses asks, then timestamp. Each missing key throws ParameterCheckFailException.
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        //asks
        if (!obj.has("asks")) {
            throw new ParameterCheckFailException("asks is missing in api MyAsks");
        }
        JSONArray jsonAsks = obj.getJSONArray("asks");
        // asks is replaced before timestamp is checked. A response lacking "timestamp" therefore
        // leaves the new asks list beside the previous timestamp and an unchanged _response_at.
        asks = new ArrayList<Ask>();
        for( int i=0; i < jsonAsks.length(); i++) {
            Object o = jsonAsks.get(i);
            //没有数组，只有JSON对象，当为空时，后台返回空数组[]，需要转换为空json {}
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            // Elements other than a JSON object or an empty array fail this cast with
            // ClassCastException.
            Ask ask = new Ask((JSONObject)o);
            asks.add(ask);
        }
        //timestamp
        if (!obj.has("timestamp")) {
            throw new ParameterCheckFailException("timestamp is missing in api MyAsks");
        }
        // getLong throws a JSONException when the value cannot be read as a number.
        timestamp = obj.getLong("timestamp");
        _response_at = new Date();
    }

    public MyAsksMessage(Long user_id, Integer page) {
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
        // Null parameters are left out of the map rather than sent as empty values.
        if (user_id != null) {
            params.put("user_id", user_id);
        }
        if (page != null) {
            params.put("page", page);
        }
        
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String,File> files = new HashMap<String,File>();
        

        return files;
    }

    protected Long user_id;

    protected Integer page;

    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/my_asks";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public List<Ask> getAsks() {
        return asks;
    }

    public Long getTimestamp() {
        return timestamp;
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

    /**
     * Compares user_id, page, asks and timestamp in that order, returning at the first difference.
     * requestEquals stops after page.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof MyAsksMessage) {
            MyAsksMessage other = (MyAsksMessage)o;
            same = true;
            if (user_id == null && other.user_id != null || user_id != null && !user_id.equals(other.user_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (page == null && other.page != null || page != null && !page.equals(other.page)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (asks == null && other.asks != null || asks != null && !asks.equals(other.asks)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (timestamp == null && other.timestamp != null || timestamp != null && !timestamp.equals(other.timestamp)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean same = false;
        if (o != null && o instanceof MyAsksMessage) {
            MyAsksMessage other = (MyAsksMessage)o;
            same = true;
            if (user_id == null && other.user_id != null || user_id != null && !user_id.equals(other.user_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (page == null && other.page != null || page != null && !page.equals(other.page)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

}
