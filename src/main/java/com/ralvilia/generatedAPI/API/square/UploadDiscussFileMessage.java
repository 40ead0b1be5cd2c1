/*
 * Describes an authenticated POST to v3_22/square/upload_discuss_file that carries one file and no
 * form parameters, and reads back picture_url and image_cache_id. The file comes from the
 * constructor or setDiscuss_file, and getFiles returns it under the discuss_file key; getParams
 * returns an empty map. updateWithJson requires both response values and stops at the first one
 * missing. requestEquals compares only the file, while equals also compares the two response
 * values.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadDiscussFileMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * Both response fields stay null until updateWithJson reads them.
   */
  protected String picture_url;
  protected Long image_cache_id;
  protected File discuss_file;

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    // picture_url is checked first. If it is present but image_cache_id is missing, picture_url is
    // already updated when the exception is thrown, and _response_at is not.
    if (obj.has("picture_url")) {
      this.picture_url = obj.getString("picture_url");
    } else 
    {
      throw new ParameterCheckFailException("picture_url is missing in api UploadDiscussFile");  
    }
    if (obj.has("image_cache_id")) {
      // getLong converts the JSON value to a long and throws when it cannot be read as a number.
      this.image_cache_id = obj.getLong("image_cache_id");
    } else 
    {
      throw new ParameterCheckFailException("image_cache_id is missing in api UploadDiscussFile");  
    }
    _response_at = new Date();
  }

  public UploadDiscussFileMessage(File discuss_file) {
    this.discuss_file = discuss_file;
  }

  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    
    return params;
  }

  @Override
  public Map<String, File> getFiles() {
    Map<String, File> files = new HashMap<String, File>();
    // The file is added without a null check, so a null discuss_file reaches the map as a null
    // value.
    files.put("discuss_file", this.discuss_file);
    
    return files;
  }

  @Override
  public String api() {
    return this.getApi();
  }

  public static String getApi() {
    return "v3_22/square/upload_discuss_file";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }

  public String getPicture_url() {
    return this.picture_url;
  }

  public Long getImage_cache_id() {
    return this.image_cache_id;
  }

  public void setDiscuss_file(File discuss_file) {
    this.discuss_file = discuss_file;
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
      && o instanceof UploadDiscussFileMessage) {
      UploadDiscussFileMessage other = (UploadDiscussFileMessage) o;
      // File.equals compares abstract pathnames, so two messages for the same path match even if
      // the file's contents differ.
      result = (
          (this.discuss_file == null && other.discuss_file == null) || (this.discuss_file != null && this.discuss_file.equals(other.discuss_file))
          )
        && (
          (this.picture_url == null && other.picture_url == null) || (this.picture_url != null && this.picture_url.equals(other.picture_url))
          )
        && (
          (this.image_cache_id == null && other.image_cache_id == null) || (this.image_cache_id != null && this.image_cache_id.equals(other.image_cache_id))
          );
    }
    return result;
  }

  @Override
  public boolean requestEquals(Object o) {
    boolean result = false;
    if (o != null 
      && o instanceof UploadDiscussFileMessage) {
      UploadDiscussFileMessage other = (UploadDiscussFileMessage) o;
      result = (
          (this.discuss_file == null && other.discuss_file == null) || (this.discuss_file != null && this.discuss_file.equals(other.discuss_file))
          );
    }
    return result;
  }
}
