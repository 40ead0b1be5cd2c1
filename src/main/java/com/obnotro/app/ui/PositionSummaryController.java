/*
 * Holds the eight views of a position summary item. They are filled from the root view in the
 * constructor, after BaseController receives the context and view. The class defines no bindModel,
 * so callers fill the views through the getters. The setters replace single references. jobType
 * has a getter but no setter.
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

public class PositionSummaryController extends BaseController {

	@InjectView(R.id.name)
	TextView name;
	@InjectView(R.id.company_name)
	TextView companyName;
	@InjectView(R.id.place)
	TextView place;
	@InjectView(R.id.time)
	TextView time;
	@InjectView(R.id.salary)
	TextView salary;
	@InjectView(R.id.state)
	TextView state;
	/**
	 * This is the only ImageView among the eight fields; all the others are TextViews.
	 */
	@InjectView(R.id.state_background)
	ImageView stateBackground;
	@InjectView(R.id.job_type)
	TextView jobType;

	public PositionSummaryController(Context c, View v) {
		super(c, v);
		ButterKnife.inject(this, v);

	}

	public TextView getName() {
		return name;
	}

	/**
	 * Replacing a field does not move any view in the layout. The injector's reset still clears
	 * whatever reference is held.
	 */
	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getCompanyName() {
		return companyName;
	}

	public void setCompanyName(TextView companyName) {
		this.companyName = companyName;
	}

	public TextView getPlace() {
		return place;
	}

	public void setPlace(TextView place) {
		this.place = place;
	}

	public TextView getTime() {
		return time;
	}

	public void setTime(TextView time) {
		this.time = time;
	}

	public TextView getSalary() {
		return salary;
	}

	public void setSalary(TextView salary) {
		this.salary = salary;
	}

	public TextView getState() {
		return state;
	}

	public void setState(TextView state) {
		this.state = state;
	}

	public ImageView getStateBackground() {
		return stateBackground;
	}

	public void setStateBackground(ImageView stateBackground) {
		this.stateBackground = stateBackground;
	}

	/**
	 * jobType is read-only and keeps the view injected in the constructor until reset clears it.
	 */
	public TextView getJobType() {
		return jobType;
	}

}
