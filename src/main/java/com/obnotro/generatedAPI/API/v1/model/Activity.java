/*
 * Holds one dated entry parsed from a JSON object. The dates are separate start and end year and
 * month integers, alongside a remark, an add time kept as text, and a numeric id. The JSON
 * constructor copies each key that is present and sets the field to null when it is absent, so no
 * key is required. The no-argument constructor plus the setters build an instance by hand instead.
 */
package com.obnotro.generatedAPI.API.v1.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Activity implements Serializable {
	/**
	 * Changing this value makes previously serialized Activity instances fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 7386740710134474230L;
	protected Integer start_year;
	protected Integer start_month;
	protected Integer end_year;
	protected Integer end_month;
	protected String remark;
	protected String add_time;
	protected Long activity_id;
	
	public Activity() {
	}
	
	/**
	 * A key that is present but holds a value the getter cannot convert, such as "start_year":
	 * "abc" read with getInt, makes org.json throw, so no object is returned. An empty object {}
	 * succeeds and leaves all seven fields null.
	 */
	public Activity(JSONObject obj) throws Exception {
		if(obj.has("start_year")) {
			this.start_year = obj.getInt("start_year");
		} else {
			this.start_year = null;
		}
		if(obj.has("start_month")) {
			this.start_month = obj.getInt("start_month");
		} else {
			this.start_month = null;
		}
		if(obj.has("end_year")) {
			this.end_year = obj.getInt("end_year");
		} else {
			this.end_year = null;
		}
		if(obj.has("end_month")) {
			this.end_month = obj.getInt("end_month");
		} else {
			this.end_month = null;
		}
		if(obj.has("remark")) {
			this.remark = obj.getString("remark");
		} else {
			this.remark = null;
		}
		if(obj.has("add_time")) {
			this.add_time = obj.getString("add_time");
		} else {
			this.add_time = null;
		}
		if(obj.has("activity_id")) {
			// activity_id is read with getLong, so an id such as 3000000000, above the int range,
			// is kept intact.
			this.activity_id = obj.getLong("activity_id");
		} else {
			this.activity_id = null;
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
	public Long getActivity_id() {
		return activity_id;
	}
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
	public void setActivity_id(Long activity_id) {
		this.activity_id = activity_id;
	}
}
