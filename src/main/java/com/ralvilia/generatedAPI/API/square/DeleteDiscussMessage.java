/*
 * Describes an authenticated POST to v3_22/square/delete_discuss, identified by a single Integer
 * discuss_id. getParams turns the id into the request map and rejects a null id. The response body
 * is ignored apart from recording the response time, so equals and requestEquals both reduce to
 * comparing discuss_id.
 */
package com.ralvilia.generatedAPI.API.square;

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
 <br><strong>Url:</strong> v3_22/square/delete_discuss
*/
public class DeleteDiscussMessage extends APIBase implements APIDefinition, Serializable{

	

	/**
	 * This is an Integer, while the other square calls here use Long for the same discuss_id key.
	 */
	protected Integer discuss_id;
	
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// Nothing from obj is read, so any JSON body, even an empty one, is accepted.
		_response_at = new Date();
		
	}
	
	
	/**
	 * 构造函数
 	 * @param discuss_id discuss_id
	 */
	public DeleteDiscussMessage (Integer discuss_id) {
		this.discuss_id = discuss_id;
	}
	
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A null id aborts before the map is returned; for example, new
		// DeleteDiscussMessage(null).getParams() throws with text that names
		// v3_22/square/delete_discuss.
		if (discuss_id == null)throw new ParameterCheckFailException("discuss_id is null in " + getApi());
		params.put("discuss_id", discuss_id);
		return params ;
	}
	
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		return files;
	}
	
	
	public String api()
	{
		String api = DeleteDiscussMessage.getApi();
		return api ;
	}
	
	
	public static String getApi()
	{
		return "v3_22/square/delete_discuss" ;
	
	}
	
	@Override
	public boolean forceHttps() {
		return false;
	}
	
	
	public void setDiscuss_id(Integer value) {
		discuss_id = value;
	}
	
	
	
	public boolean needAuth() {
		return true;
	}
	
	public String[] methods() {
		return new String[]{"post"};
	}
	
	@Override
	public boolean equals(Object other) {
		// Two instances are equal when both ids are null or the ids are equal; requestEquals below
		// applies the same test.
		if(other != null && other instanceof DeleteDiscussMessage) {
			DeleteDiscussMessage obj = (DeleteDiscussMessage)other;
			
			//numer
			if(discuss_id == null && obj.discuss_id == null) {
	
			} else if(discuss_id != null && discuss_id.equals(obj.discuss_id)) {
	
			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
	
	@Override
	public boolean requestEquals(Object other) {
		if(other != null && other instanceof DeleteDiscussMessage) {
			DeleteDiscussMessage obj = (DeleteDiscussMessage)other;
			
			//numer
			if(discuss_id == null && obj.discuss_id == null) {
	
			} else if(discuss_id != null && discuss_id.equals(obj.discuss_id)) {
	
			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
}
