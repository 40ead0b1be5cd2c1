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

/**
 * Fields stay null until updateWithJson succeeds for the matching key.
 */
public class AllUnreadMessage extends APIBase implements APIDefinition, Serializable {
	protected Integer circleUnreadCount;
	/**
	 * Read with getInt, so it is held as an Integer, unlike the three Long timestamps.
	 */
	protected Integer lastEvaluationTimestamp;
	protected Long lastJobfairTimestamp;
	protected Long lastSolveTimestamp;
	protected Long lastTalentTimestamp;
	protected Integer myCount;
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		if (!obj.has("circle_unread_count")){
			throw new ParameterCheckFailException("circleUnreadCount is missing in api AllUnread");
		}
		circleUnreadCount = obj.getInt("circle_unread_count");
		if (!obj.has("last_talent_timestamp")){
			throw new ParameterCheckFailException("lastTalentTimestamp is missing in api AllUnread");
		}
		lastTalentTimestamp = obj.getLong("last_talent_timestamp");
		if (!obj.has("last_solve_timestamp")){
			throw new ParameterCheckFailException("lastSolveTimestamp is missing in api AllUnread");
		}
		lastSolveTimestamp = obj.getLong("last_solve_timestamp");
		if (!obj.has("last_jobfair_timestamp")){
			throw new ParameterCheckFailException("lastJobfairTimestamp is missing in api AllUnread");
		}
		lastJobfairTimestamp = obj.getLong("last_jobfair_timestamp");
		if (!obj.has("last_evaluation_timestamp")){
			throw new ParameterCheckFailException("lastEvaluationTimestamp is missing in api AllUnread");
		}
		lastEvaluationTimestamp = obj.getInt("last_evaluation_timestamp");
		if (!obj.has("my_count")){
			throw new ParameterCheckFailException("myCount is missing in api AllUnread");
		}
		myCount = obj.getInt("my_count");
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
	 * Static so the path is available without an instance; api() just returns it.
	 */
	public static String getApi(){
		return "v3_22/notification/all_unread";
	}
	
	@Override
	public boolean forceHttps(){
		return false;
	}
	
	public Integer getCircleUnreadCount(){
		return this.circleUnreadCount;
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
	public Integer getMyCount(){
		return this.myCount;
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
		if (obj!=null && obj instanceof AllUnreadMessage){
			AllUnreadMessage other = (AllUnreadMessage)obj;
			// Compares the response fields null-safely. Two nulls match.
			if ((circleUnreadCount != null || other.circleUnreadCount == null)&&(circleUnreadCount == null || circleUnreadCount.equals(other.circleUnreadCount))&&
			(lastTalentTimestamp != null || other.lastTalentTimestamp == null)&&(lastTalentTimestamp == null || lastTalentTimestamp.equals(other.lastTalentTimestamp))&&
			(lastSolveTimestamp != null || other.lastSolveTimestamp == null)&&(lastSolveTimestamp == null || lastSolveTimestamp.equals(other.lastSolveTimestamp))&&
			(lastJobfairTimestamp != null || other.lastJobfairTimestamp == null)&&(lastJobfairTimestamp == null || lastJobfairTimestamp.equals(other.lastJobfairTimestamp))&&
			(lastEvaluationTimestamp != null || other.lastEvaluationTimestamp == null)&&(lastEvaluationTimestamp == null || lastEvaluationTimestamp.equals(other.lastEvaluationTimestamp))&&
			(myCount != null || other.myCount == null)&&(myCount == null || myCount.equals(other.myCount))){
				result = true;
			}
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object obj){
		boolean result = false;
		if (obj!=null && obj instanceof AllUnreadMessage){
			AllUnreadMessage message = (AllUnreadMessage)obj;
			result = true;
		}
		return result;
	}
}
