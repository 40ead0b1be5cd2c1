/*
 * Describes an authenticated GET that fetches one ask by ask_id and parses the reply's "ask" value
 * into an Ask model, which getAsk returns. equals also compares the parsed ask, whereas
 * requestEquals compares only ask_id.
 */
package com.ralvilia.generatedAPI.API.ask;

import com.ralvilia.generatedAPI.API.model.Ask;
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

public class GetByIdMessage extends APIBase implements APIDefinition, Serializable{
       

  protected Long ask_id;
    /**
     * Response field; null until updateWithJson succeeds.
     */
    protected Ask ask;

       

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
            
    
      // A missing key throws before ask or _response_at change.
      if (!obj.has("ask")) {
        throw new ParameterCheckFailException("ask is missing in api GetById");
      } 
    
    
      // An empty JSON array is treated as an empty object, so "ask": [] gives new Ask(new
      // JSONObject()). Any other non-object value, such as a non-empty array, fails the cast with
      // ClassCastException.
      Object object = obj.get("ask");
      if (object instanceof JSONArray) {
        if (((JSONArray) object).length() == 0) object = new JSONObject();
      }
      this.ask = new Ask((JSONObject) object);
    
        
    _response_at = new Date();
         
  }
   
       
  public GetByIdMessage(Long ask_id) {
    this.ask_id = ask_id;
  }
  

  @Override
  public Map<String, Object> getParams() {
    // ask_id is the only parameter; a null throws ParameterCheckFailException instead of sending a
    // request with no id.
    Map<String, Object> params = new HashMap<String, Object>();
    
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

  public static String getApi() {
    return "v3_22/ask/get_by_id";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }
         
  
  public Ask getAsk() {
      return ask;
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
    return new String[]{"get",};
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof GetByIdMessage) {
      GetByIdMessage other = (GetByIdMessage) obj;
      // A match needs both ask_id and the parsed ask to be null on both sides or equal; Ask.equals
      // decides the second.
      return 
               (this.ask_id != null || other.ask_id == null) && (this.ask_id == null || this.ask_id.equals(other.ask_id)) && (this.ask != null || other.ask == null) && (this.ask == null || this.ask.equals(other.ask))      ;
    } else {
      return false;
    }
   }
   
  @Override
  public boolean requestEquals(Object obj) {
  if (obj != null && obj instanceof GetByIdMessage) {
    GetByIdMessage other = (GetByIdMessage) obj;
    // Two requests for the same ask_id match here even if only one of them has a parsed reply.
    return
                 (this.ask_id != null || other.ask_id == null) && (this.ask_id == null || this.ask_id.equals(other.ask_id))      ;
  } else {
    return false;
  }
  }
       
}
