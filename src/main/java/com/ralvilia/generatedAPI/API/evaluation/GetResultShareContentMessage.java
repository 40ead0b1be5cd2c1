/*
 * Builds an authenticated GET to v3_22/evaluation/get_result_share_content for one evaluation id
 * and reads back the share text. The id comes from the constructor or setEvaluationId and is
 * checked only when getParams runs, which throws if it is null. updateWithJson stores the
 * result_share_content string and stamps the response time. equals compares id and text, while
 * requestEquals compares only the id, so two calls for the same evaluation count as the same
 * request whatever they returned.
 */
package com.ralvilia.generatedAPI.API.evaluation;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetResultShareContentMessage extends APIBase implements APIDefinition, Serializable{

	protected Long evaluationId;
	protected String resultShareContent;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {		
		// A missing key throws before either the content or the response time changes.
		if(!obj.has("result_share_content")){
			throw new ParameterCheckFailException("resultShareContent is missing in api GetResultShareContent");
		}
		this.resultShareContent = obj.getString("result_share_content");

		_response_at = new Date();
	}

	public GetResultShareContentMessage(Long evaluationId){
		this.evaluationId = evaluationId;
	}


	@Override
	public Map<String, Object> getParams(){
		Map<String, Object> params = new HashMap<String,Object>();

		// Null is rejected here rather than in the constructor, so new
		// GetResultShareContentMessage(null) builds fine and only getParams throws, with the api
		// path in the message.
		if(this.evaluationId == null){
			throw new ParameterCheckFailException("evaluationId is null in " + getApi());
		}
		params.put("evaluation_id", this.evaluationId);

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
		return "v3_22/evaluation/get_result_share_content";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	public String getResultShareContent(){
		return resultShareContent;
	}

	public void setEvaluationId(Long evaluationId){
		this.evaluationId = evaluationId;
	}

	@Override
	public boolean needAuth() {
		return true;
	}

	@Override
	public String[] methods() {
		return new String[]{"get"};
	}

	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof GetResultShareContentMessage)) return false;
		GetResultShareContentMessage other = (GetResultShareContentMessage) o;

		return (
			(this.evaluationId == null && other.evaluationId == null) || 
			(this.evaluationId != null && this.evaluationId.equals(other.evaluationId))
		) && 
		(
			(this.resultShareContent == null && other.resultShareContent == null) || 
			(this.resultShareContent != null && this.resultShareContent.equals(other.resultShareContent))
		);
	}

	@Override
	public boolean requestEquals(Object o) {
		if(o == null || !(o instanceof GetResultShareContentMessage)) return false;
		GetResultShareContentMessage other = (GetResultShareContentMessage) o;

		return (
			(this.evaluationId == null && other.evaluationId == null) || 
			(this.evaluationId != null && this.evaluationId.equals(other.evaluationId))
		);
	}
}
