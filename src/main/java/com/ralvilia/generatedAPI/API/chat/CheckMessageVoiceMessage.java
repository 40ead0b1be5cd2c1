/*
 * Represents an authenticated POST that carries one chat message id to the check_message_voice
 * endpoint. The id is the only parameter, and it is required. The reply body is ignored apart from
 * recording when it arrived, so callers get no response data from this object. equals and
 * requestEquals use the same null-safe id comparison.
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

public class CheckMessageVoiceMessage extends APIBase implements APIDefinition, Serializable
{
    protected Long messageId;
    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response content is discarded; only the time of arrival is set.
        _response_at = new Date();
    }

    public CheckMessageVoiceMessage(Long messageId) {
        super();
        this.messageId = messageId;
        
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The check runs at parameter-building time rather than in the constructor, so an instance
        // may hold a null id until it is sent.
        if (this.messageId == null) {
            throw new ParameterCheckFailException("messageId is null in " + getApi());
        }
        // The id goes out under the snake_case key, e.g. 15 becomes {message_id=15}.
        params.put("message_id", this.messageId);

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
        return "v3_22/chat/check_message_voice";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    /**
     * Changing the id after construction affects the next getParams call, since the map is rebuilt
     * every time.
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
        if (o == null || !(o instanceof CheckMessageVoiceMessage)) {
            return false;
        }
        CheckMessageVoiceMessage other = (CheckMessageVoiceMessage) o;
        // A null id equals only another null id; requestEquals gives the same answer for any pair.
        return ((messageId == null && other.messageId == null) || (messageId != null && messageId.equals(other.messageId)))        ;
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CheckMessageVoiceMessage)) {
            return false;
        }
        CheckMessageVoiceMessage other = (CheckMessageVoiceMessage) o;
        return ((messageId == null && other.messageId == null) || (messageId != null && messageId.equals(other.messageId)))        ;
    }

}
