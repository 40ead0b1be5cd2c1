/*
 * Describes one authenticated POST request to the cancel_topic_comment endpoint, identified by a
 * comment id. The id is set through the constructor or setCommentId and must be non-null by the
 * time getParams builds the single "comment_id" parameter. Otherwise a ParameterCheckFailException
 * names the field and the endpoint path. The response body is not parsed, and updateWithJson only
 * records when it was handled.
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

public class CancelTopicCommentMessage extends APIBase implements APIDefinition, Serializable {

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Any JSON passed in, including an empty object, is ignored.
        _response_at = new Date();
    }

    /**
     * @param commentId 评论id 
     */
    public CancelTopicCommentMessage(Long commentId) {
        this.commentId = commentId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (commentId == null) {
            // The message includes the endpoint path, e.g. "commentId is null in
            // v3_22/circle/cancel_topic_comment", which shows which request lacked the id.
            throw new ParameterCheckFailException("commentId is null in " + getApi());
        } else {
            params.put("comment_id", commentId);
        }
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
        return "v3_22/circle/cancel_topic_comment";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }


    
    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }
    

    @Override
    public boolean needAuth()  {
        return true;
    }
    
    
    @Override
    public String[] methods() {
        return new String[] {  "post" };
    }

    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CancelTopicCommentMessage)) {
            return false;
        }
        CancelTopicCommentMessage other = (CancelTopicCommentMessage) o;
        // The ids are compared by value; a message with a null id equals only another message with
        // a null id.
        return ((commentId == null && other.commentId == null) || (commentId != null && commentId.equals(other.commentId)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CancelTopicCommentMessage)) {
            return false;
        }
        CancelTopicCommentMessage other = (CancelTopicCommentMessage) o;
        // This is the same test as equals, because the comment id is the only state this request
        // carries.
        return ((commentId == null && other.commentId == null) || (commentId != null && commentId.equals(other.commentId)));
    }


    // parameters
    /** 评论id  */
    protected Long commentId;

}
