/*
 * Builds the request for a GET to the v3_22 user check_for_update endpoint and parses its reply;
 * needAuth reports false. The device type, app type and app version go into getParams.
 * updateWithJson reads the reply's version_info object and its has_update and compatible flags
 * into fields, then stamps _response_at. equals compares both request and reply fields, while
 * requestEquals compares only the three request fields.
 */
package com.ralvilia.generatedAPI.API.user;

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

public class CheckForUpdateMessage extends APIBase implements APIDefinition, Serializable {
    public void updateWithJson(JSONObject obj) throws java.lang.Exception {
        // Each reply key is checked before it is read, so a missing key fails with
        // ParameterCheckFailException naming it. Keys are read in the order version_info,
        // has_update, compatible, so a field parsed before a later key fails keeps its new value.
        if (!obj.has("version_info")) {
            throw new ParameterCheckFailException("version_info is missing in api CheckForUpdate");
        }
        Object version_infoObj = obj.get("version_info");
        JSONObject version_infoJson;
        // An empty JSON array in place of the object is taken as an empty object, so VersionInfo
        // is built from {}. Any other value is cast to JSONObject.
        if (version_infoObj instanceof JSONArray) {
            if (((JSONArray) version_infoObj).length() == 0) {
                version_infoJson = new JSONObject();
            } else {
                version_infoJson = (JSONObject) version_infoObj;
            }
        } else {
            version_infoJson = (JSONObject) version_infoObj;
        }
        version_info = new VersionInfo(version_infoJson);
        if (!obj.has("has_update")) {
            throw new ParameterCheckFailException("has_update is missing in api CheckForUpdate");
        }
        has_update = parseBoolean(obj, "has_update");
        if (!obj.has("compatible")) {
            throw new ParameterCheckFailException("compatible is missing in api CheckForUpdate");
        }
        compatible = parseBoolean(obj, "compatible");
        // Set only after every field has parsed, so the timestamp keeps its old value when any
        // check throws.
        _response_at = new Date();
    }

    public CheckForUpdateMessage(Integer _deviceType, Integer _appType, String _appVersion) {
        this.deviceType = _deviceType;
        this.appType = _appType;
        this.appVersion = _appVersion;
    }

    /**
     * Fields are checked in the order deviceType, appType, appVersion, and the first null one
     * aborts with ParameterCheckFailException, so no partly filled map is returned.
     */
    public Map<String,Object> getParams() {
        Map<String, Object> params = new HashMap<>();
		
		if(deviceType==null){
			throw new ParameterCheckFailException("deviceType is null in " + getApi());
		} else {
			params.put("device_type", deviceType);
		}
		if(appType==null){
			throw new ParameterCheckFailException("appType is null in " + getApi());
		} else {
			params.put("app_type", appType);
		}
		if(appVersion==null){
			throw new ParameterCheckFailException("appVersion is null in " + getApi());
		} else {
			params.put("app_version", appVersion);
		}
		
        return params;
    }

    /**
     * This call uploads nothing, so a new empty map is returned each time.
     */
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
		
        return files;
    }

    public String api() {
        return getApi();
    }

    /**
     * Static, so the endpoint path is available without an instance; api() and the error messages
     * in getParams both use it.
     */
    public static String getApi() {
        return "v3_22/user/check_for_update";
    }

    public boolean forceHttps() {
        return false;
    }

    public VersionInfo getVersion_info() {
        return version_info;
    }

    /**
     * Returns null before a reply has been parsed, so unboxing the result into a boolean at that
     * point would throw NullPointerException.
     */
    public Boolean isHas_update() {
        return has_update;
    }

    public Boolean isCompatible() {
        return compatible;
    }

	public void setDeviceType(Integer deviceType){
		this.deviceType = deviceType;
	}

	public void setAppType(Integer appType){
		this.appType = appType;
	}

	public void setAppVersion(String appVersion){
		this.appVersion = appVersion;
	}

	public boolean needAuth(){
		return false;
	}
	
	public String[] methods(){
		return new String[]{"get"};
	}
	
	/**
	 * Each of the six fields must be null on both sides or equal by equals(). For example, two
	 * messages with the same device, app type and version but different has_update replies are not
	 * equal.
	 */
	@Override
	public boolean equals(Object object){
		boolean _rst = false;
		if(object!=null&&object instanceof CheckForUpdateMessage) {
			CheckForUpdateMessage _message = (CheckForUpdateMessage) object;
			
			if((deviceType==null&&_message.deviceType!=null||
				deviceType != null && !deviceType.equals(_message.deviceType))||
				(appType==null&&_message.appType!=null||
				appType != null && !appType.equals(_message.appType))||
				(appVersion==null&&_message.appVersion!=null||
				appVersion != null && !appVersion.equals(_message.appVersion))||
				(version_info==null&&_message.version_info!=null||
				version_info != null && !version_info.equals(_message.version_info))||
				(has_update==null&&_message.has_update!=null||
				has_update != null && !has_update.equals(_message.has_update))||
				(compatible==null&&_message.compatible!=null||
				compatible != null && !compatible.equals(_message.compatible))
			){
				_rst = false;
			} else {
				_rst = true;
			}
		}
		return _rst;
	}
	
	/**
	 * Reply fields are ignored, so a message that has received a reply still matches a fresh one
	 * built with the same three arguments.
	 */
	public boolean requestEquals(Object object) {

		boolean _rst = false;

		if (object != null && object instanceof CheckForUpdateMessage) {
			CheckForUpdateMessage _message = (CheckForUpdateMessage) object;
			
			if ((deviceType == null && _message.deviceType != null ||
				deviceType != null && !deviceType.equals(_message.deviceType)) ||
				(appType == null && _message.appType != null ||
				appType != null && !appType.equals(_message.appType)) ||
				(appVersion == null && _message.appVersion != null ||
				appVersion != null && !appVersion.equals(_message.appVersion))
			) {
				_rst = false;
			} else {
				_rst = true;
			}

		}

		return _rst;
	}

/**
 * Reply fields, null until updateWithJson assigns them.
 */
protected VersionInfo version_info;
protected Boolean has_update;
protected Boolean compatible;
/**
 * Request fields, set by the constructor or the setters and read by getParams.
 */
protected Integer deviceType;
protected Integer appType;
protected String appVersion;
}
