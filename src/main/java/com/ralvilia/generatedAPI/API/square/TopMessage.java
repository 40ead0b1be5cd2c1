/*
 * Describes an authenticated GET of v3_22/square/top, optionally for one page, and holds the
 * content parsed from the response. getParams sends page only when it is set. updateWithJson fills
 * banner activities, two description strings, lab items and topics, building each list element by
 * element from its JSON array; topics is the only required key. equals covers the page and every
 * parsed field, whereas requestEquals compares only page, the sole request input.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.API.model.BannerActivity;
import com.ralvilia.generatedAPI.API.model.SquareTopic;
import com.ralvilia.generatedAPI.API.model.ULabSquareItem;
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

public class TopMessage extends APIBase implements APIDefinition, Serializable {
  protected List<BannerActivity> activitys;
  protected String wishDesc;
  protected String lectureDesc;
  protected List<ULabSquareItem> uLabInfos;
  protected List<SquareTopic> topics;
  /**
   * Optional: when null, no page parameter is sent.
   */
  protected Integer page;

  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    // Optional keys are reset to null when absent, so parsing a new response replaces stale values
    // from an earlier one instead of keeping them.
    if (obj.has("activitys")) {
      // getJSONArray throws if the value is not an array, which aborts the parse partway with
      // earlier fields already replaced.
      JSONArray __activitys = obj.getJSONArray("activitys");
      this.activitys = new ArrayList<BannerActivity>();
      // Elements keep the array's order. An empty array gives an empty list, not null, so callers
      // can tell an empty result from a missing key.
      for (int i0 = 0; i0 < __activitys.length(); i0++) {
        Object o = __activitys.get(i0);
        // An empty-array element is taken as an empty object before the model is built, and other
        // non-object elements fail the cast. The lab-item and topic loops below handle elements
        // the same way.
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
          o = new JSONObject();
        }
        BannerActivity __activitys_sub = new BannerActivity((JSONObject) o);
        this.activitys.add(__activitys_sub);
      }
    } else this.activitys = null;
    if (obj.has("wish_desc")) {
      this.wishDesc = obj.getString("wish_desc");
    } else this.wishDesc = null;
    if (obj.has("lecture_desc")) {
      this.lectureDesc = obj.getString("lecture_desc");
    } else this.lectureDesc = null;
    if (obj.has("u_lab_infos")) {
      JSONArray __uLabInfos = obj.getJSONArray("u_lab_infos");
      this.uLabInfos = new ArrayList<ULabSquareItem>();
      for (int i0 = 0; i0 < __uLabInfos.length(); i0++) {
        Object o = __uLabInfos.get(i0);
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
          o = new JSONObject();
        }
        ULabSquareItem __uLabInfos_sub = new ULabSquareItem((JSONObject) o);
        this.uLabInfos.add(__uLabInfos_sub);
      }
    } else this.uLabInfos = null;
    // topics is checked last. When it is missing, the fields above have already been overwritten
    // from this response, but the exception skips the _response_at update.
    if (obj.has("topics")) {
      JSONArray __topics = obj.getJSONArray("topics");
      this.topics = new ArrayList<SquareTopic>();
      for (int i0 = 0; i0 < __topics.length(); i0++) {
        Object o = __topics.get(i0);
        if (o instanceof JSONArray && ((JSONArray) o).length() == 0) {
          o = new JSONObject();
        }
        SquareTopic __topics_sub = new SquareTopic((JSONObject) o);
        this.topics.add(__topics_sub);
      }
    } else 
    {
      throw new ParameterCheckFailException("topics is missing in api Top");  
    }
    _response_at = new Date();
  }

  public TopMessage(Integer page) {
    this.page = page;
  }

  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // page is the only parameter, so a null page yields an empty map.
    if (this.page != null) {
      params.put("page", this.page);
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
    return "v3_22/square/top";
  }

  @Override
  public boolean forceHttps() {
    return false;
  }

  public List<BannerActivity> getActivitys() {
    return this.activitys;
  }

  public String getWishDesc() {
    return this.wishDesc;
  }

  public String getLectureDesc() {
    return this.lectureDesc;
  }

  public List<ULabSquareItem> getULabInfos() {
    return this.uLabInfos;
  }

  public List<SquareTopic> getTopics() {
    return this.topics;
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
    return new String[] {
        "get"
    };
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;
    if (o != null 
      && o instanceof TopMessage) {
      TopMessage other = (TopMessage) o;
      result = (
          (this.page == null && other.page == null) || (this.page != null && this.page.equals(other.page))
          )
        && (
          (this.activitys == null && other.activitys == null) || (this.activitys != null && this.activitys.equals(other.activitys))
          )
        && (
          (this.wishDesc == null && other.wishDesc == null) || (this.wishDesc != null && this.wishDesc.equals(other.wishDesc))
          )
        && (
          (this.lectureDesc == null && other.lectureDesc == null) || (this.lectureDesc != null && this.lectureDesc.equals(other.lectureDesc))
          )
        && (
          (this.uLabInfos == null && other.uLabInfos == null) || (this.uLabInfos != null && this.uLabInfos.equals(other.uLabInfos))
          )
        && (
          (this.topics == null && other.topics == null) || (this.topics != null && this.topics.equals(other.topics))
          );
    }
    return result;
  }

  @Override
  public boolean requestEquals(Object o) {
    boolean result = false;
    if (o != null 
      && o instanceof TopMessage) {
      TopMessage other = (TopMessage) o;
      // Parsed content is ignored here, so requests for the same page match even after one of them
      // has been answered.
      result = (
          (this.page == null && other.page == null) || (this.page != null && this.page.equals(other.page))
          );
    }
    return result;
  }
}
