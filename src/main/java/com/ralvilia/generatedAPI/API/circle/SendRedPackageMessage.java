/*
 * Builds the request that sends a red package on a circle topic and parses the payment info and
 * comment that come back. The six constructor arguments are the request fields. getParams checks
 * each for null in a fixed order and copies it under a snake_case key, converting the two enums to
 * their value fields. updateWithJson reads the optional "pay_info" and "comment" objects, setting
 * each to null when it is absent, then stamps _response_at. equals spans all eight fields, while
 * requestEquals covers only the six inputs.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.PackageType;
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

public class SendRedPackageMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * Null until a reply is parsed, and reset to null by a reply without "pay_info".
   */
  protected WxPayInfo payInfo;
  protected CircleTopicComment comment;
  protected Long topicId;
  protected Integer number;
  protected Double totalAmount;
  protected PaymentMethod paymentMethod;
  protected String title;
  protected PackageType type;
  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    if(obj.has("pay_info")) {
      // An empty JSON array is accepted in place of an object and becomes an empty JSONObject, so
      // WxPayInfo is built from no keys; any other non-object value fails the cast with
      // ClassCastException.
      Object o = obj.get("pay_info");if(o instanceof JSONArray && ((JSONArray)o).length()==0) {
          // build an empty Json
          o = new JSONObject(); 
      }
      this.payInfo = new WxPayInfo((JSONObject)o);
    }
    else {
      this.payInfo=null;
    }
    if(obj.has("comment")) {
      // Same empty-array handling as pay_info, and a null result when the key is absent.
      Object o = obj.get("comment");if(o instanceof JSONArray && ((JSONArray)o).length()==0) {
          // build an empty Json
          o = new JSONObject(); 
      }
      this.comment = new CircleTopicComment((JSONObject)o);
    }
    else {
      this.comment=null;
    }
    // No key in this reply is required, so this stamp is reached for any reply whose present
    // values are objects or empty arrays.
    this._response_at = new Date();
  }
  public SendRedPackageMessage(Long topicId,Integer number,Double totalAmount,PaymentMethod paymentMethod,String title,PackageType type) { 
    this.topicId = topicId;
    this.number = number;
    this.totalAmount = totalAmount;
    this.paymentMethod = paymentMethod;
    this.title = title;
    this.type = type;
  }
  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // The order decides which error a caller sees. With topicId 5 and both number and title null,
    // the number check throws first and title is never reported.
    if(this.topicId==null) {
      throw new ParameterCheckFailException("topicId is null in "+this.getApi());
    }
    params.put("topic_id", this.topicId);
    if(this.number==null) {
      throw new ParameterCheckFailException("number is null in "+this.getApi());
    }
    params.put("number", this.number);
    if(this.totalAmount==null) {
      throw new ParameterCheckFailException("totalAmount is null in "+this.getApi());
    }
    // Sent as the Double itself; this class does no rounding or unit conversion.
    params.put("total_amount", this.totalAmount);
    if(this.paymentMethod==null) {
      throw new ParameterCheckFailException("paymentMethod is null in "+this.getApi());
    }
    // The enum's value field is sent rather than the constant, so the server receives whatever
    // that field holds; type below is handled the same way.
    params.put("payment_method", this.paymentMethod.value);
    if(this.title==null) {
      throw new ParameterCheckFailException("title is null in "+this.getApi());
    }
    params.put("title", this.title);
    if(this.type==null) {
      throw new ParameterCheckFailException("type is null in "+this.getApi());
    }
    params.put("type", this.type.value);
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
    String api = "v3_22/circle/send_red_package";
    return api;
  }
  @Override
  public boolean forceHttps() {
    return false;
  }
  public WxPayInfo getPayInfo() {
    return this.payInfo;
  }
  public CircleTopicComment getComment() {
    return this.comment;
  }
  public void setTopicId(Long topicId) {
    this.topicId = topicId;
  }
  public void setNumber(Integer number) {
    this.number = number;
  }
  public void setTotalAmount(Double totalAmount) {
    this.totalAmount = totalAmount;
  }
  public void setPaymentMethod(PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public void setType(PackageType type) {
    this.type = type;
  }
  @Override
  public boolean needAuth() {
    return true; // define it to be false if you want unlogined api to call this api
  }
  @Override
  public String[] methods() {
    return new String[]{"post"};
  }
  @Override
  public boolean equals(Object o) {
    // Null-safe comparison of the six request fields and the two parsed reply objects. Two
    // messages with identical inputs differ here once only one of them has parsed a non-null
    // payInfo.
    boolean result = o != null && o instanceof SendRedPackageMessage
      ? ((topicId==null && ((SendRedPackageMessage)o).topicId==null) || (topicId!=null && topicId.equals(((SendRedPackageMessage)o).topicId))) 
        && ((number==null && ((SendRedPackageMessage)o).number==null) || (number!=null && number.equals(((SendRedPackageMessage)o).number))) 
        && ((totalAmount==null && ((SendRedPackageMessage)o).totalAmount==null) || (totalAmount!=null && totalAmount.equals(((SendRedPackageMessage)o).totalAmount))) 
        && ((paymentMethod==null && ((SendRedPackageMessage)o).paymentMethod==null) || (paymentMethod!=null && paymentMethod.equals(((SendRedPackageMessage)o).paymentMethod))) 
        && ((title==null && ((SendRedPackageMessage)o).title==null) || (title!=null && title.equals(((SendRedPackageMessage)o).title))) 
        && ((type==null && ((SendRedPackageMessage)o).type==null) || (type!=null && type.equals(((SendRedPackageMessage)o).type))) 
        && ((payInfo==null && ((SendRedPackageMessage)o).payInfo==null) || (payInfo!=null && payInfo.equals(((SendRedPackageMessage)o).payInfo))) 
        && ((comment==null && ((SendRedPackageMessage)o).comment==null) || (comment!=null && comment.equals(((SendRedPackageMessage)o).comment))) 
      : false;
    return result;
  }
  @Override
  public boolean requestEquals(Object o) {
    // Matches on the six inputs alone, so it treats a message that has parsed its reply and one
    // that has not as the same request.
    boolean result = o != null && o instanceof SendRedPackageMessage
      ? ((topicId==null && ((SendRedPackageMessage)o).topicId==null) || (topicId!=null && topicId.equals(((SendRedPackageMessage)o).topicId))) 
        && ((number==null && ((SendRedPackageMessage)o).number==null) || (number!=null && number.equals(((SendRedPackageMessage)o).number))) 
        && ((totalAmount==null && ((SendRedPackageMessage)o).totalAmount==null) || (totalAmount!=null && totalAmount.equals(((SendRedPackageMessage)o).totalAmount))) 
        && ((paymentMethod==null && ((SendRedPackageMessage)o).paymentMethod==null) || (paymentMethod!=null && paymentMethod.equals(((SendRedPackageMessage)o).paymentMethod))) 
        && ((title==null && ((SendRedPackageMessage)o).title==null) || (title!=null && title.equals(((SendRedPackageMessage)o).title))) 
        && ((type==null && ((SendRedPackageMessage)o).type==null) || (type!=null && type.equals(((SendRedPackageMessage)o).type))) 
      : false;
    return result;
  }
}
