/*
 * Holds one company row for the job-fair browser, which JobfairBrowserViewHolder's companyList
 * registers as view type 1. Every field is a BehaviorSubject: setters emit with onNext, getters
 * return the subject, and a new subscriber first gets the most recent value, or nothing if no
 * setter has run yet.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class CompanySummaryViewModel extends BaseViewModel {
    
    protected BehaviorSubject<String> banner = BehaviorSubject.create();
    protected BehaviorSubject<String> companyName = BehaviorSubject.create();
    protected BehaviorSubject<String> type = BehaviorSubject.create();
    /**
     * heat is typed as a String, not a number, so any count reaches it as text.
     */
    protected BehaviorSubject<String> heat = BehaviorSubject.create();
    /**
     * group, index and postId have no same-named view in CompanySummaryViewHolder; they travel
     * with the displayed fields in the same row model.
     */
    protected BehaviorSubject<String> group = BehaviorSubject.create();
    protected BehaviorSubject<Integer> index = BehaviorSubject.create();
    protected BehaviorSubject<String> postName = BehaviorSubject.create();
    protected BehaviorSubject<Long> postId = BehaviorSubject.create();

    public CompanySummaryViewModel() {
        
    }

    public BehaviorSubject<String> getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner.onNext(banner);
    }

    public BehaviorSubject<String> getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName.onNext(companyName);
    }

    public BehaviorSubject<String> getType() {
        return type;
    }

    public void setType(String type) {
        this.type.onNext(type);
    }

    public BehaviorSubject<String> getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat.onNext(heat);
    }

    public BehaviorSubject<String> getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group.onNext(group);
    }

    public BehaviorSubject<Integer> getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index.onNext(index);
    }

    public BehaviorSubject<String> getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName.onNext(postName);
    }

    public BehaviorSubject<Long> getPostId() {
        return postId;
    }

    /**
     * Each call emits, even with the same id as before, so subscribers may see repeats.
     */
    public void setPostId(Long postId) {
        this.postId.onNext(postId);
    }

    
}
