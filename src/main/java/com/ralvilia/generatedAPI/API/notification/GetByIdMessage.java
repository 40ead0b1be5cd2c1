/*
 * Fetches one notification by id with an authenticated GET. The constructor or setter supplies
 * notification_id, getParams sends it, and updateWithJson builds a Notification from the reply's
 * "notification" value. equals compares the id and the parsed notification, while requestEquals
 * compares only the id.
 */
package com.ralvilia.generatedAPI.API.notification;

import com.ralvilia.generatedAPI.API.model.Notification;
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

public class GetByIdMessage extends APIBase implements APIDefinition, Serializable {
	protected Notification notification;
	/**
	 * Request input. It may be null until getParams runs, which is where it is enforced.
	 */
	protected Long notification_id;
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if (!obj.has("notification")){
			throw new ParameterCheckFailException("notification is missing in api GetById");
		}
		Object notificationObj = obj.get("notification");
		// an empty JSON array stands for an empty object
		if (notificationObj instanceof JSONArray && ((JSONArray)notificationObj).length() == 0){
			notificationObj = new JSONObject();
		}
		notification = new Notification((JSONObject)notificationObj);
		_response_at = new Date();
	}
	
	public GetByIdMessage(Long notification_id){
		this.notification_id = notification_id;
	}
	
	@Override
	public Map<String,Object> getParams(){
		Map<String,Object> params = new HashMap<>();
		if (this.notification_id == null){
			throw new ParameterCheckFailException("notification_id is null in "+getApi());
		}
		params.put("notification_id",this.notification_id);
		
		return params;
	}
	
	@Override
	public Map<String,File> getFiles(){
		Map<String,File> files = new HashMap<>();
		
		return files;
	}
	
	@Override
	public String api(){
		String api = getApi();
		
		return api;
	}
	
	public static String getApi(){
		return "v3_22/notification/get_by_id";
	}
	
	@Override
	public boolean forceHttps(){
		return false;
	}
	
	public Notification getNotification(){
		return this.notification;
	}
	
	public void setNotification_id(Long notification_id){
		this.notification_id = notification_id;
	}
	
	@Override
	public boolean needAuth(){
		return true;
	}
	
	@Override
	public String[] methods(){
		return new String[]{"get"};
	}
	
	@Override
	public boolean equals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof GetByIdMessage){
			GetByIdMessage other = (GetByIdMessage)obj;
			// Null-safe comparison of both the request id and the response notification.
			if ((notification_id != null || other.notification_id == null)&&(notification_id == null || notification_id.equals(other.notification_id))&&
			(notification != null || other.notification == null)&&(notification == null || notification.equals(other.notification))){
				result = true;
			}
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof GetByIdMessage){
			GetByIdMessage other = (GetByIdMessage)obj;
			// Only the id defines request identity, so two requests for id 5 match even if their
			// responses differ.
			if ((notification_id != null || other.notification_id == null)&&(notification_id == null || notification_id.equals(other.notification_id))){
				result = true;
			}
		}
		return result;
	}
}
