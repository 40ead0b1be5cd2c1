/*
 * Builds the authenticated POST to the circle recommend_topic endpoint from two ids, the topic and
 * the recommended topic. The reply's required comment is parsed into a CircleTopicComment.
 * getParams validates both ids and packs them, and updateWithJson runs on the reply and stores the
 * comment. requestEquals compares only the two ids, while equals also compares the stored comment.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendTopicMessage extends APIBase implements APIDefinition, Serializable {

    protected CircleTopicComment comment;

    /**
     * Throws ParameterCheckFailException naming RecommendTopic when "comment" is absent, leaving
     * the earlier comment and timestamp untouched.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        Object __comment;

        if(!obj.has("comment")) {
            throw new ParameterCheckFailException("comment is missing in api RecommendTopic");
        }

        __comment = obj.get("comment");
        // the server sends an empty array for an empty object
        if(__comment instanceof JSONArray && ((JSONArray) __comment).length() == 0) { __comment = new JSONObject(); }
        // A comment value that is neither an object nor an empty array fails this cast with
        // ClassCastException.
        this.comment = new CircleTopicComment((JSONObject) __comment);
        this._response_at = new Date();
    }

    protected Long topicId;
    protected Long recommendTopicId;

    public RecommendTopicMessage(Long topicId, Long recommendTopicId) {

        this.topicId = topicId;
        this.recommendTopicId = recommendTopicId;
    }

    /**
     * Both ids are required and are checked in order. A topicId of 1 with a null recommendTopicId
     * throws naming recommendTopicId, while 1 and 2 give {topic_id=1, recommend_topic_id=2}.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if(topicId == null) { throw new ParameterCheckFailException("topicId is null in " + getApi()); }

        params.put("topic_id", topicId);

        if(recommendTopicId == null) { throw new ParameterCheckFailException("recommendTopicId is null in " + getApi()); }

        params.put("recommend_topic_id", recommendTopicId);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api(){
        return RecommendTopicMessage.getApi();
    }

    public static String getApi() {
        return "v3_22/circle/recommend_topic";
    }

    public boolean forceHttps() {
        return false;
    }

    /**
     * Null until a reply has been parsed.
     */
    public CircleTopicComment getComment(){return comment;}

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }
    public void setRecommendTopicId(Long recommendTopicId) {
        this.recommendTopicId = recommendTopicId;
    }

    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[] {"post" };
    }

    public boolean equals(Object o) {
        if(o == null || !(o instanceof RecommendTopicMessage)) { return false; }

        RecommendTopicMessage other = (RecommendTopicMessage) o;

        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        if(recommendTopicId == null && other.recommendTopicId != null || recommendTopicId != null && !recommendTopicId.equals(other.recommendTopicId)) { return false; }
        // Because the comment is compared too, a request that has not yet applied a reply differs
        // from one that has, even with the same ids.
        if(comment == null && other.comment != null || comment != null && !comment.equals(other.comment)) { return false; }
        return true;
    }

    /**
     * Ignores the comment, so it tells whether two messages would send the same parameters.
     */
    public boolean requestEquals(Object o) {
        if(o == null || !(o instanceof RecommendTopicMessage)) { return false; }

        RecommendTopicMessage other = (RecommendTopicMessage) o;

        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        if(recommendTopicId == null && other.recommendTopicId != null || recommendTopicId != null && !recommendTopicId.equals(other.recommendTopicId)) { return false; }
        return true;
    }
}
