/*
 * Builds a POST request that records a visit to a circle topic, identified only by topicId.
 * getParams rejects a null id with ParameterCheckFailException and otherwise sends it as
 * "topic_id". The reply is not read beyond stamping the time it arrived.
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

public class UpdateCircleTopicVisitMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * The only request field; setTopicId can replace it before getParams is called, since getParams
   * reads it at call time.
   */
  protected Long topicId;
  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    // The reply body is not inspected.
    this._response_at = new Date();
  }
  public UpdateCircleTopicVisitMessage(Long topicId) { 
    this.topicId = topicId;
  }
  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // A message built with a null topicId constructs fine and fails only here, with "topicId is
    // null in v3_22/circle/update_circle_topic_visit".
    if(this.topicId==null) {
      throw new ParameterCheckFailException("topicId is null in "+this.getApi());
    }
    params.put("topic_id", this.topicId);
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
    String api = "v3_22/circle/update_circle_topic_visit";
    return api;
  }
  @Override
  public boolean forceHttps() {
    return false;
  }
  public void setTopicId(Long topicId) {
    this.topicId = topicId;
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
    // Long.equals compares values, so two messages for topic 42 are equal even when they hold
    // different Long objects; equals and requestEquals give the same result here.
    boolean result = o != null && o instanceof UpdateCircleTopicVisitMessage
      ? ((topicId==null && ((UpdateCircleTopicVisitMessage)o).topicId==null) || (topicId!=null && topicId.equals(((UpdateCircleTopicVisitMessage)o).topicId))) 
      : false;
    return result;
  }
  @Override
  public boolean requestEquals(Object o) {
    boolean result = o != null && o instanceof UpdateCircleTopicVisitMessage
      ? ((topicId==null && ((UpdateCircleTopicVisitMessage)o).topicId==null) || (topicId!=null && topicId.equals(((UpdateCircleTopicVisitMessage)o).topicId))) 
      : false;
    return result;
  }
}
