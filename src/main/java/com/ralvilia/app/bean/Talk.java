/*
 * Reads a campus talk either straight from a list item's JSON, or as a reply through the copy
 * constructor followed by parseData. Both routes share read, so key handling stays in one place.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A campus talk: theme, school, time ("yyyy-MM-dd HH:mm:ss"), expected people and details.
 * Comes from a talk list's JSON, or as a reply of its own (Talk(Result) then parseData).
 */
public class Talk extends Result {

    private String tId;
    private String theme;
    private String school;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    private String time;
    private int peopleNum;
    private String detail;

    /**
     * Copies the code, message, data and jobFlag, but not errorType.
     */
    public Talk(Result result) {
        this.errorCode = result.getErrorCode();
        this.errorMessage = result.getErrorMessage();
        this.data = result.getData();
        this.jobFlag = result.getJobFlag();
    }

    /**
     * Keys "id", "theme", "school", "time", "people_num", "detail".
     */
    public Talk(JSONObject json) {
        // No Result fields are set on this path, so errorCode stays 0 and OK() is false.
        read(json);
    }

    private void read(JSONObject json) {
        tId = json.optString("id", null);
        theme = json.optString("theme", null);
        school = json.optString("school", null);
        time = json.optString("time", null);
        peopleNum = json.optInt("people_num");
        detail = json.optString("detail", null);
    }

    public boolean parseData() {
        if (StringUtils.isEmptyOrNull(data)) {
            return false;
        }
        try {
            // The JSONObject constructor is the only step that throws, so when false is returned
            // no field has changed.
            read(new JSONObject(data));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String gettId() {
        return tId;
    }

    public String getTheme() {
        return theme;
    }

    public String getSchool() {
        return school;
    }

    public String getTime() {
        return time;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getDetail() {
        return detail;
    }
}
