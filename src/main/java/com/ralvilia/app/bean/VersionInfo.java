/*
 * Maps an update-check reply: two top-level flags, has_update and compatible, plus a nested
 * Version object from version_info. Version holds the release's code, number, text, URL, size and
 * type fields. Every value, flags included, is a String, and each field has a plain getter and
 * setter, so nothing here validates or converts them.
 */
package com.ralvilia.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvilia.app.api.Response;

import java.io.Serializable;

public class VersionInfo extends Response {

    /**
     * has_update and compatible are kept as text rather than booleans, so any check against them
     * is a string comparison.
     */
    @Expose
    @SerializedName("has_update")
    private String hasUpdate;
    @Expose
    @SerializedName("compatible")
    private String compatible;
    /**
     * Null when the reply has no version_info, so callers should check it before reading the
     * nested fields.
     */
    @Expose
    @SerializedName("version_info")
    private Version version;

    public String getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(String hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getCompatible() {
        return compatible;
    }

    public void setCompatible(String compatible) {
        this.compatible = compatible;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * 当前最新版本号等基本信息
     */
    @SuppressWarnings("serial")
    public class Version implements Serializable{

        /**
         * versionCode and versionNo are strings, so ordering two versions numerically requires
         * parsing them first; a plain string comparison puts "10" before "9".
         */
        @SerializedName("version_code")
        @Expose
        private String versionCode;
        @SerializedName("version_no")
        @Expose
        private String versionNo;
        @SerializedName("version_text")
        @Expose
        private String versionText;
        @SerializedName("version_url")
        @Expose
        private String versionUrl;
        /**
         * versionSize is likewise text; no unit or number format is enforced here.
         */
        @SerializedName("version_size")
        @Expose
        private String versionSize;

        /**
         * id, app_types and types are passed through unchanged; nothing in this class reads or
         * interprets them.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("app_types")
        @Expose
        private String appTypes;

        @SerializedName("types")
        @Expose
        private String types;

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getVersionText() {
            return versionText;
        }

        public void setVersionText(String versionText) {
            this.versionText = versionText;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public void setVersionUrl(String versionUrl) {
            this.versionUrl = versionUrl;
        }

        public String getVersionSize() {
            return versionSize;
        }

        public void setVersionSize(String versionSize) {
            this.versionSize = versionSize;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppTypes() {
            return appTypes;
        }

        public void setAppTypes(String appTypes) {
            this.appTypes = appTypes;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

    }

}
