/*
 * Describes an authenticated POST request to the check_circle_topic_comment_voice endpoint, keyed
 * by one comment id. getParams maps circleTopicCommentId to the "circle_topic_comment_id"
 * parameter and refuses to build parameters while it is null. setCircleTopicCommentId can fill or
 * replace the id after construction, as long as that happens before getParams runs. The response
 * body is ignored apart from stamping _response_at, so nothing from the reply is kept on this
 * object.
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

public class CheckCircleTopicCommentVoiceMessage extends APIBase implements APIDefinition, Serializable {

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // There are no response fields here, so nothing from obj is read.
        _response_at = new Date();
    }

    /**
     * @param circleTopicCommentId 评论id 
     */
    public CheckCircleTopicCommentVoiceMessage(Long circleTopicCommentId) {
        this.circleTopicCommentId = circleTopicCommentId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Null is the only value rejected; zero or negative ids pass through unchanged.
        if (circleTopicCommentId == null) {
            throw new ParameterCheckFailException("circleTopicCommentId is null in " + getApi());
        } else {
            params.put("circle_topic_comment_id", circleTopicCommentId);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // This map is always empty: the request sends plain parameters and no file upload.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/check_circle_topic_comment_voice";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }


    
    public void setCircleTopicCommentId(Long circleTopicCommentId) {
        this.circleTopicCommentId = circleTopicCommentId;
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
        if (o == null || !(o instanceof CheckCircleTopicCommentVoiceMessage)) {
            return false;
        }
        CheckCircleTopicCommentVoiceMessage other = (CheckCircleTopicCommentVoiceMessage) o;
        return ((circleTopicCommentId == null && other.circleTopicCommentId == null) || (circleTopicCommentId != null && circleTopicCommentId.equals(other.circleTopicCommentId)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof CheckCircleTopicCommentVoiceMessage)) {
            return false;
        }
        CheckCircleTopicCommentVoiceMessage other = (CheckCircleTopicCommentVoiceMessage) o;
        // This is the same test as equals, since there are no response fields to tell two
        // instances apart.
        return ((circleTopicCommentId == null && other.circleTopicCommentId == null) || (circleTopicCommentId != null && circleTopicCommentId.equals(other.circleTopicCommentId)));
    }


    // parameters
    /** 评论id  */
    protected Long circleTopicCommentId;

}
