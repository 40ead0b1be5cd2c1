/*
 * Page-level model for the personal page. It keeps favorite, chat and isHr as BehaviorSubjects and
 * holds plain references to a header model and a list model, which PersonalPageViewHolder binds to
 * its child holders.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class PersonalPageViewModel extends BaseViewModel{
    protected BehaviorSubject<Boolean> favorite = BehaviorSubject.create();
    protected BehaviorSubject<String> chat = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> isHr = BehaviorSubject.create();
    /**
     * These two are plain fields, not subjects. Their setters only replace the reference and emit
     * nothing, so a holder that is already bound keeps the old model.
     */
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel pageGroupList = new ListViewModel();

    public BehaviorSubject<Boolean> getFavorite() { return  favorite; }
    public void setFavorite(Boolean favorite) {  this.favorite.onNext(favorite); }
    public BehaviorSubject<String> getChat() { return  chat; }
    public void setChat(String chat) {  this.chat.onNext(chat); }
    public BehaviorSubject<Boolean> getIsHr() { return  isHr; }
    public void setIsHr(Boolean isHr) {  this.isHr.onNext(isHr); }
    public NavigationBarViewModel getHeader() { return  header; }
    public void setHeader(NavigationBarViewModel header) { this.header = header; }
    public ListViewModel getPageGroupList() { return  pageGroupList; }
    public void setPageGroupList(ListViewModel pageGroupList) { this.pageGroupList = pageGroupList; }

}
