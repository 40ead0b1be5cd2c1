/*
 * Holds one hot wish label as BehaviorSubjects for its id, banner and title. fromModel copies a
 * WishLabel into a new instance. applyFrom writes the same three fields into an existing one, so
 * views already subscribed receive the new values without rebinding.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.WishLabel;

import rx.subjects.BehaviorSubject;

public class HotWishLabelSummaryViewModel extends BaseViewModel {

    /**
     * labelId has no matching widget in HotWishLabelSummaryViewHolder; it only travels with the
     * row's data.
     */
    protected BehaviorSubject<Long> labelId = BehaviorSubject.create();
    protected BehaviorSubject<String> banner = BehaviorSubject.create();
    protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();

    public BehaviorSubject<Long> getLabelId() {
        return this.labelId;
    }
    public void setLabelId(Long labelId) {
        this.labelId.onNext(labelId);
    }

    public BehaviorSubject<String> getBanner() {
        return this.banner;
    }
    public void setBanner(String banner) {
        this.banner.onNext(banner);
    }

    public BehaviorSubject<String> getTvTitle() {
        return this.tvTitle;
    }
    public void setTvTitle(String tvTitle) {
        this.tvTitle.onNext(tvTitle);
    }

    public static HotWishLabelSummaryViewModel fromModel(WishLabel o) {
        HotWishLabelSummaryViewModel m = new HotWishLabelSummaryViewModel();


        m.setLabelId(o.getLabelId());


        // The banner subject takes the label's banner URL as it is; no image loading happens here.
        m.setBanner(o.getBannerUrl());


        m.setTvTitle(o.getTitle());


        return m;
    }

    public void applyFrom(WishLabel o) {


        // Each setter emits on every call, even when the value equals the previous one, so a
        // refresh always notifies subscribers.
        setLabelId(o.getLabelId());


        setBanner(o.getBannerUrl());


        setTvTitle(o.getTitle());


    }


}
