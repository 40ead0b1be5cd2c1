/*
 * Builds the circle search request and parses its reply into a list of circles. getParams sends
 * keywords and page and throws ParameterCheckFailException when either is null. updateWithJson
 * requires a "circles" key and converts each element into a Circle before stamping the reply time.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.Circle;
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

public class SearchCircleMessage extends APIBase implements APIDefinition, Serializable {
  /**
   * Null until a reply is parsed; after updateWithJson succeeds it is a new list, empty when the
   * server returns an empty array.
   */
  protected List<Circle> circles;
  protected String keywords;
  protected Integer page;
  @Override
  public void updateWithJson(JSONObject obj) throws Exception {
    if(obj.has("circles")) {
      JSONArray __circles = obj.getJSONArray("circles");
      this.circles = new ArrayList<Circle>();
      for (int i0 = 0; i0 < __circles.length(); i0++) {
        // An empty JSON array element is replaced by an empty JSONObject so the cast succeeds;
        // other non-object elements fail the cast with ClassCastException.
        Object o = __circles.get(i0);if(o instanceof JSONArray && ((JSONArray)o).length()==0) {
          // build an empty Json
          o = new JSONObject(); 
        }
        Circle __circles_sub = new Circle((JSONObject)o);
        this.circles.add(__circles_sub);
      }
    }
    else {
      // Throwing here leaves circles and _response_at as they were, because neither has been
      // assigned yet in this call.
      throw new ParameterCheckFailException("circles is missing in api SearchCircle");
    }
    this._response_at = new Date();
  }
  public SearchCircleMessage(String keywords,Integer page) { 
    this.keywords = keywords;
    this.page = page;
  }
  @Override
  public Map<String, Object> getParams() {
    Map<String, Object> params = new HashMap<String, Object>();
    if(this.keywords==null) {
      throw new ParameterCheckFailException("keywords is null in "+this.getApi());
    }
    params.put("keywords", this.keywords);
    // The keywords entry is already in the map by now. For example, ("tea", null) throws "page is
    // null in v3_22/circle/search_circle" and no map is returned.
    if(this.page==null) {
      throw new ParameterCheckFailException("page is null in "+this.getApi());
    }
    params.put("page", this.page);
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
    String api = "v3_22/circle/search_circle";
    return api;
  }
  @Override
  public boolean forceHttps() {
    return false;
  }
  public List<Circle> getCircles() {
    return this.circles;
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
    // Null-safe comparison of keywords, page and the parsed circles. The list comparison is
    // element by element, so it rests on Circle's own equals.
    boolean result = o != null && o instanceof SearchCircleMessage
      ? ((keywords==null && ((SearchCircleMessage)o).keywords==null) || (keywords!=null && keywords.equals(((SearchCircleMessage)o).keywords))) 
        && ((page==null && ((SearchCircleMessage)o).page==null) || (page!=null && page.equals(((SearchCircleMessage)o).page))) 
        && ((circles==null && ((SearchCircleMessage)o).circles==null) || (circles!=null && circles.equals(((SearchCircleMessage)o).circles))) 
      : false;
    return result;
  }
  @Override
  public boolean requestEquals(Object o) {
    // Leaves out circles, so a message before and after its reply still matches another with the
    // same keywords and page.
    boolean result = o != null && o instanceof SearchCircleMessage
      ? ((keywords==null && ((SearchCircleMessage)o).keywords==null) || (keywords!=null && keywords.equals(((SearchCircleMessage)o).keywords))) 
        && ((page==null && ((SearchCircleMessage)o).page==null) || (page!=null && page.equals(((SearchCircleMessage)o).page))) 
      : false;
    return result;
  }
}
