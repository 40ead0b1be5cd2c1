/*
 * Carries the data for one course row as BehaviorSubjects, filled from a ULabCourse API model
 * either into a new instance (fromModel) or into this one (applyFrom). Both copy the same five
 * values: name, button title, type parameter, current-week flag and start flag. Neither fills the
 * icon, divider flag, status or homework subjects, so those hold a value only once their setters
 * are called.
 */
package com.obnotro.generatedUI.view.ulab;

import com.ralvilia.generatedAPI.API.model.ULabCourse;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class CourseListSummaryViewModel extends com.obnotro.generatedUI.view.ulab.ULabBaseCourseSummaryViewModel {
	protected BehaviorSubject<Boolean> isShowVerticalDivider = BehaviorSubject.create();

	public BehaviorSubject<Boolean> getIsShowVerticalDivider() {
		return isShowVerticalDivider;
	}

	public void setIsShowVerticalDivider( Boolean isShowVerticalDivider ) {
		this.isShowVerticalDivider.onNext( isShowVerticalDivider );
	}
	protected BehaviorSubject<String> ivCourseIcon = BehaviorSubject.create();

	public BehaviorSubject<String> getIvCourseIcon() {
		return ivCourseIcon;
	}

	public void setIvCourseIcon( String ivCourseIcon ) {
		this.ivCourseIcon.onNext( ivCourseIcon );
	}
	protected BehaviorSubject<String> tvCourseName = BehaviorSubject.create();

	public BehaviorSubject<String> getTvCourseName() {
		return tvCourseName;
	}

	public void setTvCourseName( String tvCourseName ) {
		this.tvCourseName.onNext( tvCourseName );
	}
	protected BehaviorSubject<String> buttonTitle = BehaviorSubject.create();

	public BehaviorSubject<String> getButtonTitle() {
		return buttonTitle;
	}

	public void setButtonTitle( String buttonTitle ) {
		this.buttonTitle.onNext( buttonTitle );
	}
	protected BehaviorSubject<String> typeParameter = BehaviorSubject.create();

	public BehaviorSubject<String> getTypeParameter() {
		return typeParameter;
	}

	public void setTypeParameter( String typeParameter ) {
		this.typeParameter.onNext( typeParameter );
	}
	/**
	 * This is a separate subject from the section model's flag of the same name and is set per
	 * course.
	 */
	protected BehaviorSubject<Boolean> isCurrentWeek = BehaviorSubject.create();

	public BehaviorSubject<Boolean> getIsCurrentWeek() {
		return isCurrentWeek;
	}

	public void setIsCurrentWeek( Boolean isCurrentWeek ) {
		this.isCurrentWeek.onNext( isCurrentWeek );
	}
	protected BehaviorSubject<Boolean> isStart = BehaviorSubject.create();

	public BehaviorSubject<Boolean> getIsStart() {
		return isStart;
	}

	public void setIsStart( Boolean isStart ) {
		this.isStart.onNext( isStart );
	}
	protected BehaviorSubject<String> ivCourseStatus = BehaviorSubject.create();

	public BehaviorSubject<String> getIvCourseStatus() {
		return ivCourseStatus;
	}

	public void setIvCourseStatus( String ivCourseStatus ) {
		this.ivCourseStatus.onNext( ivCourseStatus );
	}
	/**
	 * Uses a raw List, so the element type is unchecked.
	 */
	protected BehaviorSubject<List> homework = BehaviorSubject.create();

	public BehaviorSubject<List> getHomework() {
		return homework;
	}

	public void setHomework( List homework ) {
		this.homework.onNext( homework );
	}
	/**
	 * Builds a fresh instance, so subscribers of an older instance see none of these values. For
	 * example, a course whose name is "Intro" yields a model whose getTvCourseName replays "Intro"
	 * to each subscriber.
	 */
	public static CourseListSummaryViewModel fromModel(ULabCourse model)
	{
		CourseListSummaryViewModel viewModel = new CourseListSummaryViewModel();
		viewModel.setTvCourseName( model.getCourseName() );
		viewModel.setButtonTitle( model.getButtonTitle() );
		viewModel.setTypeParameter( model.getTypeParameter() );
		viewModel.setIsCurrentWeek( model.isIsCurrentWeek() );
		viewModel.setIsStart( model.isIsStart() );
		return viewModel;
	}

	/**
	 * Unlike fromModel, this updates the existing subjects in place, so current subscribers
	 * receive the new values at once. Calling it twice with the same course emits each value again
	 * rather than skipping it.
	 */
	@Override
	public void applyFrom(com.ralvilia.generatedAPI.API.model.ULabCourse model)
	{
		setTvCourseName( model.getCourseName() );
		setButtonTitle( model.getButtonTitle() );
		setTypeParameter( model.getTypeParameter() );
		setIsCurrentWeek( model.isIsCurrentWeek() );
		setIsStart( model.isIsStart() );
	}
}
