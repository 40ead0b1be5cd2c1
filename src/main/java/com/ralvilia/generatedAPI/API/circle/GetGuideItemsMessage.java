/*
 * Fetches three lists in one authenticated GET that takes no parameters: circles, circle topics
 * and tasks. updateWithJson requires the three arrays and parses them in the order circles,
 * circle_topics, tasks. Each element goes through the same empty-array-to-object step before being
 * wrapped in Circle, CircleTopic or Task. A missing later key throws after the earlier lists have
 * already been replaced, and _response_at is set only after all three have parsed. requestEquals
 * returns true for any two instances of this class.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.Task;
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
 * 获得引导用的圈子、说说和任务列表
 */
public class GetGuideItemsMessage extends APIBase implements APIDefinition,
        Serializable{
    // variables
    /**
     * 圈子列表
     */
    protected List<Circle> circles;
    /**
     * 说说列表
     */
    protected List<CircleTopic> circleTopics;
    /**
     * 任务列表
     */
    protected List<Task> tasks;

    // end of variables

    @Override
    public void updateWithJson(JSONObject obj) throws Exception{
		// circles
		if(!obj.has("circles")){
            throw new ParameterCheckFailException("circles is missing in api GetGuideItems");
        }
        // getJSONArray throws JSONException if circles is not an array. The list is rebuilt on
        // every call, so an empty array yields an empty list rather than null.
        JSONArray arr_circles = obj.getJSONArray("circles");
        this.circles = new ArrayList<>();
        for (int i = 0; i < arr_circles.length(); i++) {
			JSONArray temp_arr_circles = null;
            JSONObject temp_obj_circles = null;
            Object temp_circles = arr_circles.get(i);
            // An empty array element becomes an empty JSONObject, so the list keeps one item per
            // position. Any other non-object element fails the cast with ClassCastException.
            if (temp_circles instanceof JSONArray) {
                temp_arr_circles = (JSONArray)temp_circles;
                // 由于网络请求到的json串array格式和json格式不能预判，需要额外做判断来兼容不同格式
                if(temp_arr_circles.length() == 0) {
                    // 兼容的主要方式是将jsonarray格式转化为jsonobeject格式置空走逻辑，保证如果是array格式的空串也能以Object处理
                    temp_circles = new JSONObject();
                };
            }
            temp_obj_circles = (JSONObject)temp_circles;
            Circle circles_item = new Circle(temp_obj_circles);
            
            this.circles.add(circles_item);
        }
        

        // circle_topics
		if(!obj.has("circle_topics")){
            // The JSON key is circle_topics, while the message names the field circleTopics. If
            // this throws, circles has already been replaced.
            throw new ParameterCheckFailException("circleTopics is missing in api GetGuideItems");
        }
        JSONArray arr_circle_topics = obj.getJSONArray("circle_topics");
        this.circleTopics = new ArrayList<>();
        for (int i = 0; i < arr_circle_topics.length(); i++) {
			JSONArray temp_arr_circle_topics = null;
            JSONObject temp_obj_circle_topics = null;
            Object temp_circle_topics = arr_circle_topics.get(i);
            // Topic elements follow the same rule as circles: an empty array is turned into an
            // empty object before CircleTopic is built.
            if (temp_circle_topics instanceof JSONArray) {
                temp_arr_circle_topics = (JSONArray)temp_circle_topics;
                // 由于网络请求到的json串array格式和json格式不能预判，需要额外做判断来兼容不同格式
                if(temp_arr_circle_topics.length() == 0) {
                    // 兼容的主要方式是将jsonarray格式转化为jsonobeject格式置空走逻辑，保证如果是array格式的空串也能以Object处理
                    temp_circle_topics = new JSONObject();
                };
            }
            temp_obj_circle_topics = (JSONObject)temp_circle_topics;
            CircleTopic circle_topics_item = new CircleTopic(temp_obj_circle_topics);
            
            this.circleTopics.add(circle_topics_item);
        }
        

        // tasks
		if(!obj.has("tasks")){
            // If this throws, both circles and circleTopics already hold the new response, while
            // tasks keeps its earlier value.
            throw new ParameterCheckFailException("tasks is missing in api GetGuideItems");
        }
        JSONArray arr_tasks = obj.getJSONArray("tasks");
        this.tasks = new ArrayList<>();
        for (int i = 0; i < arr_tasks.length(); i++) {
			JSONArray temp_arr_tasks = null;
            JSONObject temp_obj_tasks = null;
            Object temp_tasks = arr_tasks.get(i);
            // Task elements use the same normalization, so a response with tasks [[]] gives one
            // Task built from an empty JSONObject.
            if (temp_tasks instanceof JSONArray) {
                temp_arr_tasks = (JSONArray)temp_tasks;
                // 由于网络请求到的json串array格式和json格式不能预判，需要额外做判断来兼容不同格式
                if(temp_arr_tasks.length() == 0) {
                    // 兼容的主要方式是将jsonarray格式转化为jsonobeject格式置空走逻辑，保证如果是array格式的空串也能以Object处理
                    temp_tasks = new JSONObject();
                };
            }
            temp_obj_tasks = (JSONObject)temp_tasks;
            Task tasks_item = new Task(temp_obj_tasks);
            
            this.tasks.add(tasks_item);
        }
        

        // This is set only after all three lists have been parsed.
        this._response_at = new Date();
    }

    public GetGuideItemsMessage() {
		
    }

    @Override
    public Map<String, Object> getParams() {
        // The endpoint takes no parameters, so the map is always empty.
        Map<String, Object> m = new HashMap<>();
				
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
        return "v3_22/circle/get_guide_items";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<Circle> getCircles(){
        return circles;
    }

    public List<CircleTopic> getCircleTopics(){
        return circleTopics;
    }

    public List<Task> getTasks(){
        return tasks;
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
        if (another == null || !(another instanceof GetGuideItemsMessage)) {
            return false;
        }
        // All three lists must match element by element and in order through List.equals. A null
        // list equals only another null list.
        GetGuideItemsMessage that = (GetGuideItemsMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.circles == null && that.circles == null || this.circles != null && this.circles.equals(that.circles))
				 && (this.circleTopics == null && that.circleTopics == null || this.circleTopics != null && this.circleTopics.equals(that.circleTopics))
				 && (this.tasks == null && that.tasks == null || this.tasks != null && this.tasks.equals(that.tasks))
;
    }

    @Override
    public boolean requestEquals(Object another) {
        if (another == null || !(another instanceof GetGuideItemsMessage)) {
            return false;
        }
        // There are no request fields, so any two instances count as the same request.
        GetGuideItemsMessage that = (GetGuideItemsMessage) another;
        return true;
    }
}
