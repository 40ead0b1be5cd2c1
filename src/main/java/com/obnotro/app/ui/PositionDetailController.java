/*
 * Holds the views of a position detail screen: a recruiter block (image, level, name, title) and a
 * position block (title, salary, recruiting count, location, publish time, job type). The
 * constructor lets BaseController take the context and view, then injects all ten fields from the
 * root view. Getters and setters read and replace the references. jobType has a getter only, so it
 * keeps the injected view.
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

public class PositionDetailController extends BaseController {
	
	/**
	 * These four recruiter views and the six position views below must all exist in the layout,
	 * since each one is a required lookup in the injector.
	 */
	@InjectView(R.id.hr_image)ImageView hrImage;
	@InjectView(R.id.hr_level)ImageView hrLevel;
	@InjectView(R.id.hr_name)TextView hrName;
	@InjectView(R.id.hr_title)TextView hrTitle;

	@InjectView(R.id.postion_name)TextView postTitle;
	@InjectView(R.id.postion_salary)TextView postSalary;
	@InjectView(R.id.postion_recruiting_numbers)TextView postRecruitingNum;
	@InjectView(R.id.postion_location)TextView postLocation;
	@InjectView(R.id.postion_public_time)TextView publicTime;
	@InjectView(R.id.job_type)TextView jobType;
	
	public PositionDetailController(Context context,View view) {
		super(context,view);
		ButterKnife.inject(this, view);
	}

	public ImageView getHrImage() {
		return hrImage;
	}

	/**
	 * Each setter swaps in another view without touching the old one, so later callers of the
	 * matching getter see the replacement.
	 */
	public void setHrImage(ImageView hrImage) {
		this.hrImage = hrImage;
	}

	public ImageView getHrLevel() {
		return hrLevel;
	}

	public void setHrLevel(ImageView hrLevel) {
		this.hrLevel = hrLevel;
	}

	public TextView getHrName() {
		return hrName;
	}

	public void setHrName(TextView hrName) {
		this.hrName = hrName;
	}

	public TextView getHrTitle() {
		return hrTitle;
	}

	public void setHrTitle(TextView hrTitle) {
		this.hrTitle = hrTitle;
	}

	public TextView getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(TextView postTitle) {
		this.postTitle = postTitle;
	}

	public TextView getPostSalary() {
		return postSalary;
	}

	public void setPostSalary(TextView postSalary) {
		this.postSalary = postSalary;
	}

	public TextView getPostRecruitingNum() {
		return postRecruitingNum;
	}

	public void setPostRecruitingNum(TextView postRecruitingNum) {
		this.postRecruitingNum = postRecruitingNum;
	}

	public TextView getPostLocation() {
		return postLocation;
	}

	public void setPostLocation(TextView postLocation) {
		this.postLocation = postLocation;
	}

	public TextView getPublicTime() {
		return publicTime;
	}

	public void setPublicTime(TextView publicTime) {
		this.publicTime = publicTime;
	}

	public TextView getJobType() {
		return jobType;
	}
	
	
}
