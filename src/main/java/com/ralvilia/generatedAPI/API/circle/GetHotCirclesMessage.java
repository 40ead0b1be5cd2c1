/*
 * Fetches hot circle names with an authenticated GET that has no parameters and no files. It
 * parses the circle_names string array into circleNames. equals compares the parsed names, while
 * requestEquals treats any two instances of this class as the same request, because the request
 * has nothing to vary.
 */
package com.ralvilia.generatedAPI.API.circle;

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
 * 获取热门圈子
 */
public class GetHotCirclesMessage extends APIBase implements APIDefinition,
        Serializable{
    // variables
    /**
     * 热门圈子名列表
     */
    protected List<String> circleNames;

    // end of variables

    @Override
    public void updateWithJson(JSONObject obj) throws Exception{
		// circle_names
        if(!obj.has("circle_names")){
            throw new ParameterCheckFailException("circleNames is missing in api GetHotCircles");
        }
        // getJSONArray throws JSONException when circle_names is not an array. A new list is built
        // each call, so an empty array gives an empty list and the order matches the response.
        JSONArray arr_circle_names = obj.getJSONArray("circle_names");
        this.circleNames = new ArrayList<>();
        for (int i = 0; i < arr_circle_names.length(); i++) {
			String circle_names_item = arr_circle_names.getString(i);
            
            this.circleNames.add(circle_names_item);
        }
        

        // This is reached only after circleNames has been fully rebuilt.
        this._response_at = new Date();
    }

    public GetHotCirclesMessage() {
		
    }

    @Override
    public Map<String, Object> getParams() {
        // No parameters are sent for this endpoint.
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
        return "v3_22/circle/get_hot_circles";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<String> getCircleNames(){
        return circleNames;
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
        if (another == null || !(another instanceof GetHotCirclesMessage)) {
            return false;
        }
        // Two instances are equal when both lists are null, or when they hold equal names in the
        // same order.
        GetHotCirclesMessage that = (GetHotCirclesMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.circleNames == null && that.circleNames == null || this.circleNames != null && this.circleNames.equals(that.circleNames))
;
    }

    @Override
    public boolean requestEquals(Object another) {
        if (another == null || !(another instanceof GetHotCirclesMessage)) {
            return false;
        }
        // Any two instances match, because the request carries no fields.
        GetHotCirclesMessage that = (GetHotCirclesMessage) another;
        return true;
    }
}
