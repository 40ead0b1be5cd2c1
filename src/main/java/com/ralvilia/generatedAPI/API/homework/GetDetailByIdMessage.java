/*
 * Fetches one homework by work id through an authenticated GET to v3_22/homework/get_detail_by_id.
 * The constructor or setWorkId supplies the id, which getParams checks for null and sends as
 * work_id. updateWithJson turns the response into a Homework, two single HomeworkDetail values
 * under my_homework and rand_homework, and a list of HomeworkDetail entries, throwing
 * ParameterCheckFailException when any of the four keys is missing. equals compares all five
 * fields, whereas requestEquals compares only workId, so responses do not affect request matching.
 */
package com.ralvilia.generatedAPI.API.homework;

import com.ralvilia.generatedAPI.API.model.Homework;
import com.ralvilia.generatedAPI.API.model.HomeworkDetail;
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

public class GetDetailByIdMessage extends APIBase implements APIDefinition, Serializable{

	protected Long workId;
	protected Homework homework;
	protected HomeworkDetail myHomework;
	protected HomeworkDetail randHomework;
	protected List<HomeworkDetail> detailList;

	@Override
	public void updateWithJson(JSONObject obj) throws Exception {		
		// Keys are checked one at a time while earlier fields are already assigned, so a missing
		// detail_list leaves homework, myHomework and randHomework updated but detailList and the
		// response time from any earlier parse.
		if(!obj.has("homework")){
			throw new ParameterCheckFailException("homework is missing in api GetDetailById");
		}
		Object __homework = obj.get("homework");
		// An empty JSON array is read as an empty object and yields a blank Homework; any other
		// value that is not an object fails the cast with ClassCastException.
		if(__homework instanceof JSONArray && ((JSONArray)__homework).length() == 0)
			__homework = new JSONObject();
		this.homework = new Homework((JSONObject)__homework);

		if(!obj.has("my_homework")){
			throw new ParameterCheckFailException("myHomework is missing in api GetDetailById");
		}
		Object __myHomework = obj.get("my_homework");
		if(__myHomework instanceof JSONArray && ((JSONArray)__myHomework).length() == 0)
			__myHomework = new JSONObject();
		// Same empty-array rule as for homework; both single details are parsed independently of
		// the list below.
		this.myHomework = new HomeworkDetail((JSONObject)__myHomework);

		if(!obj.has("rand_homework")){
			throw new ParameterCheckFailException("randHomework is missing in api GetDetailById");
		}
		Object __randHomework = obj.get("rand_homework");
		if(__randHomework instanceof JSONArray && ((JSONArray)__randHomework).length() == 0)
			__randHomework = new JSONObject();
		this.randHomework = new HomeworkDetail((JSONObject)__randHomework);

		if(!obj.has("detail_list")){
			throw new ParameterCheckFailException("detailList is missing in api GetDetailById");
		}
		// Unlike the single fields, detail_list must be an array or getJSONArray throws
		// JSONException; each element follows the empty-array rule, so [[], {...}] gives two
		// details, the first blank.
		JSONArray __detailList = obj.getJSONArray("detail_list");
		this.detailList = new ArrayList<>();
		for (int i0 = 0; i0< __detailList.length(); i0++){
			Object o = __detailList.get(i0);
			if(o instanceof JSONArray && ((JSONArray)o).length() == 0)
				o = new JSONObject();
			HomeworkDetail __detailList_sub = new HomeworkDetail((JSONObject)o);
			detailList.add(__detailList_sub);
		}

		// Set last, so it changes only when all four keys parsed.
		_response_at = new Date();
	}

	public GetDetailByIdMessage(Long workId){
		this.workId = workId;
	}


	@Override
	public Map<String, Object> getParams(){
		Map<String, Object> params = new HashMap<String,Object>();

		// The id is checked only here, so the message can be built first and given its id later
		// through setWorkId.
		if(this.workId == null){
			throw new ParameterCheckFailException("workId is null in " + getApi());
		}
		params.put("work_id", this.workId);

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
		return "v3_22/homework/get_detail_by_id";
	}

	@Override
	public boolean forceHttps() {
		return false;
	}

	public Homework getHomework(){
		return homework;
	}

	public HomeworkDetail getMyHomework(){
		return myHomework;
	}

	public HomeworkDetail getRandHomework(){
		return randHomework;
	}

	public List<HomeworkDetail> getDetailList(){
		return detailList;
	}

	public void setWorkId(Long workId){
		this.workId = workId;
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
		if(o == null || !(o instanceof GetDetailByIdMessage)) return false;
		GetDetailByIdMessage other = (GetDetailByIdMessage) o;

		return (
			(this.workId == null && other.workId == null) || 
			(this.workId != null && this.workId.equals(other.workId))
		) && 
		(
			(this.homework == null && other.homework == null) || 
			(this.homework != null && this.homework.equals(other.homework))
		) && 
		(
			(this.myHomework == null && other.myHomework == null) || 
			(this.myHomework != null && this.myHomework.equals(other.myHomework))
		) && 
		(
			(this.randHomework == null && other.randHomework == null) || 
			(this.randHomework != null && this.randHomework.equals(other.randHomework))
		) && 
		(
			(this.detailList == null && other.detailList == null) || 
			(this.detailList != null && this.detailList.equals(other.detailList))
		);
	}

	@Override
	public boolean requestEquals(Object o) {
		if(o == null || !(o instanceof GetDetailByIdMessage)) return false;
		GetDetailByIdMessage other = (GetDetailByIdMessage) o;

		return (
			(this.workId == null && other.workId == null) || 
			(this.workId != null && this.workId.equals(other.workId))
		);
	}
}
