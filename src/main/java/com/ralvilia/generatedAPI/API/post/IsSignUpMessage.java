/*
 * Models an authenticated GET that reports the signed-up state for a given post. The post id from
 * the constructor or setter is sent as post_id. updateWithJson reads signed_up from the reply into
 * a Boolean that isSignedUp returns, and it stays null until a reply is applied. Request equality
 * looks only at the id, while full equality also needs the same answer.
 */
package com.ralvilia.generatedAPI.API.post;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IsSignUpMessage extends APIBase implements APIDefinition, java.io.Serializable {

    /* parameter */
    protected Long postId;

    /* response */
    protected Boolean signedUp;

    /** API is_sign_up 
    /** V3.22 */
	@Override
	public void updateWithJson(JSONObject obj) throws java.lang.Exception {
		// Conversion of the signed_up value is left to the inherited parseBoolean helper; a
		// missing key throws, and the response time is then not updated.
		if (obj.has("signed_up"))
        signedUp = parseBoolean(obj, "signed_up");
        else
        throw new ParameterCheckFailException("signedUp is missing in api IsSignUp");
		this._response_at = new Date();
	}

	public IsSignUpMessage(Long postId) {
		this.postId = postId;
	}

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
        // The id is checked only here, so a message built with null stays usable until its
        // parameters are requested.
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
		return "v3_22/post/is_sign_up";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}
	/** Getters:
	 signed_up: 是否已报名 
	*/
	public Boolean isSignedUp() { return 		 signedUp		; }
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
		if ((o != null) && (o instanceof IsSignUpMessage)) {
			IsSignUpMessage other = (IsSignUpMessage) o;
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId))) 
			&&	(((signedUp == null) && (other.signedUp == null)) || ((signedUp != null) && signedUp.equals(other.signedUp)))	 ;
		}
		return result;
	}

	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if ((o != null) && (o instanceof IsSignUpMessage)) {
			IsSignUpMessage other = (IsSignUpMessage) o;
			result = (((postId == null) && (other.postId == null)) || ((postId != null) && postId.equals(other.postId)));
		}
		return result;
	}

}
