/*
 * Holds the state for a homework page: a raw List published through an RxJava BehaviorSubject,
 * plus a navigation bar model and a list model that are plain references the setters replace.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.AnmiNavigationBarViewModel;

import java.util.List;

public class HomeworkPageViewModel extends BaseViewModel {
	protected rx.subjects.BehaviorSubject<List> myHomework = rx.subjects.BehaviorSubject.create();
	protected AnmiNavigationBarViewModel header = new AnmiNavigationBarViewModel();
	protected ListViewModel rootList = new ListViewModel();

	public rx.subjects.BehaviorSubject<List> getMyHomework() {
		return myHomework;
	}

	/**
	 * Emits the list to current subscribers; a later subscriber receives only the latest list, and
	 * nothing before the first call, because the subject has no initial value.
	 */
	public void setMyHomework(List myHomework) {
		this.myHomework.onNext(myHomework);
	}


	public AnmiNavigationBarViewModel getHeader() {
		return header;
	}

	public void setHeader(AnmiNavigationBarViewModel header) {
		this.header = header;
	}

	public ListViewModel getRootList() {
		return rootList;
	}

	public void setRootList(ListViewModel rootList) {
		this.rootList = rootList;
	}


}
