/*
 * Carries the data for one chapter row as BehaviorSubjects, plus a plain ListViewModel for the
 * week sections under the chapter. Each BehaviorSubject keeps its latest value and replays it to
 * each new subscriber.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class CourseListChapterContainerViewModel extends BaseViewModel {
	/**
	 * Created without a value, so a subscriber gets nothing until the first setter call.
	 */
	protected BehaviorSubject<Boolean> isShowCourseList = BehaviorSubject.create();

	public BehaviorSubject<Boolean> getIsShowCourseList() {
		return isShowCourseList;
	}

	/**
	 * Each setter emits to current subscribers through the subject rather than storing a plain
	 * field.
	 */
	public void setIsShowCourseList( Boolean isShowCourseList ) {
		this.isShowCourseList.onNext( isShowCourseList );
	}
	protected BehaviorSubject<String> ivIcon = BehaviorSubject.create();

	public BehaviorSubject<String> getIvIcon() {
		return ivIcon;
	}

	public void setIvIcon( String ivIcon ) {
		this.ivIcon.onNext( ivIcon );
	}
	protected BehaviorSubject<String> tvChapterName = BehaviorSubject.create();

	public BehaviorSubject<String> getTvChapterName() {
		return tvChapterName;
	}

	public void setTvChapterName( String tvChapterName ) {
		this.tvChapterName.onNext( tvChapterName );
	}
	protected BehaviorSubject<String> ivArrow = BehaviorSubject.create();

	public BehaviorSubject<String> getIvArrow() {
		return ivArrow;
	}

	public void setIvArrow( String ivArrow ) {
		this.ivArrow.onNext( ivArrow );
	}
	protected ListViewModel sectionCourseList = new ListViewModel();

	public ListViewModel getSectionCourseList() {
		return sectionCourseList;
	}

	/**
	 * Binding reads this reference once, so swapping it after a holder is bound does not reach
	 * that holder.
	 */
	public void setSectionCourseList( ListViewModel sectionCourseList ) {
		this.sectionCourseList = sectionCourseList;
	}
}
