/*
 * Builds the keyword search request for circles and topics and holds the parsed reply. The caller
 * constructs it with keywords and a page, and getParams turns those two into the request map. Once
 * a reply arrives, updateWithJson fills the circle list, the more-circles flag and the topic list.
 * Request fields are kept apart from reply fields, so requestEquals can match two identical
 * searches while equals also compares their results.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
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

public class SearchByKeywordsMessage extends APIBase implements APIDefinition, Serializable {
  protected List<Circle> circles;
  /**
   * Null before any reply and also when the reply omits "has_more_circle", so callers must handle
   * null as well as true and false.
   */
  protected Boolean hasMoreCircle;
  /**
   * Unlike circles, topics is required: a reply without it makes updateWithJson throw rather than
   * leave this null.
   */
  protected List<CircleTopic> topics;
  protected String keywords;
  protected Integer page;
  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    if(obj.has("circles")) {
      JSONArray __circles = obj.getJSONArray("circles");
      this.circles = new ArrayList<Circle>();
      for (int i0 = 0; i0 < __circles.length(); i0++) {
        // An element that is an empty JSON array is swapped for an empty JSONObject so the cast
        // below succeeds; an element of any other non-object type still fails that cast with
        // ClassCastException.
        Object o = __circles.get(i0);if(o instanceof JSONArray && ((JSONArray)o).length()==0) {
          // build an empty Json
          o = new JSONObject(); 
        }
        Circle __circles_sub = new Circle((JSONObject)o);
        this.circles.add(__circles_sub);
      }
    }
    else {
      this.circles=null;
    }
    if(obj.has("has_more_circle")) {
        this.hasMoreCircle = parseBoolean(obj, "has_more_circle");
    }
    else {
      this.hasMoreCircle=null;
    }
    if(obj.has("topics")) {
      JSONArray __topics = obj.getJSONArray("topics");
      this.topics = new ArrayList<CircleTopic>();
      for (int i0 = 0; i0 < __topics.length(); i0++) {
        Object o = __topics.get(i0);if(o instanceof JSONArray && ((JSONArray)o).length()==0) {
          // build an empty Json
          o = new JSONObject(); 
        }
        CircleTopic __topics_sub = new CircleTopic((JSONObject)o);
        this.topics.add(__topics_sub);
      }
    }
    else {
      // Reaching here leaves circles and hasMoreCircle already replaced from this reply while
      // _response_at keeps its old value, because the stamp is set only after all three keys are
      // handled.
      throw new ParameterCheckFailException("topics is missing in api SearchByKeywords");
    }
    this._response_at = new Date();
  }
  public SearchByKeywordsMessage(String keywords,Integer page) { 
    this.keywords = keywords;
    this.page = page;
  }
  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    // Checks run in field order and stop at the first null. With keywords "cats" and page null,
    // "keywords" is put, then the page check throws "page is null in
    // v3_22/circle/search_by_keywords".
    if(this.keywords==null) {
      throw new ParameterCheckFailException("keywords is null in "+this.getApi());
    }
    params.put("keywords", this.keywords);
    if(this.page==null) {
      throw new ParameterCheckFailException("page is null in "+this.getApi());
    }
    params.put("page", this.page);
    return params;
  }
  @Override
  public Map<String, File> getFiles() {
  // A new empty map on each call, since this request carries no file uploads.
  Map<String, File> files = new HashMap<String, File>();
    return files;
  }
  @Override
  public String api() {
    String api = getApi();
    return api;
  }
  public static String getApi() {
    String api = "v3_22/circle/search_by_keywords";
    return api;
  }
  @Override
  public boolean forceHttps() {
    return false;
  }
  public List<Circle> getCircles() {
    return this.circles;
  }
  public Boolean isHasMoreCircle() {
      return this.hasMoreCircle;
  }
  public List<CircleTopic> getTopics() {
    return this.topics;
  }
  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }
  public void setPage(Integer page) {
    this.page = page;
  }
  @Override
  public boolean needAuth() {
    return true; // define it to be false if you want unlogined api to call this api
  }
  @Override
  public String[] methods() {
    return new String[]{"get"};
  }
  @Override
  public boolean equals(Object o) {
    // Compares request inputs and parsed results, each null-safe: a pair matches when both are
    // null or equal. Two instances built with ("cats", 1) are equal before any reply, but once one
    // parses a non-empty circle list they differ while requestEquals still holds.
    boolean result = o != null && o instanceof SearchByKeywordsMessage
      ? ((keywords==null && ((SearchByKeywordsMessage)o).keywords==null) || (keywords!=null && keywords.equals(((SearchByKeywordsMessage)o).keywords))) 
        && ((page==null && ((SearchByKeywordsMessage)o).page==null) || (page!=null && page.equals(((SearchByKeywordsMessage)o).page))) 
        && ((circles==null && ((SearchByKeywordsMessage)o).circles==null) || (circles!=null && circles.equals(((SearchByKeywordsMessage)o).circles))) 
        && ((hasMoreCircle==null && ((SearchByKeywordsMessage)o).hasMoreCircle==null) || (hasMoreCircle!=null && hasMoreCircle.equals(((SearchByKeywordsMessage)o).hasMoreCircle))) 
        && ((topics==null && ((SearchByKeywordsMessage)o).topics==null) || (topics!=null && topics.equals(((SearchByKeywordsMessage)o).topics))) 
      : false;
    return result;
  }
  @Override
  public boolean requestEquals(Object o) {
    // Looks only at keywords and page, so two calls for the same search match whatever came back.
    boolean result = o != null && o instanceof SearchByKeywordsMessage
      ? ((keywords==null && ((SearchByKeywordsMessage)o).keywords==null) || (keywords!=null && keywords.equals(((SearchByKeywordsMessage)o).keywords))) 
        && ((page==null && ((SearchByKeywordsMessage)o).page==null) || (page!=null && page.equals(((SearchByKeywordsMessage)o).page))) 
      : false;
    return result;
  }
}
