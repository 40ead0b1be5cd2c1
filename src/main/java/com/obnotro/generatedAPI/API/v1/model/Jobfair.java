/*
 * Builds a job fair record from a JSON object, with an optional list of participating companies.
 * Snake_case JSON keys such as start_time and apply_end_time map to camelCase fields. All thirteen
 * scalar keys are required, and the first one missing aborts construction with
 * ParameterCheckFailException. The companies array is parsed element by element through the
 * Company constructor, which in turn parses each company's posts. A defect anywhere in that nested
 * data therefore fails the whole Jobfair.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Jobfair implements Serializable {
	/**
	 * Changing this value stops previously serialized Jobfair instances from deserializing.
	 */
	private static final long serialVersionUID = 2500789390820248745L;
	protected Long jobfairId;
	protected String title;
	protected String desc;
	protected String address;
	protected String school;
	protected String logo;
	protected String startTime;
	protected String endTime;
	protected String applyStartTime;
	protected String applyEndTime;
	protected String registrationDeadline;
	protected Integer popular;
	protected String companySeats;
	protected List<Company> companies;
	
	public Jobfair() {
	}
	
	/**
	 * Checks run in field order: jobfair_id, title, desc, address, school, logo, start_time,
	 * end_time, apply_start_time, apply_end_time, registration_deadline, popular, company_seats.
	 * For example, an object missing both school and end_time fails on school.
	 */
	public Jobfair(JSONObject obj) throws Exception {
		if(obj.has("jobfair_id")) {
			this.jobfairId = obj.getLong("jobfair_id");
		} else {
			// The message names the Java field, jobfairId, not the JSON key jobfair_id. Searching
			// input for the reported name may therefore find nothing.
			throw new ParameterCheckFailException(
				"jobfairId is missing in model Jobfair");
		}
		if(obj.has("title")) {
			this.title = obj.getString("title");
		} else {
			throw new ParameterCheckFailException(
				"title is missing in model Jobfair");
		}
		if(obj.has("desc")) {
			this.desc = obj.getString("desc");
		} else {
			throw new ParameterCheckFailException(
				"desc is missing in model Jobfair");
		}
		if(obj.has("address")) {
			this.address = obj.getString("address");
		} else {
			throw new ParameterCheckFailException(
				"address is missing in model Jobfair");
		}
		if(obj.has("school")) {
			this.school = obj.getString("school");
		} else {
			throw new ParameterCheckFailException(
				"school is missing in model Jobfair");
		}
		if(obj.has("logo")) {
			this.logo = obj.getString("logo");
		} else {
			throw new ParameterCheckFailException(
				"logo is missing in model Jobfair");
		}
		if(obj.has("start_time")) {
			this.startTime = obj.getString("start_time");
		} else {
			throw new ParameterCheckFailException(
				"startTime is missing in model Jobfair");
		}
		if(obj.has("end_time")) {
			this.endTime = obj.getString("end_time");
		} else {
			throw new ParameterCheckFailException(
				"endTime is missing in model Jobfair");
		}
		if(obj.has("apply_start_time")) {
			this.applyStartTime = obj.getString("apply_start_time");
		} else {
			throw new ParameterCheckFailException(
				"applyStartTime is missing in model Jobfair");
		}
		if(obj.has("apply_end_time")) {
			this.applyEndTime = obj.getString("apply_end_time");
		} else {
			throw new ParameterCheckFailException(
				"applyEndTime is missing in model Jobfair");
		}
		if(obj.has("registration_deadline")) {
			this.registrationDeadline = obj.getString("registration_deadline");
		} else {
			throw new ParameterCheckFailException(
				"registrationDeadline is missing in model Jobfair");
		}
		if(obj.has("popular")) {
			// popular must hold a value getInt can read; a present but non-numeric value makes
			// org.json throw instead of this class's exception.
			this.popular = obj.getInt("popular");
		} else {
			throw new ParameterCheckFailException(
				"popular is missing in model Jobfair");
		}
		if(obj.has("company_seats")) {
			this.companySeats = obj.getString("company_seats");
		} else {
			throw new ParameterCheckFailException(
				"companySeats is missing in model Jobfair");
		}
		// Each array element must be a JSON object and is parsed by the Company constructor. If
		// the third company lacks its address, or one of its posts lacks createtime, that
		// exception escapes here and no Jobfair is created.
		if(obj.has("companies")) {
			JSONArray __companies = obj.getJSONArray("companies");
			this.companies = new ArrayList<Company>();
			for(int i0 = 0; i0 < __companies.length(); i0++) {
				Company __companies_sub =
					new Company(__companies.getJSONObject(i0));
				this.companies.add(__companies_sub);
			}
		} else {
			// Absence of the key leaves companies null, while an empty array yields an empty list,
			// so callers must handle both.
			this.companies = null;
		}
	}
	
	public Long getJobfairId() {
		return jobfairId;
	}

	public String getTitle() {
		return title;
	}
	public String getDesc() {
		return desc;
	}
	public String getAddress() {
		return address;
	}
	public String getSchool() {
		return school;
	}
	public String getLogo() {
		return logo;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getApplyStartTime() {
		return applyStartTime;
	}
	public String getApplyEndTime() {
		return applyEndTime;
	}
	public String getRegistrationDeadline() {
		return registrationDeadline;
	}
	public Integer getPopular() {
		return popular;
	}
	public String getCompanySeats() {
		return companySeats;
	}
	public List<Company> getCompanies() {
		return companies;
	}

	/**
	 * Setters perform no checks. An instance assembled with the no-argument constructor may
	 * therefore hold null in fields the JSON constructor treats as required.
	 */
	public void setJobfairId(Long jobfairId) {
		this.jobfairId = jobfairId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setApplyStartTime(String applyStartTime) {
		this.applyStartTime = applyStartTime;
	}
	public void setApplyEndTime(String applyEndTime) {
		this.applyEndTime = applyEndTime;
	}
	public void setRegistrationDeadline(String registrationDeadline) {
		this.registrationDeadline = registrationDeadline;
	}
	public void setPopular(Integer popular) {
		this.popular = popular;
	}
	public void setCompanySeats(String companySeats) {
		this.companySeats = companySeats;
	}
	public void setCompanies(List<Company> companies) {
		this.companies = companies;
	}
}
