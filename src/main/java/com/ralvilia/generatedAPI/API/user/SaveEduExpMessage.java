/*
 * Sends one education entry to save_edu_exp as post with auth, not forcing HTTPS, and reads back
 * the saved entry. getParams requires startYear, startMonth, schoolName and schoolType, and adds
 * educationId, endYear, endMonth, departments and professional only when they are set.
 * updateWithJson stores the returned entry as savedEduExp, which getSavedEduExp exposes and which
 * stays null until a reply is parsed. equals compares the nine form values plus savedEduExp.
 * requestEquals leaves savedEduExp out, so two requests for the same entry match before and after
 * their replies.
 */
package com.ralvilia.generatedAPI.API.user;

import com.ralvilia.generatedAPI.API.model.EduExp;
import com.ralvilia.generatedAPI.template.APIBase;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveEduExpMessage extends APIBase implements APIDefinition , Serializable {
	/**
	 * Filled from the reply's saved_edu_exp object; never sent as a parameter.
	 */
	protected EduExp savedEduExp;
	@Override
	public void updateWithJson(JSONObject obj) throws Exception {
		// A missing key fails at once, leaving savedEduExp and _response_at as they were.
		if (!obj.has("saved_edu_exp"))
			throw new ParameterCheckFailException("savedEduExp is missing in api SaveEduExp");
			Object saved_edu_exp_obj = obj.get("saved_edu_exp");
			// An empty JSON array here becomes an empty JSONObject so the cast succeeds; any other
			// non-object value makes the cast throw ClassCastException.
			if (saved_edu_exp_obj instanceof JSONArray && ((JSONArray) saved_edu_exp_obj).length() == 0) {
				saved_edu_exp_obj = new JSONObject();
			}
			this.savedEduExp = new EduExp((JSONObject)saved_edu_exp_obj);
		this._response_at = new Date();
	}
	/**
	 * Optional: when null, no education_id key is sent at all.
	 */
	protected Long educationId;
	protected Integer startYear;
	protected Integer startMonth;
	protected Integer endYear;
	protected Integer endMonth;
	protected String schoolName;
	protected String schoolType;
	protected String departments;
	protected String professional;
	public SaveEduExpMessage( Long educationId,  Integer startYear,  Integer startMonth,  Integer endYear,  Integer endMonth,  String schoolName,  String schoolType,  String departments,  String professional){
		this.educationId = educationId;
		this.startYear = startYear;
		this.startMonth = startMonth;
		this.endYear = endYear;
		this.endMonth = endMonth;
		this.schoolName = schoolName;
		this.schoolType = schoolType;
		this.departments = departments;
		this.professional = professional;
	}
	@Override
	public  Map<String, Object> getParams() {
        Map<String , Object> params = new HashMap<String , Object>(); 
        //required parameters must not be null
		if (this.educationId != null)
			params.put("education_id", this.educationId);
		// Checks run in field order, so a message with startYear and schoolName both null reports
		// startYear.
		if (this.startYear == null)
			throw new ParameterCheckFailException("startYear is null in " + getApi());
		params.put("start_year", this.startYear);
		if (this.startMonth == null)
			throw new ParameterCheckFailException("startMonth is null in " + getApi());
		params.put("start_month", this.startMonth);
		// endYear and endMonth are checked on their own, so one can be sent without the other;
		// nothing here checks that the end comes after the start.
		if (this.endYear != null)
			params.put("end_year", this.endYear);
		if (this.endMonth != null)
			params.put("end_month", this.endMonth);
		if (this.schoolName == null)
			throw new ParameterCheckFailException("schoolName is null in " + getApi());
		params.put("school_name", this.schoolName);
		if (this.schoolType == null)
			throw new ParameterCheckFailException("schoolType is null in " + getApi());
		params.put("school_type", this.schoolType);
		if (this.departments != null)
			params.put("departments", this.departments);
		if (this.professional != null)
			params.put("professional", this.professional);
        return params;
	}
	@Override
	public  Map<String, File> getFiles() {
		// This call uploads no files; a new empty map is returned each time.
		Map<String , File> files = new HashMap<String , File>(); 
		
		return files;
	}
	@Override
	public String api() {
		String api = getApi();
		return api;
	}
	public static String getApi() {
		return "v3_22/user/save_edu_exp";
	}
	@Override
	public boolean forceHttps() {
		// Unlike the register and reset password calls, this one does not require HTTPS.
		return false;
	}
	public EduExp getSavedEduExp() {
		return this.savedEduExp;
	}
	public void setEducationId(Long educationId) {
		this.educationId = educationId;
	}
	public void setStartYear(Integer startYear) {
		this.startYear = startYear;
	}
	public void setStartMonth(Integer startMonth) {
		this.startMonth = startMonth;
	}
	public void setEndYear(Integer endYear) {
		this.endYear = endYear;
	}
	public void setEndMonth(Integer endMonth) {
		this.endMonth = endMonth;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public void setSchoolType(String schoolType) {
		this.schoolType = schoolType;
	}
	public void setDepartments(String departments) {
		this.departments = departments;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	@Override
	public boolean needAuth() {
		return true;
	}
	@Override
	public String[] methods() {
		return new String[]{"post",
		};
	}
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof SaveEduExpMessage){
			SaveEduExpMessage another = (SaveEduExpMessage)o;
			// Each pair passes only when both are null or this value equals the other's; e.g.
			// startYear 2010 against 2010 passes, 2010 against null fails. savedEduExp is compared
			// too, so a message with a parsed reply differs from the same request without one.
			if ((this.educationId != null || another.educationId == null) && (this.educationId == null || this.educationId.equals(another.educationId)) && 
(this.startYear != null || another.startYear == null) && (this.startYear == null || this.startYear.equals(another.startYear)) && 
(this.startMonth != null || another.startMonth == null) && (this.startMonth == null || this.startMonth.equals(another.startMonth)) && 
(this.endYear != null || another.endYear == null) && (this.endYear == null || this.endYear.equals(another.endYear)) && 
(this.endMonth != null || another.endMonth == null) && (this.endMonth == null || this.endMonth.equals(another.endMonth)) && 
(this.schoolName != null || another.schoolName == null) && (this.schoolName == null || this.schoolName.equals(another.schoolName)) && 
(this.schoolType != null || another.schoolType == null) && (this.schoolType == null || this.schoolType.equals(another.schoolType)) && 
(this.departments != null || another.departments == null) && (this.departments == null || this.departments.equals(another.departments)) && 
(this.professional != null || another.professional == null) && (this.professional == null || this.professional.equals(another.professional)) && 
(this.savedEduExp != null || another.savedEduExp == null) && (this.savedEduExp == null || this.savedEduExp.equals(another.savedEduExp)))
				result = true;
		}
		return result;
	}
	@Override
	public boolean requestEquals(Object o) {
		boolean result = false;
		if (o != null && o instanceof SaveEduExpMessage){
			SaveEduExpMessage another = (SaveEduExpMessage)o;
			// Same test without savedEduExp, matching on request fields alone.
			if ((this.educationId != null || another.educationId == null) && (this.educationId == null || this.educationId.equals(another.educationId)) && 
(this.startYear != null || another.startYear == null) && (this.startYear == null || this.startYear.equals(another.startYear)) && 
(this.startMonth != null || another.startMonth == null) && (this.startMonth == null || this.startMonth.equals(another.startMonth)) && 
(this.endYear != null || another.endYear == null) && (this.endYear == null || this.endYear.equals(another.endYear)) && 
(this.endMonth != null || another.endMonth == null) && (this.endMonth == null || this.endMonth.equals(another.endMonth)) && 
(this.schoolName != null || another.schoolName == null) && (this.schoolName == null || this.schoolName.equals(another.schoolName)) && 
(this.schoolType != null || another.schoolType == null) && (this.schoolType == null || this.schoolType.equals(another.schoolType)) && 
(this.departments != null || another.departments == null) && (this.departments == null || this.departments.equals(another.departments)) && 
(this.professional != null || another.professional == null) && (this.professional == null || this.professional.equals(another.professional)))
				result = true;
		}
		return result;
	}
}
