/*
 * Describes an unauthenticated GET call that asks for the newest version information for a given
 * app type and platform type. Both inputs are required: getParams sends them as "app_type" and
 * "platform_type" and throws if either is null. The reply must carry "version_info", which
 * updateWithJson turns into a VersionInfo model read through getVersionInfo. equals includes that
 * model, while requestEquals compares only the two inputs.
 */
package com.ralvilia.generatedAPI.API.util;

import com.ralvilia.generatedAPI.API.model.VersionInfo;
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
 * 获取最新版本升级信息
 */
public class GetLastVersionInfoMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Set only by updateWithJson; null until a reply has been applied.
     */
    protected VersionInfo versionInfo;
    /**
     * 1－应届生  2－导师
     */
    protected Integer appType;
    /**
     * 2-安卓  3-WP
     */
    protected Integer platformType;

    /**
     * <p>
     * 用json对象更新数据
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing "version_info" is an error here, not an optional entry: the method throws
        // before touching versionInfo or the response time.
        if (!obj.has("version_info")) {
            throw new ParameterCheckFailException("versionInfo is missing in api GetLastVersionInfo");
        }
        Object value_at_version_info = obj.get("version_info");
        // An empty JSON array is read as an empty object, so VersionInfo is built with no keys
        // instead of the cast failing; any other non-object value makes the cast throw
        // ClassCastException.
        if (value_at_version_info instanceof JSONArray &&
        ((JSONArray) value_at_version_info).length() == 0) {
            value_at_version_info = new JSONObject();
        }
        this.versionInfo = new VersionInfo((JSONObject)value_at_version_info);
        _response_at = new Date();
    }
    
    /**
     * <p>
     * 获取最新版本升级信息 
     *
     * @param appType 1－应届生  2－导师
     * @param platformType 2-安卓  3-WP
     */
    public GetLastVersionInfoMessage(Integer appType, Integer platformType) {
        this.appType = appType;
        this.platformType = platformType;
    }

    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> _params = new HashMap<>();
        // appType is checked before platformType, so when both are null the error names appType;
        // the values go into the map as the Integer objects held here.
        if(this.appType == null) throw new ParameterCheckFailException("appType is null in " + GetLastVersionInfoMessage.getApi());
        _params.put( "app_type", this.appType);
        if(this.platformType == null) throw new ParameterCheckFailException("platformType is null in " + GetLastVersionInfoMessage.getApi());
        _params.put( "platform_type", this.platformType);
        return _params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> _files = new HashMap<>();
        return _files;
    }

    @Override
    public String api() {
        String api = GetLastVersionInfoMessage.getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/util/get_last_version_info";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }
    

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }
    
    /**
     * <p>
     * 1－应届生  2－导师
     * 
     * @param appType 1－应届生  2－导师
     */
    public void setAppType(Integer appType) {
        this.appType = appType;
    }
    
    /**
     * <p>
     * 2-安卓  3-WP
     * 
     * @param platformType 2-安卓  3-WP
     */
    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }
    
    ////////////////////抽象方法、通用方法
    @Override
    public boolean needAuth() {
        return false;
    }
    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof GetLastVersionInfoMessage) {
            GetLastVersionInfoMessage getLastVersionInfoMessage = (GetLastVersionInfoMessage) other;
            // Fields match when both are null or this value equals the other's; for example
            // appType 1 against 1 with platformType null against null matches, but 1 against null
            // does not.
            if ((this.appType != null || getLastVersionInfoMessage.appType == null) &&
                (this.appType == null || this.appType.equals(getLastVersionInfoMessage.appType)) &&
                (this.platformType != null || getLastVersionInfoMessage.platformType == null) &&
                (this.platformType == null || this.platformType.equals(getLastVersionInfoMessage.platformType)) &&
                (this.versionInfo != null || getLastVersionInfoMessage.versionInfo == null) &&
                (this.versionInfo == null || this.versionInfo.equals(getLastVersionInfoMessage.versionInfo))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object other) {
        boolean result = false;
        if (other != null && other instanceof GetLastVersionInfoMessage) {
            GetLastVersionInfoMessage getLastVersionInfoMessage = (GetLastVersionInfoMessage) other;
            // Leaves versionInfo out, so a request compares equal to itself whether or not its
            // reply has arrived.
            if ((this.appType != null || getLastVersionInfoMessage.appType == null) &&
                (this.appType == null || this.appType.equals(getLastVersionInfoMessage.appType)) &&
                (this.platformType != null || getLastVersionInfoMessage.platformType == null) &&
                (this.platformType == null || this.platformType.equals(getLastVersionInfoMessage.platformType))) {
                result = true;
            }
        }
        return result;
    }
}
