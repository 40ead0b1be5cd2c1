/*
 * Builds an authenticated POST that carries one content string to the push-notification endpoint,
 * and ignores the reply body. content is set through the constructor or setContent and is
 * validated only when getParams runs. updateWithJson records nothing but the time the response was
 * handled. The request uploads no files and is sent without forcing HTTPS.
 */
package com.ralvilia.generatedAPI.API.company;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * message on route:push_notification, api:PushNotification
 */
public class PushNotificationMessage extends APIBase implements APIDefinition, Serializable {


    /** parameters below */
    protected String content;


    @Override
    public void updateWithJson(JSONObject _o) throws Exception {

        // The body is not read, so any reply object is accepted and only _response_at changes.
        this._response_at = new Date();
    }

    public PushNotificationMessage(String content) {
        this.content = content;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Only null is rejected here. The string is otherwise passed through unchanged under the
        // key content.
        if (this.content == null) {
            throw new com.ralvilia.generatedAPI.template.ParameterCheckFailException("content is null in " + getApi());
        }
        params.put("content", this.content);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // A new empty map is returned each time, because this request has no file parts.
        Map<String, File> files = new HashMap<>();
        return files;
    }


     @Override public String api(){
        String _api = getApi();
        return _api;
    }
    public static String getApi(){
            return "v3_22/company/push_notification";
    }

    @Override
    public boolean forceHttps(){
        return false;
    }

    /**
     * A change made here after construction is what the next getParams call sends.
     */
    public void setContent(String content) {
        this.content = content;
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
    public boolean equals(Object obj){
        // The result is true only for another PushNotificationMessage whose content is equal by
        // String.equals, which is case-sensitive, or when both contents are null.
        boolean result = false;
        if(obj != null && obj instanceof PushNotificationMessage) {
            PushNotificationMessage other = (PushNotificationMessage) obj;
            if ((this.content == null && other.content != null) || (this.content != null && !this.content.equals(other.content))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

    @Override

    public boolean requestEquals(Object obj){
        // The content is the only field, so this matches equals.
        boolean result = false;
        if(obj != null && obj instanceof PushNotificationMessage) {
            PushNotificationMessage other = (PushNotificationMessage) obj;
            if ((this.content == null && other.content != null) || (this.content != null && !this.content.equals(other.content))) {
                result = false;
            }
            else {result = true;}

        }
        return result;
    }

}
