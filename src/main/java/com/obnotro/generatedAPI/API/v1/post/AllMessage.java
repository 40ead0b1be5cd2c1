/*
 * Describes the unauthenticated GET request "v1/post/all" and parses its reply into a list of
 * posts. A caller builds it with no arguments and sends the empty parameter and file maps to the
 * path from api(). It then passes the reply object to updateWithJson, and getPosts returns null
 * until that call succeeds.
 */
package com.obnotro.generatedAPI.API.v1.post;

import com.obnotro.generatedAPI.API.v1.model.Post;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllMessage implements APIDefinition, Serializable {
    private static final long serialVersionUID = -6666190543024954546L;
protected List<Post> posts;

/**
 * Requires a "posts" array and turns each element into a Post in array order, so an empty array
 * yields an empty list rather than null.
 */
public void updateWithJson(JSONObject obj) throws Exception {
if (!obj.has("posts")){throw new ParameterCheckFailException("posts is missing in api All");}
JSONArray __posts = obj.getJSONArray("posts");
this.posts = new ArrayList<Post>();
for(int i0 = 0; i0 < __posts.length(); i0++){
Post __posts_sub=new Post(__posts.getJSONObject(i0));
this.posts.add(__posts_sub);
}

}
public AllMessage() {
}

public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    return params;
}
public Map<String, File> getFiles() {
    Map<String, File> files = new HashMap<>();
    return files;
}
public String api() {
    String api = getApi();
    return api;
}

public static String getApi(){
    return "v1/post/all";
}
public List<Post> getPosts(){ return posts;}
public boolean needAuth() {return false;}
public String[] methods(){
return new String[]{"get"};
}

}
