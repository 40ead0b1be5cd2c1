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
 * Request with a required ask_id and no response fields. updateWithJson reads nothing from the
 * body and only stamps _response_at.
 */
public class GrabAskMessage extends APIBase implements APIDefinition, Serializable {


    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        
        _response_at = new Date();
    }

    /**
     * A null ask_id is accepted here. getParams rejects it with ParameterCheckFailException when
     * the request is built.
     */
    public GrabAskMessage(Long ask_id) {
        this.ask_id = ask_id;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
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

    protected Long ask_id;

    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/grab_ask";
    }

    @Override
    public boolean forceHttps() {
        return false;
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
        return new String[]{"get"};
    }

    /**
     * With no response fields, equals and requestEquals both reduce to comparing ask_id. Two
     * instances with a null ask_id are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof GrabAskMessage) {
            GrabAskMessage other = (GrabAskMessage)o;
            same = true;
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
        if (o != null && o instanceof GrabAskMessage) {
            GrabAskMessage other = (GrabAskMessage)o;
            same = true;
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
