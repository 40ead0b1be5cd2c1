/*
 * Lists the current user's notifications with an authenticated GET that takes no parameters.
 * updateWithJson replaces the list with fresh Notification objects built in reply order. equals
 * compares the lists, and requestEquals matches any instance.
 */
package com.ralvilia.generatedAPI.API.notification;

import com.ralvilia.generatedAPI.API.model.Notification;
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

public class MyNotificationsMessage extends APIBase implements APIDefinition, Serializable {
	protected List<Notification> notifications;
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if (!obj.has("notifications")){
			throw new ParameterCheckFailException("notifications is missing in api MyNotifications");
		}
		JSONArray notificationsObj = obj.getJSONArray("notifications");
		notifications = new ArrayList<>();
		for (int i=0;i<notificationsObj.length();i++){
			Object objNotificationsItem = notificationsObj.get(i); 
			// an empty JSON array stands for an empty object
			if (objNotificationsItem instanceof JSONArray && ((JSONArray)objNotificationsItem).length() == 0){
				objNotificationsItem = new JSONObject();
			}
			// A non-object item that is not an empty array fails this cast and aborts the whole
			// parse.
			Notification notificationsItem = new Notification((JSONObject)objNotificationsItem);
			notifications.add(notificationsItem);
		}
		_response_at = new Date();
	}
	
	@Override
	public Map<String,Object> getParams(){
		Map<String,Object> params = new HashMap<>();
		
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
		return "v3_22/notification/my_notifications";
	}
	
	@Override
	public boolean forceHttps(){
		return false;
	}
	
	public List<Notification> getNotifications(){
		return this.notifications;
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
		if (obj!=null && obj instanceof MyNotificationsMessage){
			MyNotificationsMessage other = (MyNotificationsMessage)obj;
			// List equality depends on order and on Notification.equals for each element.
			if ((notifications != null || other.notifications == null)&&(notifications == null || notifications.equals(other.notifications))){
				result = true;
			}
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof MyNotificationsMessage){
			MyNotificationsMessage message = (MyNotificationsMessage)obj;
			result = true;
		}
		return result;
	}
}
