/*
 * Builds a posting record from a JSON object, including salary texts, location, a recruiting
 * count, an optional nested HR object, and an optional checked flag. Nine keys are required, and
 * the first missing one stops construction with ParameterCheckFailException. The others fall back
 * to null. Some fields keep their JSON key spelling (post_id, company_name), while others are
 * camelCase copies of snake_case keys (post_icon to postIcon). Company builds its posts list
 * through this constructor, so a failure here propagates to Company and Jobfair parsing.
 */
package com.obnotro.generatedAPI.API.v1.model;

import com.obnotro.generatedAPI.template.ParameterCheckFailException;

import java.io.Serializable;

import org.json.JSONObject;

public class Post implements Serializable {
	/**
	 * Changing this number invalidates Post instances serialized under it.
	 */
	private static final long serialVersionUID = -8719266690495167512L;
	protected Long post_id;
	protected Long company_id;
	protected String company_name;
	protected String title;
	protected String desc;
	protected String requirement;
	protected String postIcon;
	protected String sketch;
	protected String annualSalary;
	protected Integer lowgrade;
	protected String province;
	protected String city;
	protected String annualSalaryRange;
	protected String monthlySalaryRange;
	protected Integer recruitingNumbers;
	protected HR hr;
	protected String createtime;
	protected String signUpTime;
	protected Boolean checked;
	
	public Post() {
	}
	
	/**
	 * Required keys, checked in this order, are post_id, company_id, annual_salary, lowgrade,
	 * province, city, monthly_salary_range, recruiting_numbers and createtime. An object missing
	 * both province and createtime is reported for province. company_name, title, desc,
	 * requirement, post_icon, sketch, annual_salary_range, hr, sign_up_time and checked may be
	 * absent.
	 */
	public Post(JSONObject obj) throws Exception {
		if(obj.has("post_id")) {
			this.post_id = obj.getLong("post_id");
		} else {
			throw new ParameterCheckFailException(
				"post_id is missing in model Post");
		}
		if(obj.has("company_id")) {
			this.company_id = obj.getLong("company_id");
		} else {
			throw new ParameterCheckFailException(
				"company_id is missing in model Post");
		}
		if(obj.has("company_name")) {
			this.company_name = obj.getString("company_name");
		} else {
			this.company_name = null;
		}
		if(obj.has("title")) {
			this.title = obj.getString("title");
		} else {
			this.title = null;
		}
		if(obj.has("desc")) {
			this.desc = obj.getString("desc");
		} else {
			this.desc = null;
		}
		if(obj.has("requirement")) {
			this.requirement = obj.getString("requirement");
		} else {
			this.requirement = null;
		}
		if(obj.has("post_icon")) {
			this.postIcon = obj.getString("post_icon");
		} else {
			this.postIcon = null;
		}
		if(obj.has("sketch")) {
			this.sketch = obj.getString("sketch");
		} else {
			this.sketch = null;
		}
		// annual_salary is mandatory even though annual_salary_range is optional. Among the salary
		// keys, only monthly_salary_range is also mandatory.
		if(obj.has("annual_salary")) {
			this.annualSalary = obj.getString("annual_salary");
		} else {
			throw new ParameterCheckFailException(
				"annualSalary is missing in model Post");
		}
		if(obj.has("lowgrade")) {
			// lowgrade and recruiting_numbers are read with getInt, so a present non-numeric value
			// makes org.json throw rather than producing ParameterCheckFailException.
			this.lowgrade = obj.getInt("lowgrade");
		} else {
			throw new ParameterCheckFailException(
				"lowgrade is missing in model Post");
		}
		if(obj.has("province")) {
			this.province = obj.getString("province");
		} else {
			throw new ParameterCheckFailException(
				"province is missing in model Post");
		}
		if(obj.has("city")) {
			this.city = obj.getString("city");
		} else {
			throw new ParameterCheckFailException(
				"city is missing in model Post");
		}
		if(obj.has("annual_salary_range")) {
			this.annualSalaryRange = obj.getString("annual_salary_range");
		} else {
			this.annualSalaryRange = null;
		}
		if(obj.has("monthly_salary_range")) {
			this.monthlySalaryRange = obj.getString("monthly_salary_range");
		} else {
			throw new ParameterCheckFailException(
				"monthlySalaryRange is missing in model Post");
		}
		if(obj.has("recruiting_numbers")) {
			this.recruitingNumbers = obj.getInt("recruiting_numbers");
		} else {
			throw new ParameterCheckFailException(
				"recruitingNumbers is missing in model Post");
		}
		if(obj.has("hr")) {
			// The value under hr must be a JSON object and is passed to the HR constructor. Any
			// exception that constructor raises escapes from here and aborts the Post.
			this.hr = new HR(obj.getJSONObject("hr"));
		} else {
			this.hr = null;
		}
		if(obj.has("createtime")) {
			this.createtime = obj.getString("createtime");
		} else {
			throw new ParameterCheckFailException(
				"createtime is missing in model Post");
		}
		if(obj.has("sign_up_time")) {
			this.signUpTime = obj.getString("sign_up_time");
		} else {
			this.signUpTime = null;
		}
		if(obj.has("checked")) {
			// checked has three states: an absent key leaves null, 0 or a negative value gives
			// false, and any positive value such as 2 gives true.
			this.checked = obj.getInt("checked") > 0;
		} else {
			this.checked = null;
		}
		}
	
	public Long getPost_id() {
		return post_id;
	}
	public Long getCompany_id() {
		return company_id;
	}
	public String getCompany_name() {
		return company_name;
	}
	public String getTitle() {
		return title;
	}
	public String getDesc() {
		return desc;
	}
	public String getRequirement() {
		return requirement;
	}
	public String getPostIcon() {
		return postIcon;
	}
	public String getSketch() {
		return sketch;
	}
	public String getAnnualSalary() {
		return annualSalary;
	}
	public Integer getLowgrade() {
		return lowgrade;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getAnnualSalaryRange() {
		return annualSalaryRange;
	}
	public String getMonthlySalaryRange() {
		return monthlySalaryRange;
	}
	public Integer getRecruitingNumbers() {
		return recruitingNumbers;
	}
	public HR getHr() {
		return hr;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getSignUpTime() {
		return signUpTime;
	}
	/**
	 * Returns the boxed Boolean; unboxing it directly throws NullPointerException when the key was
	 * absent.
	 */
	public Boolean isChecked() {
		return checked;
	}
	/**
	 * None of the setters validate input, so a Post built by hand can lack values the JSON
	 * constructor insists on.
	 */
	public void setPost_id(Long post_id) {
		this.post_id = post_id;
	}
	public void setCompany_id(Long company_id) {
		this.company_id = company_id;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}
	public void setPostIcon(String postIcon) {
		this.postIcon = postIcon;
	}
	public void setSketch(String sketch) {
		this.sketch = sketch;
	}
	public void setAnnualSalary(String annualSalary) {
		this.annualSalary = annualSalary;
	}
	public void setLowgrade(Integer lowgrade) {
		this.lowgrade = lowgrade;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setAnnualSalaryRange(String annualSalaryRange) {
		this.annualSalaryRange = annualSalaryRange;
	}
	public void setMonthlySalaryRange(String monthlySalaryRange) {
		this.monthlySalaryRange = monthlySalaryRange;
	}
	public void setRecruitingNumbers(Integer recruitingNumbers) {
		this.recruitingNumbers = recruitingNumbers;
	}
	public void setHr(HR hr) {
		this.hr = hr;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setSignUpTime(String signUpTime) {
		this.signUpTime = signUpTime;
	}
	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
}
