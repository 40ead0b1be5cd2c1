/*
 * Wraps the authenticated POST to the circle push_circle_topic_to_square endpoint, whose only
 * input is a topic id. getParams turns the id into the "topic_id" parameter. updateWithJson reads
 * nothing from the reply body beyond recording the response time, so equals and requestEquals both
 * compare just the topic id.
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

public class PushCircleTopicToSquareMessage extends APIBase implements APIDefinition, Serializable {

    /**
     * Ignores the content of obj entirely, so any reply is accepted, even an empty object.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        this._response_at = new Date();
    }

    protected Long topicId;

    public PushCircleTopicToSquareMessage(Long topicId) {

        this.topicId = topicId;
    }

    /**
     * Throws ParameterCheckFailException when topicId is null, so a request is never built without
     * it. With topicId 42 the map is {topic_id=42}.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if(topicId == null) { throw new ParameterCheckFailException("topicId is null in " + getApi()); }

        params.put("topic_id", topicId);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api(){
        return PushCircleTopicToSquareMessage.getApi();
    }

    public static String getApi() {
        return "v3_22/circle/push_circle_topic_to_square";
    }

    public boolean forceHttps() {
        return false;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[] {"post" };
    }

    public boolean equals(Object o) {
        if(o == null || !(o instanceof PushCircleTopicToSquareMessage)) { return false; }

        PushCircleTopicToSquareMessage other = (PushCircleTopicToSquareMessage) o;

        // Null-safe: two messages whose topicId are both null count as equal, while a null and a
        // non-null id do not.
        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        return true;
    }

    public boolean requestEquals(Object o) {
        if(o == null || !(o instanceof PushCircleTopicToSquareMessage)) { return false; }

        PushCircleTopicToSquareMessage other = (PushCircleTopicToSquareMessage) o;

        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        return true;
    }
}
