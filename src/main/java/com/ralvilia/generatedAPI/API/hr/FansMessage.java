/*
 * Describes an authorized GET request to "v3_11/hr/fans" with an optional page number, and turns
 * the response's "fans" array into Fan models. The caller sets the page through the constructor or
 * setPage, and getParams, getFiles, api, methods, needAuth and forceHttps then describe the
 * request. After a reply arrives, updateWithJson fills the fans list and stamps _response_at.
 * equals compares both page and fans, while requestEquals compares only the page, so two requests
 * for the same page match whatever their responses held.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.API.model.Fan;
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
 * 获取粉丝
 */
public class FansMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null until updateWithJson succeeds, then one Fan per element of the response array, in array
     * order.
     */
    protected List<Fan> fans;

    public void updateWithJson(JSONObject obj) throws Exception{
        JSONArray fansJson;
        // A missing "fans" key throws before fans is touched, so any list from an earlier response
        // stays in place.
        if(obj.has("fans")) {
            fansJson = obj.getJSONArray("fans");
        }
        else {
            throw new ParameterCheckFailException("fans is missing in api Fans");
        }
        // A fresh list on each call, so a second response replaces the first rather than appending
        // to it.
        fans = new ArrayList<Fan>();
        for (int i = 0; i < fansJson.length(); i ++) {
            Object value = fansJson.get(i);
            // An element that is an empty JSON array is treated as an empty object, e.g. []
            // becomes {} before reaching Fan; any other non-object element fails the cast below
            // with a ClassCastException.
            if (value instanceof JSONArray && ((JSONArray)value).length() == 0) {
                value = new JSONObject();
            }
            Fan fan =new Fan((JSONObject)value);
            fans.add(fan);
        }
        // Set only after every element has parsed, so a failure part way keeps the previous
        // timestamp.
        _response_at = new Date();
    }
    /**
     * Optional; null leaves "page" out of the request parameters.
     */
    protected Integer page;


    /**
     * 构造函数
     * 
     * @param page 页数
     */
    public FansMessage(Integer page) {
        this.page = page;
        
    }
    
    /**
     * 获得参数数据
     * 
     * @return 参数数据
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Example: page 3 gives {"page": 3}, and a null page gives an empty map.
        if (page != null) {
            params.put("page", page);
        }
        
        return params;
    }

    /**
     * 获得文件参数数据
     *
     * @return 文件参数数据
     */
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }
    
    /**
     * 获得当前API路径
     *
     * @return API路径
     */
    public String api() {
        String api = getApi();
        return api;
    }

    /**
     * 获得API路径
     *
     * @return API路径
     */
    public static String getApi() {
        return "v3_11/hr/fans";
    }

    /**
     * 是否强制使用https
     *
     * @return 如果是，返回true；如果不是，返回false
     */
    public boolean forceHttps() {
        return false;
    }

    /**
     * 获得 粉丝
     *
     * @return 粉丝
     */
    public List<Fan> getFans() {
        return fans;
    }

    /**
     * 设置 页数
     *
     * @param page 页数
     */
    public void setPage(Integer page) {
        this.page = page;
    }
    
    /**
     * 是否需要授权
     * 
     * @return 如果需要，返回true；如果不需要，返回false
     */
    public boolean needAuth() {
        return true;
    }
    
    /**
     * request方法如“get post”
     * 
     * @return 请求方法
     */
    public String[] methods() {
        return new String[]{"get"};
    }

    /**
     * 根据其他对象判断是否相等
     *
     * @param obj 其他对象
     * @return 如果相等，返回true，否则返回false
     */
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj != null && obj instanceof FansMessage) {
            FansMessage other = (FansMessage)obj;
            
            // Each pair of clauses holds only when both values are null or both are non-null and
            // equal, e.g. page 2 against null fails because 2.equals(null) is false.
            if ((page != null || other.page == null)
                && (page == null || page.equals(other.page))
                && (fans != null || other.fans == null)
                && (fans == null || fans.equals(other.fans))) {
                result = true;
            }
        }
        
        return result;
    }

    /**
     * 根据其他对象判断请求参数 是否相等
     *
     * @param obj 其他对象
     * @return 如果相等，返回true，否则返回false
     */
    public boolean requestEquals(Object obj) {
        boolean result = false;
        
        if (obj != null && obj instanceof FansMessage) {
            FansMessage other = (FansMessage)obj;
            
            // Only the request input is compared, so fetched fans have no effect here.
            if ((page != null || other.page == null)
                && (page == null || page.equals(other.page))) {
                result = true;
            }
        }
        
        return result;
    }
}
