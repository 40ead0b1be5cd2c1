/*
 * Builds an authenticated POST to v3_22/circle/join_circles carrying a list of circle ids.
 * getParams insists the list is non-null before it is sent. updateWithJson reads nothing from the
 * reply and only records when the reply came. With no reply state, equals and requestEquals both
 * compare just the id list.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Joins several circles at once. The reply has no fields that are read.
 */
public class JoinCirclesMessage extends APIBase implements APIDefinition, Serializable {
    protected List<Long> circleIds;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Any reply body is accepted, so success here only means that updateWithJson was called.
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public JoinCirclesMessage(List<Long> circleIds) {
        // The caller's list is stored, not copied, so changes made to it before getParams is
        // called are sent.
        this.circleIds = circleIds;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.circleIds == null) {
            throw new ParameterCheckFailException("circleIds is null in " + getApi());
        }
        // The List object itself goes into the map. An empty list passes the null check and is
        // sent as it is.
        params.put("circle_ids", this.circleIds);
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
        return "v3_22/circle/join_circles";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setCircleIds(List<Long> circleIds) {
        this.circleIds = circleIds;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof JoinCirclesMessage)) {
            return false;
        }
        JoinCirclesMessage other = (JoinCirclesMessage) o;
        // List.equals makes the order of the ids matter: [1, 2] and [2, 1] are different requests.
        return ((circleIds == null && other.circleIds == null) || (circleIds != null && circleIds.equals(other.circleIds)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof JoinCirclesMessage)) {
            return false;
        }
        JoinCirclesMessage other = (JoinCirclesMessage) o;
        return ((circleIds == null && other.circleIds == null) || (circleIds != null && circleIds.equals(other.circleIds)));
    }
}
