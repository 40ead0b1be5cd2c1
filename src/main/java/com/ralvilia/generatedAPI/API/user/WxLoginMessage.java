/*
 * Describes an unauthenticated POST login call. The caller supplies union_id, username and
 * avatar_url, all required, and an optional user_id; getParams turns them into form fields and
 * throws before returning if a required one is null. The reply may carry a "login_info" object, an
 * "exist_user" object, both or neither. updateWithJson builds LoginResponse and CommonUserInfo
 * models from them and clears whichever is absent, so a reused message never keeps a value from an
 * earlier reply. equals covers request and reply fields, while requestEquals covers only the four
 * inputs.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.model.LoginResponse;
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
 * 微信登录
 */
public class WxLoginMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * 若存在，则为登录信息
     */
    protected LoginResponse loginInfo;
    /**
     * Filled only from the reply's "exist_user" entry; null when the reply has none.
     */
    protected CommonUserInfo existUser;
    /**
     * Optional request field, sent as "user_id" only when not null.
     */
    protected Long userId;
    protected String unionId;
    /**
     * 用户名
     */
    protected String username;
    /**
     * 用户头像链接
     */
    protected String avatarUrl;

    /**
     * <p>
     * 用json对象更新数据
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Both reply entries are optional: a missing key sets the field to null instead of leaving
        // the previous reply's model in place.
        if (obj.has("login_info")) {
            Object value_at_login_info = obj.get("login_info");
            // An empty JSON array is swapped for an empty JSONObject, so the cast below succeeds
            // and LoginResponse is built from no keys; any other non-object value would make the
            // cast throw ClassCastException.
            if (value_at_login_info instanceof JSONArray &&
            ((JSONArray) value_at_login_info).length() == 0) {
                value_at_login_info = new JSONObject();
            }
            this.loginInfo = new LoginResponse((JSONObject)value_at_login_info);
        } else {
            this.loginInfo = null;
        }
        
        // Same handling as login_info: a missing key gives null, and an empty array is read as an
        // empty object.
        if (obj.has("exist_user")) {
            Object value_at_exist_user = obj.get("exist_user");
            if (value_at_exist_user instanceof JSONArray &&
            ((JSONArray) value_at_exist_user).length() == 0) {
                value_at_exist_user = new JSONObject();
            }
            this.existUser = new CommonUserInfo((JSONObject)value_at_exist_user);
        } else {
            this.existUser = null;
        }
        _response_at = new Date();
    }
    
    /**
     * <p>
     * 微信登录 
     *
     * @param username 用户名
     * @param avatarUrl 用户头像链接
     */
    public WxLoginMessage(Long userId, String unionId, String username, String avatarUrl) {
        this.userId = userId;
        this.unionId = unionId;
        this.username = username;
        this.avatarUrl = avatarUrl;
    }

    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> _params = new HashMap<>();
        // user_id is optional and is simply left out of the map when null, unlike the three fields
        // checked below.
        if(this.userId != null)
            _params.put( "user_id", this.userId);
        // Required fields are checked in the order union_id, username, avatar_url. The first null
        // one aborts with its name and the endpoint in the message, and no map is returned; for
        // example, with unionId and username both null the error names unionId.
        if(this.unionId == null) throw new ParameterCheckFailException("unionId is null in " + WxLoginMessage.getApi());
        _params.put( "union_id", this.unionId);
        if(this.username == null) throw new ParameterCheckFailException("username is null in " + WxLoginMessage.getApi());
        _params.put( "username", this.username);
        if(this.avatarUrl == null) throw new ParameterCheckFailException("avatarUrl is null in " + WxLoginMessage.getApi());
        _params.put( "avatar_url", this.avatarUrl);
        return _params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> _files = new HashMap<>();
        return _files;
    }

    @Override
    public String api() {
        String api = WxLoginMessage.getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/user/wx_login";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }
    

    /**
     * <p>
     * 若存在，则为登录信息
     */
    public LoginResponse getLoginInfo() {
        return loginInfo;
    }
    
    public CommonUserInfo getExistUser() {
        return existUser;
    }
    
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
    
    /**
     * <p>
     * 用户名
     * 
     * @param username 用户名
     */
    public void setUsername(String username) {
        this.username = username;
    }
    
    /**
     * <p>
     * 用户头像链接
     * 
     * @param avatarUrl 用户头像链接
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    
    ////////////////////抽象方法、通用方法
    @Override
    public boolean needAuth() {
        return false;
    }
    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof WxLoginMessage) {
            WxLoginMessage wxLoginMessage = (WxLoginMessage) other;
            // Every pair passes only when both sides are null or this side's value equals the
            // other's, so equality here also depends on the reply models filled by updateWithJson.
            if ((this.userId != null || wxLoginMessage.userId == null) &&
                (this.userId == null || this.userId.equals(wxLoginMessage.userId)) &&
                (this.unionId != null || wxLoginMessage.unionId == null) &&
                (this.unionId == null || this.unionId.equals(wxLoginMessage.unionId)) &&
                (this.username != null || wxLoginMessage.username == null) &&
                (this.username == null || this.username.equals(wxLoginMessage.username)) &&
                (this.avatarUrl != null || wxLoginMessage.avatarUrl == null) &&
                (this.avatarUrl == null || this.avatarUrl.equals(wxLoginMessage.avatarUrl)) &&
                (this.loginInfo != null || wxLoginMessage.loginInfo == null) &&
                (this.loginInfo == null || this.loginInfo.equals(wxLoginMessage.loginInfo)) &&
                (this.existUser != null || wxLoginMessage.existUser == null) &&
                (this.existUser == null || this.existUser.equals(wxLoginMessage.existUser))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object other) {
        boolean result = false;
        if (other != null && other instanceof WxLoginMessage) {
            WxLoginMessage wxLoginMessage = (WxLoginMessage) other;
            // Compares just the four request inputs, so a message before its reply and the same
            // message after it still match.
            if ((this.userId != null || wxLoginMessage.userId == null) &&
                (this.userId == null || this.userId.equals(wxLoginMessage.userId)) &&
                (this.unionId != null || wxLoginMessage.unionId == null) &&
                (this.unionId == null || this.unionId.equals(wxLoginMessage.unionId)) &&
                (this.username != null || wxLoginMessage.username == null) &&
                (this.username == null || this.username.equals(wxLoginMessage.username)) &&
                (this.avatarUrl != null || wxLoginMessage.avatarUrl == null) &&
                (this.avatarUrl == null || this.avatarUrl.equals(wxLoginMessage.avatarUrl))) {
                result = true;
            }
        }
        return result;
    }
}
