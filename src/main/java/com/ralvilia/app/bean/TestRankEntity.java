/*
 * Builds one ranking row from a JSON object at construction; its fields are read-only afterwards.
 */
package com.ralvilia.app.bean;

import org.json.JSONObject;

/**
 * One row of a test's ranking: place (index, as text), name, avatar and grade.
 */
public class TestRankEntity extends Entity {

    private String index;
    private String name;
    private String imgNick;
    private int grade;

    /**
     * Keys "index", "name", "avatar", "grade".
     */
    public TestRankEntity(JSONObject json) {
        // A missing index falls back to "0" rather than null.
        index = json.optString("index", "0");
        name = json.optString("name", null);
        imgNick = json.optString("avatar", null);
        // A missing or non-numeric grade gives 0.
        grade = json.optInt("grade");
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getImgNick() {
        return imgNick;
    }

    public int getGrade() {
        return grade;
    }
}
