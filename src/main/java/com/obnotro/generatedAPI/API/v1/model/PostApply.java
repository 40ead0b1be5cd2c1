/*
 * Holds one application to a post: the applicant's profile fields plus the post name, post id and
 * sign-up time, each with a getter and setter. Rules are enforced only in the JSON constructor. It
 * reads keys in a fixed order and copies present values through the org.json getters. Absent
 * optional keys become null, and the first absent required key throws ParameterCheckFailException.
 * The no-argument constructor and the setters skip these checks, so an instance built that way may
 * hold null in any field.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;

import org.json.JSONObject;

public class PostApply implements Serializable {
	
	/**
	 * Pinned serialization id that Java compares when reading a serialized instance back, so field
	 * changes that alter the serialized form need a deliberate decision here.
	 */
	private static final long serialVersionUID = 2489117555186418587L;

	/**
	 * Boxed Long so it can be null after the no-argument constructor; the JSON constructor always
	 * fills it or throws.
	 */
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
	
	protected String post_name;
	
	protected String post_id;
	
	protected String sign_up_at;
	
	protected String school_name;
	
	/**
	 * Leaves every field null, including those the JSON constructor treats as required.
	 */
	public PostApply() {
		
	}
	
	/**
	 * Required keys are uid, email, mobile, resume_finish_rate, post_name, post_id and sign_up_at;
	 * the rest are optional. A present key whose value the org.json getter cannot convert raises
	 * that library's exception rather than ParameterCheckFailException. Nothing is caught, so
	 * either failure produces no object.
	 */
	public PostApply(JSONObject obj) throws Exception {
		// Checked first, so input missing both uid and email reports uid. Example: a uid of 42 is
		// stored as 42L.
		if (obj.has("uid")) {
			this.uid = obj.getLong("uid");
		} else {
			throw new ParameterCheckFailException("uid is missing in model PostApply");
		}

		// Every optional field follows this pattern: an absent key gives null, which the getter
		// later returns unchanged.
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
		
		// Required: for input with uid 42 and no email key, construction stops here with "email is
		// missing in model PostApply", and later keys are never read.
		if (obj.has("email")) {
			this.email = obj.getString("email");
		} else {
			throw new ParameterCheckFailException("email is missing in model PostApply");
		}
		
		if (obj.has("qq")) {
			this.qq = obj.getString("qq");
		} else {
			this.qq = null;
		}
		
		if (obj.has("mobile")) {
			this.mobile = obj.getString("mobile");
		} else {
			throw new ParameterCheckFailException("mobile is missing in model PostApply");
		}
		
		if (obj.has("resume_finish_rate")) {
			this.resume_finish_rate = obj.getString("resume_finish_rate");
		} else {
			throw new ParameterCheckFailException("resume_finish_rate is missing in model PostApply");
		}
		
		if (obj.has("post_name")) {
			this.post_name = obj.getString("post_name");
		} else {
			throw new ParameterCheckFailException("post_name is missing in model PostApply");
		}
		
		if (obj.has("post_id")) {
			this.post_id = obj.getString("post_id");
		} else {
			throw new ParameterCheckFailException("post_id is missing in model PostApply");
		}
		
		if (obj.has("sign_up_at")) {
			this.sign_up_at = obj.getString("sign_up_at");
		} else {
			throw new ParameterCheckFailException("sign_up_at is missing in model PostApply");
		}
		
		// The only optional key read after the run of required ones; its absence never fails
		// construction.
		if (obj.has("school_name")) {
			this.school_name = obj.getString("school_name");
		} else {
			this.school_name = null;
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

	public String getPost_name() {
		return post_name;
	}


	public String getPost_id() {
		return post_id;
	}


	public String getSign_up_at() {
		return sign_up_at;
	}


	public String getSchool_name() {
		return school_name;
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


	public void setPost_name(String post_name) {
		this.post_name = post_name;
	}


	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}


	public void setSign_up_at(String sign_up_at) {
		this.sign_up_at = sign_up_at;
	}


	public void setSchool_name(String school_name) {
		this.school_name = school_name;
	}
}
