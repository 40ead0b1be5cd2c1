/*
 * Models an unauthenticated POST to v3_22/user/q_q_login. It sends an optional userId and five
 * required strings (openid, accessToken, username, avatarUrl, sexStr), and reads two optional
 * objects from the response. updateWithJson sets loginInfo and existUser independently, each to
 * null when its key is absent, so a response may carry either, both or neither. equals compares
 * all eight fields, while requestEquals compares only the six request fields.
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

public class QQLoginMessage extends APIBase implements APIDefinition,Serializable {
    /**
     * Built from login_info; null before parsing or when the response omits it.
     */
    protected LoginResponse loginInfo;
    /**
     * Built from exist_user as a CommonUserInfo; null before parsing or when the response omits
     * it.
     */
    protected CommonUserInfo existUser;
    /**
     * The only optional request field; sent as user_id when set.
     */
    protected Long userId;
    protected String openid;
    protected String accessToken;
    protected String username;
    protected String avatarUrl;
    protected String sexStr;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing key is not an error here. It sets loginInfo to null even if an earlier
        // response had set it, so both response fields reflect the latest body.
        if(obj.has("login_info")){

            Object o = obj.get("login_info");
            // An empty JSON array stands in for an empty object and is converted so the cast
            // succeeds; other non-object values fail the cast.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0){
                o = new JSONObject();
            }
            loginInfo = new LoginResponse((JSONObject)o);

        } else{
            loginInfo = null;
        }

        // Handled like login_info but independently. For example, a body with only exist_user
        // leaves loginInfo null and existUser set.
        if(obj.has("exist_user")){

            Object o = obj.get("exist_user");
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0){
                o = new JSONObject();
            }
            existUser = new CommonUserInfo((JSONObject)o);

        } else{
            existUser = null;
        }


        // Reached for any body whose present values cast cleanly, since neither key is required;
        // even {} sets the time.
        _response_at = new Date();
    }

    public QQLoginMessage(Long userId, String openid, String accessToken, String username, String avatarUrl, String sexStr) {
        this.userId = userId;
        this.openid = openid;
        this.accessToken = accessToken;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.sexStr = sexStr;
    }

    @Override
    public Map<String, Object> getParams() {
        // Checks run in the order userId, openid, accessToken, username, avatarUrl, sexStr, and
        // the first null among the five required strings throws with its field name and the
        // endpoint path. For example, a null userId with openid set but accessToken null gives
        // "accessToken is null in v3_22/user/q_q_login".
        Map<String, Object> params = new HashMap<String, Object>();
        if(userId != null) {
            params.put("user_id", userId);
        }
        if(openid == null) {
            throw new ParameterCheckFailException("openid is null in " + this.getApi());
        }
        params.put("openid", openid);
        if(accessToken == null) {
            throw new ParameterCheckFailException("accessToken is null in " + this.getApi());
        }
        // Request keys are snake_case (access_token, avatar_url, sex_str), while the fields are
        // camelCase.
        params.put("access_token", accessToken);
        if(username == null) {
            throw new ParameterCheckFailException("username is null in " + this.getApi());
        }
        params.put("username", username);
        if(avatarUrl == null) {
            throw new ParameterCheckFailException("avatarUrl is null in " + this.getApi());
        }
        params.put("avatar_url", avatarUrl);
        if(sexStr == null) {
            throw new ParameterCheckFailException("sexStr is null in " + this.getApi());
        }
        params.put("sex_str", sexStr);
        return params;
    }
    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/user/q_q_login";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public LoginResponse getLoginInfo() {
        return loginInfo;
    }
    public CommonUserInfo getExistUser() {
        return existUser;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public void setOpenid(String openid) {
        this.openid = openid;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }
    @Override
    public boolean needAuth() {
        return false;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        // Null-safe comparison of each field in turn, where a null on one side against a value on
        // the other fails. The response objects are compared through LoginResponse.equals and
        // CommonUserInfo.equals.
        if (o == null || !(o instanceof QQLoginMessage)){
            return false;
        }
        QQLoginMessage other = (QQLoginMessage)o;
        if (this.userId == null && other.userId != null){
            return false;
        }
        if (this.userId != null && !this.userId.equals(other.userId)){
            return false;
        }
        if (this.openid == null && other.openid != null){
            return false;
        }
        if (this.openid != null && !this.openid.equals(other.openid)){
            return false;
        }
        if (this.accessToken == null && other.accessToken != null){
            return false;
        }
        if (this.accessToken != null && !this.accessToken.equals(other.accessToken)){
            return false;
        }
        if (this.username == null && other.username != null){
            return false;
        }
        if (this.username != null && !this.username.equals(other.username)){
            return false;
        }
        if (this.avatarUrl == null && other.avatarUrl != null){
            return false;
        }
        if (this.avatarUrl != null && !this.avatarUrl.equals(other.avatarUrl)){
            return false;
        }
        if (this.sexStr == null && other.sexStr != null){
            return false;
        }
        if (this.sexStr != null && !this.sexStr.equals(other.sexStr)){
            return false;
        }
        if (this.loginInfo == null && other.loginInfo != null){
            return false;
        }
        if (this.loginInfo != null && !this.loginInfo.equals(other.loginInfo)){
            return false;
        }
        if (this.existUser == null && other.existUser != null){
            return false;
        }
        if (this.existUser != null && !this.existUser.equals(other.existUser)){
            return false;
        }
        return true;
    }

    @Override
    public boolean requestEquals(Object o) {
        // Only the six request fields take part, so two identical login attempts match whatever
        // the server returned.
        if (o == null || !(o instanceof QQLoginMessage)){
            return false;
        }
        QQLoginMessage other = (QQLoginMessage)o;
        if (this.userId == null && other.userId != null){
            return false;
        }
        if (this.userId != null && !this.userId.equals(other.userId)){
            return false;
        }
        if (this.openid == null && other.openid != null){
            return false;
        }
        if (this.openid != null && !this.openid.equals(other.openid)){
            return false;
        }
        if (this.accessToken == null && other.accessToken != null){
            return false;
        }
        if (this.accessToken != null && !this.accessToken.equals(other.accessToken)){
            return false;
        }
        if (this.username == null && other.username != null){
            return false;
        }
        if (this.username != null && !this.username.equals(other.username)){
            return false;
        }
        if (this.avatarUrl == null && other.avatarUrl != null){
            return false;
        }
        if (this.avatarUrl != null && !this.avatarUrl.equals(other.avatarUrl)){
            return false;
        }
        if (this.sexStr == null && other.sexStr != null){
            return false;
        }
        if (this.sexStr != null && !this.sexStr.equals(other.sexStr)){
            return false;
        }
        return true;
    }
}
