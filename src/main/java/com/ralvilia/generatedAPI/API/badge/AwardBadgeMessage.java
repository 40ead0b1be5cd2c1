/*
 * Describes one authenticated POST request that awards a badge for a topic. The constructor or the
 * setters fill the two ids, getParams checks them and maps them to the request keys, and api and
 * methods give the endpoint path and verb. The response body is not read: updateWithJson only
 * records when the reply arrived. equals and requestEquals both compare just the two ids, so two
 * requests with the same pair count as equal under either method.
 */
package com.ralvilia.generatedAPI.API.badge;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AwardBadgeMessage extends APIBase implements APIDefinition, Serializable
{
    protected Long badgeId;

    protected Long topicId;
    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Only the arrival time is kept; nothing from the reply body is stored on this object.
        _response_at = new Date();
    }

    public AwardBadgeMessage(Long badgeId, Long topicId) {
        super();
        this.badgeId = badgeId;

        this.topicId = topicId;
        
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Checks run in field order, so when both ids are null the exception names badgeId.
        // Because the exception is thrown, no partial map reaches the caller.
        if (this.badgeId == null) {
            throw new ParameterCheckFailException("badgeId is null in " + getApi());
        }
        // Keys use the snake_case wire names. For example, badgeId 7 and topicId 3 give
        // {badge_id=7, topic_id=3}.
        params.put("badge_id", this.badgeId);

        if (this.topicId == null) {
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        }
        params.put("topic_id", this.topicId);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        
        return files;
    }

      @Override
    public String api() {
          // Delegates to the static getApi, which the exception messages also call without going
          // through an instance.
          String api = getApi();
          return api;
    }
    
    public static String getApi() {
        return "v3_22/badge/award_badge";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public void setBadgeId(Long badgeId) {
        this.badgeId = badgeId;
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
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof AwardBadgeMessage)) {
            return false;
        }
        AwardBadgeMessage other = (AwardBadgeMessage) o;
        // Each field is compared null-safely: two nulls match, and one null against a value never
        // does.
        return ((badgeId == null && other.badgeId == null) || (badgeId != null && badgeId.equals(other.badgeId)))
        &&
((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)))
        ;
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof AwardBadgeMessage)) {
            return false;
        }
        AwardBadgeMessage other = (AwardBadgeMessage) o;
        return ((badgeId == null && other.badgeId == null) || (badgeId != null && badgeId.equals(other.badgeId)))
         &&
((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)))
        ;
    }

}
