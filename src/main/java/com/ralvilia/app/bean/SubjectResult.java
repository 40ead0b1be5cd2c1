/*
 * Reads one finished question's outcome from a JSON object at construction; the values cannot
 * change afterwards.
 */
package com.ralvilia.app.bean;

import org.json.JSONObject;

/**
 * How one question of a finished test went: its number, type (0 right, 1 wrong, 2 skipped) and
 * the answer given ("A,C").
 */
public class SubjectResult extends Entity {

    /**
     * This is its own field and shadows Entity's id; getId here overrides Entity's and returns
     * this one, so Entity's stays 0.
     */
    private int id;
    private int serialNum;
    private int type;
    private String answer;

    /**
     * Keys "id", "serial", "type", "answer"; a missing key leaves its default.
     */
    public SubjectResult(JSONObject json) {
        id = json.optInt("id");
        serialNum = json.optInt("serial");
        type = json.optInt("type");
        answer = json.optString("answer", null);
    }

    public int getId() {
        return id;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public int getType() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }
}
