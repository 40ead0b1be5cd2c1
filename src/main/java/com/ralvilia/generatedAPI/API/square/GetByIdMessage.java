/*
 * Describes an authenticated GET to v3_22/square/get_by_id that sends one required Long discuss_id
 * and parses a single DiscussMessage from the message key of the response. The constructor or the
 * setter sets the id, and getParams reads it; message stays null until updateWithJson succeeds.
 * equals covers both the id and the parsed message, whereas requestEquals looks only at the id, so
 * two requests for the same id match even after different responses.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 <br><strong>Url:</strong> v3_22/square/get_by_id
*/
public class GetByIdMessage extends APIBase implements APIDefinition, Serializable{

	
	protected Long discuss_id;
	protected DiscussMessage message;
	
	
	/**
	 * Parsing stops with ParameterCheckFailException when message is absent; _response_at is
	 * updated only after message has been built.
	 */
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		if (!obj.has("message"))throw new ParameterCheckFailException("message is missing in api GetById");
		{
			Object o = obj.get("message");
			// An empty array in place of the object becomes an empty JSONObject, so DiscussMessage
			// is built from no keys instead of the cast failing; a non-empty array or a scalar
			// still throws ClassCastException.
			if (o instanceof JSONArray && ((JSONArray)o).length() == 0)
				o = new JSONObject();
			message = new DiscussMessage((JSONObject)o );
		}
		
		_response_at = new Date();
		
	}
	
	
	/**
	 * 构造函数
 	 * @param discuss_id discuss_id
	 */
	public GetByIdMessage (Long discuss_id) {
		this.discuss_id = discuss_id;
	}
	
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Example: new GetByIdMessage(42L).getParams() gives {discuss_id=42}, while a null id
		// throws instead.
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
		String api = GetByIdMessage.getApi();
		return api ;
	}
	
	
	public static String getApi()
	{
		return "v3_22/square/get_by_id" ;
	
	}
	
	@Override
	public boolean forceHttps() {
		return false;
	}
	
	
	public DiscussMessage  getMessage() {
		return message;
	}
	
	public void setDiscuss_id(Long value) {
		discuss_id = value;
	}
	
	
	
	public boolean needAuth() {
		return true;
	}
	
	public String[] methods() {
		return new String[]{"get"};
	}
	
	@Override
	public boolean equals(Object other) {
		if(other != null && other instanceof GetByIdMessage) {
			GetByIdMessage obj = (GetByIdMessage)other;
			
			//numer
			if(discuss_id == null && obj.discuss_id == null) {
	
			} else if(discuss_id != null && discuss_id.equals(obj.discuss_id)) {
	
			} else 
				return false;
	
			//class DiscussMessage
			if(message == null && obj.message == null) {

			} else if(message != null && message.equals(obj.message)) {

			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
	
	@Override
	public boolean requestEquals(Object other) {
		if(other != null && other instanceof GetByIdMessage) {
			GetByIdMessage obj = (GetByIdMessage)other;
			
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
