/*
 * Describes the unauthenticated GET request "v1/post/details", which fetches one post by its id.
 * The id is fixed at construction but only checked when getParams builds the request, so a null id
 * fails there rather than in the constructor. updateWithJson later fills the post that getPost
 * returns.
 */
package com.obnotro.generatedAPI.API.v1.post;

import com.obnotro.generatedAPI.API.v1.model.Post;
import com.obnotro.generatedAPI.template.APIDefinition;
import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetByIDMessage implements APIDefinition, Serializable {
    private static final long serialVersionUID = -8432167706719937240L;
protected Post post;
protected final Long postId;

public void updateWithJson(JSONObject obj) throws Exception {
if (!obj.has("post")){throw new ParameterCheckFailException("post is missing in api GetByID");}
this.post = new Post(obj.getJSONObject("post"));

}
public GetByIDMessage(Long postId) {
this.postId = postId;
}

public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    // A null postId throws ParameterCheckFailException naming the path; otherwise the id is sent
    // as decimal text, so 42 becomes "42" under "post_id".
    if (postId == null){throw new ParameterCheckFailException("postId is null in " + getApi());} else {params.put("post_id", "" + postId);}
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
    return "v1/post/details";
}
public Post getPost(){ return post;}
public boolean needAuth() {return false;}
public String[] methods(){
return new String[]{"get"};
}

}
