/*
 * Represents one job post built from a JSONObject. Unlike ActivityCompany it also has setters, so
 * callers can change any field after parsing.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @(#)ActivityPost.java
 * 
 * $<p>Description:职位实体
 */
public class ActivityPost extends Entity {

    private static final long serialVersionUID = 1L;
    private int postId;
    private String postName;
    private String city;
    private String yearpay;
    private int needCount;
    private String createtime;
    private String statusText;
    private String desc;

    /**
     * optInt and optString turn a missing key into 0 or an empty string, so the constructor never
     * fails on absent fields despite declaring JSONException.
     */
    public ActivityPost(JSONObject json) throws JSONException {
        // The id comes from plain "id", while ActivityCompany reads "company_id", so the two
        // classes can read the same object without clashing, as ActivityPostDInfo does.
        postId = json.optInt("id");
        postName = json.optString("post_name");
        yearpay = json.optString("yearpay");
        city = json.optString("city");
        // The key read here is spelled "need_acount".
        needCount = json.optInt("need_acount");
        // Stored as received; no status code is derived from it.
        statusText = json.optString("posts_status_text");
        // createtime is kept as the raw string, with no date parsing.
        createtime = json.optString("createtime");
        desc = json.optString("desc");
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getYearpay() {
        return yearpay;
    }

    public void setYearpay(String yearpay) {
        this.yearpay = yearpay;
    }

    public int getNeedCount() {
        return needCount;
    }

    public void setNeedCount(int needCount) {
        this.needCount = needCount;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
