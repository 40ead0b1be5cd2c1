/*
 * Builds a POST request that records a visit to a circle, identified only by circleId. getParams
 * rejects a null id with ParameterCheckFailException and otherwise sends it as "circle_id". The
 * reply is not read beyond stamping the time it arrived.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateCircleVisitMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * The only request field; setCircleId can replace it at any time before getParams, which reads
   * it when called.
   */
  protected Long circleId;
  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    // The reply body is not inspected.
    this._response_at = new Date();
  }
  public UpdateCircleVisitMessage(Long circleId) { 
    this.circleId = circleId;
  }
  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // A null circleId passes the constructor and fails only here, with "circleId is null in
    // v3_22/circle/update_circle_visit".
    if(this.circleId==null) {
      throw new ParameterCheckFailException("circleId is null in "+this.getApi());
    }
    params.put("circle_id", this.circleId);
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
    String api = "v3_22/circle/update_circle_visit";
    return api;
  }
  @Override
  public boolean forceHttps() {
    return false;
  }
  public void setCircleId(Long circleId) {
    this.circleId = circleId;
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
    // Long.equals compares values, so two messages for circle 7 are equal even when they hold
    // distinct Long objects; with no reply fields, equals and requestEquals agree.
    boolean result = o != null && o instanceof UpdateCircleVisitMessage
      ? ((circleId==null && ((UpdateCircleVisitMessage)o).circleId==null) || (circleId!=null && circleId.equals(((UpdateCircleVisitMessage)o).circleId))) 
      : false;
    return result;
  }
  @Override
  public boolean requestEquals(Object o) {
    boolean result = o != null && o instanceof UpdateCircleVisitMessage
      ? ((circleId==null && ((UpdateCircleVisitMessage)o).circleId==null) || (circleId!=null && circleId.equals(((UpdateCircleVisitMessage)o).circleId))) 
      : false;
    return result;
  }
}
