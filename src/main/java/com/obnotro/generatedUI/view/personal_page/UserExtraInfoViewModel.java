/*
 * Holds the state for a user's extra-info screen: two reactive strings, sex and club name, plus
 * child view models for the navigation header, two summary rows and a medal list. The strings live
 * in BehaviorSubjects, so a view that subscribes late still receives the most recent value passed
 * to the setter. The child models are plain fields that their setters replace outright, so
 * anything bound to the old instance keeps observing it rather than the replacement.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class UserExtraInfoViewModel extends BaseViewModel {

    public UserExtraInfoViewModel() {
        super();
    }

    /**
     * The setter pushes into this existing subject rather than replacing it, so subscriptions
     * taken from getSex stay live across updates.
     */
    protected BehaviorSubject<String> sex = BehaviorSubject.create();
    public BehaviorSubject<String> getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex.onNext(sex);
    }

    protected BehaviorSubject<String> clubName = BehaviorSubject.create();
    public BehaviorSubject<String> getClubName() {
        return clubName;
    }
    public void setClubName(String clubName) {
        this.clubName.onNext(clubName);
    }

    protected NavigationBarViewModel header = new NavigationBarViewModel();
    public NavigationBarViewModel getHeader(){
        return header;
    }
    public void setHeader(NavigationBarViewModel navigationBarViewModel){
        this.header = navigationBarViewModel;
    }

    protected UserExtraInfoCommonItemSummaryViewModel sexItem = new UserExtraInfoCommonItemSummaryViewModel();
    public UserExtraInfoCommonItemSummaryViewModel getSexItem(){
        return sexItem;
    }
    public void setSexItem(UserExtraInfoCommonItemSummaryViewModel userExtraInfoCommonItemSummaryViewModel){
        this.sexItem = userExtraInfoCommonItemSummaryViewModel;
    }

    protected UserExtraInfoCommonItemSummaryViewModel clubLabelItem = new UserExtraInfoCommonItemSummaryViewModel();
    public UserExtraInfoCommonItemSummaryViewModel getClubLabelItem(){
        return clubLabelItem;
    }
    public void setClubLabelItem(UserExtraInfoCommonItemSummaryViewModel userExtraInfoCommonItemSummaryViewModel){
        this.clubLabelItem = userExtraInfoCommonItemSummaryViewModel;
    }

    protected ListViewModel medalList = new ListViewModel();
    public ListViewModel getMedalList(){
        return medalList;
    }
    public void setMedalList(ListViewModel listViewModel){
        this.medalList = listViewModel;
    }

}
