/*
 * Reads the rating summary of a course from JSON. It takes the total score as text, the per-star
 * counts from the nested "scoreall" object, the rating count, the user's own score and two notice
 * counters. Every key is required, and a missing one throws JSONException.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程评分
 */
public class CourScore extends Entity {
    public String totalScore; // 总分数

    public int five; //5分评论数量
    public int four; //4分评论数量
    public int three; //3分评论数量
    public int two; //2分评论数量
    public int one; //1分评论数量

    public int scoreUserCount; //被评论数

    public double userScoreInfo; //用户评分


    public int noticeCount; //课程咨询
    public int reassureCount; //安心保证


    public CourScore(JSONObject json) throws JSONException {
        // Kept as a string, while the user score below is parsed as a double.
        totalScore = json.getString("total_score");
        JSONObject scoreallObject = json.getJSONObject("scoreall");
        five = scoreallObject.getInt("five");
        four = scoreallObject.getInt("four");
        three = scoreallObject.getInt("three");
        two = scoreallObject.getInt("two");
        one = scoreallObject.getInt("one");

        scoreUserCount = json.getInt("score_user_count");

        userScoreInfo = json.getDouble("user_score_info");

        noticeCount = json.getInt("notice_count");
        reassureCount = json.getInt("reassure_count");

    }
}
