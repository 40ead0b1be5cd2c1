/*
 * Describes an authenticated POST to v3_22/resume/submit_honor that submits one award entry: an
 * optional honor_id, a start year and month, and a remark. The entry carries a single year-month
 * date and no end date. getParams enforces the three required fields and omits a null honor_id,
 * while updateWithJson only records _response_at. equals and requestEquals compare the same four
 * fields.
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
* 提交获奖情况
* 
*/
 public class SubmitHonorMessage extends APIBase implements APIDefinition,Serializable {
	/**
	 * setter for { honor_id@description: 获奖id，可选 }
	 */
	protected String honor_id;
	/**
	 * setter for { start_year@description: 开始时间-年 }
	 */
	protected Integer start_year;
	/**
	 * setter for { start_month@description: 开始时间-月 }
	 */
	protected Integer start_month;
	/**
	 * getParams requires remark even though its parameter description is blank.
	 */
	protected String remark;


	/*
	   deserialize 
	*/
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// No reply fields are read; only the time of receipt is recorded.
		this._response_at = new Date();
	}

	/**
	 * 提交获奖情况
	 * \param honor_id 获奖id，可选
	 * \param start_year 开始时间-年
	 * \param start_month 开始时间-月
	 * \param remark 
	 * 
	 */
	public  SubmitHonorMessage(String honor_id, Integer start_year, Integer start_month, String remark) {
		// Stored without checks; getParams checks later, so setters can complete a partly built
		// request.
		this.honor_id = honor_id;
		this.start_year = start_year;
		this.start_month = start_month;
		this.remark = remark;
	}

	/*
	 * get params
	 */
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object> ();
		// honor_id is included only when non-null, so the request has three or four keys.
		if(honor_id != null)
			params.put("honor_id", honor_id);
		{
			// Checks run in the order start_year, start_month, remark; e.g. if start_month and
			// remark are both null, the exception names start_month and the map is discarded.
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
			// Only null is rejected; an empty remark, or a start_month outside 1 to 12, passes.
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
		// No uploads; the method returns a fresh empty map on each call.
		Map<String, File> files = new HashMap<String, File> ();
		return files; 
	}



	/*
	 * get Api
	 */
	@Override 
	public String api() {
		// Delegates to the static getApi so one string serves callers with an instance and callers
		// with only the class.
		String api = getApi();
		return api; 
	}

	public static String getApi() {
		String api = "v3_22/resume/submit_honor";
		return api; 
	}

	/*
	 * return whether force to use https
	 */
	public boolean forceHttps() {
		// Returns false, so this request sets no HTTPS requirement.
		return false;
	}




	/*
	    setterfor honor_id
	*/
	public void setHonor_id(String value) {
		this.honor_id = value;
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
		// A new array on each call that holds only post.
		String[] methods = new String[]{"post"};
		return methods;
	}

	/*
	 * equal func
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null && o instanceof SubmitHonorMessage) {
			SubmitHonorMessage other = (SubmitHonorMessage) o;
			{
				boolean r = false;
				// Null-safe match: both null pass, a null on only one side fails, and otherwise
				// String or Integer equals decides; e.g. start_year 2019 vs 2019 passes, while
				// 2019 vs null returns false.
				if (this.honor_id != null || other.honor_id == null)
					if (this.honor_id == null || this.honor_id.equals(other.honor_id))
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
				if (this.remark != null || other.remark == null)
					if (this.remark == null || this.remark.equals(other.remark))
						r = true;
				if (!r) 
					return false;
			}
			// Reached only once all four fields have matched.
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
		if(o != null && o instanceof SubmitHonorMessage) {
			// All four fields are request inputs, so this gives the same answer as equals.
			SubmitHonorMessage other = (SubmitHonorMessage) o;
			{
				boolean r = false;
				if (this.honor_id != null || other.honor_id == null)
					if (this.honor_id == null || this.honor_id.equals(other.honor_id))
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
