/*
 * Builds the request that deletes a circle topic by its id. getParams requires topicId and throws
 * ParameterCheckFailException when it is null. The response body is not read, and updateWithJson
 * only records when the response arrived. With one request field and no response fields, equals
 * and requestEquals always give the same answer.
 */
package com.ralvilia.generatedAPI.API.circle;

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
 * 删除话题
 */
public class DeleteCircleTopicMessage extends APIBase implements APIDefinition, Serializable {
	/*message parameters*/
	protected Long topicId;
	/*message parameters end*/




	public  void updateWithJson(JSONObject obj) throws Exception {
		// Nothing in obj is read; only the inherited timestamp is set.
		_response_at = new Date();
	}
	/*message constructor start*/
	public DeleteCircleTopicMessage(Long topicId) {
	    // topicId may be null here. The check happens in getParams, so setTopicId can supply the
	    // id later.
	    this.topicId = topicId;
	}
	@Override
    public  Map<String,Object> getParams() {
    	Map<String,Object> params = new HashMap<String,Object>();

	    	// Throws "topicId is null in v3_22/circle/delete_circle_topic". The exception is
	    	// unchecked, since getParams declares nothing.
	    	if (topicId ==null){
	    	    throw new ParameterCheckFailException("topicId is null in " +getApi());
	    	
		}
	    	params.put("topic_id",topicId);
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
    	return "v3_22/circle/delete_circle_topic";
	}
	@Override
	public boolean forceHttps() {
    	return false;
	}

	/*message init start*/
	public void setTopicId(Long topicId){
	    this.topicId = topicId;
	}
	
	/*message init end*/

	@Override
	public boolean needAuth() {
	    return true;
	}
	@Override
	public String[] methods (){
		String [] ms= {"post"};
		return ms;
	}
	@Override
	public boolean equals(Object o){
		// Equality rests on topicId alone, and two null ids count as equal.
		if(o !=null && o instanceof DeleteCircleTopicMessage){
			DeleteCircleTopicMessage other = (DeleteCircleTopicMessage) o;
	        boolean same=true;
			/*api equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			/*api equals end*/
			return same;
		}
		return false;
	}
	@Override
	public boolean requestEquals(Object o){
		if(o !=null && o instanceof DeleteCircleTopicMessage){
			DeleteCircleTopicMessage other = (DeleteCircleTopicMessage) o;
	        boolean same=true;
			/*request equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			/*request equals end*/
			return same;
		}
		return false;
	}
}
