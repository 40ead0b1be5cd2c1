/*
 * Fetches the share details used to invite classmates into a circle for one topic, through an
 * authenticated GET. The topic id is set by the constructor or setTopicId and is checked for null
 * only when getParams builds the topic_id parameter. updateWithJson requires share_info and wraps
 * it in a ShareInfo, accepting an empty array in place of an object. equals compares topicId and
 * shareInfo, while requestEquals compares only topicId.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.ShareInfo;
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
 * 获得拉同学进圈分享的详情
 */
public class GetInviteShareInfoMessage extends APIBase implements APIDefinition,
        Serializable{
    // variables
    /**
     * 拉同学进圈分享的详情
     */
    protected ShareInfo shareInfo;

    // end of variables

    @Override
    public void updateWithJson(JSONObject obj) throws Exception{
		// share_info
		if(!obj.has("share_info")){
            throw new ParameterCheckFailException("shareInfo is missing in api GetInviteShareInfo");
        }
        JSONArray temp_arr_share_info = null;
        JSONObject temp_obj_share_info = null;
        // share_info may arrive as an object or as an empty array. The empty array becomes an
        // empty JSONObject, so a ShareInfo is still built. Any other non-object value fails the
        // cast below with ClassCastException.
        Object temp_share_info = obj.get("share_info");
        if (temp_share_info instanceof JSONArray) {
            temp_arr_share_info = (JSONArray)temp_share_info;
            // 由于网络请求到的json串array格式和json格式不能预判，需要额外做判断来兼容不同格式
            if(temp_arr_share_info.length() == 0) {
                // 兼容的主要方式是将jsonarray格式转化为jsonobeject格式置空走逻辑，保证如果是array格式的空串也能以Object处理
                temp_share_info = new JSONObject();
            };
        }
        temp_obj_share_info = (JSONObject)temp_share_info;
        this.shareInfo = new ShareInfo(temp_obj_share_info);
        

        // This is set only after shareInfo has been built. On the thrown paths above, both fields
        // keep their earlier values.
        this._response_at = new Date();
    }

    public GetInviteShareInfoMessage(Long p_topicId) {
		this.topicId = p_topicId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> m = new HashMap<>();
				
        // The null check happens at request time, so an instance may be created with a null id and
        // completed later through setTopicId.
        if(this.topicId == null){
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        }
        // The Java field topicId is sent under the wire key topic_id.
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
        return "v3_22/circle/get_invite_share_info";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public ShareInfo getShareInfo(){
        return shareInfo;
    }
	
    // variables
	/**
     * 说说ID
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
        String[] methods = new String[]{"get"};
        return methods;
    }
    
    @Override
    public boolean equals(Object another) {
        if (another == null || !(another instanceof GetInviteShareInfoMessage)) {
            return false;
        }
        // Both topicId and shareInfo must be null on both sides or match by equals. For example,
        // the same topicId with different parsed share details is not equal.
        GetInviteShareInfoMessage that = (GetInviteShareInfoMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.topicId == null && that.topicId == null || this.topicId != null && this.topicId.equals(that.topicId))
				 && (this.shareInfo == null && that.shareInfo == null || this.shareInfo != null && this.shareInfo.equals(that.shareInfo))
;
    }

    @Override
    public boolean requestEquals(Object another) {
        if (another == null || !(another instanceof GetInviteShareInfoMessage)) {
            return false;
        }
        // Only topicId is compared, so a request that has not been answered yet matches one that
        // already holds shareInfo.
        GetInviteShareInfoMessage that = (GetInviteShareInfoMessage) another;
        // 如果当前变量的值为null,要判定是that变量的值是否为null
        return (this.topicId == null && that.topicId == null || this.topicId != null && this.topicId.equals(that.topicId))
;
    }
}
