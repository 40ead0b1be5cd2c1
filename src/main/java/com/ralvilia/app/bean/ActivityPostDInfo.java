/*
 * Wraps a Result for a single post's details. The constructor copies the error code, message and
 * raw data, and parseData reads the "info" object into both an ActivityPost and an
 * ActivityCompany.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @(#)ActivityPostDInfo.java
 * 
 * $<p>Description:职位简介实体
 */
public class ActivityPostDInfo extends Result {

    private static final long serialVersionUID = 1L;
    private ActivityPost aPost;
    private ActivityCompany aCom;

    public ActivityPostDInfo(Result resu) {
        this.errorCode = resu.getErrorCode();
        this.errorMessage = resu.getErrorMessage();
        this.data = resu.getData();
    }

    public boolean parseData() {
        boolean flag = false;
        try {
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                // When "info" is missing or not an object, both fields stay null, yet parseData
                // still returns true.
                JSONObject info = jo.optJSONObject("info");
                if (info != null) {
                    aPost = new ActivityPost(info);
                    // The same info object is parsed twice, with each class picking its own keys.
                    aCom = new ActivityCompany(info);
                }
            }
            flag = true;
        } catch (JSONException e) {
            flag = false;
        }
        return flag;
    }

    public ActivityPost getaPost() {
        return aPost;
    }

    public void setaPost(ActivityPost aPost) {
        this.aPost = aPost;
    }

    public ActivityCompany getaCom() {
        return aCom;
    }

    public void setaCom(ActivityCompany aCom) {
        this.aCom = aCom;
    }

}
