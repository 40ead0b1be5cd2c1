/*
 * Models an authenticated GET that sends no parameters and returns the user's unread badge, if
 * there is one. updateWithJson reads the optional "badge" object into a Badge and stamps the reply
 * time. getBadge exposes the result afterward, so it stays null until a response has been applied.
 * equals compares the parsed badge, while requestEquals treats any two instances as the same
 * request because there is nothing to send.
 */
package com.ralvilia.generatedAPI.API.badge;

import com.ralvilia.generatedAPI.API.model.Badge;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUnreadBadgeMessage extends APIBase implements APIDefinition, Serializable
{
        protected Badge badge;

    @Override
    public void updateWithJson(JSONObject o) throws Exception {

        // When the key is missing, the badge is cleared rather than left over from an earlier
        // response on a reused object.
        if (o.has("badge")) {
            Object vobject = o.get("badge");
            // an empty array stands for an empty object
            if (vobject instanceof JSONArray && ((JSONArray) vobject).length() == 0) {
                vobject = new JSONObject();
            }

            // Any value other than a JSON object or an empty array makes this cast throw
            // ClassCastException, and the reply time is then not updated.
            JSONObject v = (JSONObject) vobject;
                    this.badge = new Badge(v);
                } else {
                this.badge = null;
            }
        _response_at = new Date();
        }

    public GetUnreadBadgeMessage() {
        super();
        
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The map is empty because this endpoint takes no query parameters.
        return params;
    }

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
        return "v3_22/badge/get_unread_badge";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

     public Badge getBadge() {
        return this.badge;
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
        if (o == null || !(o instanceof GetUnreadBadgeMessage)) {
            return false;
        }
        GetUnreadBadgeMessage other = (GetUnreadBadgeMessage) o;
        return (((badge == null && other.badge == null) || (badge != null && badge.equals(other.badge))));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof GetUnreadBadgeMessage)) {
            return false;
        }
        GetUnreadBadgeMessage other = (GetUnreadBadgeMessage) o;
        // With no request fields to compare, every instance of this class matches every other.
        return true
        ;
    }

}
