/*
 * Sends a sign-up request by authenticated POST for a post, with an optional job fair id. When
 * getParams builds the form map, postId is required and jobfairId is optional. The reply must
 * carry both code and message, which updateWithJson stores for getCode and getMessage.
 * requestEquals compares the two ids, and equals adds the reply's code and message.
 */
package com.ralvilia.generatedAPI.API.post;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignUpMessage extends APIBase implements APIDefinition, java.io.Serializable {

    /* parameter */
    protected Long postId;
    /**
     * May be null, and then no jobfair_id key is sent at all.
     */
    protected Long jobfairId;

    /* response */
    protected Integer code;
    protected String message;

    /** API sign_up 用户报名参加招聘会或招聘信息
    /** V3.22 */
	@Override
	public void updateWithJson(JSONObject obj) throws java.lang.Exception {
		// The keys are read in order, code first. If code is missing, message is never read. If
		// message is missing, code has already been overwritten while _response_at keeps its old
		// value.
		if (obj.has("code"))
        code = obj.getInt("code");
        else
        throw new ParameterCheckFailException("code is missing in api SignUp");
        if (obj.has("message"))
        message = obj.getString("message");
        else
        throw new ParameterCheckFailException("message is missing in api SignUp");
		this._response_at = new Date();
	}

	public SignUpMessage(Long postId, Long jobfairId) {
		this.postId = postId; 
		this.jobfairId = jobfairId; 
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
        if (postId == null) {
        	throw new ParameterCheckFailException("postId is null in " + getApi());
		}
		params.put("post_id", postId);
		// With postId 9 and jobfairId null, the map holds only post_id; with jobfairId 3 it holds
		// both keys.
		if (jobfairId != null) {
        params.put("jobfair_id", jobfairId);
        } 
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
		return "v3_22/post/sign_up";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	/** Getters:
	 code: 返回码 
	 message: 返回信息 
	*/
	public Integer getCode() { return 		 code		; }
	/**
	 * Both getters return null until a reply has been applied.
	 */
	public String getMessage() { return 		 message		; }
	/** Setters:
	 post_id: 报名的招聘信息编号 
	 jobfair_id: 报名所属的招聘会编号 
	*/
	public void setPostId(Long postId) { this.postId=postId; }
	public void setJobfairId(Long jobfairId) { this.jobfairId=jobfairId; }
	
    /* override for auth and methods */
	@Override
	public boolean needAuth() { return true; }
    @Override
    public String[] methods() { return new String[]{"post"}; }
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof SignUpMessage)) {
			SignUpMessage other = (SignUpMessage) o;
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId))) 
			&&	(((jobfairId == null) && (other.jobfairId == null)) || ((jobfairId != null) && jobfairId.equals(other.jobfairId))) 
			&&	(((code == null) && (other.code == null)) || ((code != null) && code.equals(other.code))) 
			&&	(((message == null) && (other.message == null)) || ((message != null) && message.equals(other.message)))	 ;
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof SignUpMessage)) {
			SignUpMessage other = (SignUpMessage) o;
			// Reply fields are left out, so two sign-ups for the same post and fair are one
			// request whatever the server returned.
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId))) 
			&&	(((jobfairId == null) && (other.jobfairId == null)) || ((jobfairId != null) && jobfairId.equals(other.jobfairId)));
		}
		return result;
	}

}
