/*
 * Holds one work-experience entry: start and end year and month, a remark, an added time, an id,
 * company, post, department, work nature and location. Every key is optional in the JSON
 * constructor: a present key is copied through the org.json getter and an absent one leaves null.
 * The constructor therefore never throws for missing input and fails only when a present value
 * cannot be converted. Resume builds one of these for each element of its work_experiences array.
 */
package com.obnotro.generatedAPI.API.v1.model;

import java.io.Serializable;

import org.json.JSONObject;

public class WorkExp implements Serializable {
	
	private static final long serialVersionUID = -6735027188801687399L;

	/**
	 * Year and month fields are boxed Integer so an absent key can be null; unboxing one into an
	 * int without a null check throws NullPointerException.
	 */
	protected Integer start_year;
	
	protected Integer start_month;
	
	protected Integer end_year;
	
	protected Integer end_month;
	
	protected String remark;
	
	protected String add_time;
	
	protected Long work_id;
	
	protected String company_name;
	
	protected String post_name;
	
	protected String department;
	
	protected String work_nature;
	
	protected String province;
	
	protected String city;
	
	public WorkExp() {
		
	}
	
	/**
	 * No key is checked against another, so an entry may have an end without a start, or an end
	 * before its start, and it is stored as given.
	 */
	public WorkExp(JSONObject obj) throws Exception {
		// Example: input with only start_month 9 and end_month 6 gives those two values and null
		// for the other eleven fields.
		if (obj.has("start_year")) {
			this.start_year = obj.getInt("start_year");
		} else {
			this.start_year = null;
		}
		
		if (obj.has("start_month")) {
			this.start_month = obj.getInt("start_month");
		} else {
			this.start_month = null;
		}
		
		if (obj.has("end_year")) {
			this.end_year = obj.getInt("end_year");
		} else {
			this.end_year = null;
		}
		
		if (obj.has("end_month")) {
			this.end_month = obj.getInt("end_month");
		} else {
			this.end_month = null;
		}
		
		if (obj.has("remark")) {
			this.remark = obj.getString("remark");
		} else {
			this.remark = null;
		}
		
		if (obj.has("add_time")) {
			this.add_time = obj.getString("add_time");
		} else {
			this.add_time = null;
		}
		
		// Read with getLong rather than getInt, so ids beyond the int range are kept whole.
		if (obj.has("work_id")) {
			this.work_id = obj.getLong("work_id");
		} else {
			this.work_id = null;
		}
		
		if (obj.has("company_name")) {
			this.company_name = obj.getString("company_name");
		} else {
			this.company_name = null;
		}
		
		if (obj.has("post_name")) {
			this.post_name = obj.getString("post_name");
		} else {
			this.post_name = null;
		}
		
		if (obj.has("department")) {
			this.department = obj.getString("department");
		} else {
			this.department = null;
		}
		
		if (obj.has("work_nature")) {
			this.work_nature = obj.getString("work_nature");
		} else {
			this.work_nature = null;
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
	}

	public Integer getStart_year() {
		return start_year;
	}

	public Integer getStart_month() {
		return start_month;
	}

	public Integer getEnd_year() {
		return end_year;
	}

	public Integer getEnd_month() {
		return end_month;
	}

	public String getRemark() {
		return remark;
	}

	public String getAdd_time() {
		return add_time;
	}

	public Long getWork_id() {
		return work_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getPost_name() {
		return post_name;
	}

	public String getDepartment() {
		return department;
	}

	public String getWork_nature() {
		return work_nature;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Setters accept null, which restores the same state as an absent key.
	 */
	public void setStart_year(Integer start_year) {
		this.start_year = start_year;
	}

	public void setStart_month(Integer start_month) {
		this.start_month = start_month;
	}

	public void setEnd_year(Integer end_year) {
		this.end_year = end_year;
	}

	public void setEnd_month(Integer end_month) {
		this.end_month = end_month;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setWork_id(Long work_id) {
		this.work_id = work_id;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setPost_name(String post_name) {
		this.post_name = post_name;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setWork_nature(String work_nature) {
		this.work_nature = work_nature;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
