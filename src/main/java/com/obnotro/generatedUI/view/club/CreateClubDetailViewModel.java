/*
 * Holds the create-club form's state as BehaviorSubjects for the icon, club name, belong labels,
 * circle, checkbox state and question, plus a NavigationBarViewModel for the header. Setters emit
 * through onNext, and getters return the subjects so observers can subscribe and receive the
 * latest value.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class CreateClubDetailViewModel extends BaseViewModel{
    /**
     * No subject here has an initial value, so subscribers get nothing until the first set.
     */
    protected BehaviorSubject<String> ivIcon = BehaviorSubject.create();
    protected BehaviorSubject<String> edClubName = BehaviorSubject.create();
    protected BehaviorSubject<String> tvClubBelongLeft = BehaviorSubject.create();
    protected BehaviorSubject<String> tvClubBelong = BehaviorSubject.create();
    protected BehaviorSubject<String> tvClubCircle = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> ivCheckbox = BehaviorSubject.create();
    protected BehaviorSubject<String> edQuestion = BehaviorSubject.create();
    protected NavigationBarViewModel header;

    /**
     * The header model exists from construction, so CreateClubDetailViewHolder.bindViewModel gets
     * a non-null header unless setHeader has stored null.
     */
    public CreateClubDetailViewModel() {
        super();
        this.header = new NavigationBarViewModel();
    }

    public BehaviorSubject<String> getIvIcon(){
        return this.ivIcon;
    }
    public void setIvIcon(String ivIcon){
        this.ivIcon.onNext(ivIcon);
    }
    public BehaviorSubject<String> getEdClubName(){
        return this.edClubName;
    }
    public void setEdClubName(String edClubName){
        this.edClubName.onNext(edClubName);
    }
    public BehaviorSubject<String> getTvClubBelongLeft(){
        return this.tvClubBelongLeft;
    }
    public void setTvClubBelongLeft(String tvClubBelongLeft){
        this.tvClubBelongLeft.onNext(tvClubBelongLeft);
    }
    public BehaviorSubject<String> getTvClubBelong(){
        return this.tvClubBelong;
    }
    public void setTvClubBelong(String tvClubBelong){
        this.tvClubBelong.onNext(tvClubBelong);
    }
    public BehaviorSubject<String> getTvClubCircle(){
        return this.tvClubCircle;
    }
    public void setTvClubCircle(String tvClubCircle){
        this.tvClubCircle.onNext(tvClubCircle);
    }
    public BehaviorSubject<Boolean> getIvCheckbox(){
        return this.ivCheckbox;
    }
    public void setIvCheckbox(Boolean ivCheckbox){
        this.ivCheckbox.onNext(ivCheckbox);
    }
    public BehaviorSubject<String> getEdQuestion(){
        return this.edQuestion;
    }
    public void setEdQuestion(String edQuestion){
        this.edQuestion.onNext(edQuestion);
    }
    public NavigationBarViewModel getHeader(){
        return this.header;
    }
    /**
     * Swaps the reference only; a holder already bound to the old header model is not rebound by
     * this call.
     */
    public void setHeader(NavigationBarViewModel viewModel){
        this.header = viewModel;
    }
}
