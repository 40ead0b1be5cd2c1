/*
 * Builds the authenticated GET request for a page of topics in one circle and parses the reply.
 * circleId and filterType are required and checked in getParams. topicGroupId and page are sent
 * only when set, and otherwise are left out of the map. updateWithJson reads an optional circle,
 * then a required topics array, then a required timestamp, in that order, and stamps _response_at
 * last. equals compares all four request fields and the three response fields, while requestEquals
 * compares only the request fields.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获得圈子的说说列表
 */
public class GetCircleTopicsMessage extends APIBase implements APIDefinition,
        Serializable{
    // variables
    /**
     * 圈子（可选）
     */
    protected Circle circle;
    /**
     * 说说列表
     */
    protected List<CircleTopic> topics;
    /**
     * 时间戳
     */
    protected Long timestamp;

    // end of variables

    @Override
    public void updateWithJson(JSONObject obj) throws Exception{
		// circle
		if(obj.has("circle")){
            JSONArray temp_arr_circle = null;
            JSONObject temp_obj_circle = null;
            // When circle is present, it follows the same rule as each topic: an empty array
            // becomes an empty JSONObject, and any other non-object value fails the cast with
            // ClassCastException.
            Object temp_circle = obj.get("circle");
            if (temp_circle instanceof JSONArray) {
                temp_arr_circle = (JSONArray)temp_circle;
                // 由于网络请求到的json串array格式和json格式不能预判，需要额外做判断来兼容不同格式
                if(temp_arr_circle.length() == 0) {
                    // 兼容的主要方式是将jsonarray格式转化为jsonobeject格式置空走逻辑，保证如果是array格式的空串也能以Object处理
                    temp_circle = new JSONObject();
                };
            }
            temp_obj_circle = (JSONObject)temp_circle;
            this.circle = new Circle(temp_obj_circle);
            
        }else{
            // circle is nulled explicitly, so parsing a second response on the same instance does
            // not keep a circle from an earlier one.
            this.circle = null;
        }
        

        // topics
        if(!obj.has("topics")){
            throw new ParameterCheckFailException("topics is missing in api GetCircleTopics");
        }
        // getJSONArray throws JSONException if topics is not an array. The list is rebuilt on
        // every call, so an empty array yields an empty list rather than null. For example, topics
        // [{...}, [], {...}] gives three CircleTopic items, and the middle one is built from an
        // empty JSONObject.
        JSONArray arr_topics = obj.getJSONArray("topics");
        this.topics = new ArrayList<>();
        for (int i = 0; i < arr_topics.length(); i++) {
			JSONArray temp_arr_topics = null;
            JSONObject temp_obj_topics = null;
            Object temp_topics = arr_topics.get(i);
            if (temp_topics instanceof JSONArray) {
                temp_arr_topics = (JSONArray)temp_topics;
                // 由于网络请求到的json串array格式和json格式不能预判，需要额外做判断来兼容不同格式
                if(temp_arr_topics.length() == 0) {
                    // 兼容的主要方式是将jsonarray格式转化为jsonobeject格式置空走逻辑，保证如果是array格式的空串也能以Object处理
                    temp_topics = new JSONObject();
                };
            }
            temp_obj_topics = (JSONObject)temp_topics;
            CircleTopic topics_item = new CircleTopic(temp_obj_topics);
            
            this.topics.add(topics_item);
        }
        

        // timestamp
		if(!obj.has("timestamp")){
            // circle and topics are already replaced when this throws, while timestamp and
            // _response_at keep their earlier values.
            throw new ParameterCheckFailException("timestamp is missing in api GetCircleTopics");
        }
        Long _timestamp = obj.getLong("timestamp");
        this.timestamp = _timestamp;
        

        this._response_at = new Date();
    }

    public GetCircleTopicsMessage(
			Long p_circleId,
			Long p_topicGroupId,
			TopicFilterType p_filterType,
			Integer p_page) {
		this.circleId = p_circleId;
		this.topicGroupId = p_topicGroupId;
		this.filterType = p_filterType;
		this.page = p_page;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> m = new HashMap<>();
				
        // circleId is required and is checked first, so a missing circleId is reported even when
        // filterType is also null.
        if(this.circleId == null){
            throw new ParameterCheckFailException("circleId is null in " + getApi());
        }
        m.put("circle_id", circleId);
		
		// When topicGroupId is null, its key is omitted entirely rather than sent with a null
		// value.
		if(this.topicGroupId != null){
            m.put("topic_group_id", topicGroupId);
        }
				
        if(this.filterType == null){
            throw new ParameterCheckFailException("filterType is null in " + getApi());
        }
        // The enum's value field is sent, not its name, so the wire value depends on what
        // TopicFilterType stores there.
        m.put("filter_type", filterType.value);
		
		// For example, circleId 5, topicGroupId null, a set filterType and page 2 give a map with
		// circle_id=5, filter_type set to that value, and page=2.
		if(this.page != null){
            m.put("page", page);
        }
		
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
        return "v3_22/circle/get_circle_topics";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public Circle getCircle(){
        return circle;
    }

    public List<CircleTopic> getTopics(){
        return topics;
    }
	
	public Long getTimestamp(){
        return timestamp;
    }
	
    // variables
	/**
     * 圈子Id
     */
    protected Long circleId;
	/**
     * 分组ID
     */
    protected Long topicGroupId;
	/**
     * 筛选条件
     */
    protected TopicFilterType filterType;
	/**
     * 页码
     */
    protected Integer page;
	
	

    // end of variables

    public void setCircleId(Long p_circleId){
	        this.circleId = p_circleId;
    }
	
	public void setTopicGroupId(Long p_topicGroupId){
	        this.topicGroupId = p_topicGroupId;
    }
	
	public void setFilterType(TopicFilterType p_filterType){
	        this.filterType = p_filterType;
    }
	
	public void setPage(Integer p_page){
	        this.page = p_page;
    }
	

	
    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] methods = new String[]{"get"};
        return methods;
    }
    
    @Override
    public boolean equals(Object another) {
        if (another == null || !(another instanceof GetCircleTopicsMessage)) {
            return false;
        }
        // Each request and response field must either be null on both sides or match by equals.
        // Topic lists are compared in order through List.equals.
        GetCircleTopicsMessage that = (GetCircleTopicsMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.circleId == null && that.circleId == null || this.circleId != null && this.circleId.equals(that.circleId))
				 && (this.topicGroupId == null && that.topicGroupId == null || this.topicGroupId != null && this.topicGroupId.equals(that.topicGroupId))
				 && (this.filterType == null && that.filterType == null || this.filterType != null && this.filterType.equals(that.filterType))
				 && (this.page == null && that.page == null || this.page != null && this.page.equals(that.page))
				 && (this.circle == null && that.circle == null || this.circle != null && this.circle.equals(that.circle))
				 && (this.topics == null && that.topics == null || this.topics != null && this.topics.equals(that.topics))
				 && (this.timestamp == null && that.timestamp == null || this.timestamp != null && this.timestamp.equals(that.timestamp))
;
    }

    @Override
    public boolean requestEquals(Object another) {
        if (another == null || !(another instanceof GetCircleTopicsMessage)) {
            return false;
        }
        // Only the four request fields are compared, so a fresh request matches one that has
        // already received a response.
        GetCircleTopicsMessage that = (GetCircleTopicsMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.circleId == null && that.circleId == null || this.circleId != null && this.circleId.equals(that.circleId))
				 && (this.topicGroupId == null && that.topicGroupId == null || this.topicGroupId != null && this.topicGroupId.equals(that.topicGroupId))
				 && (this.filterType == null && that.filterType == null || this.filterType != null && this.filterType.equals(that.filterType))
				 && (this.page == null && that.page == null || this.page != null && this.page.equals(that.page))
;
    }
}
