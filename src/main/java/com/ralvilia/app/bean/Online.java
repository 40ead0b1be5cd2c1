/*
 * Builds one read-only course from a JSON object at construction; the getters only expose what the
 * constructor read.
 */
package com.ralvilia.app.bean;

import org.json.JSONObject;

/**
 * An online upgrade course: id, icon, title, author, HTML description, study URL, views and the
 * grade range it is meant for.
 */
public class Online extends Entity {

    private int oId;
    private String oIcon;
    private String title;
    private String author;
    private String desc;
    private String url;
    private int scanCount;
    private int minGrade;
    private int maxGrade;

    /**
     * Keys "id", "icon", "title", "author", "desc", "url", "scan_count", "min_grade",
     * "max_grade".
     */
    public Online(JSONObject json) {
        // optInt gives 0 when the key is missing or is not a number, so an absent id, count or
        // grade reads as 0.
        oId = json.optInt("id");
        // The null fallback means a missing text key leaves its field null.
        oIcon = json.optString("icon", null);
        title = json.optString("title", null);
        author = json.optString("author", null);
        desc = json.optString("desc", null);
        url = json.optString("url", null);
        scanCount = json.optInt("scan_count");
        // With both grade keys absent the range is 0 to 0, which callers comparing a grade against
        // it must allow for.
        minGrade = json.optInt("min_grade");
        maxGrade = json.optInt("max_grade");
    }

    public int getoId() {
        return oId;
    }

    public String getoIcon() {
        return oIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getScanCount() {
        return scanCount;
    }

    public int getMinGrade() {
        return minGrade;
    }

    public int getMaxGrade() {
        return maxGrade;
    }
}
