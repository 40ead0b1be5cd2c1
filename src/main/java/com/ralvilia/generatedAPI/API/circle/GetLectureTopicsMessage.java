/*
 * Builds one paged request for topics of a given lecture type and keeps the topics the reply
 * returns. The constructor or the setters supply lectureType and page. getParams validates both
 * and maps them to query keys, and updateWithJson later converts the reply's topics array into
 * CircleTopic objects and records _response_at. equals includes the parsed topics, while
 * requestEquals looks only at the two request fields, so it can match a request that has not yet
 * been answered.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.LectureType;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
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

public class GetLectureTopicsMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null until a reply is parsed. Every parse assigns a fresh list built from that reply alone.
     */
    protected List<CircleTopic> topics;
    protected LectureType lectureType;
    protected Integer page;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Throws before the list is replaced, so a reply without topics leaves the previous result
        // untouched.
        if (!obj.has("topics")) {
            throw new ParameterCheckFailException("topics is missing in api GetLectureTopics");
        }
        JSONArray topicsJson = obj.getJSONArray("topics");
        topics = new ArrayList<CircleTopic>();
        for (int i = 0; i < topicsJson.length(); i++) {
            Object o = topicsJson.get(i);
            // An empty array standing in for an element is swapped for an empty JSONObject, so
            // CircleTopic gets an object with no keys. Any other non-object element fails the cast
            // below with ClassCastException.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            CircleTopic topic = new CircleTopic((JSONObject) o);
            topics.add(topic);
        }
        // Set only once the whole array has converted without an exception.
        _response_at = new Date();
    }

    public GetLectureTopicsMessage(LectureType lectureType, Integer page) {
        this.lectureType = lectureType;
        this.page = page;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // lectureType is checked before page, so a message missing both reports lectureType. The
        // query carries lectureType.value rather than the enum's name. With page 1 the map is
        // {lecture_type=<that value>, page=1}.
        if (lectureType == null) {
            throw new ParameterCheckFailException("lectureType is null in " + getApi());
        }
        params.put("lecture_type", lectureType.value);
        if (page == null) {
            throw new ParameterCheckFailException("page is null in " + getApi());
        }
        params.put("page", page);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // No files are sent; callers get a new empty map on every call.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/get_lecture_topics";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<CircleTopic> getTopics() {
        return topics;
    }

    public void setLectureType(LectureType lectureType) {
        this.lectureType = lectureType;
    }

    public void setPage(Integer page) {
        this.page = page;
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
        if (o != null && o instanceof GetLectureTopicsMessage) {
            GetLectureTopicsMessage other = (GetLectureTopicsMessage) o;
            // Each field counts as equal when both sides are null or equals holds. The topics
            // lists are compared element by element in order via List.equals.
            equals = (
                    (lectureType == null && other.lectureType == null) || lectureType != null && lectureType.equals(other.lectureType)
            ) && (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            ) && (
                    (topics == null && other.topics == null) || topics != null && topics.equals(other.topics)
            );
        }
        return equals;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean equals = false;
        if (o != null && o instanceof GetLectureTopicsMessage) {
            GetLectureTopicsMessage other = (GetLectureTopicsMessage) o;
            // Only the request fields are compared, so a sent message and a fresh one with the
            // same type and page match.
            equals = (
                    (lectureType == null && other.lectureType == null) || lectureType != null && lectureType.equals(other.lectureType)
            ) && (
                    (page == null && other.page == null) || page != null && page.equals(other.page)
            );
        }
        return equals;
    }
}
