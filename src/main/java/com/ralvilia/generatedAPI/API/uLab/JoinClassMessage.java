/*
 * Joins a class through an authenticated POST. getParams requires classId and paymentMethod and
 * sends them as class_id and payment_method. updateWithJson reads an optional pay_info object from
 * the reply into a WxPayInfo available from getPayInfo. payInfo stays null when the reply has no
 * pay_info key, and a later reply without it clears an earlier one. requestEquals compares only
 * the two request fields, while equals also compares the parsed payInfo.
 */
package com.ralvilia.generatedAPI.API.uLab;

import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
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

public class JoinClassMessage extends APIBase implements APIDefinition, Serializable {
    protected WxPayInfo payInfo;
    protected Long classId;
    protected PaymentMethod paymentMethod;

    @Override
    public void updateWithJson(JSONObject obj) throws Exception {
        // pay_info is optional here; its absence sets payInfo to null instead of raising
        // ParameterCheckFailException.
        if (obj.has("pay_info")) {
            Object value = obj.get("pay_info");
            // An empty JSON array sent in place of the object is read as an empty object, so the
            // WxPayInfo constructor still receives a JSONObject.
            if (value instanceof JSONArray && ((JSONArray) value).length() == 0) {
                value = new JSONObject();
            }
            this.payInfo = new WxPayInfo((JSONObject) value);
        } else {
            this.payInfo = null;
        }
        _response_at = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // classId is checked first, so when both fields are null the exception names classId.
        if (this.classId == null) {
            throw new ParameterCheckFailException("classId is null in " + this.getApi());
        }
        params.put("class_id", this.classId);
        if (this.paymentMethod == null) {
            throw new ParameterCheckFailException("paymentMethod is null in " + this.getApi());
        }
        // The map receives the enum's value field rather than the enum constant itself.
        params.put("payment_method",this.paymentMethod.value);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
        return files;
    }

    /**
     * Both arguments may be null here; the check happens only when getParams builds the request,
     * and the setters can fill them later.
     */
    public JoinClassMessage(Long classId, PaymentMethod paymentMethod) {
        this.classId = classId;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public String api() {
        String api = getApi();
        return api;
    }

    public static String getApi() {
        return "v3_22/uLab/join_class";
    }

    @Override
    public boolean forceHttps() {
        return false;
    }

    public WxPayInfo getPayInfo() {
        return this.payInfo;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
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
        return new String[] {"post"};
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof JoinClassMessage)) return false;
        JoinClassMessage other = (JoinClassMessage) o;
        if (this.classId == null) {
            if (other.classId != null) return false;
        } else {
            if (!this.classId.equals(other.classId)) return false;
        }
        if (this.paymentMethod == null) {
            if (other.paymentMethod != null) return false;
        } else {
            if (!this.paymentMethod.equals(other.paymentMethod)) return false;
        }
        // The parsed payInfo takes part in equality but not in requestEquals, so a replied message
        // still matches its unreplied twin as a request.
        if (this.payInfo == null) {
            if (other.payInfo != null) return false;
        } else {
            if (!this.payInfo.equals(other.payInfo)) return false;
        }
        return true;
    }

    public boolean requestEquals(Object o) {
        if (o == null) return false;
        if (!(o instanceof JoinClassMessage)) return false;
        JoinClassMessage other = (JoinClassMessage) o;
        if (this.classId == null) {
            if (other.classId != null) return false;
        } else {
            if (!this.classId.equals(other.classId)) return false;
        }
        if (this.paymentMethod == null) {
            if (other.paymentMethod != null) return false;
        } else {
            if (!this.paymentMethod.equals(other.paymentMethod)) return false;
        }
        return true;
    }

}
