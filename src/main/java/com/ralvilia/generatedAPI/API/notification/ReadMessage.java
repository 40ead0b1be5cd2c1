/*
 * Marks a notification as read with an authenticated POST of notification_id. The reply body is
 * not parsed; updateWithJson only records the response time. equals and requestEquals both compare
 * only the id.
 */
package com.ralvilia.generatedAPI.API.notification;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReadMessage extends APIBase implements APIDefinition, Serializable {
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		_response_at = new Date();
	}
	
	public ReadMessage(Long notification_id){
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
		return "v3_22/notification/read";
	}
	
	@Override
	public boolean forceHttps(){
		return false;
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
		return new String[]{"post"};
	}
	
	@Override
	public boolean equals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof ReadMessage){
			ReadMessage other = (ReadMessage)obj;
			// No response fields exist, so this matches requestEquals.
			if ((notification_id != null || other.notification_id == null)&&(notification_id == null || notification_id.equals(other.notification_id))){
				result = true;
			}
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof ReadMessage){
			ReadMessage other = (ReadMessage)obj;
			if ((notification_id != null || other.notification_id == null)&&(notification_id == null || notification_id.equals(other.notification_id))){
				result = true;
			}
		}
		return result;
	}
	protected Long notification_id;
}
