package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * POST request marking an ask as read. ask_id is required; user_id and hr_id are deprecated but
 * still sent when set.
 */
public class ReadMessage extends APIBase implements APIDefinition, Serializable {


    /**
     * The response body is not read; only the response time is recorded.
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        
        _response_at = new Date();
    }

    /**
     * All three ids may be null at construction. Only a null ask_id is rejected, and only in
     * getParams.
     */
    public ReadMessage(Long user_id, Long hr_id, Long ask_id) {
        this.user_id = user_id;
        this.hr_id = hr_id;
        this.ask_id = ask_id;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
        // The deprecated ids are added only when non-null. They are put before ask_id is checked,
        // but the map is discarded if that check throws.
        if (user_id != null) {
            params.put("user_id", user_id);
        }
        if (hr_id != null) {
            params.put("hr_id", hr_id);
        }
        if (ask_id == null) {
            throw new ParameterCheckFailException("ask_id is null in " + getApi());
        }
        params.put("ask_id", ask_id);
        
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String,File> files = new HashMap<String,File>();
        

        return files;
    }

    @Deprecated
    protected Long user_id;

    @Deprecated
    protected Long hr_id;

    protected Long ask_id;

    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/read";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    @Deprecated
    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    @Deprecated    
    public void setHr_id(Long hr_id) {
        this.hr_id = hr_id;
    }

    public void setAsk_id(Long ask_id) {
        this.ask_id = ask_id;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    /**
     * No response fields are parsed, so equals and requestEquals compare the same three ids,
     * including the deprecated ones. Two messages that differ only in hr_id are not equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof ReadMessage) {
            ReadMessage other = (ReadMessage)o;
            same = true;
            if (user_id == null && other.user_id != null || user_id != null && !user_id.equals(other.user_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (hr_id == null && other.hr_id != null || hr_id != null && !hr_id.equals(other.hr_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (ask_id == null && other.ask_id != null || ask_id != null && !ask_id.equals(other.ask_id)) {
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
        if (o != null && o instanceof ReadMessage) {
            ReadMessage other = (ReadMessage)o;
            same = true;
            if (user_id == null && other.user_id != null || user_id != null && !user_id.equals(other.user_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (hr_id == null && other.hr_id != null || hr_id != null && !hr_id.equals(other.hr_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (ask_id == null && other.ask_id != null || ask_id != null && !ask_id.equals(other.ask_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

}
