/*
 * Describes one authenticated POST request to the apply_circle endpoint, carrying a single circle
 * id. The id comes from the constructor or setCircleId, and getParams turns it into the
 * "circle_id" request parameter. updateWithJson ignores the response body and only stamps
 * _response_at with the current time. No files are uploaded, and requests are compared by the
 * circle id alone.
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

public class ApplyCircleMessage extends APIBase implements APIDefinition, Serializable {

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The reply body is not read; only the time it was handled is recorded.
        _response_at = new Date();
    }

    /**
     * @param circleId 圈子id 
     */
    public ApplyCircleMessage(Long circleId) {
        this.circleId = circleId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // circleId is required, so a null here throws before any parameters are returned rather
        // than producing a request without the id.
        if (circleId == null) {
            throw new ParameterCheckFailException("circleId is null in " + getApi());
        } else {
            params.put("circle_id", circleId);
        }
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
        return "v3_22/circle/apply_circle";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }


    
    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }
    

    @Override
    public boolean needAuth()  {
        return true;
    }
    
    
    @Override
    public String[] methods() {
        return new String[] {  "post" };
    }

    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ApplyCircleMessage)) {
            return false;
        }
        ApplyCircleMessage other = (ApplyCircleMessage) o;
        // Two messages are equal when both ids are null or the ids are equal by value, so two
        // separate Long instances holding 7 compare equal.
        return ((circleId == null && other.circleId == null) || (circleId != null && circleId.equals(other.circleId)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof ApplyCircleMessage)) {
            return false;
        }
        ApplyCircleMessage other = (ApplyCircleMessage) o;
        return ((circleId == null && other.circleId == null) || (circleId != null && circleId.equals(other.circleId)));
    }


    // parameters
    /** 圈子id  */
    protected Long circleId;

}
