/*
 * View model for the create-club page. The two bind-phone labels are BehaviorSubjects updated
 * through their setters, while the header and the three cards are plain child view models.
 * CreateClubViewHolder.bindViewModel reads each child through its getter at bind time, so a child
 * replaced by a setter afterwards reaches the holders only on the next bind.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

/**
 * create club index page view model
 *
 */
public class CreateClubViewModel extends BaseViewModel {

    //create_club.bind_phone
    protected BehaviorSubject<String> tvBindPhone = BehaviorSubject.create();

    /**
     * There is no default value: observers see nothing until setTvBindPhone is first called, and
     * after that the latest string is replayed to each new subscriber.
     */
    public BehaviorSubject<String> getTvBindPhone() {
        return tvBindPhone;
    }

    public void setTvBindPhone(String tvBindPhone) {

        this.tvBindPhone.onNext(tvBindPhone);

    }

    //create_club.have_bound_phone
    protected BehaviorSubject<String> tvHaveBoundPhone = BehaviorSubject.create();

    public BehaviorSubject<String> getTvHaveBoundPhone() {
        return tvHaveBoundPhone;
    }

    public void setTvHaveBoundPhone(String tvHaveBoundPhone) {

        this.tvHaveBoundPhone.onNext(tvHaveBoundPhone);

    }

    //Map.header
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    /**
     * Each child starts as a fresh instance, so the getters return null only if a setter was
     * passed null.
     */
    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Replaces the child object itself; values already pushed into the old child do not carry over
     * to the new one.
     */
    public void setHeader(NavigationBarViewModel header) {
        this.header = header;

    }

    //Map.create_type_school
    protected CreateClubSummaryViewModel createTypeSchool = new CreateClubSummaryViewModel();
    public CreateClubSummaryViewModel getCreateTypeSchool() {
        return createTypeSchool;
    }

    public void setCreateTypeSchool(CreateClubSummaryViewModel createTypeSchool) {
        this.createTypeSchool = createTypeSchool;

    }

    //Map.create_type_city
    protected CreateClubSummaryViewModel createTypeCity = new CreateClubSummaryViewModel();
    public CreateClubSummaryViewModel getCreateTypeCity() {
        return createTypeCity;
    }

    public void setCreateTypeCity(CreateClubSummaryViewModel createTypeCity) {
        this.createTypeCity = createTypeCity;

    }

    //Map.create_type_online
    protected CreateClubSummaryViewModel createTypeOnline = new CreateClubSummaryViewModel();
    public CreateClubSummaryViewModel getCreateTypeOnline() {
        return createTypeOnline;
    }

    public void setCreateTypeOnline(CreateClubSummaryViewModel createTypeOnline) {
        this.createTypeOnline = createTypeOnline;

    }


}
