/*
 * Requests the caller's own posts from the authenticated GET endpoint "v1/post/list_my_post" and
 * sends no parameters or files. updateWithJson parses each reply into a fresh list, so getPosts
 * stays null until a reply is applied and each later reply replaces the list wholesale.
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

public class ListMyPostMessage implements APIDefinition, Serializable {
    private static final long serialVersionUID = -3548641391640895253L;
protected List<Post> posts;

/**
 * A reply without "posts" throws ParameterCheckFailException. getJSONArray and getJSONObject throw
 * if the value or an element has the wrong JSON type, and the elements that pass become Post
 * objects in array order.
 */
public void updateWithJson(JSONObject obj) throws Exception {
if (!obj.has("posts")){throw new ParameterCheckFailException("posts is missing in api ListMyPost");}
JSONArray __posts = obj.getJSONArray("posts");
this.posts = new ArrayList<Post>();
for(int i0 = 0; i0 < __posts.length(); i0++){
Post __posts_sub=new Post(__posts.getJSONObject(i0));
this.posts.add(__posts_sub);
}

}
public ListMyPostMessage() {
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
    return "v1/post/list_my_post";
}
public List<Post> getPosts(){ return posts;}
public boolean needAuth() {return true;}
public String[] methods(){
return new String[]{"get"};
}

}
