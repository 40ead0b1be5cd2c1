/*
 * Describes an authenticated POST that creates an ask. getParams turns six required request fields
 * into parameters, and updateWithJson reads the new ask's id from the reply into askId, which
 * getAskId returns. askId has no setter and is not a constructor argument, so it stays null until
 * a reply is parsed. equals includes askId while requestEquals leaves it out, so two requests with
 * the same inputs still match after their replies differ.
 */
package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreateAskMessage extends APIBase implements APIDefinition, Serializable{
       

  /**
   * Response-only field; every other field here is request input.
   */
  protected Long askId;
  protected String title;
  protected String content;
  protected Integer msgType;
  protected Integer msgSeconds;
  protected Boolean canSeeProfile;
  protected List<Integer> labelIds;

       

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
            
    
      // A reply without ask_id throws before askId or _response_at change, so a failed parse
      // leaves both as they were.
      if (!obj.has("ask_id")) {
        throw new ParameterCheckFailException("askId is missing in api CreateAsk");
      } 
    
    
      // org.json's getLong also accepts a numeric string and throws JSONException for anything it
      // cannot read as a number.
      this.askId = obj.getLong("ask_id");
    
        
    _response_at = new Date();
         
  }
   
       
  /**
   * Stores the list reference it is given, so later changes to that list reach getParams.
   */
  public CreateAskMessage(String title, String content, Integer msgType, Integer msgSeconds, Boolean canSeeProfile, List<Integer> labelIds) {
    this.title = title;
    this.content = content;
    this.msgType = msgType;
    this.msgSeconds = msgSeconds;
    this.canSeeProfile = canSeeProfile;
    this.labelIds = labelIds;
  }
  

  @Override
  public Map<String, Object> getParams() {
    // Checks run in the order title, content, msgType, msgSeconds, canSeeProfile, labelIds; the
    // first null throws ParameterCheckFailException naming that field and the path.
    Map<String, Object> params = new HashMap<String, Object>();
    
    if (title == null) {
      throw new ParameterCheckFailException("title is null in " + getApi());
    }
    
    params.put("title", title);
        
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
        
    if (canSeeProfile == null) {
      throw new ParameterCheckFailException("canSeeProfile is null in " + getApi());
    }
    
    // The Boolean is sent as an int: true becomes 1 and false becomes 0.
    params.put("can_see_profile", canSeeProfile ? 1 : 0);
        
    if (labelIds == null) {
      throw new ParameterCheckFailException("labelIds is null in " + getApi());
    }
    
    // The list object goes into the map as is; an empty list passes the null check.
    params.put("label_ids", labelIds);
        
    return params;
  }

  @Override
  public Map<String, File> getFiles() {
    // No uploads, so the map is always empty.
    Map<String, File> files = new HashMap<String, File>();
    
    return files;
  }

  @Override
  public String api() {
    String api = getApi();
    return api;
  }

  /**
   * Used by api() and by every getParams error message.
   */
  public static String getApi() {
    return "v3_22/ask/create_ask";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }
         
  
  /**
   * Null until updateWithJson has succeeded.
   */
  public Long getAskId() {
      return askId;
  }    
     
       

    public void setTitle(String title) {
        this.title = title;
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

    public void setCanSeeProfile(Boolean canSeeProfile) {
        this.canSeeProfile = canSeeProfile;
    }

    public void setLabelIds(List<Integer> labelIds) {
        this.labelIds = labelIds;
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
    if (obj != null && obj instanceof CreateAskMessage) {
      CreateAskMessage other = (CreateAskMessage) obj;
      // Null-safe per field: both null or equal values match, and a null on only one side fails.
      // askId is compared last, so the parsed reply counts too.
      return 
               (this.title != null || other.title == null) && (this.title == null || this.title.equals(other.title)) &&
               (this.content != null || other.content == null) && (this.content == null || this.content.equals(other.content)) &&
               (this.msgType != null || other.msgType == null) && (this.msgType == null || this.msgType.equals(other.msgType)) &&
               (this.msgSeconds != null || other.msgSeconds == null) && (this.msgSeconds == null || this.msgSeconds.equals(other.msgSeconds)) &&
               (this.canSeeProfile != null || other.canSeeProfile == null) && (this.canSeeProfile == null || this.canSeeProfile.equals(other.canSeeProfile)) &&
               (this.labelIds != null || other.labelIds == null) && (this.labelIds == null || this.labelIds.equals(other.labelIds)) && (this.askId != null || other.askId == null) && (this.askId == null || this.askId.equals(other.askId))      ;
    } else {
      return false;
    }
   }
   
  @Override
  public boolean requestEquals(Object obj) {
  if (obj != null && obj instanceof CreateAskMessage) {
    CreateAskMessage other = (CreateAskMessage) obj;
    // Compares request inputs only; askId is left out.
    return
                 (this.title != null || other.title == null) && (this.title == null || this.title.equals(other.title)) &&
                 (this.content != null || other.content == null) && (this.content == null || this.content.equals(other.content)) &&
                 (this.msgType != null || other.msgType == null) && (this.msgType == null || this.msgType.equals(other.msgType)) &&
                 (this.msgSeconds != null || other.msgSeconds == null) && (this.msgSeconds == null || this.msgSeconds.equals(other.msgSeconds)) &&
                 (this.canSeeProfile != null || other.canSeeProfile == null) && (this.canSeeProfile == null || this.canSeeProfile.equals(other.canSeeProfile)) &&
                 (this.labelIds != null || other.labelIds == null) && (this.labelIds == null || this.labelIds.equals(other.labelIds))      ;
  } else {
    return false;
  }
  }
       
}
