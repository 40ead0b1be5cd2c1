/*
 * Describes an authenticated POST request that adds a comment to a circle topic and reads back the
 * created comment. The six inputs come from the constructor or setters, and getParams checks them
 * in a fixed order and turns them into request parameters. Topic id, text, comment type and voice
 * seconds are required; the replied-to user id and city are optional. updateWithJson then requires
 * a "response" object and wraps it in a CircleTopicComment, which getResponse returns. equals
 * includes that parsed response, while requestEquals compares only the six inputs.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.CommentType;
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

/**
 * @responseParam  {com.ralvilia.generatedAPI.API.model.CircleTopicComment}  response

 */
public class CommentCircleTopicMessage extends APIBase implements APIDefinition, Serializable {

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Without the key the call throws, and response keeps whatever value it held before.
        if (!obj.has("response")) {
            throw new ParameterCheckFailException("response is missing in api CommentCircleTopic");
        }
        Object o = obj.get("response");
        
        // An empty JSON array in place of the object is read as an empty object, so the comment is
        // built from {}. Any other non-object value fails at the cast below.
        if (o instanceof JSONArray && ((JSONArray)o).length() == 0) {
            o = new JSONObject();
        }
        response = new CircleTopicComment((JSONObject)o);
        _response_at = new Date();
    }

    /**
     * @param topicId 帖子id 
     * @param comment 评论文本 
     * @param commentType 评论类型 
     * @param beRepliedUserId 被回复人id 
     * @param voiceSeconds 评论时长 
     * @param city 当前位置 
     */
    public CommentCircleTopicMessage(Long topicId, String comment, CommentType commentType, Long beRepliedUserId, Integer voiceSeconds, String city) {
        this.topicId = topicId;
        this.comment = comment;
        this.commentType = commentType;
        this.beRepliedUserId = beRepliedUserId;
        this.voiceSeconds = voiceSeconds;
        this.city = city;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Required fields are checked in declaration order, so when both topicId and comment are
        // null the exception names only topicId.
        if (topicId == null) {
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        } else {
            params.put("topic_id", topicId);
        }
        if (comment == null) {
            throw new ParameterCheckFailException("comment is null in " + getApi());
        } else {
            params.put("comment", comment);
        }
        if (commentType == null) {
            throw new ParameterCheckFailException("commentType is null in " + getApi());
        } else {
            // The parameter carries the enum's value field; the constant's name never appears in
            // the map.
            params.put("comment_type", commentType.value);
        }
        // This field is optional: a null id leaves the key out entirely rather than sending null.
        if (beRepliedUserId != null) {
            params.put("be_replied_user_id", beRepliedUserId);
        }
        // This field is required for every comment type; 0 passes, since only null is rejected.
        if (voiceSeconds == null) {
            throw new ParameterCheckFailException("voiceSeconds is null in " + getApi());
        } else {
            params.put("voice_seconds", voiceSeconds);
        }
        // Example: topicId 5, comment "hi", any commentType, voiceSeconds 0, and null
        // beRepliedUserId and city give a map with exactly four keys: topic_id, comment,
        // comment_type and voice_seconds.
        if (city != null) {
            params.put("city", city);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        // No files are attached; voiceSeconds travels as an ordinary parameter.
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/comment_circle_topic";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }


    
    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }
    
    public void setCommentType(CommentType commentType) {
        this.commentType = commentType;
    }
    
    public void setBeRepliedUserId(Long beRepliedUserId) {
        this.beRepliedUserId = beRepliedUserId;
    }
    
    public void setVoiceSeconds(Integer voiceSeconds) {
        this.voiceSeconds = voiceSeconds;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    

    @Override
    public boolean needAuth()  {
        return true;
    }
    
    
    @Override
    public String[] methods() {
        return new String[] {  "post" };
    }

    
    public com.ralvilia.generatedAPI.API.model.CircleTopicComment getResponse() {
        return response;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CommentCircleTopicMessage)) {
            return false;
        }
        CommentCircleTopicMessage other = (CommentCircleTopicMessage) o;
        // Two messages with identical inputs still differ if only one of them has handled a
        // response, because response takes part in this comparison.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId))) && ((comment == null && other.comment == null) || (comment != null && comment.equals(other.comment))) && ((commentType == null && other.commentType == null) || (commentType != null && commentType.equals(other.commentType))) && ((beRepliedUserId == null && other.beRepliedUserId == null) || (beRepliedUserId != null && beRepliedUserId.equals(other.beRepliedUserId))) && ((voiceSeconds == null && other.voiceSeconds == null) || (voiceSeconds != null && voiceSeconds.equals(other.voiceSeconds))) && ((city == null && other.city == null) || (city != null && city.equals(other.city))) && ((response == null && other.response == null) || (response != null && response.equals(other.response)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CommentCircleTopicMessage)) {
            return false;
        }
        CommentCircleTopicMessage other = (CommentCircleTopicMessage) o;
        // response is left out here, so the same comment request compares equal before and after a
        // reply has been parsed.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId))) && ((comment == null && other.comment == null) || (comment != null && comment.equals(other.comment))) && ((commentType == null && other.commentType == null) || (commentType != null && commentType.equals(other.commentType))) && ((beRepliedUserId == null && other.beRepliedUserId == null) || (beRepliedUserId != null && beRepliedUserId.equals(other.beRepliedUserId))) && ((voiceSeconds == null && other.voiceSeconds == null) || (voiceSeconds != null && voiceSeconds.equals(other.voiceSeconds))) && ((city == null && other.city == null) || (city != null && city.equals(other.city)));
    }


    // parameters
    /** 帖子id  */
    protected Long topicId;
    /** 评论文本  */
    protected String comment;
    /** 评论类型  */
    protected CommentType commentType;
    /** 被回复人id  */
    protected Long beRepliedUserId;
    /** 评论时长  */
    protected Integer voiceSeconds;
    /** 当前位置  */
    protected String city;
    
    // response fields
    protected com.ralvilia.generatedAPI.API.model.CircleTopicComment response;

}
