/*
 * Builds an authenticated POST that sets whether a badge is worn. The badge id and the wear flag
 * go through getParams, where both are required, and the flag is sent as a number rather than a
 * boolean. Only the reply time is recorded from the response. equals and requestEquals both
 * compare the badge id and the flag, treating null as a value of its own.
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

public class WearBadgeMessage extends APIBase implements APIDefinition, Serializable
{
    protected Long badgeId;

    protected Boolean isWear;
    
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response body is ignored; only its arrival time is stored.
        _response_at = new Date();
    }

    public WearBadgeMessage(Long badgeId, Boolean isWear) {
        super();
        this.badgeId = badgeId;

        this.isWear = isWear;
        
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // badgeId is checked first, so when both fields are null the message names badgeId.
        if (this.badgeId == null) {
            throw new ParameterCheckFailException("badgeId is null in " + getApi());
        }
        params.put("badge_id", this.badgeId);

        if (this.isWear == null) {
            throw new ParameterCheckFailException("isWear is null in " + getApi());
        }
        // The flag is sent as an integer: true becomes is_wear=1 and false becomes is_wear=0. The
        // unboxing here runs only after the null check above has passed.
        params.put("is_wear", this.isWear?1:0);

        return params;
    }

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
        return "v3_22/badge/wear_badge";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    
    public void setBadgeId(Long badgeId) {
        this.badgeId = badgeId;
    }
    
    /**
     * Nothing is validated here; a null set through this setter surfaces only when getParams runs.
     */
    public void setIsWear(Boolean isWear) {
        this.isWear = isWear;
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
        if (o == null || !(o instanceof WearBadgeMessage)) {
            return false;
        }
        WearBadgeMessage other = (WearBadgeMessage) o;
        // Boolean.equals compares values, so two separately boxed true flags match.
        return ((badgeId == null && other.badgeId == null) || (badgeId != null && badgeId.equals(other.badgeId)))
        &&
((isWear == null && other.isWear == null) || (isWear != null && isWear.equals(other.isWear)))
        ;
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof WearBadgeMessage)) {
            return false;
        }
        WearBadgeMessage other = (WearBadgeMessage) o;
        return ((badgeId == null && other.badgeId == null) || (badgeId != null && badgeId.equals(other.badgeId)))
         &&
((isWear == null && other.isWear == null) || (isWear != null && isWear.equals(other.isWear)))
        ;
    }

}
