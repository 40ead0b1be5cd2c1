/*
 * Model for the question detail screen: the bottom button text as a BehaviorSubject, plus a
 * navigation bar model and a list model held as replaceable references. The holder reads header
 * and list only inside bindViewModel, so a replacement made through either setter takes effect at
 * the next bind.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class OnlineExamQuestionDetailViewModel extends BaseViewModel {
	protected rx.subjects.BehaviorSubject<String> bottomBtn = rx.subjects.BehaviorSubject.create();
	protected NavigationBarViewModel header = new NavigationBarViewModel();
	protected ListViewModel listView = new ListViewModel();

	public rx.subjects.BehaviorSubject<String> getBottomBtn() {
		return bottomBtn;
	}

	public void setBottomBtn(String bottomBtn) {
		this.bottomBtn.onNext(bottomBtn);
	}


	public NavigationBarViewModel getHeader() {
		return header;
	}

	public void setHeader(NavigationBarViewModel header) {
		this.header = header;
	}

	public ListViewModel getListView() {
		return listView;
	}

	public void setListView(ListViewModel listView) {
		this.listView = listView;
	}


}
