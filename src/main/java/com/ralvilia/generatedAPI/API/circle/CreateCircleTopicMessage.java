/*
 * Builds the request for the circle topic creation endpoint from inputs given to the constructor
 * or the setters. getParams turns the fields into a map with snake-case keys. It leaves out
 * optional fields that are null and throws ParameterCheckFailException for any of the four
 * required ones that is null, so an incomplete request fails before it is built. updateWithJson
 * reads nothing from the response and only records when it arrived. Because there are no response
 * fields, equals and requestEquals compare the same eleven request fields.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.enums.CreateTopicType;
import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.API.model.Article;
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
 * 圈请求创建topic
 */
public class CreateCircleTopicMessage extends APIBase implements APIDefinition, Serializable {
	/*message parameters*/
	protected Long topicId;
	/**
	 * getParams requires createType, title, content and type. The other fields are optional and
	 * are left out of the request map when null.
	 */
	protected CreateTopicType createType;
	protected Long circleId;
	protected Long parameterId;
	protected String title;
	protected String content;
	protected TopicType type;
	protected String videoURL;
	protected String videoThumbUrl;
	protected Article article;
	protected Long taskId;
	/*message parameters end*/




	public  void updateWithJson(JSONObject obj) throws Exception {
		// The response body is not read, so obj can hold anything. Only the timestamp inherited
		// from APIBase is set.
		_response_at = new Date();
	}
	/*message constructor start*/
	public CreateCircleTopicMessage(Long topicId,CreateTopicType createType,Long circleId,Long parameterId,String title,String content,TopicType type,String videoURL,String videoThumbUrl,Article article,Long taskId) {
	    // Stores each argument as given, without checks. Required fields may be null here and are
	    // rejected only later by getParams, so a message can be built incomplete and finished
	    // through the setters.
	    this.topicId = topicId;
	    this.createType = createType;
	    this.circleId = circleId;
	    this.parameterId = parameterId;
	    this.title = title;
	    this.content = content;
	    this.type = type;
	    this.videoURL = videoURL;
	    this.videoThumbUrl = videoThumbUrl;
	    this.article = article;
	    this.taskId = taskId;
	}
	@Override
    public  Map<String,Object> getParams() {
    	// A fresh map is built on each call, so setter changes made after construction show up in
    	// the next call. The checks run in field order and the first null required field aborts
    	// the build; for example, with createType set but title and content both null, only title
    	// is reported.
    	Map<String,Object> params = new HashMap<String,Object>();

	    	if (topicId !=null){
	    	    params.put("topic_id",topicId);
	    	
		}
	    	// getParams declares no throws clause, so ParameterCheckFailException must be
	    	// unchecked. The message names the field and the path, for example "createType is null
	    	// in v3_22/circle/create_circle_topic".
	    	if (createType ==null){
	    	    throw new ParameterCheckFailException("createType is null in " +getApi());
	    	
		}
	    	// Enums are sent as their value field, not as the enum constant itself.
	    	params.put("create_type",createType.value);
	    	if (circleId !=null){
	    	    params.put("circle_id",circleId);
	    	
		}
	    	if (parameterId !=null){
	    	    params.put("parameter_id",parameterId);
	    	
		}
	    	if (title ==null){
	    	    throw new ParameterCheckFailException("title is null in " +getApi());
	    	
		}
	    	params.put("title",title);
	    	if (content ==null){
	    	    throw new ParameterCheckFailException("content is null in " +getApi());
	    	
		}
	    	params.put("content",content);
	    	if (type ==null){
	    	    throw new ParameterCheckFailException("type is null in " +getApi());
	    	
		}
	    	params.put("type",type.value);
	    	if (videoURL !=null){
	    	    // This key is spelled differently in style from video_thumb_url; renaming either
	    	    // one changes the request the server receives.
	    	    params.put("video_u_r_l",videoURL);
	    	
		}
	    	if (videoThumbUrl !=null){
	    	    params.put("video_thumb_url",videoThumbUrl);
	    	
		}
	    	if (article !=null){
	    	    // The article goes out as the nested map from its getJsonMap, so Article, not this
	    	    // class, decides its shape.
	    	    params.put("article",article.getJsonMap());
	    	
		}
	    	if (taskId !=null){
	    	    params.put("task_id",taskId);
	    	
		}
    	return params;
	}
	@Override
	public  Map<String, File> getFiles() {
    	// No files are uploaded for this request; each call returns a new empty map.
    	Map<String, File> files = new HashMap<String, File>();
    	return files;
	}
	@Override
	public String api() {
    	// Delegates to the static getApi, so the same path is also available without an instance,
    	// as the error messages in getParams use it.
    	String api= getApi();
    	return api;
	}
	public static String getApi() {
    	return "v3_22/circle/create_circle_topic";
	}
	@Override
	public boolean forceHttps() {
    	return false;
	}

