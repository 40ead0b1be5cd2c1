/*
 * Fetches one page of topics in a topic group and parses the response into a title, a list of
 * CircleTopic and an optional TaskItem. getParams requires both topicGroupId and page and throws
 * ParameterCheckFailException for the first null. updateWithJson reads title and topics as
 * required keys, keeping topic entries in array order, then reads task_item only when it is
 * present, and stamps the response time last. equals compares all of these, while requestEquals
 * compares only the two request fields.
 */
package com.ralvilia.generatedAPI.API.circle;

import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.TaskItem;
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

/**
 * 获取张贴列表
 */
public class GetByTopicGroupMessage extends APIBase implements APIDefinition, Serializable {
	/*message parameters*/
	protected Long topicGroupId;
	/**
	 * page is not range-checked here, so zero or negative values are sent unchanged.
	 */
	protected Integer page;
	/*message parameters end*/

	protected String title;
	/**
	 * title, topics and taskItem stay null until updateWithJson first succeeds.
	 */
	protected List<CircleTopic> topics;
	protected TaskItem taskItem;

	public  void updateWithJson(JSONObject obj) throws Exception {
		/*message response update start*/
		if(!obj.has("title")){
			throw new ParameterCheckFailException("title is missing in api GetByTopicGroup");
		}
		// title is required, and its absence throws before topics is read.
		this.title = obj.getString("title");
		// If topics is missing, the exception comes after title has already been replaced, so a
		// failed parse can leave the new title next to the old topics.
		if(!obj.has("topics")){
			throw new ParameterCheckFailException("topics is missing in api GetByTopicGroup");
		}
		JSONArray __topics = obj.getJSONArray("topics");
		// A new list replaces any earlier one, so updating again does not append to the previous
		// page.
		this.topics = new ArrayList<CircleTopic>();
		for (int i0 = 0; i0 < __topics.length(); i0++) {
            Object __topics_obj = __topics.get(i0);
            // An entry that is an empty array becomes an empty object, so [] inside topics yields
            // a CircleTopic with no fields. Any other non-object entry throws at the cast.
            if(__topics_obj instanceof JSONArray && ((JSONArray) __topics_obj).length() ==0){
				__topics_obj = new JSONObject();
			}
            CircleTopic __topics_sub= new CircleTopic((JSONObject) __topics_obj);
            topics.add(__topics_sub);
        }
		// task_item is optional. When it is absent, taskItem is reset to null rather than keeping
		// the value from an earlier update.
		if(obj.has("task_item")){
			Object task_item_obj = obj.get("task_item");
			if(task_item_obj instanceof JSONArray && ((JSONArray) task_item_obj).length() ==0){
	            task_item_obj = new JSONObject();
			}
			this.taskItem = new TaskItem((JSONObject) task_item_obj);
		}
		else{
			this.taskItem =null;
		}

		/*message response update end*/
		_response_at = new Date();
	}
	/*message constructor start*/
	public GetByTopicGroupMessage(Long topicGroupId,Integer page) {
	    this.topicGroupId = topicGroupId;
	    this.page = page;
	}
	@Override
    public  Map<String,Object> getParams() {
    	Map<String,Object> params = new HashMap<String,Object>();

	    	if (topicGroupId ==null){
	    	    throw new ParameterCheckFailException("topicGroupId is null in " +getApi());
	    	
		}
	    	params.put("topic_group_id",topicGroupId);
	    	// page is required like topicGroupId, and no default page is used.
	    	if (page ==null){
	    	    throw new ParameterCheckFailException("page is null in " +getApi());
	    	
		}
	    	params.put("page",page);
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
    	return "v3_22/circle/get_by_topic_group";
	}
	@Override
	public boolean forceHttps() {
    	return false;
	}

	/*response get  start*/
	public String getTitle(){
		return this.title;
	}
	public List<CircleTopic> getTopics(){
		return this.topics;
	}
	public TaskItem getTaskItem(){
		return this.taskItem;
	}
	/*response get end*/
	/*message init start*/
	public void setTopicGroupId(Long topicGroupId){
	    this.topicGroupId = topicGroupId;
	}
	public void setPage(Integer page){
	    this.page = page;
	}
	
	/*message init end*/

	@Override
	public boolean needAuth() {
	    return true;
	}
	@Override
	public String[] methods (){
		String [] ms= {"get"};
		return ms;
	}
	@Override
	public boolean equals(Object o){
		if(o !=null && o instanceof GetByTopicGroupMessage){
			GetByTopicGroupMessage other = (GetByTopicGroupMessage) o;
	        boolean same=true;
			/*api equals start*/
	        same=(true&&(topicGroupId ==null ? other.topicGroupId ==null: topicGroupId.equals(other.topicGroupId)));
			same=(same&&(page ==null ? other.page ==null: page.equals(other.page)));
			same=(same&&(title ==null ? other.title ==null: title.equals(other.title)));
			// List equality compares topics element by element in order, relying on CircleTopic's
			// equals.
			same=(same&&(topics ==null ? other.topics ==null: topics.equals(other.topics)));
			same=(same&&(taskItem ==null ? other.taskItem ==null: taskItem.equals(other.taskItem)));
			/*api equals end*/
			return same;
		}
		return false;
	}
	@Override
	public boolean requestEquals(Object o){
		if(o !=null && o instanceof GetByTopicGroupMessage){
			GetByTopicGroupMessage other = (GetByTopicGroupMessage) o;
	        boolean same=true;
			/*request equals start*/
	        same=(true&&(topicGroupId ==null ? other.topicGroupId ==null: topicGroupId.equals(other.topicGroupId)));
			same=(same&&(page ==null ? other.page ==null: page.equals(other.page)));
			/*request equals end*/
			return same;
		}
		return false;
	}
}
