/*
 * Holds one honor entry: id, remark and start year and month, either filled from a JSON object or
 * built empty and set field by field.
 */
package com.ralvilia.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HonorInfo extends Entity {
	private int startYear;
	
	private int startMonth;
	private String remark;
	private int honorId;

	/**
	 * All four keys are required; a missing or non-numeric value throws JSONException to the
	 * caller.
	 */
	public HonorInfo(JSONObject json) throws JSONException
	{
		honorId = json.getInt("id");
		remark=json.getString("remark");
		startYear=json.getInt("start_year");
		startMonth=json.getInt("start_month");
	}
	
	/**
	 * Leaves the ints at zero and remark null until the setters run.
	 */
	public HonorInfo()
	{}
	public int getHonorId() {
		return honorId;
	}
	public void setHonorId(int honorId) {
		this.honorId = honorId;
	}
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStartYear() {
		return startYear;
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public int getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(int startMonth) {
		this.startMonth = startMonth;
	}

}
