/*
 * Describes the authenticated POST to the circle quit_circle endpoint for one circle id. The id
 * set through the constructor or setCircleId is validated by getParams and sent as "circle_id".
 * The reply body is not read; updateWithJson only records when it arrived. Because no response
 * data is kept, equals and requestEquals give the same answer.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuitCircleMessage extends APIBase implements APIDefinition, Serializable {

    /**
     * Accepts any reply object without inspecting it.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        this._response_at = new Date();
    }

    protected Long circleId;

    public QuitCircleMessage(Long circleId) {

        this.circleId = circleId;
    }

    /**
     * A null circleId throws ParameterCheckFailException naming this endpoint. A circleId of 3
     * yields {circle_id=3}.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if(circleId == null) { throw new ParameterCheckFailException("circleId is null in " + getApi()); }

        params.put("circle_id", circleId);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api(){
        return QuitCircleMessage.getApi();
    }

    public static String getApi() {
        return "v3_22/circle/quit_circle";
    }

    public boolean forceHttps() {
        return false;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[] {"post" };
    }

    public boolean equals(Object o) {
        if(o == null || !(o instanceof QuitCircleMessage)) { return false; }

        QuitCircleMessage other = (QuitCircleMessage) o;

        // Two messages with null circle ids are equal; a null and a non-null id are not.
        if(circleId == null && other.circleId != null || circleId != null && !circleId.equals(other.circleId)) { return false; }
        return true;
    }

    public boolean requestEquals(Object o) {
        if(o == null || !(o instanceof QuitCircleMessage)) { return false; }

        QuitCircleMessage other = (QuitCircleMessage) o;

        if(circleId == null && other.circleId != null || circleId != null && !circleId.equals(other.circleId)) { return false; }
        return true;
    }
}
