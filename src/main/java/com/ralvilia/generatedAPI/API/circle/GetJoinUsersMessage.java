/*
 * Builds one paged request for the users who joined a topic and holds the parsed reply. A caller
 * constructs it with a page and a topic id, and getParams turns those into the query map. When the
 * reply arrives, updateWithJson fills joinUsers from its join_users array and stamps _response_at.
 * The setters can change the request fields between calls, while joinUsers changes only when a
 * reply is parsed. equals compares both request and reply; requestEquals compares the request
 * alone.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.LectureJoinInfo;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetJoinUsersMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null until updateWithJson runs. Each parse then assigns a new list, so a second reply
     * replaces the users rather than appending to them.
     */
    protected List<LectureJoinInfo> joinUsers;
    protected Integer page;
    protected Long topicId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without join_users is rejected before joinUsers is touched, so any earlier list
        // stays in place.
        if (!obj.has("join_users")) {
            throw new ParameterCheckFailException("joinUsers is missing in api GetJoinUsers");
        }
        JSONArray joinUsersJson = obj.getJSONArray("join_users");
        joinUsers = new ArrayList<LectureJoinInfo>();
        for (int i = 0; i < joinUsersJson.length(); i++) {
            Object o = joinUsersJson.get(i);
            // An empty JSON array in an element slot becomes an empty object, so LectureJoinInfo
            // receives an object with no keys. Any other non-object element makes the cast on the
            // next line throw ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            LectureJoinInfo joinUser = new LectureJoinInfo((JSONObject) o);
            joinUsers.add(joinUser);
        }
        // Reached only after every element has been converted, so the timestamp marks a fully
        // parsed reply.
        _response_at = new Date();
    }

    public GetJoinUsersMessage(Integer page, Long topicId) {
        this.page = page;
        this.topicId = topicId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Both fields are required, and page is checked first, so when both are null the exception
        // names page. With page 2 and topicId 15 the map is {page=2, topic_id=15}.
        if (page == null) {
            throw new ParameterCheckFailException("page is null in " + getApi());
        }
        params.put("page", page);
        if (topicId == null) {
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        }
        params.put("topic_id", topicId);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // This call uploads nothing, so a new empty map is returned each time.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/get_join_users";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<LectureJoinInfo> getJoinUsers() {
        return joinUsers;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        // A field matches when both sides are null or the two values are equal. joinUsers is
        // compared with List.equals, which checks size, order and each LectureJoinInfo by its own
        // equals.
        if (o != null && o instanceof GetJoinUsersMessage) {
            GetJoinUsersMessage other = (GetJoinUsersMessage) o;
            equals = (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            ) && (
                    (topicId == null && other.topicId == null) || topicId != null && topicId.equals(other.topicId)
            ) && (
                    (joinUsers == null && other.joinUsers == null) || joinUsers != null && joinUsers.equals(other.joinUsers)
            );
        }
        return equals;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean equals = false;
        // joinUsers is left out, so two messages for the same page and topic match whether or not
        // either one has parsed a reply.
        if (o != null && o instanceof GetJoinUsersMessage) {
            GetJoinUsersMessage other = (GetJoinUsersMessage) o;
            equals = (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            ) && (
                    (topicId == null && other.topicId == null) || topicId != null && topicId.equals(other.topicId)
            );
        }
        return equals;
    }
}
