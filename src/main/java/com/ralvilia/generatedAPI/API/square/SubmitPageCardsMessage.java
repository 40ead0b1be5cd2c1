/*
 * Describes an authenticated POST to v3_22/square/submit_page_cards that sends two lists of ids
 * and reads no data back. The constructor or setters supply cardIds and circleIds. getParams
 * places them under the card_ids and circle_ids keys and refuses a null list, and getFiles adds
 * nothing. updateWithJson ignores the response body and only records when the response arrived.
 * With no response fields, equals and requestEquals compare the same two lists.
 */
package com.ralvilia.generatedAPI.API.square;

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

public class SubmitPageCardsMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * The lists are stored as given, not copied, so later changes to the caller's list show up in
   * getParams and equals.
   */
  protected List<Long> cardIds;
  protected List<Long> circleIds;

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    // No field of the body is read, so a response without any content is still accepted.
    _response_at = new Date();
  }

  public SubmitPageCardsMessage(List<Long> cardIds, List<Long> circleIds) {
    this.cardIds = cardIds;
    this.circleIds = circleIds;
  }

  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // Both lists are required, but only null is rejected: an empty list passes this check and is
    // sent as is.
    if (this.cardIds != null) {
      params.put("card_ids", this.cardIds);
    } else {
      throw new ParameterCheckFailException("cardIds is null in " + this.getApi());  
    }
    if (this.circleIds != null) {
      params.put("circle_ids", this.circleIds);
    } else {
      throw new ParameterCheckFailException("circleIds is null in " + this.getApi());  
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
    return "v3_22/square/submit_page_cards";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }

  public void setCardIds(List<Long> cardIds) {
    this.cardIds = cardIds;
  }
  
  public void setCircleIds(List<Long> circleIds) {
    this.circleIds = circleIds;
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
      && o instanceof SubmitPageCardsMessage) {
      SubmitPageCardsMessage other = (SubmitPageCardsMessage) o;
      // List equality goes element by element in order, so ids [1, 2] and [2, 1] make the messages
      // differ.
      result = (
          (this.cardIds == null && other.cardIds == null) || (this.cardIds != null && this.cardIds.equals(other.cardIds))
          )
        && (
          (this.circleIds == null && other.circleIds == null) || (this.circleIds != null && this.circleIds.equals(other.circleIds))
          );
    }
    return result;
  }

  @Override
  public boolean requestEquals(Object o) {
    boolean result = false;
    if (o != null 
      && o instanceof SubmitPageCardsMessage) {
      SubmitPageCardsMessage other = (SubmitPageCardsMessage) o;
      result = (
          (this.cardIds == null && other.cardIds == null) || (this.cardIds != null && this.cardIds.equals(other.cardIds))
          )
        && (
          (this.circleIds == null && other.circleIds == null) || (this.circleIds != null && this.circleIds.equals(other.circleIds))
          );
    }
    return result;
  }
}
