/*
 * Holds one education entry read from a v1 API JSON object. The JSON constructor fills each field
 * from the key of the same name and leaves the field null when that key is absent. The no-argument
 * constructor leaves every field null. There are getters only, so once an entry is built its
 * values change only through subclasses, which can reach the protected fields. Start and end are
 * kept as separate year and month numbers, not as a date.
 */
package com.obnotro.generatedAPI.API.v1.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One education entry of a resume. Every field is optional; an absent key leaves it null.
 */
public class EduExp implements Serializable {

	/**
	 * An explicit version number, so Java serialization does not derive one from the shape of the
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	protected Long education_id;

	/**
	 * Start year and month of the entry; the end pair follows in the next two fields.
	 */
	protected Integer education_years;

	protected Integer education_month;

	protected Integer education_end_years;

	protected Integer education_end_month;

	protected String school_name;

	protected String school_type;

	protected String departments;

	protected String professional;

	protected String add_time;

	public EduExp() {
	}

	/**
	 * Keys are read one by one, in field order. has() only checks that a key is present, so a key
	 * whose value cannot be read as the expected number or string makes its getter throw
	 * JSONException. The whole constructor then fails and no half-filled entry is returned.
	 */
	public EduExp(JSONObject obj) throws Exception {
		if (obj.has("education_id")) {
			this.education_id = obj.getLong("education_id");
		} else {
			this.education_id = null;
		}
		if (obj.has("education_years")) {
			this.education_years = obj.getInt("education_years");
		} else {
			this.education_years = null;
		}
		if (obj.has("education_month")) {
			this.education_month = obj.getInt("education_month");
		} else {
			this.education_month = null;
		}
		if (obj.has("education_end_years")) {
			this.education_end_years = obj.getInt("education_end_years");
		} else {
			this.education_end_years = null;
		}
		if (obj.has("education_end_month")) {
			this.education_end_month = obj.getInt("education_end_month");
		} else {
			this.education_end_month = null;
		}
		if (obj.has("school_name")) {
			this.school_name = obj.getString("school_name");
		} else {
			this.school_name = null;
		}
		if (obj.has("school_type")) {
			this.school_type = obj.getString("school_type");
		} else {
			this.school_type = null;
		}
		if (obj.has("departments")) {
			this.departments = obj.getString("departments");
		} else {
			this.departments = null;
		}
		if (obj.has("professional")) {
			this.professional = obj.getString("professional");
		} else {
			this.professional = null;
		}
		if (obj.has("add_time")) {
			this.add_time = obj.getString("add_time");
		} else {
			this.add_time = null;
		}
	}

	public Long getEducation_id() {
		return education_id;
	}

	public Integer getEducation_years() {
		return education_years;
	}

	public Integer getEducation_month() {
		return education_month;
	}

	public Integer getEducation_end_years() {
		return education_end_years;
	}

	public Integer getEducation_end_month() {
		return education_end_month;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getSchool_type() {
		return school_type;
	}

	public String getDepartments() {
		return departments;
	}

	public String getProfessional() {
		return professional;
	}

	public String getAdd_time() {
		return add_time;
	}

}
