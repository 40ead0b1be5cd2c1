/*
 * Describes an authorized POST to "v3_11/hr/set_favorite" that sends one required hr_id and no
 * files. hr_id comes from the constructor or setHr_id but is checked only when getParams builds
 * the parameters. The response body is not read; updateWithJson only records when the reply
 * arrived.
 */
package com.ralvilia.generatedAPI.API.hr;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置收藏的hr
 */
public class SetFavoriteMessage extends APIBase implements APIDefinition, Serializable {


    /**
     * The JSON argument is ignored; only the response time is kept.
     */
    public void updateWithJson(JSONObject obj) throws Exception{

        _response_at = new Date();
    }
    /**
     * May be null until getParams runs, which rejects it.
     */
    protected Long hr_id;


    /**
     * 构造函数
     * 
     * @param hr_id hr id
     */
    public SetFavoriteMessage(Long hr_id) {
        this.hr_id = hr_id;
        
    }
    
    /**
     * 获得参数数据
     * 
     * @return 参数数据
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The check runs here rather than in the constructor, so a null id fails only when the
        // request is built; the message names the API path, e.g. "hr_id is null in
        // v3_11/hr/set_favorite".
        if (hr_id == null) {
            throw new ParameterCheckFailException("hr_id is null in " + getApi());
        }
        // Example: hr_id 42 gives {"hr_id": 42}.
        params.put("hr_id", hr_id);
        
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
        return "v3_11/hr/set_favorite";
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
     * 设置 hr id
     *
     * @param hr_id hr id
     */
    public void setHr_id(Long hr_id) {
        this.hr_id = hr_id;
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
        // Sent as POST only, unlike the GET-only fan listing.
        return new String[]{"post"};
    }

    /**
     * 根据其他对象判断是否相等
     *
     * @param obj 其他对象
     * @return 如果相等，返回true，否则返回false
     */
    public boolean equals(Object obj) {
        boolean result = false;
        
        if (obj != null && obj instanceof SetFavoriteMessage) {
            SetFavoriteMessage other = (SetFavoriteMessage)obj;
            
            // Both hr_id values must be null, or both non-null and equal.
            if ((hr_id != null || other.hr_id == null)
                && (hr_id == null || hr_id.equals(other.hr_id))) {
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
        
        if (obj != null && obj instanceof SetFavoriteMessage) {
            SetFavoriteMessage other = (SetFavoriteMessage)obj;
            
            // Identical to equals because hr_id is the only field, so request identity and object
            // identity coincide.
            if ((hr_id != null || other.hr_id == null)
                && (hr_id == null || hr_id.equals(other.hr_id))) {
                result = true;
            }
        }
        
        return result;
    }
}
