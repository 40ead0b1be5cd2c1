/*
 * Builds an authenticated GET to v3_22/circle/get_topic_comments_by_floors, with a topic id and a
 * floor range, and parses the reply into a list of CircleTopicComment models. The three parameters
 * may be set through the constructor or the setters, in any order, but all three must be non-null
 * when getParams is called. updateWithJson replaces the comment list only when the reply has a
 * comments key. equals compares the parameters and the parsed comments. requestEquals compares the
 * parameters alone.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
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

/**
 * Fetches the comments of a topic between two floors, to fill a gap in the shown replies.
 */
public class GetTopicCommentsByFloorsMessage extends APIBase implements APIDefinition, Serializable {
    protected List<CircleTopicComment> comments;
    /**
     * Sent as topic_id. Together with the two floors, it is the whole request identity used by
     * requestEquals.
     */
    protected Long topicId;
    protected Integer fromFloor;
    protected Integer toFloor;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without comments throws before the list is replaced, so the previous comments
        // stay readable.
        if (!obj.has("comments")) {
            throw new ParameterCheckFailException("comments is missing in api GetTopicCommentsByFloors");
        }
        JSONArray commentsJson = obj.getJSONArray("comments");
        // Rebuilt on each reply, so calling updateWithJson twice does not duplicate comments.
        comments = new ArrayList<CircleTopicComment>();
        for (int i = 0; i < commentsJson.length(); i++) {
            Object o = commentsJson.get(i);
            // An empty JSON array in place of an object is read as an empty object.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            // Elements that are not JSON objects, other than empty arrays, fail this cast and stop
            // the loop, leaving the comments read before them.
            comments.add(new CircleTopicComment((JSONObject) o));
        }
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public GetTopicCommentsByFloorsMessage(Long topicId, Integer fromFloor, Integer toFloor) {
        this.topicId = topicId;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The checks run in the order topicId, fromFloor, toFloor, and the first null one is named
        // in the exception. For example, topicId 5 with both floors null reports fromFloor.
        if (this.topicId == null) {
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        }
        params.put("topic_id", this.topicId);
        if (this.fromFloor == null) {
            throw new ParameterCheckFailException("fromFloor is null in " + getApi());
        }
        params.put("from_floor", this.fromFloor);
        if (this.toFloor == null) {
            throw new ParameterCheckFailException("toFloor is null in " + getApi());
        }
        // The floors are sent as given. Nothing here checks that fromFloor is at most toFloor.
        params.put("to_floor", this.toFloor);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/get_topic_comments_by_floors";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<CircleTopicComment> getComments() {
        return comments;
    }

    /**
     * The setters let one instance be sent again for another topic or range, because getParams
     * reads the current fields on every call.
     */
    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public void setFromFloor(Integer fromFloor) {
        this.fromFloor = fromFloor;
    }

    public void setToFloor(Integer toFloor) {
        this.toFloor = toFloor;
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
        if (o == null || !(o instanceof GetTopicCommentsByFloorsMessage)) {
            return false;
        }
        GetTopicCommentsByFloorsMessage other = (GetTopicCommentsByFloorsMessage) o;
        // Null equals null for each field. The reply's comments are part of the comparison, so two
        // identical requests with different replies are unequal.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)))
                && ((fromFloor == null && other.fromFloor == null) || (fromFloor != null && fromFloor.equals(other.fromFloor)))
                && ((toFloor == null && other.toFloor == null) || (toFloor != null && toFloor.equals(other.toFloor)))
                && ((comments == null && other.comments == null) || (comments != null && comments.equals(other.comments)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof GetTopicCommentsByFloorsMessage)) {
            return false;
        }
        GetTopicCommentsByFloorsMessage other = (GetTopicCommentsByFloorsMessage) o;
        // The same field comparison as equals, but without comments, so it tells whether two
        // instances would send the same parameters.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)))
                && ((fromFloor == null && other.fromFloor == null) || (fromFloor != null && fromFloor.equals(other.fromFloor)))
                && ((toFloor == null && other.toFloor == null) || (toFloor != null && toFloor.equals(other.toFloor)));
    }
}
