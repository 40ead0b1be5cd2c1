/*
 * Builds an authenticated POST to v3_22/circle/join_lecture, carrying a topic id and a
 * PaymentMethod, and reads the two optional reply objects, pay_info and join_info. Both parameters
 * must be non-null when getParams runs. updateWithJson sets each reply field to its parsed model,
 * or to null when its key is absent, so a second reply fully overwrites the first. equals covers
 * the parameters and the reply. requestEquals covers the parameters only.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
import com.ralvilia.generatedAPI.API.model.LectureJoinInfo;
import com.ralvilia.generatedAPI.API.model.WxPayInfo;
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
 * Joins the lecture of a topic, paid by paymentMethod. A paid join brings back the WeChat pay
 * info; a lecture that asks for the joiner's details brings back join info. Both are optional.
 */
public class JoinLectureMessage extends APIBase implements APIDefinition, Serializable {
    /**
     * Null when the reply had no pay_info.
     */
    protected WxPayInfo payInfo;
    /**
     * Null when the reply had no join_info.
     */
    protected LectureJoinInfo joinInfo;
    protected Long topicId;
    /**
     * Sent as its value field, not as the enum itself.
     */
    protected PaymentMethod paymentMethod;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // The else branch sets null on purpose, so a pay_info from an earlier reply does not
        // survive a reply that lacks it.
        if (obj.has("pay_info")) {
            Object payInfoValue = obj.get("pay_info");
            // An empty JSON array stands for an empty object.
            if (payInfoValue instanceof JSONArray && ((JSONArray) payInfoValue).length() == 0) {
                payInfoValue = new JSONObject();
            }
            // A pay_info that is neither an object nor an empty array fails this cast. joinInfo
            // and the timestamp then keep their earlier values.
            payInfo = new WxPayInfo((JSONObject) payInfoValue);
        } else {
            payInfo = null;
        }
        // Parsed after payInfo, so a failure here leaves the new payInfo next to the old joinInfo.
        if (obj.has("join_info")) {
            Object joinInfoValue = obj.get("join_info");
            // An empty JSON array stands for an empty object.
            if (joinInfoValue instanceof JSONArray && ((JSONArray) joinInfoValue).length() == 0) {
                joinInfoValue = new JSONObject();
            }
            joinInfo = new LectureJoinInfo((JSONObject) joinInfoValue);
        } else {
            joinInfo = null;
        }
        // Set only when both optional fields were read without error.
        _response_at = new Date();
    }

    /**
     * Nulls are accepted here; a null required parameter is rejected in getParams.
     */
    public JoinLectureMessage(Long topicId, PaymentMethod paymentMethod) {
        this.topicId = topicId;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.topicId == null) {
            throw new ParameterCheckFailException("topicId is null in " + getApi());
        }
        params.put("topic_id", this.topicId);
        // The topicId check comes first. For example, with both parameters null, the exception
        // names topicId.
        if (this.paymentMethod == null) {
            throw new ParameterCheckFailException("paymentMethod is null in " + getApi());
        }
        // The enum's value field is what goes into the map, so the server sees that value rather
        // than the constant's name.
        params.put("payment_method", this.paymentMethod.value);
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
        return "v3_22/circle/join_lecture";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    /**
     * Null until a reply carrying pay_info has been read.
     */
    public WxPayInfo getPayInfo() {
        return payInfo;
    }

    public LectureJoinInfo getJoinInfo() {
        return joinInfo;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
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
        if (o == null || !(o instanceof JoinLectureMessage)) {
            return false;
        }
        JoinLectureMessage other = (JoinLectureMessage) o;
        // Compares the two parameters and both reply models, with null equal to null for each of
        // them.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)))
                && ((paymentMethod == null && other.paymentMethod == null) || (paymentMethod != null && paymentMethod.equals(other.paymentMethod)))
                && ((payInfo == null && other.payInfo == null) || (payInfo != null && payInfo.equals(other.payInfo)))
                && ((joinInfo == null && other.joinInfo == null) || (joinInfo != null && joinInfo.equals(other.joinInfo)));
    }

    @Override
    public boolean requestEquals(Object o) {
        if (o == null || !(o instanceof JoinLectureMessage)) {
            return false;
        }
        JoinLectureMessage other = (JoinLectureMessage) o;
        // Only topicId and paymentMethod are compared, so two instances with different replies can
        // still be the same request.
        return ((topicId == null && other.topicId == null) || (topicId != null && topicId.equals(other.topicId)))
                && ((paymentMethod == null && other.paymentMethod == null) || (paymentMethod != null && paymentMethod.equals(other.paymentMethod)));
    }
}
