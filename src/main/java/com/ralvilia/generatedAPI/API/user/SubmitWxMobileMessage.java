/*
 * Describes an authenticated POST call whose only input is a required mobile value. The server's
 * reply body is not read, and updateWithJson only records when the reply arrived. The null check
 * runs in getParams, not in the constructor or setMobile, so a message can be built with a null
 * mobile and fails only when its parameters are requested.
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
 *(自动生成的)
 */
public class SubmitWxMobileMessage extends APIBase implements APIDefinition, Serializable {

    //输入参数
    protected String mobile;

    /**
     * JSON字段映射
     *
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response body is ignored, and only the arrival time is kept.
        _response_at = new Date();
    }

    /**
     * 构造函数，初始化输入参数
     * @param mobile
     */
    public SubmitWxMobileMessage(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 参数列表
     *
     * @return 参数列表
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
            // A null mobile throws with the route name in the message, giving "mobile is null in
            // v3_22/user/submit_wx_mobile". An empty string passes.
            if (mobile==null)
                throw new ParameterCheckFailException("mobile is null in "+getApi());
            __params.put("mobile", mobile);

        return __params;
    }

    /**
     * 上传文件列表
     *
     * @return 文件列表
     */
    @Override
    public Map<String, File> getFiles() {
        // The map holds no files but is never null, so callers can iterate it directly.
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
        return "v3_22/user/submit_wx_mobile";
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


    public void setMobile(String mobile) {
        this.mobile = mobile;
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
        if (o == null || !(o instanceof SubmitWxMobileMessage)) {
            return false;
        } else {
            SubmitWxMobileMessage c = (SubmitWxMobileMessage) o;
            // Null-aware comparison: two null mobiles are equal, and null against a non-null value
            // is not.
            return (this.mobile != null || c.mobile == null) && (this.mobile == null || this.mobile.equals(c.mobile));
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof SubmitWxMobileMessage)) {
            return false;
        } else {
            SubmitWxMobileMessage c = (SubmitWxMobileMessage) o;
            // Matches equals because this message has no output fields.
            return (this.mobile != null || c.mobile == null) && (this.mobile == null || this.mobile.equals(c.mobile)) ;
        }
    }
}
