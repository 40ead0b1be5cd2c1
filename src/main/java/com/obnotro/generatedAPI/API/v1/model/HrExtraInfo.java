/*
 * Parses a JSON object into a record with an integer type, a title, an optional image URL, a
 * creation time kept as text, and a boolean status. The JSON constructor rejects input lacking any
 * required key by throwing ParameterCheckFailException. Only img_url may be absent.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;

import org.json.JSONObject;

public class HrExtraInfo implements Serializable {
	private static final long serialVersionUID = 1234135490156754767L;
	protected Integer type;
	protected String title;
	protected String img_url;
	protected String createtime;
	protected Boolean status;
	
	public HrExtraInfo() {
	}
	
	/**
	 * Keys are checked in declaration order, and the first missing required one aborts with a
	 * message naming it. For example, an object lacking both title and createtime reports title.
	 */
	public HrExtraInfo(JSONObject obj) throws Exception {
		if(obj.has("type")) {
			this.type = obj.getInt("type");
		} else {
			throw new ParameterCheckFailException(
				"type is missing in model HrExtraInfo");
		}
		if(obj.has("title")) {
			this.title = obj.getString("title");
		} else {
			throw new ParameterCheckFailException(
				"title is missing in model HrExtraInfo");
		}
		if(obj.has("img_url")) {
			this.img_url = obj.getString("img_url");
		} else {
			this.img_url = null;
		}
		if(obj.has("createtime")) {
			this.createtime = obj.getString("createtime");
		} else {
			throw new ParameterCheckFailException(
				"createtime is missing in model HrExtraInfo");
		}
		if(obj.has("status")) {
			// status arrives as an integer and becomes true only when positive: 1 gives true,
			// while 0 or -1 give false.
			this.status = obj.getInt("status") > 0;
		} else {
			throw new ParameterCheckFailException(
				"status is missing in model HrExtraInfo");
		}
		}
	
	public Integer getType() {
		return type;
	}
	public String getTitle() {
		return title;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getCreatetime() {
		return createtime;
	}
	public Boolean isStatus() {
		return status;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}
}
