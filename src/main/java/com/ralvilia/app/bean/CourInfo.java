/*
 * Builds a full course detail from a JSON object that holds an "info" object, a "state" value and
 * two arrays, "offimg" and "offstudents". Fields are copied from "info", then each array element
 * becomes a CourImg or a CourStu. Every key is read with a getter that throws, so one missing key
 * aborts the whole object with JSONException.
 */
package com.ralvilia.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 */
public class CourInfo extends Entity {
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
    public String state;
    public List<CourImg> courImg;
    public List<CourStu> courStu;

    public CourInfo(JSONObject json) throws JSONException {
        // The course fields sit one level down under "info", while state and the two arrays sit at
        // the top level.
        JSONObject info = json.getJSONObject("info");
        offline_id = info.getString("offline_id");
        offline_name = info.getString("offline_name");
        offline_tel = info.getString("offline_tel");
        offline_province = info.getString("offline_province");
        offline_city = info.getString("offline_city");
        offline_desc = info.getString("offline_desc");
        offline_icon = info.getString("offline_icon");
        offline_course1 = info.getString("offline_course1");
        offline_course2 = info.getString("offline_course2");
        offline_url = info.getString("offline_url");
        opinion = info.getString("opinion");
        principal_voice = info.getString("principal_voice");
        linesum = info.getString("linesum");
        status = info.getString("status");
        createtime = info.getString("createtime");

        state = json.getString("state");

        // 图片
        JSONArray imgArray = json.getJSONArray("offimg");
        int imgSize = imgArray.length();
        // The lists are built fresh here, so an empty "offimg" array gives an empty list, not
        // null.
        courImg = new ArrayList<CourImg>();
        for (int i = 0; i < imgSize; i++){
            JSONObject temp = imgArray.getJSONObject(i);
            courImg.add(new CourImg(temp));
        }

        // 试听学生
        JSONArray stuArray = json.getJSONArray("offstudents");
        int stuSize = stuArray.length();
        courStu = new ArrayList<CourStu>();
        for (int i = 0; i < stuSize; i++){
            JSONObject temp = stuArray.getJSONObject(i);
            courStu.add(new CourStu(temp));
        }
    }
}
