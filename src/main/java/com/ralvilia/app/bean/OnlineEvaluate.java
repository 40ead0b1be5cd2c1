/*
 * Copies a Result, then parseData reads the data's JSON into an Online object, five values from
 * the scoreall object, a total score, a user count and the current user's score.
 */
package com.ralvilia.app.bean;

import com.ralvilia.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineEvaluate extends Result{

	private int userCount;
	private int fiveScale;
	private int fourScale;
	private int threeScale;
	private int twoScale;
	private int oneScale;
	private Online online;
	//当前用户评分
	private double userStar;
	//总评分
	private double totolScore;
	public OnlineEvaluate(Result result){
		this.errorCode = result.getErrorCode();
		this.errorMessage = result.getErrorMessage();
		this.data = result.getData();
	}
	@Override
	public boolean parseData(){
		JSONObject jo ;
		JSONObject job;
		boolean parserFlag;
		try{
			// Empty or null data goes to the catch and returns false.
			if(StringUtils.isEmptyOrNull(data))
				throw new JSONException("data is null");
			jo = new JSONObject(data);
			if(jo!=null){
				// online_info is read only when present and its string form is not the literal
				// null; otherwise online keeps its previous value.
				if(jo.has("online_info")&&!jo.getString("online_info").equals("null")){
					job = jo.getJSONObject("online_info");
				}else{
					job = null;
				}
				if(job!=null){
					online = new Online(job);
				}
				// scoreall follows the same rule and reuses job; when present, all five keys five
				// down to one are required, and a missing one throws, leaving online already set
				// but returning false.
				if(jo.has("scoreall")&&!jo.getString("scoreall").equals("null")){
					job = jo.getJSONObject("scoreall");
				}else{
					job = null;
				}
				if(job!=null){
					fiveScale=job.getInt("five");
					fourScale=job.getInt("four");
					threeScale=job.getInt("three");
					twoScale=job.getInt("two");
					oneScale=job.getInt("one");
				}
				// These three keys are optional; absent ones leave their fields at the previous
				// value, zero on a fresh object.
				if(jo.has("total_score")){
					totolScore = jo.getDouble("total_score");
				}
				if(jo.has("score_user_count")){
					userCount = jo.getInt("score_user_count");
				}
				if(jo.has("user_score_info")){
					userStar = jo.getDouble("user_score_info");
				}
				
										
			}
			// Reached even when none of the keys is present, so a JSON object of {} parses
			// successfully with every field untouched.
			parserFlag=true;
		} catch (JSONException e){
			parserFlag=false;
		}
		return parserFlag;
	}
	
	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public double getTotolScore() {
		return totolScore;
	}

	public void setTotolScore(double totolScore) {
		this.totolScore = totolScore;
	}

	public int getFiveScale() {
		return fiveScale;
	}


	public void setFiveScale(int fiveScale) {
		this.fiveScale = fiveScale;
	}


	public int getFourScale() {
		return fourScale;
	}


	public void setFourScale(int fourScale) {
		this.fourScale = fourScale;
	}


	public int getThreeScale() {
		return threeScale;
	}


	public void setThreeScale(int threeScale) {
		this.threeScale = threeScale;
	}


	public int getTwoScale() {
		return twoScale;
	}


	public void setTwoScale(int twoScale) {
		this.twoScale = twoScale;
	}


	public int getOneScale() {
		return oneScale;
	}


	public void setOneScale(int oneScale) {
		this.oneScale = oneScale;
	}


	public Online getOnline() {
		return online;
	}


	public void setOnline(Online online) {
		this.online = online;
	}
	public double getUserStar() {
		return userStar;
	}
	public void setUserStar(double userStar) {
		this.userStar = userStar;
	}
}
