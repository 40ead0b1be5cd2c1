/*
 * Model for the class list screen: a notification string published through a BehaviorSubject, plus
 * a navigation bar model and a list model held as plain references. The holder reads header and
 * class list only inside bindViewModel, so a replacement made through these setters reaches it at
 * the next bind.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class MyClassesViewModel extends BaseViewModel {
	protected rx.subjects.BehaviorSubject<String> notification = rx.subjects.BehaviorSubject.create();
	protected NavigationBarViewModel header = new NavigationBarViewModel();
	protected ListViewModel classList = new ListViewModel();

	public rx.subjects.BehaviorSubject<String> getNotification() {
		return notification;
	}

	public void setNotification(String notification) {
		this.notification.onNext(notification);
	}


	public NavigationBarViewModel getHeader() {
		return header;
	}

	public void setHeader(NavigationBarViewModel header) {
		this.header = header;
	}

	public ListViewModel getClassList() {
		return classList;
	}

	public void setClassList(ListViewModel classList) {
		this.classList = classList;
	}


}
