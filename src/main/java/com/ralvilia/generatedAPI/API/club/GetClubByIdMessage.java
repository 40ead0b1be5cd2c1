/*
 * Fetches one club's detail with an authenticated GET keyed by club id. getParams sends only
 * club_id. updateWithJson turns the reply's "club_detail" value into a ClubDetail, which
 * getClubDetail returns. equals also compares that parsed detail, while requestEquals compares
 * only the club id.
 */
package com.ralvilia.generatedAPI.API.club;

import com.ralvilia.generatedAPI.API.model.ClubDetail;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetClubByIdMessage extends APIBase implements APIDefinition, Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply lacking club_detail throws ParameterCheckFailException before any field is
        // changed.
        if (!obj.has("club_detail"))
            throw new ParameterCheckFailException("clubDetail is missing in api GetClubById");
        Object o_;
        Object o = obj.get("club_detail");
        // An empty array stands for an empty object, so ClubDetail is built from {}. Any other
        // non-object value fails the cast with ClassCastException.
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
            o_ = new JSONObject();
        } else
            o_ = o;
        clubDetail = new ClubDetail((JSONObject) o_);
        _response_at = new Date();
    }

    //  club id
    protected Long clubId;
    //  club detail
    protected ClubDetail clubDetail;

    public GetClubByIdMessage(Long clubId){
        this.clubId = clubId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The id is required; null throws ParameterCheckFailException carrying the api path.
        if (clubId == null) {
            throw new ParameterCheckFailException("clubId is null in " + getApi());
        }
        params.put("club_id", clubId);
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
        return "v3_22/club/get_club_by_id";
    }

    @Override
    public boolean forceHttps() {
        // true means we need to enforce https in post request
        return false;
    }

    /**
     * Null until updateWithJson has parsed a reply.
     */
    public ClubDetail getClubDetail() {
        return clubDetail;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    @Override
    public boolean needAuth() {
        return true;
    }

    @Override
    public String[] methods() {
        // Only GET is declared for this read.
        return new String[]{"get"};
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null && o instanceof GetClubByIdMessage) {
            GetClubByIdMessage other = (GetClubByIdMessage) o;
            if ((clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId))&&
                    (clubDetail != null || other.clubDetail == null) && (clubDetail == null || clubDetail.equals(other.clubDetail))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean result = false;
        if (o != null && o instanceof GetClubByIdMessage) {
            GetClubByIdMessage other = (GetClubByIdMessage) o;
            // Only the club id decides request equality, by both null or equal. For example, ids 5
            // and 5 match even when only one message holds a parsed clubDetail.
            if ((clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId))) {
                result = true;
            }
        }
        return result;
    }
}
