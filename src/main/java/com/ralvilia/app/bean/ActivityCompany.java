/*
 * Holds one company record read from a JSONObject by the constructor. It has getters only, so
 * fields are fixed after construction.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @(#)ActivityCompany.java
 * 
 * $<p>Description:数据实体化企业信息
 */
public class ActivityCompany extends Entity {

	private static final long serialVersionUID = 1L;
	private int cId;
	private String comName;
	private int applyNum;
	private String posts;
	private String logo;
	private String address;
	private String industry;
	private String introduce;
	private String scale;
	private String www;
	private String phone;

	/**
	 * Every read uses optInt or optString, so a missing key yields 0 or an empty string instead of
	 * an exception. None of these calls throws the declared JSONException.
	 */
	public ActivityCompany(JSONObject json) throws JSONException {
		cId = json.optInt("company_id");
		comName = json.optString("company_name");
		logo = json.optString("logo_url");
		address = json.optString("company_address");
		applyNum = json.optInt("apply_count");
		posts = json.optString("company_post");
		introduce = json.optString("info");
		industry = json.optString("industry");
		scale = json.optString("size");
		www = json.optString("company_url");
		phone = json.optString("company_phone");
	}

	public int getcId() {
		return cId;
	}

	public String getComName() {
		return comName;
	}

	public String getPosts() {
		return posts;
	}

	public String getAddress() {
		return address;
	}

	public String getLogo() {
		return logo;
	}

	public String getScale() {
		return scale;
	}

	public String getWww() {
		return www;
	}

	public String getIndustry() {
		return industry;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getPhone() {
		return phone;
	}

	public int getApplyNum() {
		return applyNum;
	}
}
