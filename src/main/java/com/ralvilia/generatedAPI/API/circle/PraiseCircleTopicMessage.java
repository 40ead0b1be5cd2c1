/*
 * Builds an authenticated POST to v3_22/circle/praise_circle_topic that carries a single topic id.
 * getParams rejects a null id when the request is built, not when it is constructed.
 * updateWithJson ignores the reply body and only records the time. equals and requestEquals both
 * compare the topic id alone, because no reply data is kept.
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
 * Praises one topic. The reply has no fields that are read.
 */
public class PraiseCircleTopicMessage extends APIBase implements APIDefinition, Serializable {
    protected Long topicId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The body is not read, so any JSON object, even an empty one, counts as a reply.
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public PraiseCircleTopicMessage(Long topicId) {
        // May be null here or be set later with setTopicId. Only getParams requires it.
        this.topicId = topicId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.topicId == null) {
            // The message names the API path, for example "topicId is null in
            // v3_22/circle/praise_circle_topic".
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        }
        // Sent as the Long object under topic_id.
        params.put("topic_id", this.topicId);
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
        return "v3_22/circle/praise_circle_topic";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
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
        if (o == null || !(o instanceof PraiseCircleTopicMessage)) {
            return false;
        }
        PraiseCircleTopicMessage other = (PraiseCircleTopicMessage) o;
        // Two instances without a topic id are equal. Otherwise Long.equals compares the values.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof PraiseCircleTopicMessage)) {
            return false;
        }
        PraiseCircleTopicMessage other = (PraiseCircleTopicMessage) o;
        // The same test as equals, because the request and the whole state are both just topicId.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)));
    }
}
