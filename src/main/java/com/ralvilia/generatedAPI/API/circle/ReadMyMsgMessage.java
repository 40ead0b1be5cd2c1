/*
 * Represents the authenticated POST to the circle read_my_msg endpoint, which takes no parameters
 * and keeps nothing from the reply. With no fields, getParams and getFiles return empty maps.
 * Every instance of this class equals every other under both equals and requestEquals.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReadMyMsgMessage extends APIBase implements APIDefinition, Serializable {

    /**
     * Only the arrival time is recorded; the reply content is not read.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        this._response_at = new Date();
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api(){
        return ReadMyMsgMessage.getApi();
    }

    public static String getApi() {
        return "v3_22/circle/read_my_msg";
    }

    public boolean forceHttps() {
        return false;
    }

    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[] {"post" };
    }

    /**
     * Returns true for any non-null ReadMyMsgMessage, since there is no field to compare.
     */
    public boolean equals(Object o) {
        if(o == null || !(o instanceof ReadMyMsgMessage)) { return false; }

        ReadMyMsgMessage other = (ReadMyMsgMessage) o;

        return true;
    }

    public boolean requestEquals(Object o) {
        if(o == null || !(o instanceof ReadMyMsgMessage)) { return false; }

        ReadMyMsgMessage other = (ReadMyMsgMessage) o;

        return true;
    }
}
