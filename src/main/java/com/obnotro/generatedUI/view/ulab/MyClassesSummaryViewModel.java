/*
 * Holds one class summary as three BehaviorSubjects: a Long id, a display name and a report URL
 * string. Setters emit through onNext and getters return the subjects, so a subscriber gets the
 * latest value once one has been set and nothing before.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

public class MyClassesSummaryViewModel extends BaseViewModel {
	protected rx.subjects.BehaviorSubject<Long> classId = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<String> className = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<String> reportUrl = rx.subjects.BehaviorSubject.create();

	public rx.subjects.BehaviorSubject<Long> getClassId() {
		return classId;
	}

	public void setClassId(Long classId) {
		this.classId.onNext(classId);
	}


	public rx.subjects.BehaviorSubject<String> getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className.onNext(className);
	}


	public rx.subjects.BehaviorSubject<String> getReportUrl() {
		return reportUrl;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl.onNext(reportUrl);
	}


}
