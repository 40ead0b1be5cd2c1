/*
 * Holds a club summary item's state in BehaviorSubjects that keep their latest value for late
 * subscribers. fromModel builds a new instance from a ClubBasic, and applyFrom pushes the same
 * four fields into an existing one. title and tvStart are filled only by their own setters.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ClubBasic;

import rx.subjects.BehaviorSubject;

public class ULabHomepageClassSummaryViewModel extends BaseViewModel {


    /**
     * Starts empty: subscribers get no value until setClubId is called.
     */
    protected BehaviorSubject<Long> clubId = BehaviorSubject.create();

    public BehaviorSubject<Long> getClubId() {
        return clubId;
    }

    public void setClubId(Long clubId) {
        this.clubId.onNext(clubId);
    }

    protected BehaviorSubject<String> clubName = BehaviorSubject.create();

    public BehaviorSubject<String> getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName.onNext(clubName);
    }

    protected BehaviorSubject<Integer> memberCount = BehaviorSubject.create();

    public BehaviorSubject<Integer> getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount.onNext(memberCount);
    }

    protected BehaviorSubject<String> icon = BehaviorSubject.create();

    public BehaviorSubject<String> getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon.onNext(icon);
    }

    protected BehaviorSubject<String> title = BehaviorSubject.create();

    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.onNext(title);
    }

    protected BehaviorSubject<String> tvStart = BehaviorSubject.create();

    public BehaviorSubject<String> getTvStart() {
        return tvStart;
    }

    public void setTvStart(String tvStart) {
        this.tvStart.onNext(tvStart);
    }

    /**
     * Maps club id, club name, member count and icon URL in that order. o must be non-null, or the
     * first getter call throws.
     */
    public static ULabHomepageClassSummaryViewModel fromModel(ClubBasic o) {
        ULabHomepageClassSummaryViewModel m = new ULabHomepageClassSummaryViewModel();
        m.setClubId(o.getClubId());
        m.setClubName(o.getClubName());
        m.setMemberCount(o.getMemberCount());
        m.setIcon(o.getIconUrl());
        return m;
    }

    /**
     * Updates this instance in place, so holders already subscribed see the new club data without
     * rebinding.
     */
    public void applyFrom(ClubBasic o) {
        setClubId(o.getClubId());
        setClubName(o.getClubName());
        setMemberCount(o.getMemberCount());
        setIcon(o.getIconUrl());
    }
}
