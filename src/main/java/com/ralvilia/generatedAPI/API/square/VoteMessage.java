/*
 * Describes an authenticated POST to v3_22/square/vote that sends a vote id and an option index
 * and reads back a vote object. The constructor or setters set vote_id and option_index. getParams
 * requires both and rejects the first null it finds; no files are sent. updateWithJson requires a
 * vote object in the response and builds a Vote from it before recording the response time. equals
 * includes that parsed vote, whereas requestEquals matches on vote_id and option_index only.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.API.model.Vote;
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

public class VoteMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * Filled only from a response, so it stays null before updateWithJson runs or when the key is
   * missing.
   */
  protected Vote vote;
  protected Long vote_id;
  /**
   * Passed through as given, with no range check here.
   */
  protected Integer option_index;

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    if (obj.has("vote")) {
      Object o = obj.get("vote");
      // A response of {"vote": []} gives a Vote built from an empty object rather than a cast
      // failure.
      if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
        o = new JSONObject();
      }
      this.vote = new Vote((JSONObject) o);
    } else 
    {
      throw new ParameterCheckFailException("vote is missing in api Vote");  
    }
    _response_at = new Date();
  }

  public VoteMessage(Long vote_id, Integer option_index) {
    this.vote_id = vote_id;
    this.option_index = option_index;
  }

  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // vote_id is checked before option_index, so when both are null the error names vote_id.
    if (this.vote_id != null) {
      params.put("vote_id", this.vote_id);
    } else {
      throw new ParameterCheckFailException("vote_id is null in " + this.getApi());  
    }
    if (this.option_index != null) {
      params.put("option_index", this.option_index);
    } else {
      throw new ParameterCheckFailException("option_index is null in " + this.getApi());  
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
    return this.getApi();
  }

  public static String getApi() {
    return "v3_22/square/vote";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }

  public Vote getVote() {
    return this.vote;
  }

  public void setVote_id(Long vote_id) {
    this.vote_id = vote_id;
  }
  
  public void setOption_index(Integer option_index) {
    this.option_index = option_index;
  }
  
  @Override
  public boolean needAuth() {
    return true;
  }

  @Override
  public String[] methods() {
    return new String[] {
        "post"
    };
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;
    if (o != null 
      && o instanceof VoteMessage) {
      VoteMessage other = (VoteMessage) o;
      // Two messages are equal only if both are unanswered or their parsed votes are also equal.
      result = (
          (this.vote_id == null && other.vote_id == null) || (this.vote_id != null && this.vote_id.equals(other.vote_id))
          )
        && (
          (this.option_index == null && other.option_index == null) || (this.option_index != null && this.option_index.equals(other.option_index))
          )
        && (
          (this.vote == null && other.vote == null) || (this.vote != null && this.vote.equals(other.vote))
          );
    }
    return result;
  }

  @Override
  public boolean requestEquals(Object o) {
    boolean result = false;
    if (o != null 
      && o instanceof VoteMessage) {
      VoteMessage other = (VoteMessage) o;
      // Only the two request inputs count, so the same choice on the same vote matches whatever
      // came back.
      result = (
          (this.vote_id == null && other.vote_id == null) || (this.vote_id != null && this.vote_id.equals(other.vote_id))
          )
        && (
          (this.option_index == null && other.option_index == null) || (this.option_index != null && this.option_index.equals(other.option_index))
          );
    }
    return result;
  }
}
