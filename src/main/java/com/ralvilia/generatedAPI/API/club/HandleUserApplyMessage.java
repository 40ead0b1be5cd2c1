/*
 * Models the authenticated POST that approves or rejects a user's application to a club, at
 * v3_22/club/handle_user_apply. Club id, user id and the approval flag come from the constructor
 * or setters, getParams checks them and converts them to wire keys, and updateWithJson turns the
 * reply's result_msg object into a ChatMessage. equals also compares that reply, whereas
 * requestEquals looks only at the three request values.
 */
package com.ralvilia.generatedAPI.API.club;

import com.ralvilia.generatedAPI.API.model.ChatMessage;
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

/**
 * HandleUserApply<br/>
 * 处理用户申请<br/>
 * Method: post<br/>
 *
 */
public class HandleUserApplyMessage extends APIBase implements APIDefinition, Serializable
{
    /**
     * Response data; null until updateWithJson succeeds, then replaced as a whole on each call.
     */
    protected  ChatMessage resultMsg;
    protected Long clubId;
    protected Long userId;
    protected Boolean isApproved;

    /**
     * update response data with json object.
     * @param obj json object
     * @throws Exception
     */
    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        JSONObject object;
        // A missing result_msg throws before resultMsg changes, so a reply from an earlier update
        // stays in place.
        if (!obj.has("result_msg")){
            throw new ParameterCheckFailException("resultMsg is missing in api HandleUserApply");
        }
        Object tmp_obj = obj.get("result_msg");
        // An empty array stands for an empty object, so {"result_msg": []} yields a ChatMessage
        // built from {}; any other non-object value fails at the cast below with
        // ClassCastException.
        if (tmp_obj instanceof JSONArray && ((JSONArray) tmp_obj).length() == 0) {
            tmp_obj = new JSONObject();
        }
        
        object = (JSONObject) tmp_obj;
        resultMsg = new ChatMessage(object);
        // Set only after the ChatMessage constructor returns, so a failed conversion leaves the
        // previous time.
        _response_at = new Date();
    }

    public HandleUserApplyMessage(Long clubId, Long userId, Boolean isApproved){
        this.clubId = clubId;
        this.userId = userId;
        this.isApproved = isApproved;
    }

    @Override
    public Map<String, Object> getParams() {
        // Checked in the order clubId, userId, isApproved; the first null throws and no map is
        // returned.
        Map<String, Object> params = new HashMap<String, Object>();
        if (clubId == null) {
            throw new ParameterCheckFailException("clubId is null in " + this.getApi());
        }
        params.put("club_id", clubId);
        if (userId == null) {
            throw new ParameterCheckFailException("userId is null in " + this.getApi());
        }
        params.put("user_id", userId);
        if (isApproved == null) {
            throw new ParameterCheckFailException("isApproved is null in " + this.getApi());
        }
        // The flag goes out as an integer rather than a boolean: true is sent as 1 and false as 0.
        params.put("is_approved", (isApproved?1:0));
        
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
        return "v3_22/club/handle_user_apply";
    }

    /**
    * For API forceHttps
    * @return boolean
    */
    @Override
    public boolean forceHttps() {
        return false;
    }

    public ChatMessage getResultMsg() {
        return this.resultMsg;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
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
     * Check whether HandleUserApplyMessage with given o
     * is just the same as this one.
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null || !(o instanceof HandleUserApplyMessage)) {
            return result;
        }
        HandleUserApplyMessage that = (HandleUserApplyMessage) o;
        // Each pair passes when both values are null or both are equal; with only one side null
        // the check fails, either through the explicit null test or through equals on a null
        // argument.
        if (this.clubId != null || that.clubId != null) {
            if (this.clubId == null) {
                return result;
            }
            if (!this.clubId.equals(that.clubId)) {
                return result;
            }
        }
        if (this.userId != null || that.userId != null) {
            if (this.userId == null) {
                return result;
            }
            if (!this.userId.equals(that.userId)) {
                return result;
            }
        }
        if (this.isApproved != null || that.isApproved != null) {
            if (this.isApproved == null) {
                return result;
            }
            if (!this.isApproved.equals(that.isApproved)) {
                return result;
            }
        }
        // resultMsg counts here but not in requestEquals, so two messages with the same request
        // and different replies are unequal here yet request-equal.
        if (this.resultMsg != null || that.resultMsg != null) {
            if (this.resultMsg == null) {
                return result;
            }
            if (!this.resultMsg.equals(that.resultMsg)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * Check whether HandleUserApplyMessage with given o
     * has the same request parameters as this one.
     * @return boolean
     */
    @Override
    public boolean requestEquals(Object o) {
        // Compares only the three values that getParams sends, leaving resultMsg out.
        boolean result = false;
        if (o == null || !(o instanceof HandleUserApplyMessage)) {
            return result;
        }
        HandleUserApplyMessage that = (HandleUserApplyMessage) o;
        if (this.clubId != null || that.clubId != null) {
            if (this.clubId == null) {
                return result;
            }
            if (!this.clubId.equals(that.clubId)) {
                return result;
            }
        }
        if (this.userId != null || that.userId != null) {
            if (this.userId == null) {
                return result;
            }
            if (!this.userId.equals(that.userId)) {
                return result;
            }
        }
        if (this.isApproved != null || that.isApproved != null) {
            if (this.isApproved == null) {
                return result;
            }
            if (!this.isApproved.equals(that.isApproved)) {
                return result;
            }
        }

        result = true;

        return result;
    }
}
