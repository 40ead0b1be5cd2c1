/*
 * Describes an authenticated POST call that sends a token and a new password, both of which are
 * required. The reply body is not read, and updateWithJson only stamps the arrival time. Both
 * values can be set to null through the constructor or setters, and a null value is rejected only
 * when getParams builds the map. equals and requestEquals both compare the two inputs only.
 */
package com.ralvilia.generatedAPI.API.user;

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
 * 修改密码(自动生成的)
 */
public class UpdatePasswordMessage extends APIBase implements APIDefinition, Serializable {

    //输入参数
    protected String token;
    /**
     * Sent under the key "the_new_password".
     */
    protected String theNewPassword;

    /**
     * JSON字段映射
     *
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response body is ignored, and only the arrival time is recorded.
        _response_at = new Date();
    }

    /**
     * 构造函数，初始化输入参数
     * @param token
     * @param theNewPassword
     */
    public UpdatePasswordMessage(String token,String theNewPassword) {
        this.token = token;
        this.theNewPassword = theNewPassword;
    }

    /**
     * 参数列表
     *
     * @return 参数列表
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
            // token is checked before theNewPassword, so when both are null the exception names
            // token. The map is never returned half filled.
            if (token==null)
                throw new ParameterCheckFailException("token is null in "+getApi());
            __params.put("token", token);
            if (theNewPassword==null)
                throw new ParameterCheckFailException("theNewPassword is null in "+getApi());
            // Only null is rejected, so an empty password string passes this check and is sent as
            // is.
            __params.put("the_new_password", theNewPassword);

        return __params;
    }

    /**
     * 上传文件列表
     *
     * @return 文件列表
     */
    @Override
    public Map<String, File> getFiles() {
        Map<String, File> __files = new HashMap<String, File>();

        return __files;
    }

    /**
     * API名字
     *
     * @return API名字
     */
    @Override
    public String api() {
        return getApi();
    }

    /**
     * API名字的静态方法
     *
     * @return API名字
     */
    public static String getApi() {
        return "v3_22/user/update_password";
    }

    /**
     * 是否强制HTTPS（默认为否）
     *
     * @return 是否强制HTTPS
     */
    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setToken(String token) {
        this.token = token;
    }public void setTheNewPassword(String theNewPassword) {
        this.theNewPassword = theNewPassword;
    }

    @Override
    public boolean needAuth() {
        // The call is marked as requiring authentication independently of the token parameter it
        // carries.
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof UpdatePasswordMessage)) {
            return false;
        } else {
            UpdatePasswordMessage c = (UpdatePasswordMessage) o;
            // Null-aware comparison of both fields: two nulls are equal, and null against a value
            // is not.
            return (this.token != null || c.token == null) && (this.token == null || this.token.equals(c.token)) && (this.theNewPassword != null || c.theNewPassword == null) && (this.theNewPassword == null || this.theNewPassword.equals(c.theNewPassword));
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof UpdatePasswordMessage)) {
            return false;
        } else {
            UpdatePasswordMessage c = (UpdatePasswordMessage) o;
            // Identical to equals because there are no output fields.
            return (this.token != null || c.token == null) && (this.token == null || this.token.equals(c.token)) && (this.theNewPassword != null || c.theNewPassword == null) && (this.theNewPassword == null || this.theNewPassword.equals(c.theNewPassword)) ;
        }
    }
}
