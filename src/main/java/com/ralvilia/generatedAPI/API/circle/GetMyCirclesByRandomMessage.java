/*
 * Builds a request for the caller's circles tied to a task id and holds the circles the reply
 * lists. The constructor or setTaskId supplies the id, and getParams refuses to build a query
 * without it. After the reply arrives, updateWithJson turns its circles array into Circle objects
 * and stamps _response_at. equals compares the id and the parsed circles, while requestEquals
 * compares the id only.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.Circle;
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

public class GetMyCirclesByRandomMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null before any parse. Each successful parse sets a new list holding only that reply's
     * circles.
     */
    protected List<Circle> circles;
    protected Long taskId;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A missing circles key throws before circles is reassigned, so any earlier result
        // survives.
        if (!obj.has("circles")) {
            throw new ParameterCheckFailException("circles is missing in api GetMyCirclesByRandom");
        }
        JSONArray circlesJson = obj.getJSONArray("circles");
        circles = new ArrayList<Circle>();
        for (int i = 0; i < circlesJson.length(); i++) {
            Object o = circlesJson.get(i);
            // An empty JSON array element is treated as an empty object, so Circle is built from
            // an object with no keys. Any other non-object element triggers ClassCastException in
            // the cast below.
            if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
                o = new JSONObject();
            }
            Circle circle = new Circle((JSONObject) o);
            circles.add(circle);
        }
        _response_at = new Date();
    }

    public GetMyCirclesByRandomMessage(Long taskId) {
        this.taskId = taskId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // taskId is the only parameter and it is required. With taskId 7 the map is {task_id=7}.
        if (taskId == null) {
            throw new ParameterCheckFailException("taskId is null in " + getApi());
        }
        params.put("task_id", taskId);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // This call has no file uploads; a new empty map is returned each call.
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/circle/get_my_circles_by_random";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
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
        // The ids must both be null or equal, and the circles lists must both be null or equal
        // element by element in order.
        if (o != null && o instanceof GetMyCirclesByRandomMessage) {
            GetMyCirclesByRandomMessage other = (GetMyCirclesByRandomMessage) o;
            equals = (
                    (taskId == null && other.taskId == null) || taskId != null && taskId.equals(other.taskId)
            ) && (
                    (circles == null && other.circles == null) || circles != null && circles.equals(other.circles)
            );
        }
        return equals;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean equals = false;
        if (o != null && o instanceof GetMyCirclesByRandomMessage) {
            GetMyCirclesByRandomMessage other = (GetMyCirclesByRandomMessage) o;
            // The parsed circles are ignored, so messages with the same taskId match before and
            // after a reply.
            equals = (
                    (taskId == null && other.taskId == null) || taskId != null && taskId.equals(other.taskId)
            );
        }
        return equals;
    }
}
