/*
 * Holds the job-fair container's title, remain and notice-button texts as BehaviorSubjects, plus a
 * ListViewModel for the header images. ContainerViewHolder.bindViewModel hands getHeaderImages()
 * to a ViewGroupViewHolder whose type 1 is an image-info row.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class ContainerViewModel extends BaseViewModel {
    
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    protected BehaviorSubject<String> remain = BehaviorSubject.create();
    protected BehaviorSubject<String> noticeBtn = BehaviorSubject.create();
    /**
     * Built with the model so the holder has a list to bind even before any images are set.
     */
    protected ListViewModel headerImages = new ListViewModel();

    public ContainerViewModel() {
        
    }

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    public BehaviorSubject<String> getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain.onNext(remain);
    }

    public BehaviorSubject<String> getNoticeBtn() {
        return noticeBtn;
    }

    public void setNoticeBtn(String noticeBtn) {
        this.noticeBtn.onNext(noticeBtn);
    }

    public ListViewModel getHeaderImages() {
        return headerImages;
    }

    /**
     * Replacing the reference does not rebind a holder that is already bound.
     */
    public void setHeaderImages(ListViewModel headerImages) {
        this.headerImages = headerImages;
    }

    
}
