/*
 * Holds one dated entry read from a JSON object. It has start and end years and months as separate
 * integers, a free-text remark, an add time stored as a string, and a numeric id. Every key is
 * optional: the JSON constructor copies a value when its key exists and stores null otherwise.
 * Hand-built instances start empty through the no-argument constructor and are filled by the
 * setters.
 */
package com.obnotro.generatedAPI.API.v1.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Honor implements Serializable {
	/**
	 * Altering this number breaks deserialization of Honor instances serialized under the current
	 * value.
	 */
	private static final long serialVersionUID = -7030062283372755523L;
	protected Integer start_year;
	protected Integer start_month;
	protected Integer end_year;
	protected Integer end_month;
	protected String remark;
	protected String add_time;
	protected Long honor_id;
	
	public Honor() {
	}
	
	/**
	 * Parsing {} gives an instance whose seven fields are all null, while a present key with an
	 * unconvertible value, like "end_month": "x", makes the org.json getter throw and aborts
	 * construction.
	 */
	public Honor(JSONObject obj) throws Exception {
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
		if(obj.has("honor_id")) {
			// getLong keeps ids past the int range, for example 5000000000, without truncation.
			this.honor_id = obj.getLong("honor_id");
		} else {
			this.honor_id = null;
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
	public Long getHonor_id() {
		return honor_id;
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
	public void setHonor_id(Long honor_id) {
		this.honor_id = honor_id;
	}
}
