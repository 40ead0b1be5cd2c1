/*
 * Sends an authenticated POST to v3_22/homework/evaluate_work_detail that scores one work detail,
 * with an optional comment. The three values come from the constructor or setters and are
 * validated only when getParams builds the parameter map: the work detail id and the score are
 * required, and the comment is sent only when present. The response body is not read;
 * updateWithJson just stamps the response time. equals and requestEquals compare the same three
 * request fields.
 */
package com.ralvilia.generatedAPI.API.homework;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EvaluateWorkDetailMessage extends APIBase implements APIDefinition, Serializable{

	protected Long workDetailId;
	protected Double score;
	protected String comment;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {		
		// No key is required, so any JSON object, even an empty one, is accepted as a response.
		this._response_at = new Date();
	}

	public EvaluateWorkDetailMessage(Long workDetailId, Double score, String comment){
		this.workDetailId = workDetailId;
		this.score = score;
		this.comment = comment;
	}


	@Override
	public Map<String, Object> getParams(){
		Map<String, Object> params = new HashMap<String,Object>();

		// Required fields are checked in order, so when both the id and the score are null the
		// exception names workDetailId.
		if(this.workDetailId == null){
			throw new ParameterCheckFailException("workDetailId is null in " + getApi());
		}
		params.put("work_detail_id", this.workDetailId);
		if(this.score == null){
			throw new ParameterCheckFailException("score is null in " + getApi());
		}
		params.put("score", this.score);
		// A null comment is left out of the map instead of being sent as null; for example (7L,
		// 4.5, null) yields only work_detail_id=7 and score=4.5.
		if(this.comment != null){
			params.put("comment", this.comment);
		}			

		return params;
	}

	@Override
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String,File>();
		
		return files;
	}

	@Override
	public String api(){
		String api = getApi();
		
		return api;
	}

	public static String getApi() {
		return "v3_22/homework/evaluate_work_detail";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	public void setWorkDetailId(Long workDetailId){
		this.workDetailId = workDetailId;
	}

	public void setScore(Double score){
		this.score = score;
	}

	public void setComment(String comment){
		this.comment = comment;
	}

	@Override
	public boolean needAuth() {
		return true;
	}

	@Override
	public String[] methods() {
		return new String[]{"post"};
	}

	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof EvaluateWorkDetailMessage)) return false;
		EvaluateWorkDetailMessage other = (EvaluateWorkDetailMessage) o;

		return (
			(this.workDetailId == null && other.workDetailId == null) || 
			(this.workDetailId != null && this.workDetailId.equals(other.workDetailId))
		) && 
		(
			(this.score == null && other.score == null) || 
			(this.score != null && this.score.equals(other.score))
		) && 
		(
			(this.comment == null && other.comment == null) || 
			(this.comment != null && this.comment.equals(other.comment))
		);
	}

	@Override
	public boolean requestEquals(Object o) {
		// Matches equals because every field of this message is request data.
		if(o == null || !(o instanceof EvaluateWorkDetailMessage)) return false;
		EvaluateWorkDetailMessage other = (EvaluateWorkDetailMessage) o;

		return (
			(this.workDetailId == null && other.workDetailId == null) || 
			(this.workDetailId != null && this.workDetailId.equals(other.workDetailId))
		) && 
		(
			(this.score == null && other.score == null) || 
			(this.score != null && this.score.equals(other.score))
		) && 
		(
			(this.comment == null && other.comment == null) || 
			(this.comment != null && this.comment.equals(other.comment))
		);
	}
}
