/*
 * Holds one applied-for job read from JSON: post and apply ids, post name, yearly pay, city and
 * company name, exposed through getters only.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPost extends Entity {

	// 工作ID
	public String postId;
	// 工作名称
	public String postName;
	// 年薪
	double yearpay;
	// 城市
	public String city;
	// 企业名
	public String companyName;
	public String applyId;

	/**
	 * All six keys are required; any missing key throws JSONException, and yearpay must convert to
	 * a double.
	 */
	public MyPost(JSONObject json) throws JSONException {
		postId = json.getString("post_id");
		postName = json.getString("post_name");
		yearpay = json.getDouble("yearpay");
		city = json.getString("city");
		companyName = json.getString("company_name");
		applyId = json.getString("apply_id");
	}

	public String getPostId() {
		return postId;
	}

	public String getPostName() {
		return postName;
	}

	public String getCity() {
		return city;
	}

	public String getCompanyName() {
		return companyName;
	}

	public double getYearpay() {
		return yearpay;
	}

	public String getApplyId() {
		return applyId;
	}
}
