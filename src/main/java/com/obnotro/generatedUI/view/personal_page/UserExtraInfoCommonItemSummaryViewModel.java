/*
 * Row model with title, arrow and content strings, each kept in a BehaviorSubject that replays its
 * latest value to new subscribers.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class UserExtraInfoCommonItemSummaryViewModel extends BaseViewModel{
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    /**
     * ivArrow holds a String even though the matching holder field is an ImageView.
     */
    protected BehaviorSubject<String> ivArrow = BehaviorSubject.create();
    protected BehaviorSubject<String> content = BehaviorSubject.create();

    public BehaviorSubject<String> getTitle() { return  title; }
    public void setTitle(String title) {  this.title.onNext(title); }
    public BehaviorSubject<String> getIvArrow() { return  ivArrow; }
    public void setIvArrow(String ivArrow) {  this.ivArrow.onNext(ivArrow); }
    public BehaviorSubject<String> getContent() { return  content; }
    public void setContent(String content) {  this.content.onNext(content); }

}
