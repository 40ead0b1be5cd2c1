/*
 * Builds the authenticated POST request for the circle publish_post endpoint from a topic id and a
 * post id, then reads the reply into a CircleTopicComment. A caller sets both ids through the
 * constructor or the setters, and getParams validates them and packs them under snake_case keys.
 * updateWithJson is then applied to the server's reply. The two ids are request state that
 * requestEquals compares, while the parsed comment is response state that only equals also
 * compares.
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

public class PublishPostMessage extends APIBase implements APIDefinition, Serializable {

    protected CircleTopicComment comment;

    /**
     * Requires a "comment" key and throws ParameterCheckFailException without touching any field
     * when it is absent. A value that is neither a JSON object nor an empty array fails the cast
     * with a ClassCastException.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        Object __comment;

        if(!obj.has("comment")) {
            throw new ParameterCheckFailException("comment is missing in api PublishPost");
        }

        __comment = obj.get("comment");
        // the server sends an empty array for an empty object
        if(__comment instanceof JSONArray && ((JSONArray) __comment).length() == 0) { __comment = new JSONObject(); }
        this.comment = new CircleTopicComment((JSONObject) __comment);
        // Stamped last, so a reply that fails parsing leaves the previous timestamp in place.
        this._response_at = new Date();
    }

    protected Long topicId;
    protected Long postId;

    public PublishPostMessage(Long topicId, Long postId) {

        this.topicId = topicId;
        this.postId = postId;
    }

    /**
     * The ids are checked in order, so with topicId 7 and postId null the map is never returned
     * and the exception names postId. A fresh map is built on each call.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if(topicId == null) { throw new ParameterCheckFailException("topicId is null in " + getApi()); }

        params.put("topic_id", topicId);

        if(postId == null) { throw new ParameterCheckFailException("postId is null in " + getApi()); }

        params.put("post_id", postId);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api(){
        return PublishPostMessage.getApi();
    }

    public static String getApi() {
        return "v3_22/circle/publish_post";
    }

    public boolean forceHttps() {
        return false;
    }

    public CircleTopicComment getComment(){return comment;}

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }
    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[] {"post" };
    }

    /**
     * Compares the request ids and the parsed comment, null-safely. Two requests for the same ids
     * differ here once only one of them has applied a reply.
     */
    public boolean equals(Object o) {
        if(o == null || !(o instanceof PublishPostMessage)) { return false; }

        PublishPostMessage other = (PublishPostMessage) o;

        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        if(postId == null && other.postId != null || postId != null && !postId.equals(other.postId)) { return false; }
        if(comment == null && other.comment != null || comment != null && !comment.equals(other.comment)) { return false; }
        return true;
    }

    public boolean requestEquals(Object o) {
        if(o == null || !(o instanceof PublishPostMessage)) { return false; }

        PublishPostMessage other = (PublishPostMessage) o;

        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        if(postId == null && other.postId != null || postId != null && !postId.equals(other.postId)) { return false; }
        return true;
    }
}
