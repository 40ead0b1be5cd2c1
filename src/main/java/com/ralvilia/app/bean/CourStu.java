/*
 * Holds one student record attached to a course, read from JSON into public string fields. All
 * eleven keys are required; getString throws JSONException on any missing one, and that stops
 * CourInfo from being built.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CourStu extends Entity {
    public String id;
    public String uid;
    public String offline_id;
    public String user_img;
    public String user_name;
    public String user_learning;
    public String user_biye;
    public String user_ruzhi;
    public String user_xinzi;
    public String user_note;
    public String createtime;

    public CourStu(JSONObject json) throws JSONException {
        id = json.getString("id");
        uid = json.getString("uid");
        offline_id = json.getString("offline_id");
        user_img = json.getString("user_img");
        user_name = json.getString("user_name");
        user_learning = json.getString("user_learning");
        user_biye = json.getString("user_biye");
        user_ruzhi = json.getString("user_ruzhi");
        user_xinzi = json.getString("user_xinzi");
        user_note = json.getString("user_note");
        createtime = json.getString("createtime");
    }

}