	/*message init start*/
	public void setTopicId(Long topicId){
	    this.topicId = topicId;
	}
	public void setCreateType(CreateTopicType createType){
	    this.createType = createType;
	}
	public void setCircleId(Long circleId){
	    this.circleId = circleId;
	}
	public void setParameterId(Long parameterId){
	    this.parameterId = parameterId;
	}
	public void setTitle(String title){
	    this.title = title;
	}
	public void setContent(String content){
	    this.content = content;
	}
	public void setType(TopicType type){
	    this.type = type;
	}
	public void setVideoURL(String videoURL){
	    this.videoURL = videoURL;
	}
	public void setVideoThumbUrl(String videoThumbUrl){
	    this.videoThumbUrl = videoThumbUrl;
	}
	public void setArticle(Article article){
	    this.article = article;
	}
	public void setTaskId(Long taskId){
	    this.taskId = taskId;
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
		// Messages are equal when every request field matches, with null matching only null. A
		// subclass instance with the same fields also compares equal, because the test uses
		// instanceof.
		if(o !=null && o instanceof CreateCircleTopicMessage){
			CreateCircleTopicMessage other = (CreateCircleTopicMessage) o;
	        boolean same=true;
			/*api equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			same=(same&&(createType ==null ? other.createType ==null: createType.equals(other.createType)));
			same=(same&&(circleId ==null ? other.circleId ==null: circleId.equals(other.circleId)));
			same=(same&&(parameterId ==null ? other.parameterId ==null: parameterId.equals(other.parameterId)));
			same=(same&&(title ==null ? other.title ==null: title.equals(other.title)));
			same=(same&&(content ==null ? other.content ==null: content.equals(other.content)));
			same=(same&&(type ==null ? other.type ==null: type.equals(other.type)));
			same=(same&&(videoURL ==null ? other.videoURL ==null: videoURL.equals(other.videoURL)));
			same=(same&&(videoThumbUrl ==null ? other.videoThumbUrl ==null: videoThumbUrl.equals(other.videoThumbUrl)));
			same=(same&&(article ==null ? other.article ==null: article.equals(other.article)));
			same=(same&&(taskId ==null ? other.taskId ==null: taskId.equals(other.taskId)));
			/*api equals end*/
			return same;
		}
		return false;
	}
	@Override
	public boolean requestEquals(Object o){
		// This gives the same result as equals, because this message has no response fields that
		// could set the two apart.
		if(o !=null && o instanceof CreateCircleTopicMessage){
			CreateCircleTopicMessage other = (CreateCircleTopicMessage) o;
	        boolean same=true;
			/*request equals start*/
	        same=(true&&(topicId ==null ? other.topicId ==null: topicId.equals(other.topicId)));
			same=(same&&(createType ==null ? other.createType ==null: createType.equals(other.createType)));
			same=(same&&(circleId ==null ? other.circleId ==null: circleId.equals(other.circleId)));
			same=(same&&(parameterId ==null ? other.parameterId ==null: parameterId.equals(other.parameterId)));
			same=(same&&(title ==null ? other.title ==null: title.equals(other.title)));
			same=(same&&(content ==null ? other.content ==null: content.equals(other.content)));
			same=(same&&(type ==null ? other.type ==null: type.equals(other.type)));
			same=(same&&(videoURL ==null ? other.videoURL ==null: videoURL.equals(other.videoURL)));
			same=(same&&(videoThumbUrl ==null ? other.videoThumbUrl ==null: videoThumbUrl.equals(other.videoThumbUrl)));
			same=(same&&(article ==null ? other.article ==null: article.equals(other.article)));
			same=(same&&(taskId ==null ? other.taskId ==null: taskId.equals(other.taskId)));
			/*request equals end*/
			return same;
		}
		return false;
	}
}
