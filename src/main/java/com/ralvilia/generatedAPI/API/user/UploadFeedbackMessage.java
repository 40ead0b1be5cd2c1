/*
 * Describes an authenticated POST call that sends one required content string. The reply body is
 * not read, and updateWithJson only records the arrival time. A null content value is rejected
 * when getParams builds the map, not when the message is constructed or setContent is called.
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
 * 提交意见反馈(自动生成的)
 */
public class UploadFeedbackMessage extends APIBase implements APIDefinition, Serializable {

    //输入参数
    protected String content;

    /**
     * JSON字段映射
     *
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Only the arrival time is kept, and the response body is ignored.
        _response_at = new Date();
    }

    /**
     * 构造函数，初始化输入参数
     * @param content
     */
    public UploadFeedbackMessage(String content) {
        this.content = content;
    }

    /**
     * 参数列表
     *
     * @return 参数列表
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
            // Only null is rejected, so an empty content string passes and is sent as is.
            if (content==null)
                throw new ParameterCheckFailException("content is null in "+getApi());
            __params.put("content", content);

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

        // An empty map is returned, never null, so callers can iterate it directly.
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
        return "v3_22/user/upload_feedback";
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

    public void setContent(String content) {
        this.content = content;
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
        if (o == null || !(o instanceof UploadFeedbackMessage)) {
            return false;
        } else {
            UploadFeedbackMessage c = (UploadFeedbackMessage) o;
            // Null-aware comparison: two null contents are equal, and null against text is not.
            return (this.content != null || c.content == null) && (this.content == null || this.content.equals(c.content));
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof UploadFeedbackMessage)) {
            return false;
        } else {
            UploadFeedbackMessage c = (UploadFeedbackMessage) o;
            // Matches equals because there is no output field to leave out.
            return (this.content != null || c.content == null) && (this.content == null || this.content.equals(c.content)) ;
        }
    }
}
