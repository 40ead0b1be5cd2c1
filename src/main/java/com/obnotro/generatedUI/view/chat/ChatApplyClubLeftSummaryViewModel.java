/*
 * Groups the view models of a left-side club application chat entry: a portrait string published
 * through a BehaviorSubject, and plain references to the two child view models the holder binds.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ChatApplyClubLeftSummaryViewModel extends  BaseViewModel {
    /**
     * Created with no initial value, so a subscriber receives nothing until setPortrait is called.
     */
    protected BehaviorSubject<String> portrait = BehaviorSubject.create();

    public BehaviorSubject<String> getPortrait() {
        return this.portrait;
    }
    public void setPortrait(String portrait) {
        this.portrait.onNext(portrait);
    }

    protected ChatCommonLeftSummaryViewModel commonArea = new ChatCommonLeftSummaryViewModel();

    public ChatCommonLeftSummaryViewModel getCommonArea() {
        return this.commonArea;
    }
    public void setCommonArea(ChatCommonLeftSummaryViewModel commonArea) {
        // Only replaces the reference. The holder reads it during bindViewModel, so an already
        // bound holder keeps the old model until it is bound again.
        this.commonArea = commonArea;
    }
    protected ChatCommonApplyClubSummaryViewModel mainContainer = new ChatCommonApplyClubSummaryViewModel();

    public ChatCommonApplyClubSummaryViewModel getMainContainer() {
        return this.mainContainer;
    }
    public void setMainContainer(ChatCommonApplyClubSummaryViewModel mainContainer) {
        this.mainContainer = mainContainer;
    }

}
