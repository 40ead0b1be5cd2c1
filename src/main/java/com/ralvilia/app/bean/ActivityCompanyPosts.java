/*
 * Wraps a Result holding one company's post listing: the constructor copies the error code,
 * message and raw data, and parseData reads the focus status, post count, company object and post
 * array into fields. Until parseData runs, the getters return defaults (0, null, an empty list),
 * and the setters let callers replace any field.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @(#)ActivityCompanyPosts.java
 * 
 * $<p>Description:企业职位集合实体
 */
public class ActivityCompanyPosts extends Result {

    private static final long serialVersionUID = 1L;
    private int focusStatus;
    private int postNum;
    private ActivityCompany aCom = null;
    private List<ActivityPost> aPostList = new ArrayList<ActivityPost>();

    public ActivityCompanyPosts(Result resu) {
        this.errorCode = resu.getErrorCode();
        this.errorMessage = resu.getErrorMessage();
        this.data = resu.getData();
    }

    /**
     * Returns true when data is empty as well as after a full parse, and false only if a
     * JSONException occurs. For example, {"post_count":3,"post_info":[{...}]} gives postNum 3 but
     * a single entry in aPostList.
     */
    public boolean parseData() {
        boolean flag = false;
        try {
            if (!StringUtils.isEmptyOrNull(data)) {
                JSONObject jo = new JSONObject(data);
                focusStatus = jo.optInt("focus_status");
                // postNum is taken from the server count and is not tied to aPostList.size().
                postNum = jo.optInt("post_count");
                JSONObject comInfo = jo.optJSONObject("company_info");
                if (comInfo != null) {
                    // aCom stays null when "company_info" is missing or not an object.
                    aCom = new ActivityCompany(comInfo);
                }
                JSONArray postInfo = jo.optJSONArray("post_info");
                if (postInfo != null) {
                    int j = postInfo.length();
                    //循环list
                    for (int i = 0; i < j; i++) {
                        ActivityPost ap = new ActivityPost(postInfo.optJSONObject(i));
                        // Posts are appended, so calling parseData twice repeats them.
                        aPostList.add(ap);
                    }
                }
            }
            flag = true;
        } catch (JSONException e) {
            flag = false;
        }
        return flag;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public ActivityCompany getaCom() {
        return aCom;
    }

    public void setaCom(ActivityCompany aCom) {
        this.aCom = aCom;
    }

    public List<ActivityPost> getaPostList() {
        return aPostList;
    }

    public void setaPostList(List<ActivityPost> aPostList) {
        this.aPostList = aPostList;
    }

}
