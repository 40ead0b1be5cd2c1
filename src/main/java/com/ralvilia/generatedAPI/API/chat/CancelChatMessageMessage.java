/*
 * Represents an authenticated POST that cancels a single chat message identified by its id.
 * getParams requires the id and sends it as message_id. The response body is not parsed; only its
 * arrival time is recorded. Both equality methods compare only the id.
 */
package com.ralvilia.generatedAPI.API.chat;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CancelChatMessageMessage extends APIBase implements APIDefinition, Serializable
{
    protected Long messageId;
    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // No data from the reply is kept beyond this timestamp.
        _response_at = new Date();
    }

    public CancelChatMessageMessage(Long messageId) {
        super();
        this.messageId = messageId;
        
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A null id, whether passed to the constructor or set later, aborts with the endpoint path
        // in the message.
        if (this.messageId == null) {
            throw new ParameterCheckFailException("messageId is null in " + getApi());
        }
        // For example, messageId 42 yields {message_id=42}.
        params.put("message_id", this.messageId);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        
        // No files are uploaded, so the returned map is empty.
        return files;
    }

      @Override
    public String api() {
          String api = getApi();
          return api;
    }
    
    public static String getApi() {
        return "v3_22/chat/cancel_chat_message";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    /**
     * getParams reads the field afresh on each call, so the same object can be pointed at another
     * message.
     */
    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CancelChatMessageMessage)) {
            return false;
        }
        CancelChatMessageMessage other = (CancelChatMessageMessage) o;
        // Equal ids, or two null ids, make two instances equal. requestEquals below applies the
        // same rule.
        return ((messageId == null && other.messageId == null) || (messageId != null && messageId.equals(other.messageId)))        ;
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CancelChatMessageMessage)) {
            return false;
        }
        CancelChatMessageMessage other = (CancelChatMessageMessage) o;
        return ((messageId == null && other.messageId == null) || (messageId != null && messageId.equals(other.messageId)))        ;
    }

}
