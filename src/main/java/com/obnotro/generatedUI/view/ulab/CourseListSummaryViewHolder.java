/*
 * Looks up the four views of one course row (divider, icon, name, status) and exposes them through
 * getters.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CourseListSummaryViewHolder extends BaseViewHolder {

	View verticalDivider;
	ImageView ivCourseIcon;
	TextView tvCourseName;
	ImageView ivCourseStatus;

	/**
	 * Each findViewById cast assumes the view under that id is of the cast type, or construction
	 * fails with ClassCastException.
	 */
	public CourseListSummaryViewHolder(Context context, View view) {
		super( context, view );
			verticalDivider = view.findViewById( R.id.vertical_divider );
			ivCourseIcon = (ImageView) view.findViewById( R.id.iv_course_icon );
			tvCourseName = (TextView) view.findViewById( R.id.tv_course_name );
			ivCourseStatus = (ImageView) view.findViewById( R.id.iv_course_status );
	}

	public View getVerticalDivider() {
		return verticalDivider;
	}

	public ImageView getIvCourseIcon() {
		return ivCourseIcon;
	}

	public TextView getTvCourseName() {
		return tvCourseName;
	}

	public ImageView getIvCourseStatus() {
		return ivCourseStatus;
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		// Passing any object other than a CourseListSummaryViewModel fails here with
		// ClassCastException, since the cast is only checked at run time.
		CourseListSummaryViewModel viewModel = (CourseListSummaryViewModel) _viewModel;
	}




}
