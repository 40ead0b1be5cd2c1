/*
 * Builds the request that creates a vote on a circle topic and keeps the comment the server
 * returns. getParams requires topicId, title and options and throws ParameterCheckFailException
 * for the first one that is null. After the call, updateWithJson turns the comment object into a
 * CircleTopicComment, which getComment returns. equals compares that comment along with the
 * request fields, while requestEquals compares only the request fields.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对圈子话题创建vote
 */
public class CreateVoteMessage extends APIBase implements APIDefinition, Serializable {
	/*message parameters*/
	protected Long topicId;
	protected String title;
	/**
	 * The list is sent as it is under options. getParams only checks that it is not null, so an
	 * empty list passes.
	 */
	protected List<String> options;
	/*message parameters end*/

	protected CircleTopicComment comment;

	/**
	 * The comment key is required, and its absence throws before comment or the response time is
	 * changed, so a failed parse keeps the earlier values.
	 */
	public  void updateWithJson(JSONObject obj) throws Exception {
		/*message response update start*/
		if(!obj.has("comment")){
			throw new ParameterCheckFailException("comment is missing in api CreateVote");
		}
		Object comment_obj = obj.get("comment");
		// An empty JSON array is treated as an empty object, so a server that sends [] still
		// yields a CircleTopicComment. A non-empty array or any other non-object value throws
		// ClassCastException at the cast below.
		if(comment_obj instanceof JSONArray && ((JSONArray) comment_obj).length() ==0){
            comment_obj = new JSONObject();
		}
		// The response time is stamped only after this construction succeeds.
		this.comment = new CircleTopicComment((JSONObject) comment_obj);

		/*message response update end*/
		_response_at = new Date();
	}
	/*message constructor start*/
	public CreateVoteMessage(Long topicId,String title,List<String> options) {
	    this.topicId = topicId;
	    this.title = title;
	    this.options = options;
	}
	@Override
    public  Map<String,Object> getParams() {
    	Map<String,Object> params = new HashMap<String,Object>();

	    	// The checks run in the order topicId, title, options, and the first null stops the
	    	// build.
	    	if (topicId ==null){
	    	    throw new ParameterCheckFailException("topicId is null in " +getApi());
	    	
		}
	    	params.put("topic_id",topicId);
	    	if (title ==null){
	    	    throw new ParameterCheckFailException("title is null in " +getApi());
	    	
		}
	    	params.put("title",title);
	    	if (options ==null){
	    	    throw new ParameterCheckFailException("options is null in " +getApi());
	    	
		}
	    	params.put("options",options);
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
    	return "v3_22/circle/create_vote";
	}
	@Override
	public boolean forceHttps() {
    	return false;
	}

	/*response get  start*/
	public CircleTopicComment getComment(){
		return this.comment;
	}
	/*response get end*/
	/*message init start*/
	public void setTopicId(Long topicId){
	    this.topicId = topicId;
	}
	public void setTitle(String title){
	    this.title = title;
	}
	public void setOptions(List<String> options){
	    this.options = options;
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
		if(o !=null && o instanceof CreateVoteMessage){
			CreateVoteMessage other = (CreateVoteMessage) o;
	        boolean same=true;
			/*api equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			same=(same&&(title ==null ? other.title ==null: title.equals(other.title)));
			same=(same&&(options ==null ? other.options ==null: options.equals(other.options)));
		    // Because the parsed comment is included, a message that has been updated is unequal
		    // to a fresh one with the same request, even though requestEquals would call them
		    // equal.
		    same=(same&&(comment==null ? other.comment ==null : comment.equals(other.comment)));
			/*api equals end*/
			return same;
		}
		return false;
	}
	@Override
	public boolean requestEquals(Object o){
		if(o !=null && o instanceof CreateVoteMessage){
			CreateVoteMessage other = (CreateVoteMessage) o;
	        boolean same=true;
			/*request equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			same=(same&&(title ==null ? other.title ==null: title.equals(other.title)));
			same=(same&&(options ==null ? other.options ==null: options.equals(other.options)));
			/*request equals end*/
			return same;
		}
		return false;
	}
}
