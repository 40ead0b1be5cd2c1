/*
 * Wraps one job summary view and exposes each part through getters so other code can fill it:
 * title, head count, salary, city with its icon, and job type. The constructor hands the context
 * and view to BaseController and then binds the fields from that view, so the getters return bound
 * views only after construction. The setters replace a held reference without changing the layout.
 */
package com.obnotro.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;

public class CompanyPositionSummaryController extends BaseController {
	@InjectView(R.id.job_name)
	TextView jobtTitle;//职位名称
	@InjectView(R.id.job_number)
	TextView jobRecrutingNum;//招聘人数
	@InjectView(R.id.job_salary)
	TextView jobSalary;//薪金
	@InjectView(R.id.job_city)
	TextView jobCity;//城市
	@InjectView(R.id.job_city_icon)
	ImageView cityIcon;//城市小图标
	@InjectView(R.id.job_type)
	TextView jobType;//工作类型
	
	/**
	 * view must contain job_name, job_number, job_salary, job_city, job_city_icon and job_type; if
	 * any id is missing, binding stops with an error.
	 */
	public CompanyPositionSummaryController(Context c, View view) {
		super(c,view);
		ButterKnife.inject(this, view);
	}
	public TextView getJobtTitle() {
		return jobtTitle;
	}
	public void setJobtTitle(TextView jobtTitle) {
		this.jobtTitle = jobtTitle;
	}
	public TextView getJobRecrutingNum() {
		return jobRecrutingNum;
	}
	public void setJobRecrutingNum(TextView jobRecrutingNum) {
		this.jobRecrutingNum = jobRecrutingNum;
	}
	public TextView getJobSalary() {
		return jobSalary;
	}
	public void setJobSalary(TextView jobSalary) {
		this.jobSalary = jobSalary;
	}
	public TextView getJobCity() {
		return jobCity;
	}
	public void setJobCity(TextView jobCity) {
		this.jobCity = jobCity;
	}
	public ImageView getCityIcon() {
		return cityIcon;
	}
	public void setCityIcon(ImageView cityIcon) {
		this.cityIcon = cityIcon;
	}
	/**
	 * jobType has a getter only, so it always stays the view bound in the constructor.
	 */
	public TextView getJobType() {
		return jobType;
	}
	
	
	

}
