/*
 * Reads one course comment from a JSON object and keeps it. Only the praise count and praise
 * status can change afterwards, for example after the user praises the comment.
 */
package com.ralvilia.app.bean;

import org.json.JSONObject;

/**
 * A comment on an upgrade course: author (name may be empty: anonymous), avatar, text, time, the
 * count of praises and whether the user praised it (praiseStatus 1).
 */
public class Appraise extends Entity {

    private int aId;
    private String name;
    private String icon;
    private String message;
    private String time;
    private int praiseNum;
    private int praiseStatus;

    /**
     * Keys "id", "name", "icon", "message", "time", "praise_num", "praise_status".
     */
    public Appraise(JSONObject json) {
        // A missing number reads as 0 for the id, praise_num and praise_status.
        aId = json.optInt("id");
        // A missing string reads as null rather than an empty string.
        name = json.optString("name", null);
        icon = json.optString("icon", null);
        message = json.optString("message", null);
        time = json.optString("time", null);
        praiseNum = json.optInt("praise_num");
        praiseStatus = json.optInt("praise_status");
    }

    public int getaId() {
        return aId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * The praise fields are the only ones with setters; author, text and time stay as parsed.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }
}
