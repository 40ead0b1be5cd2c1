/*
 * Builds an authenticated GET to v3_22/circle/get_unread_count, with no parameters or files, and
 * reads the reply's unread_count into an Integer. updateWithJson needs that key and then stamps
 * _response_at. unreadCount stays null until a reply has been read.
 */
package com.ralvilia.generatedAPI.API.circle;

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
 * Parameterless request for the number of unread circle messages.
 */
public class GetUnreadCountMessage extends APIBase implements APIDefinition, Serializable {
    protected Integer unreadCount;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing key throws and leaves both unreadCount and the timestamp unchanged.
        if (!obj.has("unread_count")) {
            throw new ParameterCheckFailException("unreadCount is missing in api GetUnreadCount");
        }
        // getInt throws if the value cannot be read as an int. Because the assignment comes first,
        // the timestamp is left unchanged in that case too.
        unreadCount = obj.getInt("unread_count");
        _response_at = new Date();
    }

    public GetUnreadCountMessage() {
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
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
        return "v3_22/circle/get_unread_count";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public Integer getUnreadCount() {
        return unreadCount;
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
        if (o == null || !(o instanceof GetUnreadCountMessage)) {
            return false;
        }
        GetUnreadCountMessage other = (GetUnreadCountMessage) o;
        // Only the parsed count is compared, and two unparsed instances, both null, are equal.
        return ((unreadCount == null && other.unreadCount == null) || (unreadCount != null && unreadCount.equals(other.unreadCount)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof GetUnreadCountMessage)) {
            return false;
        }
        // With no parameters, every instance is the same request.
        return true;
    }
}
