/*
 * Builds an authenticated POST to v3_22/circle/praise_topic_comment that carries one comment id.
 * The id may be null until getParams is called, which throws for a null id. updateWithJson keeps
 * nothing from the reply but the time it arrived. Because the id is the only state, equals and
 * requestEquals give the same answer.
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
 * Praises one topic comment. The reply has no fields that are read.
 */
public class PraiseTopicCommentMessage extends APIBase implements APIDefinition, Serializable {
    protected Long commentId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The reply body is not read at all, so only the call itself marks a response.
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public PraiseTopicCommentMessage(Long commentId) {
        // The null check is left to getParams, so an instance can be built first and filled in
        // with setCommentId.
        this.commentId = commentId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.commentId == null) {
            // Checked at build time. The exception names both the field and the API path.
            throw new ParameterCheckFailException("commentId is null in " + getApi());
        }
        // Sent under comment_id as the Long object.
        params.put("comment_id", this.commentId);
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
        return "v3_22/circle/praise_topic_comment";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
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
        if (o == null || !(o instanceof PraiseTopicCommentMessage)) {
            return false;
        }
        PraiseTopicCommentMessage other = (PraiseTopicCommentMessage) o;
        // Null equals null. Otherwise the ids are compared by value with Long.equals.
        return ((commentId == null && other.commentId == null) || (commentId != null && commentId.equals(other.commentId)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof PraiseTopicCommentMessage)) {
            return false;
        }
        PraiseTopicCommentMessage other = (PraiseTopicCommentMessage) o;
        // Identical to equals, because the request holds nothing besides commentId.
        return ((commentId == null && other.commentId == null) || (commentId != null && commentId.equals(other.commentId)));
    }
}
