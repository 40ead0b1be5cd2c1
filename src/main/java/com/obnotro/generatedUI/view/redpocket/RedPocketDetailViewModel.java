/*
 * Holds state for the red-pocket detail screen: BehaviorSubjects for user id, the isHr flag and
 * company id, plus child models for the navigation bar and the list.
 * RedPocketDetailViewHolder.bindViewModel reads the child models when it binds.
 */
package com.obnotro.generatedUI.view.redpocket;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class RedPocketDetailViewModel extends BaseViewModel {

    /**
     * Starts empty, so subscribers receive nothing until the first setUserId; after that, each new
     * subscriber gets the latest id.
     */
    protected BehaviorSubject<Long> userId =  BehaviorSubject.create();
    public BehaviorSubject<Long> getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId.onNext(userId);
    }
    protected BehaviorSubject<Boolean> isHr =  BehaviorSubject.create();
    public BehaviorSubject<Boolean> getIsHr() {
        return isHr;
    }
    public void setIsHr(Boolean isHr) {
        this.isHr.onNext(isHr);
    }
    protected BehaviorSubject<Long> companyId =  BehaviorSubject.create();
    public BehaviorSubject<Long> getCompanyId() {
        return companyId;
    }
    public void setCompanyId(Long companyId) {
        this.companyId.onNext(companyId);
    }
    protected NavigationBarViewModel header =  new NavigationBarViewModel();
    public NavigationBarViewModel getHeader() {
        return header;
    }
    /**
     * Swapping the child model does not reach a holder already bound to the old one; bindViewModel
     * must run again.
     */
    public void setHeader(NavigationBarViewModel header) {
            this.header = header;
    }
    protected ListViewModel rcList =  new ListViewModel();
    public ListViewModel getRcList() {
        return rcList;
    }
    public void setRcList(ListViewModel rcList) {
        this.rcList = rcList;
    }
}
