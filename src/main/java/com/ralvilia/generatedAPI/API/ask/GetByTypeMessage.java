/*
 * Describes an authenticated GET that lists asks of one type, optionally paged, and parses four
 * reply values: the asks list, hr_status, hr_coin_all and timestamp, each returned by a getter.
 * updateWithJson requires all four keys and reads them in that order. equals compares both request
 * and reply fields, while requestEquals compares only type and page.
 */
package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.API.model.Ask;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetByTypeMessage extends APIBase implements APIDefinition, Serializable{
       

  /**
   * type is required by getParams; page may be null and is then left out of the request.
   */
  protected Integer type;
  protected Integer page;
    /**
     * Reply fields; all are null until updateWithJson assigns them.
     */
    protected List<Ask> asks;
    protected Integer hrStatus;
    protected Double hrCoinAll;
    protected Long timestamp;

       

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
            
    
      if (!obj.has("asks")) {
        throw new ParameterCheckFailException("asks is missing in api GetByType");
      } 
    
    
      // asks is replaced with a new list before the other keys are checked. If hr_status is
      // missing, the exception leaves the new asks in place while hrStatus, hrCoinAll, timestamp
      // and _response_at keep their old values.
      JSONArray array = obj.getJSONArray("asks");
      this.asks = new ArrayList<Ask>();
      for (int i = 0 ; i < array.length(); i++) {
        Object object = array.get(i);
        // Each element goes through the same empty-array rule: [] becomes an empty JSONObject
        // before new Ask, while a non-empty array or other non-object element fails the cast. For
        // example, [{...}, []] yields two Ask objects.
        if (object instanceof JSONArray) {
          if (((JSONArray) object).length() == 0) object = new JSONObject();
        }
        Ask ask = new Ask((JSONObject) object);
        this.asks.add(ask);
      }
    
      if (!obj.has("hr_status")) {
        throw new ParameterCheckFailException("hrStatus is missing in api GetByType");
      } 
    
    
      // org.json's getInt and getDouble convert numeric strings and throw JSONException when the
      // value cannot be read as that type.
      this.hrStatus = obj.getInt("hr_status");
    
      if (!obj.has("hr_coin_all")) {
        throw new ParameterCheckFailException("hrCoinAll is missing in api GetByType");
      } 
    
    
      this.hrCoinAll = obj.getDouble("hr_coin_all");
    
      if (!obj.has("timestamp")) {
        throw new ParameterCheckFailException("timestamp is missing in api GetByType");
      } 
    
    
      this.timestamp = obj.getLong("timestamp");
    
        
    _response_at = new Date();
         
  }
   
       
  public GetByTypeMessage(Integer type, Integer page) {
    this.type = type;
    this.page = page;
  }
  

  @Override
  public Map<String, Object> getParams() {
    // Only type is checked. With page null the map holds just type, so type 2 and page null send
    // {type=2}.
    Map<String, Object> params = new HashMap<String, Object>();
    
    if (type == null) {
      throw new ParameterCheckFailException("type is null in " + getApi());
    }
    
    params.put("type", type);
        
    if (page != null) {
            
    params.put("page", page);
        
    }
    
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
    return "v3_22/ask/get_by_type";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }
         
  
  /**
   * Returns the list built in updateWithJson itself rather than a copy, so changes made by callers
   * show in this message.
   */
  public List<Ask> getAsks() {
      return asks;
  }    
      
  public Integer getHrStatus() {
      return hrStatus;
  }    
      
  public Double getHrCoinAll() {
      return hrCoinAll;
  }    
      
  public Long getTimestamp() {
      return timestamp;
  }    
     
       

    public void setType(Integer type) {
        this.type = type;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

      
  @Override
  public boolean needAuth() {
    return true;
  }
  
  @Override
  public String[] methods() {
    return new String[]{"get",};
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof GetByTypeMessage) {
      GetByTypeMessage other = (GetByTypeMessage) obj;
      // Null-safe per field across all six fields, so two messages with equal type and page but
      // different parsed asks are unequal.
      return 
               (this.type != null || other.type == null) && (this.type == null || this.type.equals(other.type)) &&
               (this.page != null || other.page == null) && (this.page == null || this.page.equals(other.page)) &&
               (this.asks != null || other.asks == null) && (this.asks == null || this.asks.equals(other.asks)) &&
               (this.hrStatus != null || other.hrStatus == null) && (this.hrStatus == null || this.hrStatus.equals(other.hrStatus)) &&
               (this.hrCoinAll != null || other.hrCoinAll == null) && (this.hrCoinAll == null || this.hrCoinAll.equals(other.hrCoinAll)) &&
               (this.timestamp != null || other.timestamp == null) && (this.timestamp == null || this.timestamp.equals(other.timestamp))      ;
    } else {
      return false;
    }
   }
   
  @Override
  public boolean requestEquals(Object obj) {
  if (obj != null && obj instanceof GetByTypeMessage) {
    GetByTypeMessage other = (GetByTypeMessage) obj;
    // Only type and page are compared, so the same query matches whatever reply each instance
    // holds.
    return
                 (this.type != null || other.type == null) && (this.type == null || this.type.equals(other.type)) &&
                 (this.page != null || other.page == null) && (this.page == null || this.page.equals(other.page))      ;
  } else {
    return false;
  }
  }
       
}
