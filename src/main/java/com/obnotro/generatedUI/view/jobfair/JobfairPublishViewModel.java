/*
 * Holds the publish screen's state. BehaviorSubjects carry the content text, the tagline title and
 * an integer finish flag, and nested models cover the header and the tagline list. The subject
 * setters emit through onNext to current and later subscribers. The nested setters only replace
 * the reference, which JobfairPublishViewHolder.bindViewModel reads when it runs.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class JobfairPublishViewModel extends BaseViewModel {
    protected BehaviorSubject<String> contentEdit;
    protected BehaviorSubject<String> taglineTitle;
    /**
     * This Integer has no allowed range defined here, and each setFinishFlag call emits, even if
     * the value is unchanged.
     */
    protected BehaviorSubject<Integer> finishFlag;
    protected NavigationBarViewModel header;
    protected ListViewModel taglineList;

    public JobfairPublishViewModel() {
        super();
        contentEdit = BehaviorSubject.create();
        taglineTitle = BehaviorSubject.create();
        finishFlag = BehaviorSubject.create();
        header = new NavigationBarViewModel();
        taglineList = new ListViewModel();
    }

    public BehaviorSubject<String> getContentEdit() {
        return contentEdit;
    }

    public void setContentEdit(String contentEdit) {
        this.contentEdit.onNext(contentEdit);
    }

    public BehaviorSubject<String> getTaglineTitle() {
        return taglineTitle;
    }

    public void setTaglineTitle(String taglineTitle) {
        this.taglineTitle.onNext(taglineTitle);
    }

    public BehaviorSubject<Integer> getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(Integer finishFlag) {
        this.finishFlag.onNext(finishFlag);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getTaglineList() {
        return taglineList;
    }

    /**
     * A list set here reaches JobfairPublishViewHolder's tagline holder only on the next
     * bindViewModel call.
     */
    public void setTaglineList(ListViewModel taglineList) {
        this.taglineList = taglineList;
    }

}
