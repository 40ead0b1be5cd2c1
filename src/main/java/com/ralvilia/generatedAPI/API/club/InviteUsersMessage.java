/*
 * Models the authenticated POST that invites several users into one club at
 * v3_22/club/invite_users, sending a club id and a list of user ids. The reply carries no fields
 * this class reads, so updateWithJson only records when the response arrived. With no response
 * data held, equals and requestEquals compare the same two fields and always agree.
 */
package com.ralvilia.generatedAPI.API.club;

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
 * InviteUsers<br/>
 * 批量邀请用户加入群组<br/>
 * Method: post<br/>
 *
 */
public class InviteUsersMessage extends APIBase implements APIDefinition, Serializable
{
    protected Long clubId;
    /**
     * Holds the reference passed in, so later changes to the caller's list change what getParams
     * sends and what equals compares.
     */
    protected List<Long> userIds;

    /**
     * update response data with json object.
     * @param obj json object
     * @throws Exception
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response body is not read; only the receipt time is recorded, so any JSON object,
        // including an empty one, is accepted.
        _response_at = new Date();
    }

    public InviteUsersMessage(Long clubId, List<Long> userIds){
        this.clubId = clubId;
        this.userIds = userIds;
    }

    @Override
    public Map<String, Object> getParams() {
        // clubId is checked before userIds; an empty list passes since only null is rejected, and
        // the list object itself is put under user_ids rather than a joined string.
        Map<String, Object> params = new HashMap<String, Object>();
        if (clubId == null) {
            throw new ParameterCheckFailException("clubId is null in " + this.getApi());
        }
        params.put("club_id", clubId);
        if (userIds == null) {
            throw new ParameterCheckFailException("userIds is null in " + this.getApi());
        }
        params.put("user_ids", userIds);
        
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
        return "v3_22/club/invite_users";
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

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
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
     * Check whether InviteUsersMessage with given o
     * is just the same as this one.
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null || !(o instanceof InviteUsersMessage)) {
            return result;
        }
        InviteUsersMessage that = (InviteUsersMessage) o;
        if (this.clubId != null || that.clubId != null) {
            if (this.clubId == null) {
                return result;
            }
            if (!this.clubId.equals(that.clubId)) {
                return result;
            }
        }
        if (this.userIds != null || that.userIds != null) {
            if (this.userIds == null) {
                return result;
            }
            // List equality is order-sensitive, so user ids [1, 2] and [2, 1] make the two
            // messages unequal.
            if (!this.userIds.equals(that.userIds)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * Check whether InviteUsersMessage with given o
     * has the same request parameters as this one.
     * @return boolean
     */
    @Override
    public boolean requestEquals(Object o) {
        // Matches equals exactly because this message holds no response fields to leave out.
        boolean result = false;
        if (o == null || !(o instanceof InviteUsersMessage)) {
            return result;
        }
        InviteUsersMessage that = (InviteUsersMessage) o;
        if (this.clubId != null || that.clubId != null) {
            if (this.clubId == null) {
                return result;
            }
            if (!this.clubId.equals(that.clubId)) {
                return result;
            }
        }
        if (this.userIds != null || that.userIds != null) {
            if (this.userIds == null) {
                return result;
            }
            if (!this.userIds.equals(that.userIds)) {
                return result;
            }
        }

        result = true;

        return result;
    }
}
