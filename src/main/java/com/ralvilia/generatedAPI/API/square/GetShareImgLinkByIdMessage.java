/*
 * Describes an authenticated GET to v3_22/square/get_share_img_link_by_id that sends a Long
 * discuss_id and an Integer type, both required, and reads one string, share_url, from the
 * response. getParams checks the two inputs set by the constructor or the setters. updateWithJson
 * stores the returned URL, which getShare_url returns and which is null before any response.
 * requestEquals compares only the two inputs, while equals adds share_url.
 */
package com.ralvilia.generatedAPI.API.square;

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
    获取圈子分享图地址
 <br><strong>Url:</strong> v3_22/square/get_share_img_link_by_id
*/
public class GetShareImgLinkByIdMessage extends APIBase implements APIDefinition, Serializable{

	

	protected Long discuss_id;
	protected Integer type;
	/**
	 * Response field: getParams never sends it, and it is set only by updateWithJson.
	 */
	protected String share_url;
	
	
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		
		// The presence check runs first, so a body without share_url throws
		// ParameterCheckFailException and leaves the earlier URL and _response_at unchanged.
		if (!obj.has("share_url"))throw new ParameterCheckFailException("share_url is missing in api GetShareImgLinkById");
		share_url = obj.getString("share_url");
		
		_response_at = new Date();
		
	}
	
	
	/**
	 * 构造函数
 	 * @param discuss_id discuss_id
 	 * @param type type
	 */
	public GetShareImgLinkByIdMessage (Long discuss_id,Integer type) {
		this.discuss_id = discuss_id;
		this.type = type;
	}
	
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// discuss_id is checked before type, so when both are null the error names discuss_id.
		// Example: (9L, 2) produces {discuss_id=9, type=2}.
		if (discuss_id == null)throw new ParameterCheckFailException("discuss_id is null in " + getApi());
		params.put("discuss_id", discuss_id);
		if (type == null)throw new ParameterCheckFailException("type is null in " + getApi());
		params.put("type", type);
		return params ;
	}
	
	public Map<String, File> getFiles() {
		Map<String, File> files = new HashMap<String, File>();
		return files;
	}
	
	
	public String api()
	{
		String api = GetShareImgLinkByIdMessage.getApi();
		return api ;
	}
	
	
	public static String getApi()
	{
		return "v3_22/square/get_share_img_link_by_id" ;
	
	}
	
	@Override
	public boolean forceHttps() {
		return false;
	}
	
	
	public String  getShare_url() {
		return share_url;
	}
	
	public void setDiscuss_id(Long value) {
		discuss_id = value;
	}
	
	public void setType(Integer value) {
		type = value;
	}
	
	
	
	public boolean needAuth() {
		return true;
	}
	
	public String[] methods() {
		return new String[]{"get"};
	}
	
	@Override
	public boolean equals(Object other) {
		if(other != null && other instanceof GetShareImgLinkByIdMessage) {
			GetShareImgLinkByIdMessage obj = (GetShareImgLinkByIdMessage)other;
			
			//numer
			if(discuss_id == null && obj.discuss_id == null) {
	
			} else if(discuss_id != null && discuss_id.equals(obj.discuss_id)) {
	
			} else 
				return false;
	
			//numer
			if(type == null && obj.type == null) {
	
			} else if(type != null && type.equals(obj.type)) {
	
			} else 
				return false;
	
			//string
			if(share_url == null && obj.share_url == null) {

			} else if(share_url != null && share_url.equals(obj.share_url)) {

			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
	
	@Override
	public boolean requestEquals(Object other) {
		// Ignores share_url, so two requests for the same id and type match even when their parsed
		// URLs differ.
		if(other != null && other instanceof GetShareImgLinkByIdMessage) {
			GetShareImgLinkByIdMessage obj = (GetShareImgLinkByIdMessage)other;
			
			//numer
			if(discuss_id == null && obj.discuss_id == null) {
	
			} else if(discuss_id != null && discuss_id.equals(obj.discuss_id)) {
	
			} else 
				return false;
	
			//numer
			if(type == null && obj.type == null) {
	
			} else if(type != null && type.equals(obj.type)) {
	
			} else 
				return false;
	
			return true;
		} else 
			return false;
	}
}
