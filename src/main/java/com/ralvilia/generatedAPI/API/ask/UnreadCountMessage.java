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
 * Parameterless request for the unread count. The only state is the parsed count.
 */
public class UnreadCountMessage extends APIBase implements APIDefinition, Serializable {

    protected Integer count;


    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        //count
        if (!obj.has("count")) {
            throw new ParameterCheckFailException("count is missing in api UnreadCount");
        }
        // getInt throws when the value is not numeric. count stays null until a response parses.
        count = obj.getInt("count");
        _response_at = new Date();
    }


    public UnreadCountMessage() {    
    }
    @Override
    public Map<String, Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String,File> files = new HashMap<String,File>();
        

        return files;
    }


    @Override
    public String api() {
        String api = getApi();
        
        

        return api;    
    }

    public static String getApi() {
        return "v3_22/ask/unread_count";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public Integer getCount() {
        return count;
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
        boolean same = false;
        if (o != null && o instanceof UnreadCountMessage) {
            UnreadCountMessage other = (UnreadCountMessage)o;
            same = true;
            if (count == null && other.count != null || count != null && !count.equals(other.count)) {
                same = false;
            }
            if(!same) {
                return same;
            }
        }
        return same;
    }

    /**
     * With no request parameters, any two UnreadCountMessage instances are request-equal, while
     * equals still compares count.
     */
    @Override
    public boolean requestEquals(Object o) {
        boolean same = false;
        if (o != null && o instanceof UnreadCountMessage) {
            UnreadCountMessage other = (UnreadCountMessage)o;
            same = true;
        }
        return same;
    }

}
