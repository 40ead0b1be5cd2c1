/*
 * Describes an authenticated POST call that registers a device by sending a device type and a
 * device token, both of which are required. The reply body is ignored, and updateWithJson only
 * records the arrival time. Validation happens in getParams, so a message built or set with null
 * values fails only when its parameters are requested, not when it is constructed.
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
 * 登记设备token(自动生成的)
 */
public class UploadDeviceTokenMessage extends APIBase implements APIDefinition, Serializable {

    //输入参数
    protected String deviceType;
    /**
     * Sent under the key "device_token". deviceType is sent as "device_type".
     */
    protected String deviceToken;

    /**
     * JSON字段映射
     *
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response body is ignored, and only the arrival time is stored.
        _response_at = new Date();
    }

    /**
     * 构造函数，初始化输入参数
     * @param deviceType
     * @param deviceToken
     */
    public UploadDeviceTokenMessage(String deviceType,String deviceToken) {
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    /**
     * 参数列表
     *
     * @return 参数列表
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
            // deviceType is checked first, so when both fields are null the exception names
            // deviceType, for example "deviceType is null in v3_22/user/upload_device_token".
            if (deviceType==null)
                throw new ParameterCheckFailException("deviceType is null in "+getApi());
            __params.put("device_type", deviceType);
            if (deviceToken==null)
                throw new ParameterCheckFailException("deviceToken is null in "+getApi());
            // Only null is rejected. An empty token string is sent unchanged.
            __params.put("device_token", deviceToken);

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

        // No files are uploaded, and an empty map is returned rather than null.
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
        return "v3_22/user/upload_device_token";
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

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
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
        if (o == null || !(o instanceof UploadDeviceTokenMessage)) {
            return false;
        } else {
            UploadDeviceTokenMessage c = (UploadDeviceTokenMessage) o;
            // Two messages are equal when each field is null on both sides or equal by
            // String.equals.
            return (this.deviceType != null || c.deviceType == null) && (this.deviceType == null || this.deviceType.equals(c.deviceType)) && (this.deviceToken != null || c.deviceToken == null) && (this.deviceToken == null || this.deviceToken.equals(c.deviceToken));
        }
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof UploadDeviceTokenMessage)) {
            return false;
        } else {
            UploadDeviceTokenMessage c = (UploadDeviceTokenMessage) o;
            // Same as equals because the class has no output fields.
            return (this.deviceType != null || c.deviceType == null) && (this.deviceType == null || this.deviceType.equals(c.deviceType)) && (this.deviceToken != null || c.deviceToken == null) && (this.deviceToken == null || this.deviceToken.equals(c.deviceToken)) ;
        }
    }
}
