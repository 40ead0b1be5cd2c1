/*
 * Sends an authenticated POST that sets, for one club id, whether that club is labelled. getParams
 * checks that both values are present and sends the flag as an integer. No files are attached, and
 * the reply is not parsed beyond recording its time. Both comparison methods check the same pair
 * of fields.
 */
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

public class ChangeUserClubLabelMessage extends APIBase implements APIDefinition, Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The response body is unused; only the moment it arrived is kept.
        _response_at = new Date();
    }

    //  club id
    protected Long clubId;
    //  whether the club is labelled, sent as 1 or 0
    protected Boolean isClubLabel;

    public ChangeUserClubLabelMessage(Long clubId,Boolean isClubLabel){
        this.clubId = clubId;
        this.isClubLabel = isClubLabel;
    }

    @Override
    public Map<String, Object> getParams() {
        // Each required field is checked before it is put, so a missing one throws
        // ParameterCheckFailException with the api path and nothing is returned.
        Map<String, Object> params = new HashMap<String, Object>();
        if (clubId == null) {
            throw new ParameterCheckFailException("clubId is null in " + getApi());
        }
        params.put("club_id", clubId);
        // This check must run before the conditional below, which unboxes isClubLabel and would
        // otherwise throw NullPointerException.
        if (isClubLabel == null) {
            throw new ParameterCheckFailException("isClubLabel is null in " + getApi());
        }
        // true is sent as 1 and false as 0, e.g. setIsClubLabel(false) yields is_club_label 0.
        params.put("is_club_label", isClubLabel ? 1 : 0);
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
        return "v3_22/club/change_user_club_label";
    }

    @Override
    public boolean forceHttps() {
        // true means we need to enforce https in post request
        return false;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public void setIsClubLabel(Boolean isClubLabel) {
        this.isClubLabel = isClubLabel;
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
        boolean result = false;
        if (o != null && o instanceof ChangeUserClubLabelMessage) {
            ChangeUserClubLabelMessage other = (ChangeUserClubLabelMessage) o;
            // Both null or equal by equals, per field, so a null flag only matches another null
            // flag and never false.
            if ((clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId))&&
                    (isClubLabel != null || other.isClubLabel == null) && (isClubLabel == null || isClubLabel.equals(other.isClubLabel))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean result = false;
        if (o != null && o instanceof ChangeUserClubLabelMessage) {
            ChangeUserClubLabelMessage other = (ChangeUserClubLabelMessage) o;
            if ((clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId))&&
                    (isClubLabel != null || other.isClubLabel == null) && (isClubLabel == null || isClubLabel.equals(other.isClubLabel))) {
                result = true;
            }
        }
        return result;
    }
}
