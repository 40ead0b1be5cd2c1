/*
 * Describes an authenticated POST that scores an ask. score and ask_id are both required and sent
 * under those keys, and updateWithJson reads nothing from the reply beyond stamping the time.
 * equals and requestEquals compare the same two fields.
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

public class EvaluateQuestionMessage extends APIBase implements APIDefinition, Serializable{
       

  protected Long score;
  protected Long ask_id;

       

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
            
    
    // Any reply body, including an empty object, is accepted; only the inherited timestamp
    // changes.
    _response_at = new Date();
         
  }
   
       
  public EvaluateQuestionMessage(Long score, Long ask_id) {
    this.score = score;
    this.ask_id = ask_id;
  }
  

  @Override
  public Map<String, Object> getParams() {
    // score is checked first, so if both are null the exception names score; no parameters are
    // returned when either value is missing.
    Map<String, Object> params = new HashMap<String, Object>();
    
    if (score == null) {
      throw new ParameterCheckFailException("score is null in " + getApi());
    }
    
    params.put("score", score);
        
    if (ask_id == null) {
      throw new ParameterCheckFailException("ask_id is null in " + getApi());
    }
    
    params.put("ask_id", ask_id);
        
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
   * The path shared by api() and the check messages.
   */
  public static String getApi() {
    return "v3_22/ask/evaluate_question";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }
   
       

    /**
     * Setters let one instance be reused; getParams reads the current values on each call.
     */
    public void setScore(Long score) {
        this.score = score;
    }

    public void setAsk_id(Long ask_id) {
        this.ask_id = ask_id;
    }

      
  @Override
  public boolean needAuth() {
    return true;
  }
  
  @Override
  public String[] methods() {
    return new String[]{"post",};
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof EvaluateQuestionMessage) {
      EvaluateQuestionMessage other = (EvaluateQuestionMessage) obj;
      // Fields match when both are null or equal: score 5 against 5 passes, while 5 against null
      // fails the second clause.
      return 
               (this.score != null || other.score == null) && (this.score == null || this.score.equals(other.score)) &&
               (this.ask_id != null || other.ask_id == null) && (this.ask_id == null || this.ask_id.equals(other.ask_id))      ;
    } else {
      return false;
    }
   }
   
  @Override
  public boolean requestEquals(Object obj) {
  if (obj != null && obj instanceof EvaluateQuestionMessage) {
    EvaluateQuestionMessage other = (EvaluateQuestionMessage) obj;
    // Identical to equals, since there are no response fields.
    return
                 (this.score != null || other.score == null) && (this.score == null || this.score.equals(other.score)) &&
                 (this.ask_id != null || other.ask_id == null) && (this.ask_id == null || this.ask_id.equals(other.ask_id))      ;
  } else {
    return false;
  }
  }
       
}
