/*
 * Wraps the authenticated GET call that fetches one post by id. The id from the constructor or
 * setter becomes the single post_id parameter in getParams. updateWithJson later fills the post
 * field from the reply, so getPost returns null until a reply has been applied. requestEquals
 * matches on the id alone, while equals also requires the parsed posts to match.
 */
package com.ralvilia.generatedAPI.API.post;

import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetByIDMessage extends APIBase implements APIDefinition, java.io.Serializable {

    /* parameter */
    protected Long postId;

    /* response */
    protected Post post;

    /** API details 
    /** V3.22 */
	@Override
	public void updateWithJson(JSONObject obj) throws java.lang.Exception {
		// An empty JSON array under post is swapped for an empty JSONObject so the cast succeeds;
		// a non-empty array or any other non-object value makes the cast throw ClassCastException.
		// A missing key throws before _response_at is touched, so a failed parse leaves the
		// earlier timestamp in place.
		if (obj.has("post"))
        post = new Post((JSONObject) (obj.get("post") instanceof JSONArray && ((JSONArray)obj.get("post")).length() == 0? new JSONObject() : obj.get("post")));
        else
        throw new ParameterCheckFailException("post is missing in api GetByID");
		this._response_at = new Date();
	}

	public GetByIDMessage(Long postId) {
		this.postId = postId;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
        // post_id is required: a null id fails when the parameters are built, and the endpoint
        // path is put in the message.
        if (postId == null) {
        	throw new ParameterCheckFailException("postId is null in " + getApi());
		}
		params.put("post_id", postId);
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
		return "v3_22/post/details";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	/** Getters:
	 post: 招聘信息模型 
	*/
	public Post getPost() { return 		 post		; }
	/** Setters:
	 post_id: 招聘信息编号 
	*/
	public void setPostId(Long postId) { this.postId=postId; }
	
    /* override for auth and methods */
	@Override
	public boolean needAuth() { return true; }
    @Override
    public String[] methods() { return new String[]{"get"}; }
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof GetByIDMessage)) {
			GetByIDMessage other = (GetByIDMessage) o;
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId))) 
			&&	(((post== null) && (other.post== null)) || ((post!= null) && post.equals(other.post)))	 ;
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof GetByIDMessage)) {
			GetByIDMessage other = (GetByIDMessage) o;
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId)));
		}
		return result;
	}

}
