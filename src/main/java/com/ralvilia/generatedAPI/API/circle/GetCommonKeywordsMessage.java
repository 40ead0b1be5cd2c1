/*
 * Requests the keyword list for circles with an authenticated GET that carries no parameters and
 * no files. It parses the keywords string array from the reply. Because the request has no inputs,
 * requestEquals treats any two instances of this class as the same request, while equals compares
 * the parsed keywords.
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
 * 获得圈子使用的关键词
 */
public class GetCommonKeywordsMessage extends APIBase implements APIDefinition,
        Serializable{
    // variables
    /**
     * 关键词
     */
    protected List<String> keywords;

    // end of variables

    @Override
    public void updateWithJson(JSONObject obj) throws Exception{
		// keywords
        if(!obj.has("keywords")){
            throw new ParameterCheckFailException("keywords is missing in api GetCommonKeywords");
        }
        // getJSONArray throws JSONException when keywords is not an array. Each call builds a new
        // list, so an empty array gives an empty list, and the order follows the response.
        JSONArray arr_keywords = obj.getJSONArray("keywords");
        this.keywords = new ArrayList<>();
        for (int i = 0; i < arr_keywords.length(); i++) {
			String keywords_item = arr_keywords.getString(i);
            
            this.keywords.add(keywords_item);
        }
        

        // This is reached only after the keyword list has been fully built.
        this._response_at = new Date();
    }

    public GetCommonKeywordsMessage() {
		
    }

    @Override
    public Map<String, Object> getParams() {
        // The endpoint takes no request parameters, so an empty map is returned.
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
        return "v3_22/circle/get_common_keywords";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<String> getKeywords(){
        return keywords;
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
        if (another == null || !(another instanceof GetCommonKeywordsMessage)) {
            return false;
        }
        // Two instances are equal when both keyword lists are null, or when the lists hold equal
        // strings in the same order.
        GetCommonKeywordsMessage that = (GetCommonKeywordsMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.keywords == null && that.keywords == null || this.keywords != null && this.keywords.equals(that.keywords))
;
    }

    @Override
    public boolean requestEquals(Object another) {
        if (another == null || !(another instanceof GetCommonKeywordsMessage)) {
            return false;
        }
        // Any two instances match, because the request has no fields to compare.
        GetCommonKeywordsMessage that = (GetCommonKeywordsMessage) another;
        return true;
    }
}
