/*
 * Holds the editable state of a new circle topic as BehaviorSubject streams: title, content,
 * long-text label, URL and title, image info, a raw list of images and a video preview string. A
 * nested navigation-bar model sits beside them. Setters push values to subscribers, and getters
 * hand out the subjects so views can observe the latest value.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class CreateCircleTopicViewModel extends BaseViewModel {
    /**
     * Starts empty, so a subscriber sees no title until setTitleEdit is first called.
     */
    protected BehaviorSubject<String> titleEdit = BehaviorSubject.create(); 
    protected BehaviorSubject<String> contentEdit = BehaviorSubject.create(); 
    protected BehaviorSubject<String> tvLongText = BehaviorSubject.create(); 
    protected BehaviorSubject<String> longTextUrl = BehaviorSubject.create(); 
    protected BehaviorSubject<String> longTextTitle = BehaviorSubject.create(); 
    protected BehaviorSubject<String> tvImgInfo = BehaviorSubject.create(); 
    /**
     * A raw List, so element types are unchecked. The subject holds the list reference, and
     * changing that list later emits nothing unless setImagesEdit is called again.
     */
    protected BehaviorSubject<List> imagesEdit = BehaviorSubject.create(); 
    protected BehaviorSubject<String> videoPreview = BehaviorSubject.create(); 
    /**
     * Unlike the subject fields, header is a plain object: setHeader replaces it, and nothing is
     * emitted when it does.
     */
    protected NavigationBarViewModel header = new NavigationBarViewModel(); 

    public BehaviorSubject<String> getTitleEdit() {
        return titleEdit;
    }

    public void setTitleEdit(String titleEdit) {
        this.titleEdit.onNext(titleEdit);
    }

    public BehaviorSubject<String> getContentEdit() {
        return contentEdit;
    }

    public void setContentEdit(String contentEdit) {
        this.contentEdit.onNext(contentEdit);
    }

    public BehaviorSubject<String> getTvLongText() {
        return tvLongText;
    }

    public void setTvLongText(String tvLongText) {
        this.tvLongText.onNext(tvLongText);
    }

    public BehaviorSubject<String> getLongTextUrl() {
        return longTextUrl;
    }

    public void setLongTextUrl(String longTextUrl) {
        this.longTextUrl.onNext(longTextUrl);
    }

    public BehaviorSubject<String> getLongTextTitle() {
        return longTextTitle;
    }

    public void setLongTextTitle(String longTextTitle) {
        this.longTextTitle.onNext(longTextTitle);
    }

    public BehaviorSubject<String> getTvImgInfo() {
        return tvImgInfo;
    }

    public void setTvImgInfo(String tvImgInfo) {
        this.tvImgInfo.onNext(tvImgInfo);
    }

    public BehaviorSubject<List> getImagesEdit() {
        return imagesEdit;
    }

    public void setImagesEdit(List imagesEdit) {
        this.imagesEdit.onNext(imagesEdit);
    }

    public BehaviorSubject<String> getVideoPreview() {
        return videoPreview;
    }

    public void setVideoPreview(String videoPreview) {
        this.videoPreview.onNext(videoPreview);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

}
