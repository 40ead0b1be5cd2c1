/*
 * Creates a club through an authenticated POST that uploads an icon file alongside form parameters
 * for the name, the type and an optional related info, circle id and validation question. After
 * the call, updateWithJson reads the reply's "club" object into a ClubBasic, which getClub
 * returns; until a reply is parsed, getClub yields null. equals compares every field including
 * that parsed club. requestEquals leaves the club out, so two requests with the same inputs match
 * before or after a reply.
 */
package com.ralvilia.generatedAPI.API.club;

import com.ralvilia.generatedAPI.API.enums.ClubType;
import com.ralvilia.generatedAPI.API.model.ClubBasic;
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

public class CreateClubMessage extends APIBase implements APIDefinition, Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // A reply without a "club" key throws ParameterCheckFailException and leaves club
        // unchanged.
        if (!obj.has("club"))
            throw new ParameterCheckFailException("club is missing in api CreateClub");
        Object o_;
        Object o = obj.get("club");
        // An empty JSON array in place of the object is treated as an empty object, so ClubBasic
        // is built from {}. A non-empty array or any other non-object value fails the cast below
        // with ClassCastException.
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
            o_ = new JSONObject();
        } else
            o_ = o;
        club = new ClubBasic((JSONObject) o_);
        // Recorded only after club has been built, so a parse failure leaves the previous time in
        // place.
        _response_at = new Date();
    }

    //  club basic
    protected ClubBasic club;
    //  club name
    protected String clubName;
    //  icon file
    protected File iconFile;
    protected ClubType clubType;
    //  optional related info
    protected String relatedInfo;
    //  circle_id
    protected Long circleId;
    //  optional validate question
    protected String validateQuestion;

    public CreateClubMessage(String clubName,File iconFile,ClubType clubType,String relatedInfo,Long circleId,String validateQuestion){
        this.clubName = clubName;
        this.iconFile = iconFile;
        this.clubType = clubType;
        this.relatedInfo = relatedInfo;
        this.circleId = circleId;
        this.validateQuestion = validateQuestion;
    }

    @Override
    public Map<String, Object> getParams() {
        // Only clubName and clubType are required and throw ParameterCheckFailException when null.
        // The other three are put only when non-null, so an absent optional value is left out of
        // the map rather than sent as null.
        Map<String, Object> params = new HashMap<String, Object>();
        if (clubName == null) {
            throw new ParameterCheckFailException("clubName is null in " + getApi());
        }
        params.put("club_name", clubName);
        if (clubType == null) {
            throw new ParameterCheckFailException("clubType is null in " + getApi());
        }
        // The enum's value field is what gets sent, not the constant itself.
        params.put("club_type", clubType.value);
        if (relatedInfo != null) {
            params.put("related_info", relatedInfo);
        }
        if (circleId != null) {
            params.put("circle_id", circleId);
        }
        if (validateQuestion != null) {
            params.put("validate_question", validateQuestion);
        }
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();
        // Put unconditionally, so a null iconFile gives a one-entry map whose value is null.
        files.put("icon_file", iconFile);
        return files;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/club/create_club";
    }

    @Override
    public boolean forceHttps() {
        // true means we need to enforce https in post request
        return false;
    }

    /**
     * Returns the club parsed by updateWithJson, or null before any reply.
     */
    public ClubBasic getClub() {
        return club;
    }


    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setIconFile(File iconFile) {
        this.iconFile = iconFile;
    }

    public void setClubType(ClubType clubType) {
        this.clubType = clubType;
    }

    public void setRelatedInfo(String relatedInfo) {
        this.relatedInfo = relatedInfo;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    public void setValidateQuestion(String validateQuestion) {
        this.validateQuestion = validateQuestion;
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
        if (o != null && o instanceof CreateClubMessage) {
            CreateClubMessage other = (CreateClubMessage) o;
            // Each pair of clauses means both null or equal. For example, circleId null against 3
            // makes the whole match false.
            if ((clubName != null || other.clubName == null) && (clubName == null || clubName.equals(other.clubName))&&
                    (iconFile != null || other.iconFile == null) && (iconFile == null || iconFile.equals(other.iconFile))&&
                    (clubType != null || other.clubType == null) && (clubType == null || clubType.equals(other.clubType))&&
                    (relatedInfo != null || other.relatedInfo == null) && (relatedInfo == null || relatedInfo.equals(other.relatedInfo))&&
                    (circleId != null || other.circleId == null) && (circleId == null || circleId.equals(other.circleId))&&
                    (validateQuestion != null || other.validateQuestion == null) && (validateQuestion == null || validateQuestion.equals(other.validateQuestion))&&
                    (club != null || other.club == null) && (club == null || club.equals(other.club))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean result = false;
        if (o != null && o instanceof CreateClubMessage) {
            CreateClubMessage other = (CreateClubMessage) o;
            // The same checks as equals without the response's club. Two requests with equal
            // inputs match even if only one has been answered.
            if ((clubName != null || other.clubName == null) && (clubName == null || clubName.equals(other.clubName))&&
                    (iconFile != null || other.iconFile == null) && (iconFile == null || iconFile.equals(other.iconFile))&&
                    (clubType != null || other.clubType == null) && (clubType == null || clubType.equals(other.clubType))&&
                    (relatedInfo != null || other.relatedInfo == null) && (relatedInfo == null || relatedInfo.equals(other.relatedInfo))&&
                    (circleId != null || other.circleId == null) && (circleId == null || circleId.equals(other.circleId))&&
                    (validateQuestion != null || other.validateQuestion == null) && (validateQuestion == null || validateQuestion.equals(other.validateQuestion))) {
                result = true;
            }
        }
        return result;
    }
}
