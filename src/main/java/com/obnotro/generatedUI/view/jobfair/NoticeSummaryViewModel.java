/*
 * Keeps a notice text in an initially empty BehaviorSubject. setNotice emits the text, and a
 * subscriber receives the latest value when it subscribes.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class NoticeSummaryViewModel extends BaseViewModel {

    protected BehaviorSubject<String> notice =  BehaviorSubject.create();

    public BehaviorSubject<String> getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice.onNext(notice);
    }

}
