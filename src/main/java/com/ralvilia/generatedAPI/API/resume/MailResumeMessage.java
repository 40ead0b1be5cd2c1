/*
 * Describes an authenticated GET to v3_22/resume/mail_resume that carries a required user_id and
 * an optional post_id. getParams checks and packs the two ids. updateWithJson reads nothing from
 * the reply and only records its arrival time in _response_at. Both equality methods check the
 * same two fields, so equals and requestEquals give the same answer for any pair.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
* 使用邮件发送简历
* 
*/
 public class MailResumeMessage extends APIBase implements APIDefinition,Serializable {
	/**
	 * Required: getParams throws when this is null; post_id below is optional.
	 */
	protected Long user_id;
	/**
	 * setter for { post_id@description: 投递职位，可选 }
	 */
	protected Long post_id;


	/*
	   deserialize 
	*/
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// The reply body is ignored; only the time of receipt is recorded.
		this._response_at = new Date();
	}

	/**
	 * 使用邮件发送简历
	 * \param user_id 
	 * \param post_id 投递职位，可选
	 * 
	 */
	public  MailResumeMessage(Long user_id, Long post_id) {
		this.user_id = user_id;
		this.post_id = post_id;
	}

	/*
	 * get params
	 */
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object> ();
		{
			// This check runs before post_id is handled, so a missing user_id fails even when
			// post_id is set.
			if(user_id == null) 
				throw new ParameterCheckFailException("user_id is null in " + getApi());
			params.put("user_id", user_id);
		}
		// A null post_id is omitted from the map, so the request then carries only user_id.
		if(post_id != null)
			params.put("post_id", post_id);
		return params; 
	}


	/*
	 * get files 
	 */
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File> ();
		return files; 
	}



	/*
	 * get Api
	 */
	@Override 
	public String api() {
		String api = getApi();
		return api; 
	}

	public static String getApi() {
		String api = "v3_22/resume/mail_resume";
		return api; 
	}

	/*
	 * return whether force to use https
	 */
	public boolean forceHttps() {
		// Returns false, so this request does not demand HTTPS itself.
		return false;
	}




	/*
	    setterfor user_id
	*/
	public void setUser_id(Long value) {
		this.user_id = value;
	}

	/*
	    setterfor post_id
	*/
	public void setPost_id(Long value) {
		this.post_id = value;
	}


	/*
	   whether need auth
	*/
	@Override
	public boolean needAuth() {
		return true;
	}

	/*
	 * get methods 
	 */
	@Override
	public String[] methods() {
		// A new array on each call, so a caller that changes it does not affect later calls.
		String[] methods = new String[]{"get"};
		return methods;
	}

	/*
	 * equal func
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null && o instanceof MailResumeMessage) {
			MailResumeMessage other = (MailResumeMessage) o;
			{
				boolean r = false;
				// Both null counts as a match, and one null with one set counts as a mismatch in
				// either order; e.g. user_id 5 vs 5 matches, 5 vs null does not.
				if (this.user_id != null || other.user_id == null)
					if (this.user_id == null || this.user_id.equals(other.user_id))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.post_id != null || other.post_id == null)
					if (this.post_id == null || this.post_id.equals(other.post_id))
						r = true;
				if (!r) 
					return false;
			}
			result =  true;
		}
		return result;
	}

	/*
	 * request equality
	 */
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if(o != null && o instanceof MailResumeMessage) {
			MailResumeMessage other = (MailResumeMessage) o;
			{
				boolean r = false;
				if (this.user_id != null || other.user_id == null)
					if (this.user_id == null || this.user_id.equals(other.user_id))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.post_id != null || other.post_id == null)
					if (this.post_id == null || this.post_id.equals(other.post_id))
						r = true;
				if (!r) 
					return false;
			}
			result =  true;
		}
		return result;
	}

}
