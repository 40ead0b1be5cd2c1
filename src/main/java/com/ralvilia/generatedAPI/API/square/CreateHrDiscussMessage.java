/*
 * Describes one authenticated POST call to v3_22/square/create_hr_discuss that carries text
 * content, a numeric type, optional image cache ids and an optional post id. The constructor or
 * the setters fill the fields, then getParams checks them and packs them into the request map,
 * while getFiles always returns an empty upload map. The response body is never read:
 * updateWithJson only stamps the inherited _response_at time. equals and requestEquals compare the
 * same four fields, because every field here is a request field.
 */
package com.ralvilia.generatedAPI.API.square;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 
 <br><strong>Url:</strong> v3_22/square/create_hr_discuss
*/
public class CreateHrDiscussMessage extends APIBase implements APIDefinition, Serializable{

	
	protected String content;
	protected Integer type;
	/**
	 * Optional: getParams sends it under image_cache_ids only when it is non-null, and equals
	 * compares it with List.equals, so element order matters.
	 */
	protected List<Long> image_cache_ids;
	protected Long post_id;
	
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// Ignores obj entirely, so the call counts as handled once parsing is reached, and only
		// the response time is recorded.
		_response_at = new Date();
		
	}
	
	
	/**
	 * 构造函数
 	 * @param content content
 	 * @param type type
 	 * @param image_cache_ids image_cache_ids
 	 * @param post_id post_id
	 */
	public CreateHrDiscussMessage (String content,Integer type,List<Long> image_cache_ids,Long post_id) {
		this.content = content;
		this.type = type;
		this.image_cache_ids = image_cache_ids;
		this.post_id = post_id;
	}
	
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The checks run in field order, so when content and type are both null the exception
		// names content. ParameterCheckFailException must be unchecked, since getParams declares
		// no throws. Example: content "hi", type 1, image ids null and post id 7 give the map
		// {content, type, post_id} with no image_cache_ids key.
		if (content == null)throw new ParameterCheckFailException("content is null in " + getApi());
		params.put("content", content);
		if (type == null)throw new ParameterCheckFailException("type is null in " + getApi());
		params.put("type", type);
		if (image_cache_ids!= null)params.put("image_cache_ids", image_cache_ids);
		if (post_id!= null)params.put("post_id", post_id);
		return params ;
	}
	
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		return files;
	}
	
	
	public String api()
	{
		// Delegates to the static getApi, so the path can be read without an instance, as
		// getParams does when it builds its error text.
		String api = CreateHrDiscussMessage.getApi();
		return api ;
	}
	
	
	public static String getApi()
	{
		return "v3_22/square/create_hr_discuss" ;
	
	}
	
	@Override
	public boolean forceHttps() {
		return false;
	}
	
	
	public void setContent(String value) {
		content = value;
	}
	
	
	public void setType(Integer value) {
		type = value;
	}
	
	
	public void setImage_cache_ids(List<Long> value) {
		image_cache_ids = value;
	}
	
	
	public void setPost_id(Long value) {
		post_id = value;
	}
	
	
	
	public boolean needAuth() {
		return true;
	}
	
	public String[] methods() {
		return new String[]{"post"};
	}
	
	@Override
	public boolean equals(Object other) {
		// Compares null-safely, field by field: two nulls match, otherwise the left value's equals
		// decides; the instanceof check also admits subclasses.
		if(other != null && other instanceof CreateHrDiscussMessage) {
			CreateHrDiscussMessage obj = (CreateHrDiscussMessage)other;
			
			//string
			if(content == null && obj.content == null) {

			} else if(content != null && content.equals(obj.content)) {

			} else 
				return false;
	
			//numer
			if(type == null && obj.type == null) {
	
			} else if(type != null && type.equals(obj.type)) {
	
			} else 
				return false;
	
			//list
			if(image_cache_ids == null && obj.image_cache_ids == null) {

			} else if(image_cache_ids != null && image_cache_ids.equals(obj.image_cache_ids)) {

			} else 
				return false;
	
			//numer
			if(post_id == null && obj.post_id == null) {
	
			} else if(post_id != null && post_id.equals(obj.post_id)) {
	
			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
	
	@Override
	public boolean requestEquals(Object other) {
		if(other != null && other instanceof CreateHrDiscussMessage) {
			CreateHrDiscussMessage obj = (CreateHrDiscussMessage)other;
			
			//string
			if(content == null && obj.content == null) {

			} else if(content != null && content.equals(obj.content)) {

			} else 
				return false;
	
			//numer
			if(type == null && obj.type == null) {
	
			} else if(type != null && type.equals(obj.type)) {
	
			} else 
				return false;
	
			//list
			if(image_cache_ids == null && obj.image_cache_ids == null) {

			} else if(image_cache_ids != null && image_cache_ids.equals(obj.image_cache_ids)) {

			} else 
				return false;
	
			//numer
			if(post_id == null && obj.post_id == null) {
	
			} else if(post_id != null && post_id.equals(obj.post_id)) {
	
			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
}
