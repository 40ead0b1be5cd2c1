/*
 * Holds a user's profile: identity, contact and location fields and a resume completion rate, with
 * getters and setters. The JSON constructor reads each key in order and stores present values
 * through the org.json getters. Absent optional keys become null, and the first absent required
 * key throws ParameterCheckFailException. The no-argument constructor and the setters apply no
 * such checks.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo implements Serializable {
	
	/**
	 * Pinned serialization id that Java compares when reading a serialized instance back.
	 */
	private static final long serialVersionUID = 1681179971308179500L;

	protected Long uid;
	
	protected String real_name;
	
	protected String user_name;
	
	protected String avatar_file;
	
	protected String sex;
	
	protected String province;
	
	protected String city;
	
	protected String address;
	
	protected String email;
	
	protected String qq;
	
	protected String mobile;
	
	protected String resume_finish_rate;
	
	/**
	 * Leaves every field null, including the four that the JSON constructor treats as required.
	 */
	public UserInfo() {
		
	}
	
	/**
	 * Required keys are uid, email, mobile and resume_finish_rate. Example: input holding only uid
	 * 5 and email "x" passes both checks and fills the optional fields with null. It then throws
	 * "mobile is missing in model UserInfo".
	 */
	public UserInfo(JSONObject obj) throws Exception {
		if (obj.has("uid")) {
			this.uid = obj.getLong("uid");
		} else {
			throw new ParameterCheckFailException("uid is missing in model UserInfo");
		}

		if (obj.has("real_name")) {
			this.real_name = obj.getString("real_name");
		} else {
			this.real_name = null;
		}
		
		if (obj.has("user_name")) {
			this.user_name = obj.getString("user_name");
		} else {
			this.user_name = null;
		}
		
		if (obj.has("avatar_file")) {
			this.avatar_file = obj.getString("avatar_file");
		} else {
			this.avatar_file = null;
		}
		
		if (obj.has("sex")) {
			this.sex = obj.getString("sex");
		} else {
			this.sex = null;
		}
		
		if (obj.has("province")) {
			this.province = obj.getString("province");
		} else {
			this.province = null;
		}
		
		if (obj.has("city")) {
			this.city = obj.getString("city");
		} else {
			this.city = null;
		}
		
		if (obj.has("address")) {
			this.address = obj.getString("address");
		} else {
			this.address = null;
		}
		
		// From here on, required and optional keys alternate: qq is optional and sits between the
		// email and mobile checks.
		if (obj.has("email")) {
			this.email = obj.getString("email");
		} else {
			throw new ParameterCheckFailException("email is missing in model UserInfo");
		}
		
		if (obj.has("qq")) {
			this.qq = obj.getString("qq");
		} else {
			this.qq = null;
		}
		
		if (obj.has("mobile")) {
			this.mobile = obj.getString("mobile");
		} else {
			throw new ParameterCheckFailException("mobile is missing in model UserInfo");
		}
		
		// Stored as whatever getString returns; no numeric parsing or range check happens here.
		if (obj.has("resume_finish_rate")) {
			this.resume_finish_rate = obj.getString("resume_finish_rate");
		} else {
			throw new ParameterCheckFailException("resume_finish_rate is missing in model UserInfo");
		}
	}
	
	public Long getUid() {
		return uid;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getAvatar_file() {
		return avatar_file;
	}

	public String getSex() {
		return sex;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}
	
	public String getQq() {
		return qq;
	}

	public String getMobile() {
		return mobile;
	}
	
	public String getResume_finish_rate() {
		return resume_finish_rate;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setAvatar_file(String avatar_file) {
		this.avatar_file = avatar_file;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public void setResume_finish_rate(String resume_finish_rate) {
		this.resume_finish_rate = resume_finish_rate;
	}
}
