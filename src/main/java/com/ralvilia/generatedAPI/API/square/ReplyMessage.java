/*
 * Describes an authenticated POST request to the v3_22/square/reply endpoint and holds the reply
 * parsed from its response. The constructor or setters fill discuss_id, content and an optional
 * reply_uid. getParams turns them into the parameter map and rejects a missing discuss_id or
 * content; getFiles sends nothing. After the exchange, updateWithJson reads the required
 * saved_reply object into a Reply and stamps the response time. equals compares request and
 * response fields, while requestEquals compares only the three request fields, so two messages
 * built with the same arguments match there whether or not either has been answered.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.API.model.Reply;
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

public class ReplyMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * Set only by updateWithJson, so it is null until a response has been parsed.
   */
  protected Reply saved_reply;
  protected Long discuss_id;
  protected String content;
  /**
   * Optional: when null it is left out of the request parameters.
   */
  protected Integer reply_uid;

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    // saved_reply is required. When it is absent, the exception is thrown before _response_at is
    // touched, so the message keeps any earlier response time.
    if (obj.has("saved_reply")) {
      Object o = obj.get("saved_reply");
      // An empty JSON array in place of the object is read as an empty object, so {"saved_reply":
      // []} yields a Reply built from {}. Any other non-object value fails the cast.
      if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
        o = new JSONObject();
      }
      this.saved_reply = new Reply((JSONObject) o);
    } else 
    {
      throw new ParameterCheckFailException("saved_reply is missing in api Reply");  
    }
    _response_at = new Date();
  }

  public ReplyMessage(Long discuss_id, String content, Integer reply_uid) {
    this.discuss_id = discuss_id;
    this.content = content;
    this.reply_uid = reply_uid;
  }

  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // discuss_id and content are required. The first null one found aborts with
    // ParameterCheckFailException naming this endpoint, so no partial map is returned.
    if (this.discuss_id != null) {
      params.put("discuss_id", this.discuss_id);
    } else {
      throw new ParameterCheckFailException("discuss_id is null in " + this.getApi());  
    }
    if (this.content != null) {
      params.put("content", this.content);
    } else {
      throw new ParameterCheckFailException("content is null in " + this.getApi());  
    }
    if (this.reply_uid != null) {
      params.put("reply_uid", this.reply_uid);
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
    // Delegates to the static path so the endpoint can also be read without an instance.
    return this.getApi();
  }

  public static String getApi() {
    return "v3_22/square/reply";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }

  public Reply getSaved_reply() {
    return this.saved_reply;
  }

  public void setDiscuss_id(Long discuss_id) {
    this.discuss_id = discuss_id;
  }
  
  public void setContent(String content) {
    this.content = content;
  }
  
  public void setReply_uid(Integer reply_uid) {
    this.reply_uid = reply_uid;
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
      && o instanceof ReplyMessage) {
      ReplyMessage other = (ReplyMessage) o;
      // Each field matches when both sides are null or equals holds. saved_reply is included, so
      // an answered message differs from an unanswered one with identical arguments.
      result = (
          (this.discuss_id == null && other.discuss_id == null) || (this.discuss_id != null && this.discuss_id.equals(other.discuss_id))
          )
        && (
          (this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content))
          )
        && (
          (this.reply_uid == null && other.reply_uid == null) || (this.reply_uid != null && this.reply_uid.equals(other.reply_uid))
          )
        && (
          (this.saved_reply == null && other.saved_reply == null) || (this.saved_reply != null && this.saved_reply.equals(other.saved_reply))
          );
    }
    return result;
  }

  @Override
  public boolean requestEquals(Object o) {
    boolean result = false;
    if (o != null 
      && o instanceof ReplyMessage) {
      ReplyMessage other = (ReplyMessage) o;
      // Leaves out saved_reply and compares only what getParams would send.
      result = (
          (this.discuss_id == null && other.discuss_id == null) || (this.discuss_id != null && this.discuss_id.equals(other.discuss_id))
          )
        && (
          (this.content == null && other.content == null) || (this.content != null && this.content.equals(other.content))
          )
        && (
          (this.reply_uid == null && other.reply_uid == null) || (this.reply_uid != null && this.reply_uid.equals(other.reply_uid))
          );
    }
    return result;
  }
}
