/*
 * Holds one HR account read from a v1 API JSON object: two numeric ids and six text fields. The
 * JSON constructor copies each present key into the field of the same name and leaves absent ones
 * null. The no-argument constructor leaves every field null. The fields are only read through
 * getters, so their values are fixed once built, apart from subclasses, which can reach the
 * protected fields.
 */
package com.obnotro.generatedAPI.API.v1.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An HR account as the v1 API returns it. Every field is optional; an absent key leaves it null.
 */
public class HR implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Long hr_id;

	protected Long user_id;

	protected String realName;

	protected String email;

	protected String phone;

	protected String avatarUrl;

	protected String job;

	protected String company_name;

	public HR() {
	}

	/**
	 * hr_id and user_id are read as longs, the rest as strings. A present key whose value cannot
	 * be read that way makes the constructor throw rather than leave the field null.
	 */
	public HR(JSONObject obj) throws Exception {
		if (obj.has("hr_id")) {
			this.hr_id = obj.getLong("hr_id");
		} else {
			this.hr_id = null;
		}
		if (obj.has("user_id")) {
			this.user_id = obj.getLong("user_id");
		} else {
			this.user_id = null;
		}
		if (obj.has("realName")) {
			this.realName = obj.getString("realName");
		} else {
			this.realName = null;
		}
		if (obj.has("email")) {
			this.email = obj.getString("email");
		} else {
			this.email = null;
		}
		if (obj.has("phone")) {
			this.phone = obj.getString("phone");
		} else {
			this.phone = null;
		}
		if (obj.has("avatarUrl")) {
			this.avatarUrl = obj.getString("avatarUrl");
		} else {
			this.avatarUrl = null;
		}
		if (obj.has("job")) {
			this.job = obj.getString("job");
		} else {
			this.job = null;
		}
		if (obj.has("company_name")) {
			this.company_name = obj.getString("company_name");
		} else {
			this.company_name = null;
		}
	}

	public Long getHr_id() {
		return hr_id;
	}

	public Long getUser_id() {
		return user_id;
	}

	public String getRealName() {
		return realName;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getJob() {
		return job;
	}

	public String getCompany_name() {
		return company_name;
	}

}
