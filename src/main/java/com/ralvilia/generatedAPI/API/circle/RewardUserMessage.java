/*
 * Builds the authenticated POST to the circle reward_user endpoint. It carries an optional topic
 * id, an optional comment id, a required payment method and a required amount. getParams omits the
 * optional ids when they are null and throws when either required value is missing. updateWithJson
 * then reads an optional WxPayInfo and an optional CircleTopicComment from the reply.
 * requestEquals compares the four request values, and equals adds the two response objects.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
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

public class RewardUserMessage extends APIBase implements APIDefinition, Serializable {

    protected WxPayInfo payInfo;
    protected CircleTopicComment comment;

    /**
     * Both reply keys are optional, and each is reset to null when missing so a reused instance
     * never keeps values from an earlier reply. Since no key is required, an empty reply is
     * accepted.
     */
    public void updateWithJson(JSONObject obj) throws Exception {
        Object __payInfo;
        Object __comment;

        if(obj.has("pay_info")) {
            __payInfo = obj.get("pay_info");
            // the server sends an empty array for an empty object
            if(__payInfo instanceof JSONArray && ((JSONArray) __payInfo).length() == 0) { __payInfo = new JSONObject(); }
            this.payInfo = new WxPayInfo((JSONObject) __payInfo);
        }
        else {
            this.payInfo = null;
        }
        if(obj.has("comment")) {
            __comment = obj.get("comment");
            // Same empty-array rule as pay_info; any other value that is not an object fails the
            // cast.
            if(__comment instanceof JSONArray && ((JSONArray) __comment).length() == 0) { __comment = new JSONObject(); }
            this.comment = new CircleTopicComment((JSONObject) __comment);
        }
        else {
            this.comment = null;
        }
        this._response_at = new Date();
    }

    protected Long topicId;
    protected Long commentId;
    protected PaymentMethod paymentMethod;
    protected Double amount;

    public RewardUserMessage(Long topicId, Long commentId, PaymentMethod paymentMethod, Double amount) {

        this.topicId = topicId;
        this.commentId = commentId;
        this.paymentMethod = paymentMethod;
        this.amount = amount;
    }

    /**
     * Optional ids are left out entirely rather than sent as null, and the required values are
     * checked after them. For example, topicId 5, commentId null, a payment method and an amount
     * of 1.5 give topic_id=5, payment_method set to the method's value and amount=1.5, with no
     * comment_id key.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        if(topicId != null) { params.put("topic_id", topicId); }

        if(commentId != null) { params.put("comment_id", commentId); }

        if(paymentMethod == null) { throw new ParameterCheckFailException("paymentMethod is null in " + getApi()); }

        // The enum's value field is sent, not the constant itself.
        params.put("payment_method", paymentMethod.value);

        // Checked after paymentMethod, so when both are null the exception names paymentMethod.
        if(amount == null) { throw new ParameterCheckFailException("amount is null in " + getApi()); }

        params.put("amount", amount);

        return params;
    }

    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<String, File>();

        return files;
    }

    public String api(){
        return RewardUserMessage.getApi();
    }

    public static String getApi() {
        return "v3_22/circle/reward_user";
    }

    public boolean forceHttps() {
        return false;
    }

    /**
     * Null until a reply carrying a pay_info key has been applied.
     */
    public WxPayInfo getPayInfo(){return payInfo;}
    public CircleTopicComment getComment(){return comment;}

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }
    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public boolean needAuth() {
        return true;
    }

    public String[] methods() {
        return new String[] {"post" };
    }

    public boolean equals(Object o) {
        if(o == null || !(o instanceof RewardUserMessage)) { return false; }

        RewardUserMessage other = (RewardUserMessage) o;

        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        if(commentId == null && other.commentId != null || commentId != null && !commentId.equals(other.commentId)) { return false; }
        if(paymentMethod == null && other.paymentMethod != null || paymentMethod != null && !paymentMethod.equals(other.paymentMethod)) { return false; }
        // Double.equals treats NaN as equal to itself and 0.0 as different from -0.0.
        if(amount == null && other.amount != null || amount != null && !amount.equals(other.amount)) { return false; }
        if(payInfo == null && other.payInfo != null || payInfo != null && !payInfo.equals(other.payInfo)) { return false; }
        if(comment == null && other.comment != null || comment != null && !comment.equals(other.comment)) { return false; }
        return true;
    }

    public boolean requestEquals(Object o) {
        if(o == null || !(o instanceof RewardUserMessage)) { return false; }

        RewardUserMessage other = (RewardUserMessage) o;

        if(topicId == null && other.topicId != null || topicId != null && !topicId.equals(other.topicId)) { return false; }
        if(commentId == null && other.commentId != null || commentId != null && !commentId.equals(other.commentId)) { return false; }
        if(paymentMethod == null && other.paymentMethod != null || paymentMethod != null && !paymentMethod.equals(other.paymentMethod)) { return false; }
        // Leaves out payInfo and comment, so two rewards with identical inputs match whether or
        // not either has applied a reply.
        if(amount == null && other.amount != null || amount != null && !amount.equals(other.amount)) { return false; }
        return true;
    }
}
