/*
 * Describes a POST request that submits a score for a course. The constructor or setters fill
 * courseId and score, and getParams checks both and maps them to the course_id and score keys.
 * updateWithJson only stamps the response time without reading the reply body. The request needs
 * authentication, sends no files and is not forced onto HTTPS.
 */
package com.ralvilia.generatedAPI.API.uLab;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompleteCourseMessage extends APIBase implements APIDefinition, Serializable {
    protected Long courseId;
    protected Integer score;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        
        // The reply body is ignored, so the only state updated by a response is the timestamp kept
        // by the base class.
        _response_at = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Each required field is checked before it is added, so a missing courseId fails with
        // ParameterCheckFailException before score is looked at. With courseId 5 and score 90 the
        // result is {course_id=5, score=90}.
        if (this.courseId == null) {
            throw new ParameterCheckFailException("courseId is null in " + this.getApi());
        }
        params.put("course_id", this.courseId);
        if (this.score == null) {
            throw new ParameterCheckFailException("score is null in " + this.getApi());
        }
        params.put("score", this.score);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        // A fresh empty map is returned on each call, since this request uploads nothing.
        Map<String, File> files = new HashMap<>();
        return files;
    }

    /**
     * Either argument may be null here; the check happens only when getParams builds the request,
     * and the setters can fill the fields later.
     */
    public CompleteCourseMessage(Long courseId, Integer score) {
        this.courseId = courseId;
        this.score = score;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/uLab/complete_course";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        return new String[] {"post"};
    }

    /**
     * Two messages are equal when courseId and score both match, with null matching only null. As
     * the class holds no response fields, this gives the same answer as requestEquals.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof CompleteCourseMessage)) return false;
        CompleteCourseMessage other = (CompleteCourseMessage) o;
        if (this.courseId == null) {
            if (other.courseId != null) return false;
        } else {
            if (!this.courseId.equals(other.courseId)) return false;
        }
        if (this.score == null) {
            if (other.score != null) return false;
        } else {
            if (!this.score.equals(other.score)) return false;
        }
        return true;
    }

    public boolean requestEquals(Object o) {
        if (o == null) return false;
        if (!(o instanceof CompleteCourseMessage)) return false;
        CompleteCourseMessage other = (CompleteCourseMessage) o;
        if (this.courseId == null) {
            if (other.courseId != null) return false;
        } else {
            if (!this.courseId.equals(other.courseId)) return false;
        }
        if (this.score == null) {
            if (other.score != null) return false;
        } else {
            if (!this.score.equals(other.score)) return false;
        }
        return true;
    }

}
