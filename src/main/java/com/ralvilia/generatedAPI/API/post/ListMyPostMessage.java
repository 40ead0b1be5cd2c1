/*
 * Fetches a list of posts by an authenticated GET that sends no parameters and no files.
 * updateWithJson rebuilds the posts list from the reply's posts array, one Post per element, and
 * getPosts hands back that list itself. Any two instances are the same request, while equals also
 * compares the parsed lists element by element.
 */
package com.ralvilia.generatedAPI.API.post;

import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListMyPostMessage extends APIBase implements APIDefinition, java.io.Serializable {

    /* parameter */

    /* response */
    protected java.util.List<Post> posts;

    /** API list_my_post 获取用户发布的招聘信息列表
    /** V3.22 */
	@Override
	public void updateWithJson(JSONObject obj) throws java.lang.Exception {
		if (obj.has("posts")) {
        // getJSONArray throws JSONException if posts is present but not an array. Otherwise a
        // fresh list replaces any earlier one, so a second reply does not append to the first.
        JSONArray postsArray = obj.getJSONArray("posts");
        posts = new ArrayList<Post>();
        for(int i=0;i<postsArray.length();i++) {
			Object posts_i = postsArray.get(i);
			// An element that is an empty JSON array becomes a Post built from an empty object;
			// for a reply of [ {...}, [] ] the list gets two entries. A non-empty array or a
			// non-object element fails the cast.
			Post postsItem = new Post((JSONObject) (posts_i instanceof JSONArray && ((JSONArray) posts_i).length() == 0? new JSONObject() : posts_i));
			posts.add(postsItem);
		}
        } else
        throw new ParameterCheckFailException("posts is missing in api ListMyPost");
		this._response_at = new Date();
	}

	public ListMyPostMessage() {
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return params;
	}

	@Override
	public Map<String, java.io.File> getFiles() {
		Map<String, java.io.File> files = new HashMap<String, java.io.File>();
		return files;
	}

	@Override
	public String api() {
		String api = getApi();
        return api;
	}

	public static String getApi() {
		return "v3_22/post/list_my_post";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	/** Getters:
	 posts: 招聘信息列表 
	*/
	public java.util.List<Post> getPosts() { return posts; }
	
    /* override for auth and methods */
	@Override
	public boolean needAuth() { return true; }
    @Override
    public String[] methods() { return new String[]{"get"}; }
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof ListMyPostMessage)) {
			ListMyPostMessage other = (ListMyPostMessage) o;
			result = (((posts == null) && (other.posts == null)) || ((posts != null) && posts.equals(other.posts)))	 ;
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof ListMyPostMessage)) {
			ListMyPostMessage other = (ListMyPostMessage) o;
			result = true;
		}
		return result;
	}

}
