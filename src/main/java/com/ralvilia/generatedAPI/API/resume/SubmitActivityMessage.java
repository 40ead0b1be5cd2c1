/*
 * Describes an authenticated POST to v3_22/resume/submit_activity that submits one activity entry:
 * an optional activity_id, start and end year and month, and a remark. Values arrive through the
 * constructor or setters and are checked only in getParams, which throws
 * ParameterCheckFailException on the first missing required field. The reply body is not read;
 * updateWithJson only records _response_at. equals and requestEquals check the same six fields
 * with a null-safe comparison.
 */
package com.ralvilia.generatedAPI.API.resume;

import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
* 提交课外活动经验
* 
*/
 public class SubmitActivityMessage extends APIBase implements APIDefinition,Serializable {
	/**
	 * setter for { activity_id@description: 活动id，可选 }
	 */
	protected String activity_id;
	/**
	 * setter for { start_year@description: 开始时间-年 }
	 */
	protected Integer start_year;
	/**
	 * setter for { start_month@description: 开始时间-月 }
	 */
	protected Integer start_month;
	/**
	 * setter for { end_year@description: 结束时间-年 }
	 */
	protected Integer end_year;
	/**
	 * setter for { end_month@description: 结束时间-月 }
	 */
	protected Integer end_month;
	/**
	 * setter for { remark@description: 活动详情 }
	 */
	protected String remark;


	/*
	   deserialize 
	*/
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// Nothing from the reply is stored, so a caller learns only that a reply arrived and when.
		this._response_at = new Date();
	}

	/**
	 * 提交课外活动经验
	 * \param activity_id 活动id，可选
	 * \param start_year 开始时间-年
	 * \param start_month 开始时间-月
	 * \param end_year 结束时间-年
	 * \param end_month 结束时间-月
	 * \param remark 活动详情
	 * 
	 */
	public  SubmitActivityMessage(String activity_id, Integer start_year, Integer start_month, Integer end_year, Integer end_month, 
		String remark) {
		// Values are stored as given; getParams later rejects nulls but not ranges, so a month of
		// 13 or an end before the start passes through unchanged.
		this.activity_id = activity_id;
		this.start_year = start_year;
		this.start_month = start_month;
		this.end_year = end_year;
		this.end_month = end_month;
		this.remark = remark;
	}

	/*
	 * get params
	 */
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object> ();
		// activity_id is sent only when set; a null one leaves the key out of the request.
		if(activity_id != null)
			params.put("activity_id", activity_id);
		{
			// Required fields are checked in the order start_year, start_month, end_year,
			// end_month, remark, and the first null one aborts with its name in the message; e.g.
			// with end_year and remark both null, the exception names end_year and no map is
			// returned.
			if(start_year == null) 
				throw new ParameterCheckFailException("start_year is null in " + getApi());
			params.put("start_year", start_year);
		}
		{
			if(start_month == null) 
				throw new ParameterCheckFailException("start_month is null in " + getApi());
			params.put("start_month", start_month);
		}
		{
			if(end_year == null) 
				throw new ParameterCheckFailException("end_year is null in " + getApi());
			params.put("end_year", end_year);
		}
		{
			if(end_month == null) 
				throw new ParameterCheckFailException("end_month is null in " + getApi());
			params.put("end_month", end_month);
		}
		{
			// remark is required like the dates; only null is rejected, not its content.
			if(remark == null) 
				throw new ParameterCheckFailException("remark is null in " + getApi());
			params.put("remark", remark);
		}
		return params; 
	}


	/*
	 * get files 
	 */
	public Map<String, File> getFiles() {
		// No file uploads for this call; the method returns a fresh empty map.
		Map<String, File> files = new HashMap<String, File> ();
		return files; 
	}



	/*
	 * get Api
	 */
	@Override 
	public String api() {
		// Delegates to the static getApi so the path string is the same whether it is read from an
		// instance or from the class.
		String api = getApi();
		return api; 
	}

	public static String getApi() {
		String api = "v3_22/resume/submit_activity";
		return api; 
	}

	/*
	 * return whether force to use https
	 */
	public boolean forceHttps() {
		return false;
	}




	/*
	    setterfor activity_id
	*/
	public void setActivity_id(String value) {
		this.activity_id = value;
	}

	/*
	    setterfor start_year
	*/
	public void setStart_year(Integer value) {
		this.start_year = value;
	}

	/*
	    setterfor start_month
	*/
	public void setStart_month(Integer value) {
		this.start_month = value;
	}

	/*
	    setterfor end_year
	*/
	public void setEnd_year(Integer value) {
		this.end_year = value;
	}

	/*
	    setterfor end_month
	*/
	public void setEnd_month(Integer value) {
		this.end_month = value;
	}

	/*
	    setterfor remark
	*/
	public void setRemark(String value) {
		this.remark = value;
	}


	/*
	   whether need auth
	*/
	@Override
	public boolean needAuth() {
		return true;
	}

	/*
	 * get methods 
	 */
	@Override
	public String[] methods() {
		// POST is the only verb offered.
		String[] methods = new String[]{"post"};
		return methods;
	}

	/*
	 * equal func
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// instanceof is already false for null, so null and objects of other types both return
		// false.
		if(o != null && o instanceof SubmitActivityMessage) {
			SubmitActivityMessage other = (SubmitActivityMessage) o;
			{
				boolean r = false;
				// Null-safe comparison: both null match, a null on only one side is a mismatch,
				// and otherwise equals decides; e.g. activity_id null vs null passes, while null
				// vs "7" returns false at once.
				if (this.activity_id != null || other.activity_id == null)
					if (this.activity_id == null || this.activity_id.equals(other.activity_id))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				// Integer.equals compares values, so two separately boxed 2020 values match.
				if (this.start_year != null || other.start_year == null)
					if (this.start_year == null || this.start_year.equals(other.start_year))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.start_month != null || other.start_month == null)
					if (this.start_month == null || this.start_month.equals(other.start_month))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.end_year != null || other.end_year == null)
					if (this.end_year == null || this.end_year.equals(other.end_year))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.end_month != null || other.end_month == null)
					if (this.end_month == null || this.end_month.equals(other.end_month))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.remark != null || other.remark == null)
					if (this.remark == null || this.remark.equals(other.remark))
						r = true;
				if (!r) 
					return false;
			}
			// Reached only if all six fields passed.
			result =  true;
		}
		return result;
	}

	/*
	 * request equality
	 */
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		// Every field here is a request field, so this checks the same six fields as equals and
		// gives the same result.
		if(o != null && o instanceof SubmitActivityMessage) {
			SubmitActivityMessage other = (SubmitActivityMessage) o;
			{
				boolean r = false;
				if (this.activity_id != null || other.activity_id == null)
					if (this.activity_id == null || this.activity_id.equals(other.activity_id))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.start_year != null || other.start_year == null)
					if (this.start_year == null || this.start_year.equals(other.start_year))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.start_month != null || other.start_month == null)
					if (this.start_month == null || this.start_month.equals(other.start_month))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.end_year != null || other.end_year == null)
					if (this.end_year == null || this.end_year.equals(other.end_year))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.end_month != null || other.end_month == null)
					if (this.end_month == null || this.end_month.equals(other.end_month))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.remark != null || other.remark == null)
					if (this.remark == null || this.remark.equals(other.remark))
						r = true;
				if (!r) 
					return false;
			}
			result =  true;
		}
		return result;
	}

}
