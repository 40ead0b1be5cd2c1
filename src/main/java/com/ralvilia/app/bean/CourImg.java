/*
 * Holds one course image record read from JSON. All four keys are required; getString throws
 * JSONException if any one is missing, and that aborts the enclosing CourInfo.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CourImg extends Entity {
    public String id;
    public String offline_id;
    public String imgurl;
    public String createtime;

    public CourImg(JSONObject json) throws JSONException {
        id = json.getString("id");
        offline_id = json.getString("offline_id");
        imgurl = json.getString("imgurl");
        createtime = json.getString("createtime");
    }

}
