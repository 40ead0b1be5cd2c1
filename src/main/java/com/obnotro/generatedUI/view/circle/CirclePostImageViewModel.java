/*
 * Holds one post image for display as four BehaviorSubject fields (full image URL, thumbnail URL,
 * width and height), each replaying its latest value to new subscribers. fromModel builds a new
 * instance from an API Image, while applyFrom pushes the same values into an existing instance so
 * current subscribers see the change.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Image;

import rx.subjects.BehaviorSubject;

public class CirclePostImageViewModel extends BaseViewModel {

    protected BehaviorSubject<String> image = BehaviorSubject.create();
    protected BehaviorSubject<String> imageThumbnail = BehaviorSubject.create();
    /**
     * Width and height are taken from the thumbnail's dimensions, not the full image's, so they
     * describe the thumbnail even though image holds the full-size URL.
     */
    protected BehaviorSubject<Integer> width = BehaviorSubject.create();
    protected BehaviorSubject<Integer> height = BehaviorSubject.create();
    public BehaviorSubject<String> getImage() {
        return image;
    }

    public void setImage(String value) {
        this.image.onNext(value);
    }

    public BehaviorSubject<String> getImageThumbnail() {
        return imageThumbnail;
    }

    public void setImageThumbnail(String value) {
        this.imageThumbnail.onNext(value);
    }

    public BehaviorSubject<Integer> getWidth() {
        return width;
    }

    public void setWidth(Integer value) {
        this.width.onNext(value);
    }

    public BehaviorSubject<Integer> getHeight() {
        return height;
    }

    public void setHeight(Integer value) {
        this.height.onNext(value);
    }

    public static CirclePostImageViewModel fromModel(Image o) {
        CirclePostImageViewModel m = new CirclePostImageViewModel();
        m.setImage(o.getUrl());
        m.setImageThumbnail(o.getThumbnail_url());
        m.setWidth(o.getThumbnail_width());
        m.setHeight(o.getThumbnail_height());
        return m;
    }

    /**
     * Emits in the order image, thumbnail, width, height, so a subscriber that combines several of
     * these subjects may briefly see the new URL together with the old size.
     */
    public void applyFrom(Image o) {
        setImage(o.getUrl());
        setImageThumbnail(o.getThumbnail_url());
        setWidth(o.getThumbnail_width());
        setHeight(o.getThumbnail_height());
    }
}
