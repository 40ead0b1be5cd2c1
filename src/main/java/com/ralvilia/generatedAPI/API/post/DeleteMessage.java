/*
 * Describes one authenticated POST call to the post delete endpoint. The post id is the only
 * request parameter, and getParams turns it into the form map. api, methods, needAuth and
 * forceHttps tell the sending code where and how to send it. The reply body is never read, and
 * equals and requestEquals both compare just the id.
 */
package com.ralvilia.generatedAPI.API.post;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeleteMessage extends APIBase implements APIDefinition, java.io.Serializable {

    /* parameter */
    protected Long postId;

    /* response */
    /** API delete 
    /** V3.22 */
	@Override
	public void updateWithJson(JSONObject obj) throws java.lang.Exception {
		// Only the arrival time is recorded and every key in obj is ignored, so a reply of {} is
		// accepted the same as a full one.
		this._response_at = new Date();
	}

	public DeleteMessage(Long postId) {
		this.postId = postId;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
        // A null id is rejected here, when the map is built, not in the constructor or setter; the
        // exception must be unchecked, since getParams declares no throws clause.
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
		return "v3_22/post/delete";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	/** Setters:
	 post_id: 招聘信息编号 
	*/
	public void setPostId(Long postId) { this.postId=postId; }
	
    /* override for auth and methods */
	@Override
	public boolean needAuth() { return true; }
    @Override
    public String[] methods() { return new String[]{"post"}; }
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof DeleteMessage)) {
			DeleteMessage other = (DeleteMessage) o;
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId)))	 ;
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof DeleteMessage)) {
			DeleteMessage other = (DeleteMessage) o;
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId)));
		}
		return result;
	}

}
