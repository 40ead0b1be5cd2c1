/*
 * Describes one authenticated GET request to v3_22/evaluation/all that sends no parameters and
 * reads back a list of evaluations plus a server timestamp. updateWithJson fills both response
 * fields from the decoded JSON body, throwing ParameterCheckFailException when either key is
 * absent, and the getters expose the result afterwards. equals compares the parsed response, while
 * requestEquals treats any two instances as the same request because none carries request data.
 */
package com.ralvilia.generatedAPI.API.evaluation;

import com.ralvilia.generatedAPI.API.model.Evaluation;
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

public class AllMessage extends APIBase implements APIDefinition, Serializable{

	protected List<Evaluation> evaluations;
	protected Long timestamp;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {		
		// Both keys are required; if only timestamp is missing, evaluations has already been
		// replaced by the new list while _response_at keeps its earlier value.
		if(!obj.has("evaluations")){
			throw new ParameterCheckFailException("evaluations is missing in api All");
		}
		JSONArray __evaluations = obj.getJSONArray("evaluations");
		this.evaluations = new ArrayList<>();
		for (int i0 = 0; i0< __evaluations.length(); i0++){
			Object o = __evaluations.get(i0);
			// An empty JSON array is read as an empty object and becomes a blank Evaluation; any
			// other element that is not an object fails the cast with ClassCastException.
			if(o instanceof JSONArray && ((JSONArray)o).length() == 0)
				o = new JSONObject();
			Evaluation __evaluations_sub = new Evaluation((JSONObject)o);
			evaluations.add(__evaluations_sub);
		}

		if(!obj.has("timestamp")){
			throw new ParameterCheckFailException("timestamp is missing in api All");
		}
		this.timestamp = (Long)obj.getLong("timestamp");

		// Assigned only after both fields parsed without error, so it marks a complete response.
		_response_at = new Date();
	}

	@Override
	public Map<String, Object> getParams(){
		Map<String, Object> params = new HashMap<String,Object>();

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
		return "v3_22/evaluation/all";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	public List<Evaluation> getEvaluations(){
		return evaluations;
	}

	public Long getTimestamp(){
		return timestamp;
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
		if(o == null || !(o instanceof AllMessage)) return false;
		AllMessage other = (AllMessage) o;

		return (
			(this.evaluations == null && other.evaluations == null) || 
			(this.evaluations != null && this.evaluations.equals(other.evaluations))
		) && 
		(
			(this.timestamp == null && other.timestamp == null) || 
			(this.timestamp != null && this.timestamp.equals(other.timestamp))
		);
	}

	@Override
	public boolean requestEquals(Object o) {
		if(o == null || !(o instanceof AllMessage)) return false;
		AllMessage other = (AllMessage) o;

		return true;
	}
}
