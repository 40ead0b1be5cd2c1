/*
 * Wraps one authenticated GET call that fetches a single circle topic by id. The caller supplies
 * the id through the constructor or setTopicId, and getParams turns it into the only request
 * parameter, topic_id. updateWithJson later fills topic and timestamp from the response object.
 * Request state and response state live on the same instance, so equals compares both, while
 * requestEquals compares only the request side.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CircleTopic;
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

public class GetCircleTopicMessage extends APIBase implements APIDefinition,
        Serializable{
    // variables
    /**
     * 说说
     */
    protected CircleTopic topic;
    /**
     * 时间戳
     */
    protected Long timestamp;

    // end of variables

    @Override
    public void updateWithJson(JSONObject obj) throws Exception{
		// topic
		if(!obj.has("topic")){
            throw new ParameterCheckFailException("topic is missing in api GetCircleTopic");
        }
        JSONArray temp_arr_topic = null;
        JSONObject temp_obj_topic = null;
        // The topic value may arrive as an object or, when empty, as an empty array. An empty
        // array is swapped for an empty JSONObject so that a CircleTopic is still built. Any other
        // non-object value fails the cast below with ClassCastException.
        Object temp_topic = obj.get("topic");
        if (temp_topic instanceof JSONArray) {
            temp_arr_topic = (JSONArray)temp_topic;
            // 由于网络请求到的json串array格式和json格式不能预判，需要额外做判断来兼容不同格式
            if(temp_arr_topic.length() == 0) {
                // 兼容的主要方式是将jsonarray格式转化为jsonobeject格式置空走逻辑，保证如果是array格式的空串也能以Object处理
                temp_topic = new JSONObject();
            };
        }
        temp_obj_topic = (JSONObject)temp_topic;
        this.topic = new CircleTopic(temp_obj_topic);
        

        // timestamp
		if(!obj.has("timestamp")){
            // By the time this check can throw, topic has already been replaced. A response
            // without timestamp therefore leaves a new topic next to the old timestamp and
            // _response_at.
            throw new ParameterCheckFailException("timestamp is missing in api GetCircleTopic");
        }
        // org.json's getLong throws JSONException when the value cannot be read as a number.
        Long _timestamp = obj.getLong("timestamp");
        this.timestamp = _timestamp;
        

        // This is set only after every required field has parsed, so it marks a completed update.
        this._response_at = new Date();
    }

    public GetCircleTopicMessage(Long p_topicId) {
		this.topicId = p_topicId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> m = new HashMap<>();
				
        // A null id is rejected only here, at request time, so an instance can be built with null
        // and given an id later through setTopicId.
        if(this.topicId == null){
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        }
        m.put("topic_id", topicId);

        return m;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> m = new HashMap<>();
		
        return m;
    }

    @Override
    public String api() {
        String api_path = getApi();
        return api_path;
    }

    public static String getApi() {
        return "v3_22/circle/get_circle_topic";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public CircleTopic getTopic(){
        return topic;
    }
	
	public Long getTimestamp(){
        return timestamp;
    }
	
    // variables
	/**
     * 话题id
     */
    protected Long topicId;
	
	

    // end of variables

    public void setTopicId(Long p_topicId){
	        this.topicId = p_topicId;
    }
	

	
    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        // GET is the only HTTP method listed for this endpoint.
        String[] methods = new String[]{"get"};
        return methods;
    }
    
    @Override
    public boolean equals(Object another) {
        if (another == null || !(another instanceof GetCircleTopicMessage)) {
            return false;
        }
        // Each field counts as equal when both sides are null or when equals matches. For example,
        // two instances with topicId 7 but different parsed topics are not equal.
        GetCircleTopicMessage that = (GetCircleTopicMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.topicId == null && that.topicId == null || this.topicId != null && this.topicId.equals(that.topicId))
				 && (this.topic == null && that.topic == null || this.topic != null && this.topic.equals(that.topic))
				 && (this.timestamp == null && that.timestamp == null || this.timestamp != null && this.timestamp.equals(that.timestamp))
;
    }

    @Override
    public boolean requestEquals(Object another) {
        if (another == null || !(another instanceof GetCircleTopicMessage)) {
            return false;
        }
        // Only topicId is compared. Two instances asking for the same topic match even if they
        // hold different parsed responses.
        GetCircleTopicMessage that = (GetCircleTopicMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.topicId == null && that.topicId == null || this.topicId != null && this.topicId.equals(that.topicId))
;
    }
}
