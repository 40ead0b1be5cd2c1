/*
 * Holds one course entry read from a JSON object into public fields. Most string fields are read
 * only when their key exists, so absent keys leave them null. The two course fields use optString
 * and become empty strings instead. The score fields stay 0.0 when absent.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Cour extends Entity {
    public String offline_id;
    public String offline_name;
    public String offline_tel;
    public String offline_province;
    public String offline_city;
    public String offline_desc;
    public String offline_icon;
    public String offline_course1;
    public String offline_course2;
    public String offline_url;
    public String opinion;
    public String principal_voice;
    public String linesum;
    public String status;
    public String createtime;
    public double scorecount;
    public double total_score;

    public Cour(JSONObject json) throws JSONException {
        if (json.has("offline_id")) {
            offline_id = json.getString("offline_id");
        }
        if (json.has("offline_name")) {
            offline_name = json.getString("offline_name");
        }
        if (json.has("offline_tel")) {
            offline_tel = json.getString("offline_tel");
        }
        if (json.has("offline_province")) {
            offline_province = json.getString("offline_province");
        }
        if (json.has("offline_city")) {
            offline_city = json.getString("offline_city");
        }
        if (json.has("offline_desc")) {
            offline_desc = json.getString("offline_desc");
        }
        if (json.has("offline_icon")) {
            offline_icon = json.getString("offline_icon");
        }
        // Unlike the neighbouring fields, these never stay null: a missing key gives an empty
        // string.
        offline_course1 = json.optString("offline_course1");
        offline_course2 = json.optString("offline_course2");
        if (json.has("offline_url")) {
            offline_url = json.getString("offline_url");
        }
        if (json.has("opinion")) {
            opinion = json.getString("opinion");
        }
        if (json.has("principal_voice")) {
            principal_voice = json.getString("principal_voice");
        }
        if (json.has("linesum")) {
            linesum = json.getString("linesum");
        }
        if (json.has("status")) {
            status = json.getString("status");
        }
        if (json.has("createtime")) {
            createtime = json.getString("createtime");
        }

        // getDouble parses numeric strings too, so "4.5" and 4.5 both give 4.5. A non-numeric
        // value throws JSONException out of the constructor, which CourList.parseData turns into
        // false.
        if (json.has("scorecount")) {
            scorecount = json.getDouble("scorecount");
        }
        if (json.has("total_score")) {
            total_score = json.getDouble("total_score");
        }
    }

}
