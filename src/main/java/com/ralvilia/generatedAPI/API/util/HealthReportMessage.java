/*
 * Describes an authenticated POST call that sends one required value, "topic_id", and reads
 * nothing back. getParams throws if topicId is null, and updateWithJson ignores the reply body
 * apart from stamping the response time. Because topicId is the only field, equals and
 * requestEquals test the same thing.
 */
package com.ralvilia.generatedAPI.API.util;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 爆料
 */
public class HealthReportMessage extends APIBase implements APIDefinition, Serializable {
    protected Long topicId;

    /**
     * <p>
     * 用json对象更新数据
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The reply body is not read; only the time the response was applied is recorded.
        _response_at = new Date();
    }
    
    /**
     * <p>
     * 爆料 
     */
    public HealthReportMessage(Long topicId) {
        this.topicId = topicId;
    }

    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> _params = new HashMap<>();
        // A null topicId aborts with ParameterCheckFailException before the map is returned, with
        // the endpoint named in the message.
        if(this.topicId == null) throw new ParameterCheckFailException("topicId is null in " + HealthReportMessage.getApi());
        _params.put( "topic_id", this.topicId);
        return _params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> _files = new HashMap<>();
        return _files;
    }

    @Override
    public String api() {
        String api = HealthReportMessage.getApi();
        return api;
    }
    public static String getApi() {
        return "v3_22/util/health_report";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }
    

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }
    
    ////////////////////抽象方法、通用方法
    @Override
    public boolean needAuth() {
        return true;
    }
    @Override
    public String[] methods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof HealthReportMessage) {
            HealthReportMessage healthReportMessage = (HealthReportMessage) other;
            // Matches when both topicIds are null or they are equal; for example 5L against 5L
            // matches, while 5L against null does not.
            if ((this.topicId != null || healthReportMessage.topicId == null) &&
                (this.topicId == null || this.topicId.equals(healthReportMessage.topicId))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object other) {
        boolean result = false;
        if (other != null && other instanceof HealthReportMessage) {
            HealthReportMessage healthReportMessage = (HealthReportMessage) other;
            if ((this.topicId != null || healthReportMessage.topicId == null) &&
                (this.topicId == null || this.topicId.equals(healthReportMessage.topicId))) {
                result = true;
            }
        }
        return result;
    }
}
