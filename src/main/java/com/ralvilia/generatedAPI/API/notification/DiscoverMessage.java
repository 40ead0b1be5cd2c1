/*
 * Request definition for a GET to the discover notification endpoint, which needs auth and sends
 * no parameters or files. updateWithJson reads four timestamp fields from the reply and stamps
 * _response_at. equals compares those fields, while requestEquals matches any other instance.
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

public class DiscoverMessage extends APIBase implements APIDefinition, Serializable {
	/**
	 * Parsed with getInt, unlike the Long timestamps below.
	 */
	protected Integer lastEvaluationTimestamp;
	protected Long lastJobfairTimestamp;
	protected Long lastSolveTimestamp;
	protected Long lastTalentTimestamp;
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if (!obj.has("last_talent_timestamp")){
			throw new ParameterCheckFailException("lastTalentTimestamp is missing in api Discover");
		}
		lastTalentTimestamp = obj.getLong("last_talent_timestamp");
		if (!obj.has("last_solve_timestamp")){
			throw new ParameterCheckFailException("lastSolveTimestamp is missing in api Discover");
		}
		lastSolveTimestamp = obj.getLong("last_solve_timestamp");
		if (!obj.has("last_jobfair_timestamp")){
			throw new ParameterCheckFailException("lastJobfairTimestamp is missing in api Discover");
		}
		lastJobfairTimestamp = obj.getLong("last_jobfair_timestamp");
		if (!obj.has("last_evaluation_timestamp")){
			throw new ParameterCheckFailException("lastEvaluationTimestamp is missing in api Discover");
		}
		lastEvaluationTimestamp = obj.getInt("last_evaluation_timestamp");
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
	
	/**
	 * The fixed path that api() returns; static so callers can read it without building a request.
	 */
	public static String getApi(){
		return "v3_22/notification/discover";
	}
	
	@Override
	public boolean forceHttps(){
		return false;
	}
	
	public Long getLastTalentTimestamp(){
		return this.lastTalentTimestamp;
	}
	public Long getLastSolveTimestamp(){
		return this.lastSolveTimestamp;
	}
	public Long getLastJobfairTimestamp(){
		return this.lastJobfairTimestamp;
	}
	public Integer getLastEvaluationTimestamp(){
		return this.lastEvaluationTimestamp;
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
		if (obj!=null && obj instanceof DiscoverMessage){
			DiscoverMessage other = (DiscoverMessage)obj;
			// Compares the response fields null-safely.
			if ((lastTalentTimestamp != null || other.lastTalentTimestamp == null)&&(lastTalentTimestamp == null || lastTalentTimestamp.equals(other.lastTalentTimestamp))&&
			(lastSolveTimestamp != null || other.lastSolveTimestamp == null)&&(lastSolveTimestamp == null || lastSolveTimestamp.equals(other.lastSolveTimestamp))&&
			(lastJobfairTimestamp != null || other.lastJobfairTimestamp == null)&&(lastJobfairTimestamp == null || lastJobfairTimestamp.equals(other.lastJobfairTimestamp))&&
			(lastEvaluationTimestamp != null || other.lastEvaluationTimestamp == null)&&(lastEvaluationTimestamp == null || lastEvaluationTimestamp.equals(other.lastEvaluationTimestamp))){
				result = true;
			}
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof DiscoverMessage){
			DiscoverMessage message = (DiscoverMessage)obj;
			result = true;
		}
		return result;
	}
}
