/*
 * Carries the data for one week section: two flags, a title and a ListViewModel of course rows.
 * CourseListSectionContainerViewHolder hands that ListViewModel to its nested list when bound.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class CourseListSectionContainerViewModel extends BaseViewModel {
	/**
	 * Like the other subjects here, it starts without a value, and the latest value set is
	 * replayed to later subscribers.
	 */
	protected BehaviorSubject<Boolean> isFirstItem = BehaviorSubject.create();

	public BehaviorSubject<Boolean> getIsFirstItem() {
		return isFirstItem;
	}

	public void setIsFirstItem( Boolean isFirstItem ) {
		this.isFirstItem.onNext( isFirstItem );
	}
	protected BehaviorSubject<Boolean> isCurrentWeek = BehaviorSubject.create();

	public BehaviorSubject<Boolean> getIsCurrentWeek() {
		return isCurrentWeek;
	}

	public void setIsCurrentWeek( Boolean isCurrentWeek ) {
		this.isCurrentWeek.onNext( isCurrentWeek );
	}
	protected BehaviorSubject<String> tvWeekCourseTitle = BehaviorSubject.create();

	public BehaviorSubject<String> getTvWeekCourseTitle() {
		return tvWeekCourseTitle;
	}

	public void setTvWeekCourseTitle( String tvWeekCourseTitle ) {
		this.tvWeekCourseTitle.onNext( tvWeekCourseTitle );
	}
	protected ListViewModel courseList = new ListViewModel();

	public ListViewModel getCourseList() {
		return courseList;
	}

	/**
	 * Replacing the list after binding does not reach an already bound holder, which read the old
	 * reference.
	 */
	public void setCourseList( ListViewModel courseList ) {
		this.courseList = courseList;
	}
}
