/*
 * Fetches a circle by its id and keeps the parsed result. getParams sends circleId under circle_id
 * and throws ParameterCheckFailException if it is null. updateWithJson requires a circle key,
 * converts it into the Circle that getCircle returns, and then stamps the response time. equals
 * also compares the fetched circle, while requestEquals compares only circleId.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.Circle;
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

/**
 * 通过圈Id获取圈对象
 */
public class GetByIdMessage extends APIBase implements APIDefinition, Serializable {
	/*message parameters*/
	protected Long circleId;
	/*message parameters end*/

	protected Circle circle;

	/**
	 * A missing circle key throws before any field changes, so getCircle keeps its previous value,
	 * which is null on a fresh message.
	 */
	public  void updateWithJson(JSONObject obj) throws Exception {
		/*message response update start*/
		if(!obj.has("circle")){
			throw new ParameterCheckFailException("circle is missing in api GetById");
		}
		Object circle_obj = obj.get("circle");
		// An empty array becomes an empty object, so the result is a Circle built from no fields
		// rather than an error. Other non-object values fail at the cast.
		if(circle_obj instanceof JSONArray && ((JSONArray) circle_obj).length() ==0){
            circle_obj = new JSONObject();
		}
		this.circle = new Circle((JSONObject) circle_obj);

		/*message response update end*/
		_response_at = new Date();
	}
	/*message constructor start*/
	public GetByIdMessage(Long circleId) {
	    this.circleId = circleId;
	}
	@Override
    public  Map<String,Object> getParams() {
    	Map<String,Object> params = new HashMap<String,Object>();

	    	// The message reads "circleId is null in v3_22/circle/get_by_id", built from the
	    	// static getApi.
	    	if (circleId ==null){
	    	    throw new ParameterCheckFailException("circleId is null in " +getApi());
	    	
		}
	    	params.put("circle_id",circleId);
    	return params;
	}
	@Override
	public  Map<String, File> getFiles() {
    	Map<String, File> files = new HashMap<String, File>();
    	return files;
	}
	@Override
	public String api() {
    	String api= getApi();
    	return api;
	}
	public static String getApi() {
    	return "v3_22/circle/get_by_id";
	}
	@Override
	public boolean forceHttps() {
    	return false;
	}

	/*response get  start*/
	public Circle getCircle(){
		return this.circle;
	}
	/*response get end*/
	/*message init start*/
	public void setCircleId(Long circleId){
	    this.circleId = circleId;
	}
	
	/*message init end*/

	@Override
	public boolean needAuth() {
	    return true;
	}
	@Override
	public String[] methods (){
		// This message declares get, while the create, delete and finish messages here declare
		// post.
		String [] ms= {"get"};
		return ms;
	}
	@Override
	public boolean equals(Object o){
		if(o !=null && o instanceof GetByIdMessage){
			GetByIdMessage other = (GetByIdMessage) o;
	        boolean same=true;
			/*api equals start*/
	        same=(true&&(circleId ==null ? other.circleId ==null: circleId.equals(other.circleId)));
		    same=(same&&(circle==null ? other.circle ==null : circle.equals(other.circle)));
			/*api equals end*/
			return same;
		}
		return false;
	}
	@Override
	public boolean requestEquals(Object o){
		if(o !=null && o instanceof GetByIdMessage){
			GetByIdMessage other = (GetByIdMessage) o;
	        boolean same=true;
			/*request equals start*/
	        same=(true&&(circleId ==null ? other.circleId ==null: circleId.equals(other.circleId)));
			/*request equals end*/
			return same;
		}
		return false;
	}
}
