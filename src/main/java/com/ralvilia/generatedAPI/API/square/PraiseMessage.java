/*
 * Describes an authenticated POST to v3_22/square/praise that sends one required Long discuss_id
 * and reads nothing from the response except the time it arrived. The id flows from the
 * constructor or setDiscuss_id into getParams, and equals and requestEquals both compare just that
 * id.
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
 <br><strong>Url:</strong> v3_22/square/praise
*/
public class PraiseMessage extends APIBase implements APIDefinition, Serializable{

	

	protected Long discuss_id;
	
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// obj is not inspected, so any response body completes the call.
		_response_at = new Date();
		
	}
	
	
	/**
	 * 构造函数
 	 * @param discuss_id discuss_id
	 */
	public PraiseMessage (Long discuss_id) {
		this.discuss_id = discuss_id;
	}
	
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A null id throws instead of sending a request without discuss_id; for example, new
		// PraiseMessage(3L) yields {discuss_id=3}.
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
		String api = PraiseMessage.getApi();
		return api ;
	}
	
	
	public static String getApi()
	{
		return "v3_22/square/praise" ;
	
	}
	
	@Override
	public boolean forceHttps() {
		return false;
	}
	
	
	public void setDiscuss_id(Long value) {
		discuss_id = value;
	}
	
	
	
	public boolean needAuth() {
		return true;
	}
	
	/**
	 * Declares POST as the only method, unlike the calls in this package that fetch data with get.
	 */
	public String[] methods() {
		return new String[]{"post"};
	}
	
	@Override
	public boolean equals(Object other) {
		if(other != null && other instanceof PraiseMessage) {
			PraiseMessage obj = (PraiseMessage)other;
			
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
		if(other != null && other instanceof PraiseMessage) {
			PraiseMessage obj = (PraiseMessage)other;
			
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
