/*
 * Describes an unauthenticated GET call with no request parameters that fetches a start-up screen
 * description. updateWithJson reads the reply: "action_type" is required, while the image link,
 * circle id, two context objects and topic group id are optional and are reset to null when
 * missing. The getters expose each value after a reply. There are no setters and no constructor
 * arguments, so every instance sends the same request; that is why requestEquals accepts any other
 * instance of this class, while equals compares all six reply fields.
 */
package com.ralvilia.generatedAPI.API.util;

import com.ralvilia.generatedAPI.API.model.CreateWebViewCxt;
import com.ralvilia.generatedAPI.API.model.JumpToCircleTopicDetailCxt;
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
 * <p>
 * 获取自定义启动画面
 */
public class GetStartUpImageMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * 映射到imageUrl
     */
    protected String imageUrl;
    /**
     * The only reply field that must be present; read with getInt.
     */
    protected Integer actionType;
    /**
     * Optional; null when the reply leaves out "circle_id".
     */
    protected Long circleId;
    /**
     * 圈子临场跳转上下文
     */
    protected JumpToCircleTopicDetailCxt topicDetailCxt;
    /**
     * 创建webview
     */
    protected CreateWebViewCxt createWebviewCxt;
    /**
     * 公告组id
     */
    protected Long topicGroupId;

    /**
     * <p>
     * 用json对象更新数据
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Optional entries are cleared rather than left alone when absent, so reusing a message
        // for a second reply never keeps values from the first.
        if (obj.has("image_url")) {
            this.imageUrl = obj.getString("image_url");
        } else {
            this.imageUrl = null;
        }
        
        // This check runs after imageUrl has already been updated, so a reply missing
        // "action_type" throws with imageUrl changed but the other fields and the response time
        // unchanged.
        if (!obj.has("action_type")) {
            throw new ParameterCheckFailException("actionType is missing in api GetStartUpImage");
        }
        this.actionType = obj.getInt("action_type");
        
        if (obj.has("circle_id")) {
            this.circleId = obj.getLong("circle_id");
        } else {
            this.circleId = null;
        }
        
        if (obj.has("topic_detail_cxt")) {
            Object value_at_topic_detail_cxt = obj.get("topic_detail_cxt");
            // An empty JSON array stands for an empty object here; it becomes an empty JSONObject
            // so the cast succeeds, while any other non-object value would throw
            // ClassCastException.
            if (value_at_topic_detail_cxt instanceof JSONArray &&
            ((JSONArray) value_at_topic_detail_cxt).length() == 0) {
                value_at_topic_detail_cxt = new JSONObject();
            }
            this.topicDetailCxt = new JumpToCircleTopicDetailCxt((JSONObject)value_at_topic_detail_cxt);
        } else {
            this.topicDetailCxt = null;
        }
        
        if (obj.has("create_webview_cxt")) {
            Object value_at_create_webview_cxt = obj.get("create_webview_cxt");
            // Same rule as topic_detail_cxt: an absent key gives null, and an empty array gives a
            // model built from an empty object.
            if (value_at_create_webview_cxt instanceof JSONArray &&
            ((JSONArray) value_at_create_webview_cxt).length() == 0) {
                value_at_create_webview_cxt = new JSONObject();
            }
            this.createWebviewCxt = new CreateWebViewCxt((JSONObject)value_at_create_webview_cxt);
        } else {
            this.createWebviewCxt = null;
        }
        
        if (obj.has("topic_group_id")) {
            this.topicGroupId = obj.getLong("topic_group_id");
        } else {
            this.topicGroupId = null;
        }
        _response_at = new Date();
    }
    
    @Override
    public Map<String, Object> getParams() {
        // The endpoint takes no inputs, so the map is always empty.
        Map<String, Object> _params = new HashMap<>();
        return _params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> _files = new HashMap<>();
        return _files;
    }

    @Override
    public String api() {
        String api = GetStartUpImageMessage.getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/util/get_start_up_image";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }
    

    /**
     * <p>
     * 映射到imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }
    
    public Integer getActionType() {
        return actionType;
    }
    
    public Long getCircleId() {
        return circleId;
    }
    
    /**
     * <p>
     * 圈子临场跳转上下文
     */
    public JumpToCircleTopicDetailCxt getTopicDetailCxt() {
        return topicDetailCxt;
    }
    
    /**
     * <p>
     * 创建webview
     */
    public CreateWebViewCxt getCreateWebviewCxt() {
        return createWebviewCxt;
    }
    
    /**
     * <p>
     * 公告组id
     */
    public Long getTopicGroupId() {
        return topicGroupId;
    }
    
    ////////////////////抽象方法、通用方法
    @Override
    public boolean needAuth() {
        return false;
    }
    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof GetStartUpImageMessage) {
            GetStartUpImageMessage getStartUpImageMessage = (GetStartUpImageMessage) other;
            // Each of the six reply fields must be null on both sides or equal; two fresh messages
            // with no reply applied are therefore equal.
            if ((this.imageUrl != null || getStartUpImageMessage.imageUrl == null) &&
                (this.imageUrl == null || this.imageUrl.equals(getStartUpImageMessage.imageUrl)) &&
                (this.actionType != null || getStartUpImageMessage.actionType == null) &&
                (this.actionType == null || this.actionType.equals(getStartUpImageMessage.actionType)) &&
                (this.circleId != null || getStartUpImageMessage.circleId == null) &&
                (this.circleId == null || this.circleId.equals(getStartUpImageMessage.circleId)) &&
                (this.topicDetailCxt != null || getStartUpImageMessage.topicDetailCxt == null) &&
                (this.topicDetailCxt == null || this.topicDetailCxt.equals(getStartUpImageMessage.topicDetailCxt)) &&
                (this.createWebviewCxt != null || getStartUpImageMessage.createWebviewCxt == null) &&
                (this.createWebviewCxt == null || this.createWebviewCxt.equals(getStartUpImageMessage.createWebviewCxt)) &&
                (this.topicGroupId != null || getStartUpImageMessage.topicGroupId == null) &&
                (this.topicGroupId == null || this.topicGroupId.equals(getStartUpImageMessage.topicGroupId))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object other) {
        boolean result = false;
        if (other != null && other instanceof GetStartUpImageMessage) {
            GetStartUpImageMessage getStartUpImageMessage = (GetStartUpImageMessage) other;
            // With no request fields to compare, any non-null instance of this class counts as the
            // same request.
            result = true;
        }
        return result;
    }
}
