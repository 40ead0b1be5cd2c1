package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Banner list. The setter takes a raw List, so what it is given is not checked at compile time.
 */
public class TopicBannerViewModel extends BaseViewModel {
    protected BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.BannerActivity>> banners = BehaviorSubject.create();

    public BehaviorSubject<List<com.ralvilia.generatedAPI.API.model.BannerActivity>> getBanners() {
        return banners;
    }

    public void setBanners(List banners) {
        this.banners.onNext(banners);
    }
}
