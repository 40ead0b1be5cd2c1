/*
 * Describes an authenticated POST to v3_22/resume/submit_edu_exp that submits one education entry:
 * an optional edu_id, start and end year and month, school name, school type, major and an
 * optional department. Callers fill the nine fields through the constructor or setters. getParams
 * then checks the seven required fields and packs them with any optional ones that are set, while
 * api() and methods() supply the path and verb. The reply is not parsed beyond stamping
 * _response_at. equals and requestEquals both compare all nine fields.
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
* 提交教育经历
* 
*/
 public class SubmitEduExpMessage extends APIBase implements APIDefinition,Serializable {
	/**
	 * setter for { edu_id@description: 教育经历id，可选 }
	 */
	protected String edu_id;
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
	 * setter for { school_name@description: 学校名称 }
	 */
	protected String school_name;
	/**
	 * setter for { school_type@description: 学校类型 }
	 */
	protected String school_type;
	/**
	 * setter for { major@description: 学校专业 }
	 */
	protected String major;
	/**
	 * setter for { department@description: 所属院系 }
	 */
	protected String department;


	/*
	   deserialize 
	*/
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// The reply body is discarded; only its arrival time is kept.
		this._response_at = new Date();
	}

	/**
	 * 提交教育经历
	 * \param edu_id 教育经历id，可选
	 * \param start_year 开始时间-年
	 * \param start_month 开始时间-月
	 * \param end_year 结束时间-年
	 * \param end_month 结束时间-月
	 * \param school_name 学校名称
	 * \param school_type 学校类型
	 * \param major 学校专业
	 * \param department 所属院系
	 * 
	 */
	public  SubmitEduExpMessage(String edu_id, Integer start_year, Integer start_month, Integer end_year, Integer end_month, 
		String school_name, String school_type, String major, String department) {
		// Nothing is checked on construction, so nulls are allowed until getParams runs.
		this.edu_id = edu_id;
		this.start_year = start_year;
		this.start_month = start_month;
		this.end_year = end_year;
		this.end_month = end_month;
		this.school_name = school_name;
		this.school_type = school_type;
		this.major = major;
		this.department = department;
	}

	/*
	 * get params
	 */
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object> ();
		// The optional fields edu_id and department are added only when non-null, so the request
		// has between seven and nine keys.
		if(edu_id != null)
			params.put("edu_id", edu_id);
		{
			// Required fields are checked in declaration order and the first null aborts; e.g.
			// with school_name and major both null, the exception names school_name and nothing is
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
			// Only nulls are rejected; no range or ordering rule ties end_year and end_month to
			// the start values, so a month of 0 passes.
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
			// school_name, school_type and major are required strings; only null is rejected.
			if(school_name == null) 
				throw new ParameterCheckFailException("school_name is null in " + getApi());
			params.put("school_name", school_name);
		}
		{
			if(school_type == null) 
				throw new ParameterCheckFailException("school_type is null in " + getApi());
			params.put("school_type", school_type);
		}
		{
			if(major == null) 
				throw new ParameterCheckFailException("major is null in " + getApi());
			params.put("major", major);
		}
		// department is the second optional field; unlike the fields checked above, it is left out
		// when null instead of raising an exception.
		if(department != null)
			params.put("department", department);
		return params; 
	}


	/*
	 * get files 
	 */
	public Map<String, File> getFiles() {
		// Always empty, because the entry is sent as plain parameters; a new map is built on each
		// call.
		Map<String, File> files = new HashMap<String, File> ();
		return files; 
	}



	/*
	 * get Api
	 */
	@Override 
	public String api() {
		// Reads the path from the static getApi, so instance and class share one value.
		String api = getApi();
		return api; 
	}

	public static String getApi() {
		String api = "v3_22/resume/submit_edu_exp";
		return api; 
	}

	/*
	 * return whether force to use https
	 */
	public boolean forceHttps() {
		// Returns false, so this request sets no HTTPS requirement of its own.
		return false;
	}




	/*
	    setterfor edu_id
	*/
	public void setEdu_id(String value) {
		// Setters only change the stored value; the next getParams call sees the new value and
		// checks it again.
		this.edu_id = value;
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
	    setterfor school_name
	*/
	public void setSchool_name(String value) {
		this.school_name = value;
	}

	/*
	    setterfor school_type
	*/
	public void setSchool_type(String value) {
		this.school_type = value;
	}

	/*
	    setterfor major
	*/
	public void setMajor(String value) {
		this.major = value;
	}

	/*
	    setterfor department
	*/
	public void setDepartment(String value) {
		this.department = value;
	}


	/*
	   whether need auth
	*/
	@Override
	public boolean needAuth() {
		// Returns true, so this request is flagged as needing authentication.
		return true;
	}

	/*
	 * get methods 
	 */
	@Override
	public String[] methods() {
		// A new one-element array on each call, so changes made by a caller do not carry into
		// later calls.
		String[] methods = new String[]{"post"};
		return methods;
	}

	/*
	 * equal func
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// instanceof is false for null, so null and objects of other types both return false.
		if(o != null && o instanceof SubmitEduExpMessage) {
			SubmitEduExpMessage other = (SubmitEduExpMessage) o;
			{
				boolean r = false;
				// Each block is a null-safe match: both null pass, one null fails whichever side
				// it is on, and otherwise equals decides; e.g. edu_id "3" vs "3" passes, while "3"
				// vs null returns false.
				if (this.edu_id != null || other.edu_id == null)
					if (this.edu_id == null || this.edu_id.equals(other.edu_id))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				// Integer.equals compares numeric values, not identity, so boxed years outside the
				// Integer cache still match.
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
				if (this.school_name != null || other.school_name == null)
					if (this.school_name == null || this.school_name.equals(other.school_name))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.school_type != null || other.school_type == null)
					if (this.school_type == null || this.school_type.equals(other.school_type))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.major != null || other.major == null)
					if (this.major == null || this.major.equals(other.major))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				// department is compared even though it is optional, so a null department does not
				// match a set one.
				if (this.department != null || other.department == null)
					if (this.department == null || this.department.equals(other.department))
						r = true;
				if (!r) 
					return false;
			}
			// Set only after all nine comparisons pass; any mismatch has already returned.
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
		// All nine fields are request inputs, so this repeats the checks in equals and agrees with
		// it on every pair.
		if(o != null && o instanceof SubmitEduExpMessage) {
			SubmitEduExpMessage other = (SubmitEduExpMessage) o;
			{
				boolean r = false;
				if (this.edu_id != null || other.edu_id == null)
					if (this.edu_id == null || this.edu_id.equals(other.edu_id))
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
				if (this.school_name != null || other.school_name == null)
					if (this.school_name == null || this.school_name.equals(other.school_name))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.school_type != null || other.school_type == null)
					if (this.school_type == null || this.school_type.equals(other.school_type))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.major != null || other.major == null)
					if (this.major == null || this.major.equals(other.major))
						r = true;
				if (!r) 
					return false;
			}
			{
				boolean r = false;
				if (this.department != null || other.department == null)
					if (this.department == null || this.department.equals(other.department))
						r = true;
				if (!r) 
					return false;
			}
			result =  true;
		}
		return result;
	}

}
