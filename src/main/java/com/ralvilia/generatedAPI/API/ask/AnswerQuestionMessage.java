/*
 * Describes an authenticated POST request that answers an ask. getParams turns four required
 * request fields into parameters, and updateWithJson reads nothing from the reply except to stamp
 * the response time. equals and requestEquals compare the same four fields, so two instances match
 * exactly when every field matches under null-safe equality. No files are attached.
 */
package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnswerQuestionMessage extends APIBase implements APIDefinition, Serializable{
       

  /**
   * Request fields, filled by the constructor or setters; getParams sends them as ask_id, content,
   * msg_type and msg_seconds.
   */
  protected Long askId;
  protected String content;
  protected Integer msgType;
  protected Integer msgSeconds;

       

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
            
    
    // _response_at is inherited from APIBase; the JSON body is ignored, so any reply, even an
    // empty object, succeeds.
    _response_at = new Date();
         
  }
   
       
  public AnswerQuestionMessage(Long askId, String content, Integer msgType, Integer msgSeconds) {
    this.askId = askId;
    this.content = content;
    this.msgType = msgType;
    this.msgSeconds = msgSeconds;
  }
  

  @Override
  public Map<String, Object> getParams() {
    // Checks run in field order and stop at the first null, so with askId and content both null
    // the exception names askId and no partial map is returned.
    Map<String, Object> params = new HashMap<String, Object>();
    
    if (askId == null) {
      throw new ParameterCheckFailException("askId is null in " + getApi());
    }
    
    params.put("ask_id", askId);
        
    if (content == null) {
      throw new ParameterCheckFailException("content is null in " + getApi());
    }
    
    params.put("content", content);
        
    if (msgType == null) {
      throw new ParameterCheckFailException("msgType is null in " + getApi());
    }
    
    params.put("msg_type", msgType);
        
    if (msgSeconds == null) {
      throw new ParameterCheckFailException("msgSeconds is null in " + getApi());
    }
    
    params.put("msg_seconds", msgSeconds);
        
    return params;
  }

  @Override
  public Map<String, File> getFiles() {
    // A fresh empty map on each call, since this request uploads nothing.
    Map<String, File> files = new HashMap<String, File>();
    
    return files;
  }

  @Override
  public String api() {
    String api = getApi();
    return api;
  }

  /**
   * Static, so the path can be read without an instance; api() and every check message use it.
   */
  public static String getApi() {
    return "v3_22/ask/answer_question";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }
   
       

    public void setAskId(Long askId) {
        this.askId = askId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setMsgSeconds(Integer msgSeconds) {
        this.msgSeconds = msgSeconds;
    }

      
  @Override
  public boolean needAuth() {
    return true;
  }
  
  @Override
  public String[] methods() {
    // Only POST is declared; the trailing comma still leaves a one-element array.
    return new String[]{"post",};
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof AnswerQuestionMessage) {
      AnswerQuestionMessage other = (AnswerQuestionMessage) obj;
      // Each field pair holds when both values are null or this value equals the other's. A null
      // this.askId against other.askId 7 fails the first clause, while 7 against 7 passes both.
      return 
               (this.askId != null || other.askId == null) && (this.askId == null || this.askId.equals(other.askId)) &&
               (this.content != null || other.content == null) && (this.content == null || this.content.equals(other.content)) &&
               (this.msgType != null || other.msgType == null) && (this.msgType == null || this.msgType.equals(other.msgType)) &&
               (this.msgSeconds != null || other.msgSeconds == null) && (this.msgSeconds == null || this.msgSeconds.equals(other.msgSeconds))      ;
    } else {
      return false;
    }
   }
   
  @Override
  public boolean requestEquals(Object obj) {
  if (obj != null && obj instanceof AnswerQuestionMessage) {
    AnswerQuestionMessage other = (AnswerQuestionMessage) obj;
    // Compares the same fields as equals, since this class has no response fields to leave out.
    return
                 (this.askId != null || other.askId == null) && (this.askId == null || this.askId.equals(other.askId)) &&
                 (this.content != null || other.content == null) && (this.content == null || this.content.equals(other.content)) &&
                 (this.msgType != null || other.msgType == null) && (this.msgType == null || this.msgType.equals(other.msgType)) &&
                 (this.msgSeconds != null || other.msgSeconds == null) && (this.msgSeconds == null || this.msgSeconds.equals(other.msgSeconds))      ;
  } else {
    return false;
  }
  }
       
}
