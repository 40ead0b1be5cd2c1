/*
 * A view model for the publish-exam screen that pairs a BehaviorSubject holding the checked exam
 * id with plain navigation-bar and list models. PublishExamDetailViewHolder binds the header and
 * list models into its two child holders.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class PublishExamDetailViewModel extends BaseViewModel {

    protected BehaviorSubject<Long> checkedExamId = BehaviorSubject.create();
    public BehaviorSubject<Long> getCheckedExamId() {
        return checkedExamId;
    }
    public void setCheckedExamId(Long checkedExamId) {
        this.checkedExamId.onNext(checkedExamId);
    }

	/**
	 * Both child models are created eagerly, so the holder's bindViewModel gets a non-null model
	 * unless a setter is passed null.
	 */
	protected NavigationBarViewModel header = new NavigationBarViewModel();
	public NavigationBarViewModel getHeader() {
		return header;
	}
	public void setHeader(NavigationBarViewModel header) {
		this.header = header;
	}
	protected ListViewModel examList = new ListViewModel();
	public ListViewModel getExamList() {
		return examList;
	}
	public void setExamList(ListViewModel examList) {
		this.examList = examList;
	}
}
