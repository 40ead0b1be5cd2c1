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
 * POST request setting a vote on an ask. Both ask_id and vote_state are required, and no response
 * field is read.
 */
public class VoteAskMessage extends APIBase implements APIDefinition, Serializable {


    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here and only rejected when getParams builds the request.
     */
    public VoteAskMessage(Integer ask_id, Integer vote_state) {
        this.ask_id = ask_id;
        this.vote_state = vote_state;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
        // ask_id is checked first, so when both values are null the exception names ask_id.
        if (ask_id == null) {
            throw new ParameterCheckFailException("ask_id is null in " + getApi());
        }
        params.put("ask_id", ask_id);
        if (vote_state == null) {
            throw new ParameterCheckFailException("vote_state is null in " + getApi());
        }
        params.put("vote_state", vote_state);
        
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String,File> files = new HashMap<String,File>();
        

        return files;
    }

    protected Integer ask_id;

    protected Integer vote_state;

    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/vote_ask";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public void setAsk_id(Integer ask_id) {
        this.ask_id = ask_id;
    }

    public void setVote_state(Integer vote_state) {
        this.vote_state = vote_state;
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
     * Without response fields, equals and requestEquals compare the same pair, ask_id then
     * vote_state.
     */
    @Override
    public boolean equals(Object o) {
        boolean same = false;
        if (o != null && o instanceof VoteAskMessage) {
            VoteAskMessage other = (VoteAskMessage)o;
            same = true;
            if (ask_id == null && other.ask_id != null || ask_id != null && !ask_id.equals(other.ask_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (vote_state == null && other.vote_state != null || vote_state != null && !vote_state.equals(other.vote_state)) {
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
        if (o != null && o instanceof VoteAskMessage) {
            VoteAskMessage other = (VoteAskMessage)o;
            same = true;
            if (ask_id == null && other.ask_id != null || ask_id != null && !ask_id.equals(other.ask_id)) {
                same = false;
            }
            if(!same) {
                return same;
            }
            if (vote_state == null && other.vote_state != null || vote_state != null && !vote_state.equals(other.vote_state)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

}
