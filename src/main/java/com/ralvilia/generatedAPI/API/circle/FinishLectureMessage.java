/*
 * Builds the request that finishes a lecture topic and parses the comment the server returns.
 * getParams requires topicId and commentType, sends the enum as its value field, and throws
 * ParameterCheckFailException for the first one missing. updateWithJson requires a comment key,
 * turns it into a CircleTopicComment and then stamps the response time, so getComment returns null
 * until a parse has succeeded. equals covers the request fields plus comment, and requestEquals
 * covers only the two request fields.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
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
 * 完成讲座topic
 */
public class FinishLectureMessage extends APIBase implements APIDefinition, Serializable {
	/*message parameters*/
	protected Long topicId;
	protected CommentType commentType;
	/*message parameters end*/

	protected CircleTopicComment comment;

	/**
	 * Throws if comment is absent. Because the timestamp is set last, a failed parse leaves both
	 * comment and the response time as they were.
	 */
	public  void updateWithJson(JSONObject obj) throws Exception {
		/*message response update start*/
		if(!obj.has("comment")){
			throw new ParameterCheckFailException("comment is missing in api FinishLecture");
		}
		Object comment_obj = obj.get("comment");
		// An empty array stands in for an empty object. A non-empty array or any other non-object
		// value makes the cast below throw ClassCastException.
		if(comment_obj instanceof JSONArray && ((JSONArray) comment_obj).length() ==0){
            comment_obj = new JSONObject();
		}
		this.comment = new CircleTopicComment((JSONObject) comment_obj);

		/*message response update end*/
		_response_at = new Date();
	}
	/*message constructor start*/
	public FinishLectureMessage(Long topicId,CommentType commentType) {
	    this.topicId = topicId;
	    this.commentType = commentType;
	}
	@Override
    public  Map<String,Object> getParams() {
    	Map<String,Object> params = new HashMap<String,Object>();

	    	// topicId is checked before commentType, so when both are null the error names
	    	// topicId.
	    	if (topicId ==null){
	    	    throw new ParameterCheckFailException("topicId is null in " +getApi());
	    	
		}
	    	params.put("topic_id",topicId);
	    	if (commentType ==null){
	    	    throw new ParameterCheckFailException("commentType is null in " +getApi());
	    	
		}
	    	// The enum's value field is sent rather than the enum constant.
	    	params.put("comment_type",commentType.value);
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
    	return "v3_22/circle/finish_lecture";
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
	public void setCommentType(CommentType commentType){
	    this.commentType = commentType;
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
		if(o !=null && o instanceof FinishLectureMessage){
			FinishLectureMessage other = (FinishLectureMessage) o;
	        boolean same=true;
			/*api equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			same=(same&&(commentType ==null ? other.commentType ==null: commentType.equals(other.commentType)));
		    // Comparing comment makes an updated message unequal to a fresh one with the same
		    // request; requestEquals ignores the response.
		    same=(same&&(comment==null ? other.comment ==null : comment.equals(other.comment)));
			/*api equals end*/
			return same;
		}
		return false;
	}
	@Override
	public boolean requestEquals(Object o){
		if(o !=null && o instanceof FinishLectureMessage){
			FinishLectureMessage other = (FinishLectureMessage) o;
	        boolean same=true;
			/*request equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			same=(same&&(commentType ==null ? other.commentType ==null: commentType.equals(other.commentType)));
			/*request equals end*/
			return same;
		}
		return false;
	}
}
