package com.ralvilia.generatedAPI.API.club;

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
 * QuitClub<br/>
 * 退出群组<br/>
 * Method: post<br/>
 *
 */
public class QuitClubMessage extends APIBase implements APIDefinition, Serializable
{
    protected Long clubId;

    /**
     * update response data with json object.
     * @param obj json object
     * @throws Exception
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response body is ignored; only the time of the answer is kept.
        _response_at = new Date();
    }

    /**
     * No validation here; a null clubId is reported by getParams, not the constructor.
     */
    public QuitClubMessage(Long clubId){
        this.clubId = clubId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Null is the only value rejected; zero or negative ids are sent unchanged.
        if (clubId == null) {
            throw new ParameterCheckFailException("clubId is null in " + this.getApi());
        }
        params.put("club_id", clubId);
        
        return params;
    }

    /**
    * For API getFiles
    * @return Map Map<String, File>
    */
    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        return files;
    }

    /**
    * For API api
    * @return String
    */
    @Override
    public String api() {
        String api = getApi();
                
        return api;
    }

    public static String getApi() {
        return "v3_22/club/quit_club";
    }

    /**
    * For API forceHttps
    * @return boolean
    */
    @Override
    public boolean forceHttps() {
        return false;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    /**
    * For API needAuth
    * @return boolean
    */
    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        String[] methods = new String[]{"post"};
        return methods;
    }

    /**
     * Check whether QuitClubMessage with given o
     * is just the same as this one.
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null || !(o instanceof QuitClubMessage)) {
            return result;
        }
        QuitClubMessage that = (QuitClubMessage) o;
        // Two messages whose clubId is null compare equal.
        if (this.clubId != null || that.clubId != null) {
            if (this.clubId == null) {
                return result;
            }
            if (!this.clubId.equals(that.clubId)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * Check whether QuitClubMessage with given o
     * has the same request parameters as this one.
     * @return boolean
     */
    @Override
    public boolean requestEquals(Object o) {
        // Same comparison as equals, since this class parses nothing from the response.
        boolean result = false;
        if (o == null || !(o instanceof QuitClubMessage)) {
            return result;
        }
        QuitClubMessage that = (QuitClubMessage) o;
        if (this.clubId != null || that.clubId != null) {
            if (this.clubId == null) {
                return result;
            }
            if (!this.clubId.equals(that.clubId)) {
                return result;
            }
        }

        result = true;

        return result;
    }
}
