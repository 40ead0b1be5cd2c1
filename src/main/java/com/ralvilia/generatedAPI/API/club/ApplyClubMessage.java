/*
 * Describes one authenticated POST call that applies to join a club. It holds the club id and the
 * answer to the club's question, turns them into request parameters, and sends no files. The reply
 * carries nothing this class reads, so updateWithJson only records when the reply arrived. equals
 * and requestEquals compare the same two fields, since there are no response fields to tell them
 * apart.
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

public class ApplyClubMessage extends APIBase implements APIDefinition, Serializable {
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // Only stamps the arrival time; the JSON body is ignored.
        _response_at = new Date();
    }

    //  join club by club id
    protected Long clubId;
    //  answer of the question
    protected String questionAnswer;

    public ApplyClubMessage(Long clubId,String questionAnswer){
        this.clubId = clubId;
        this.questionAnswer = questionAnswer;
    }

    @Override
    public Map<String, Object> getParams() {
        // Both fields are required and are checked in order, so a null clubId is reported before a
        // null answer. A null throws ParameterCheckFailException naming the field and the api
        // path, and no partial map is returned. Keys go out in snake case, e.g. clubId 42 becomes
        // club_id 42.
        Map<String, Object> params = new HashMap<String, Object>();
        if (clubId == null) {
            throw new ParameterCheckFailException("clubId is null in " + getApi());
        }
        params.put("club_id", clubId);
        if (questionAnswer == null) {
            throw new ParameterCheckFailException("questionAnswer is null in " + getApi());
        }
        params.put("question_answer", questionAnswer);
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

    /**
     * Being static, it lets callers read the path without building a message; api() delegates
     * here.
     */
    public static String getApi() {
        return "v3_22/club/apply_club";
    }

    @Override
    public boolean forceHttps() {
        // true means we need to enforce https in post request
        return false;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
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
        if (o != null && o instanceof ApplyClubMessage) {
            ApplyClubMessage other = (ApplyClubMessage) o;
            // Each pair of clauses means both null or equal by equals. For example, clubId null
            // against 7 fails the first clause, and 7 against 7 passes both.
            if ((clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId))&&
                    (questionAnswer != null || other.questionAnswer == null) && (questionAnswer == null || questionAnswer.equals(other.questionAnswer))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean requestEquals(Object o) {
        boolean result = false;
        if (o != null && o instanceof ApplyClubMessage) {
            ApplyClubMessage other = (ApplyClubMessage) o;
            if ((clubId != null || other.clubId == null) && (clubId == null || clubId.equals(other.clubId))&&
                    (questionAnswer != null || other.questionAnswer == null) && (questionAnswer == null || questionAnswer.equals(other.questionAnswer))) {
                result = true;
            }
        }
        return result;
    }
}
