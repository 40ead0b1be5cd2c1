/*
 * Builds a request for the caller's messages, optionally paged, and stores the CircleMessage
 * objects the reply holds. The page may be null, in which case no page parameter is sent. After a
 * reply, updateWithJson reads its messages array and stamps _response_at. equals includes the
 * parsed messages, while requestEquals compares only page.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CircleMessage;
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

public class GetMyMsgMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null before any reply is parsed. Each parse builds a new list from that reply only.
     */
    protected List<CircleMessage> messages;
    protected Integer page;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without messages throws here, leaving the previous list as it was.
        if (!obj.has("messages")) {
            throw new ParameterCheckFailException("messages is missing in api GetMyMsg");
        }
        JSONArray messagesJson = obj.getJSONArray("messages");
        messages = new ArrayList<CircleMessage>();
        for (int i = 0; i < messagesJson.length(); i++) {
            Object o = messagesJson.get(i);
            // An empty JSON array element is replaced by an empty object before conversion. Any
            // other non-object element makes the cast below throw ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            CircleMessage message = new CircleMessage((JSONObject) o);
            messages.add(message);
        }
        _response_at = new Date();
    }

    public GetMyMsgMessage(Integer page) {
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A null page sends no page key, giving an empty map. Page 4 gives {page=4}.
        if (page != null) {
            params.put("page", page);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // This call takes no files; a new empty map is returned each time.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/get_my_msg";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<CircleMessage> getMessages() {
        return messages;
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
        boolean equals = false;
        // The pages must match (both null or equal), and the messages lists must match element by
        // element in order.
        if (o != null && o instanceof GetMyMsgMessage) {
            GetMyMsgMessage other = (GetMyMsgMessage) o;
            equals = (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            ) && (
                    (messages == null && other.messages == null) || messages != null && messages.equals(other.messages)
            );
        }
        return equals;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean equals = false;
        if (o != null && o instanceof GetMyMsgMessage) {
            // The parsed messages are ignored, so two requests for the same page match regardless
            // of replies.
            GetMyMsgMessage other = (GetMyMsgMessage) o;
            equals = (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            );
        }
        return equals;
    }
}
