/*
 * Describes an authenticated GET to v3_22/square/get_and_delete_messages that sends no parameters
 * or files and reads back a list of Message models. updateWithJson fills messages from the
 * response, so getMessages returns null until a response has been parsed. Because the request has
 * no fields, requestEquals treats any two instances as the same request, while equals also
 * compares the parsed messages.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.API.model.Message;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 <br><strong>Url:</strong> v3_22/square/get_and_delete_messages
*/
public class GetAndDeleteMessagesMessage extends APIBase implements APIDefinition, Serializable{

	

	protected List<Message> messages;
	
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// A missing messages key throws before messages or _response_at are touched, so any
		// earlier result stays in place; an array that is present but empty yields an empty list.
		if (!obj.has("messages"))throw new ParameterCheckFailException("messages is missing in api GetAndDeleteMessages");
		{
			JSONArray __messages = obj.getJSONArray("messages");
			messages = new ArrayList<Message>();
			for(int i0 = 0; i0 < __messages.length(); i0++)
			{
				Object o =  __messages.get(i0);
				// An empty JSON array element is swapped for an empty object so that the cast
				// below succeeds; any other element that is not an object makes the cast throw
				// ClassCastException.
				if (o instanceof JSONArray && ((JSONArray)o).length() == 0)
					o = new JSONObject();
				Message __messages_sub = new Message((JSONObject)o );
				 
				messages.add(__messages_sub);
			}
		}
		
		_response_at = new Date();
		
	}
	
	
	
	
	
	/**
	 * 构造函数
	 */
	public GetAndDeleteMessagesMessage () {
	}
	
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return params ;
	}
	
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		return files;
	}
	
	
	public String api()
	{
		String api = GetAndDeleteMessagesMessage.getApi();
		return api ;
	}
	
	
	public static String getApi()
	{
		return "v3_22/square/get_and_delete_messages" ;
	
	}
	
	@Override
	public boolean forceHttps() {
		return false;
	}
	
	
	public List<Message>  getMessages() {
		return messages;
	}
	
	
	
	
	public boolean needAuth() {
		return true;
	}
	
	public String[] methods() {
		return new String[]{"get"};
	}
	
	@Override
	public boolean equals(Object other) {
		if(other != null && other instanceof GetAndDeleteMessagesMessage) {
			GetAndDeleteMessagesMessage obj = (GetAndDeleteMessagesMessage)other;
			
			//list
			if(messages == null && obj.messages == null) {

			} else if(messages != null && messages.equals(obj.messages)) {

			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
	
	@Override
	public boolean requestEquals(Object other) {
		if(other != null && other instanceof GetAndDeleteMessagesMessage) {
			GetAndDeleteMessagesMessage obj = (GetAndDeleteMessagesMessage)other;
			
	
			// No request fields exist, so the type check alone decides.
			return true;
		} else 
			return false;
	}
}
