/*
 * Describes an authenticated POST call that sends a required mobile value and a required numeric
 * code. The reply may carry an exist_user object, which updateWithJson parses into a
 * CommonUserInfo. When that key is absent, existUser is reset to null. getExistUser returns
 * whatever the last parse left, and it is null before any response. Both inputs are checked only
 * in getParams.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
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
 *(自动生成的)
 */
public class UpdateMobileMessage extends APIBase implements APIDefinition, Serializable {

    //输出参数
    protected CommonUserInfo existUser;
    //输入参数
    protected String mobile;
    /**
     * Boxed so that null can mark the value as unset. It is sent under the key "valid_code".
     */
    protected Integer validCode;

    /**
     * JSON字段映射
     *
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // exist_user is optional: unlike required response fields, its absence does not throw.
        if (obj.has("exist_user")){
            Object o = obj.get("exist_user");
            // An empty JSON array is read as an empty object, so "exist_user": [] yields a
            // CommonUserInfo built from {}. Any other non-object value fails the cast with a
            // ClassCastException.
            Object o2 = o instanceof JSONArray&&((JSONArray) o).length()==0?new JSONObject():o;
            existUser = new CommonUserInfo((JSONObject) o2);
        }else {
            // Cleared explicitly so that a message reused for a second response does not keep a
            // user from the first.
            existUser = null;
        }
        _response_at = new Date();
    }

    /**
     * 构造函数，初始化输入参数
     * @param mobile
     * @param validCode
     */
    public UpdateMobileMessage(String mobile,Integer validCode) {
        this.mobile = mobile;
        this.validCode = validCode;
    }

    /**
     * 参数列表
     *
     * @return 参数列表
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
            // mobile is checked first, so when both inputs are null the exception names mobile.
            if (mobile==null)
                throw new ParameterCheckFailException("mobile is null in "+getApi());
            __params.put("mobile", mobile);
            if (validCode==null)
                throw new ParameterCheckFailException("validCode is null in "+getApi());
            // The key differs from the field name: validCode goes out as "valid_code".
            __params.put("valid_code", validCode);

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
        return "v3_22/user/update_mobile";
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

    public CommonUserInfo getExistUser() {
        return existUser;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }public void setValidCode(Integer validCode) {
        this.validCode = validCode;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof UpdateMobileMessage)) {
            return false;
        } else {
            UpdateMobileMessage c = (UpdateMobileMessage) o;
            // Compares both inputs and then existUser, each with the null-aware pair of clauses.
            return (this.mobile != null || c.mobile == null) && (this.mobile == null || this.mobile.equals(c.mobile)) && (this.validCode != null || c.validCode == null) && (this.validCode == null || this.validCode.equals(c.validCode))  && (existUser != null || c.existUser == null) && (existUser == null || existUser.equals(c.existUser));
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof UpdateMobileMessage)) {
            return false;
        } else {
            UpdateMobileMessage c = (UpdateMobileMessage) o;
            // Inputs only, so two messages with the same mobile and code match whatever responses
            // they have parsed.
            return (this.mobile != null || c.mobile == null) && (this.mobile == null || this.mobile.equals(c.mobile)) && (this.validCode != null || c.validCode == null) && (this.validCode == null || this.validCode.equals(c.validCode)) ;
        }
    }
}
