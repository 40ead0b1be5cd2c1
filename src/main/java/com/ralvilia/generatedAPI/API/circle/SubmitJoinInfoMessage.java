/*
 * Builds the request that submits join info for a circle. The server's reply carries nothing that
 * is parsed. getParams requires info and sends the map returned by its getJsonMap, so the request
 * nests an object under the "info" key.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.LectureJoinInfo;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SubmitJoinInfoMessage extends APIBase implements APIDefinition, Serializable {
  protected LectureJoinInfo info;
  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    // The reply body is ignored, and only the time it was received is recorded.
    this._response_at = new Date();
  }
  public SubmitJoinInfoMessage(LectureJoinInfo info) { 
    this.info = info;
  }
  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // A message built with a null info constructs fine and fails only here, naming
    // v3_22/circle/submit_join_info in the message.
    if(this.info==null) {
      throw new ParameterCheckFailException("info is null in "+this.getApi());
    }
    // Puts the map from getJsonMap rather than the LectureJoinInfo object itself.
    params.put("info", this.info.getJsonMap());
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
    String api = "v3_22/circle/submit_join_info";
    return api;
  }
  @Override
  public boolean forceHttps() {
    return false;
  }
  public void setInfo(LectureJoinInfo info) {
    this.info = info;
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
    // With no parsed reply fields, equals and requestEquals compare the same single field and give
    // the same answer; both rest on LectureJoinInfo's equals.
    boolean result = o != null && o instanceof SubmitJoinInfoMessage
      ? ((info==null && ((SubmitJoinInfoMessage)o).info==null) || (info!=null && info.equals(((SubmitJoinInfoMessage)o).info))) 
      : false;
    return result;
  }
  @Override
  public boolean requestEquals(Object o) {
    boolean result = o != null && o instanceof SubmitJoinInfoMessage
      ? ((info==null && ((SubmitJoinInfoMessage)o).info==null) || (info!=null && info.equals(((SubmitJoinInfoMessage)o).info))) 
      : false;
    return result;
  }
}
