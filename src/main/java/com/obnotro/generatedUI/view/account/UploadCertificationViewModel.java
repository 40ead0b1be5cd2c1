/*
 * Backing state for certificate upload: setCertification pushes a string into a BehaviorSubject
 * that replays its latest value to each new subscriber, and the header model is a plain field that
 * can be replaced.
 */
package com.obnotro.generatedUI.view.account;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class UploadCertificationViewModel extends BaseViewModel {
    protected BehaviorSubject<String> certification = BehaviorSubject.create();
    protected NavigationBarViewModel header = new NavigationBarViewModel();


    public BehaviorSubject<String> getCertification() {
        return this.certification;
    }

    public void setCertification(String value) {
        this.certification.onNext(value);
    }

    public NavigationBarViewModel getHeader() {
        return this.header;
    }

    public void setHeader(NavigationBarViewModel value) {
        this.header = value;
    }
}
