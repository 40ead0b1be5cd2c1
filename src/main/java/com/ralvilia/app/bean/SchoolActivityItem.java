/*
 * Holds one school activity read from JSON keys id, name, info and img_url, all required; a
 * missing key throws JSONException from the constructor.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolActivityItem extends Entity {
	private String activityid;

	private String name;

	private String info;

	private String imgUrl;

	public SchoolActivityItem(JSONObject json) throws JSONException {
		activityid = json.getString("id");
		name = json.getString("name");
		info = json.getString("info");
		imgUrl = json.getString("img_url");
	}

	/**
	 * Returns the value of the JSON id key.
	 */
	public String getActivityidId() {
		return activityid;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public String getImgUrl() {
		return imgUrl;
	}

}
