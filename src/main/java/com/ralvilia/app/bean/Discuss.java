/*
 * Builds one question thread from JSON. The question fields come from the "list" object. The
 * conversation is a Speak list: its first entry is built from the question itself, and its later
 * entries come from "answer_info". Two counters are read from the top level. Nearly every key is
 * required, so a missing one throws JSONException.
 */
package com.ralvilia.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Discuss extends Entity {
    public String id;
    public String askUid;
    public String answerUid;
    public String title;
    public String content;
    public String status;
    public String canSeeProfile;
    public String commentScore;
    public String commentContent;
    public String createtime;
    public String answerUserName;
    public String askUnread;
    public String answerUnread;
    public String avatarFile;
    public String right;
    public List<Speak> speak;
    public int noticeCount; //课程咨询
    public int reassureCount; //安心保证

    public Discuss(JSONObject json) throws JSONException {
        JSONObject info = json.getJSONObject("list");
        if (info == null) {
            throw new JSONException("no list");
        }
        id = info.getString("id");
        askUid = info.getString("ask_uid");
        answerUid = info.getString("answer_uid");
        title = info.getString("title");
        content = info.getString("content");
        status = info.getString("status");
        canSeeProfile = info.getString("can_see_profile");
        commentScore = info.getString("comment_score");
        commentContent = info.getString("comment_content");
        createtime = info.getString("createtime");
        // The only optional field: optString gives an empty string when the name is absent.
        answerUserName = info.optString("answer_user_name");
        askUnread = info.getString("ask_unread");
        answerUnread = info.getString("answer_unread");
        avatarFile = info.getString("avatar_file");
        right = info.getString("right");

        speak = new ArrayList<Speak>();

        // 首先添加自己
        JSONObject ownSpeak = new JSONObject();
        ownSpeak.put("id", "0");
        ownSpeak.put("ask_id", id);
        ownSpeak.put("uid", askUid);
        ownSpeak.put("answer_uid", answerUid);
        ownSpeak.put("createtime", createtime);
        ownSpeak.put("content", content);
        ownSpeak.put("status", status);
        ownSpeak.put("right", right);
        ownSpeak.put("avatar_file", avatarFile);
        // msgtype and msgseconds are copied straight from "list" into the speak entry without
        // being kept as fields, and both are required there.
        ownSpeak.put("msgtype", info.getString("msgtype"));
        ownSpeak.put("msgseconds", info.getString("msgseconds"));
        speak.add(new Speak(ownSpeak));

        JSONArray speakArray = json.getJSONArray("answer_info");
        if (speakArray == null) {
            throw new JSONException("no answer_info");
        }
        int arrayLength = speakArray.length();
        // With two answers the list ends up holding three entries: the question at index 0, then
        // the answers in array order.
        for (int i = 0; i < arrayLength; i++) {
            JSONObject obj = speakArray.getJSONObject(i);
            speak.add(new Speak(obj));
        }
        // Read last, so a missing counter fails the constructor only after the speak list has been
        // built.
        noticeCount = json.getInt("notice_count");
        reassureCount = json.getInt("reassure_count");
    }

}
