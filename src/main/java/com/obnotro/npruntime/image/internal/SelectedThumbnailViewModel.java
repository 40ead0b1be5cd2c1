/*
 * Keeps the path in a BehaviorSubject, so a view holder that binds after setImage still gets the
 * latest path; before any setImage it gets nothing.
 */
package com.obnotro.npruntime.image.internal;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

/**
 * One picked image in the picker's strip of selected thumbnails; the image is a file path.
 */
public class SelectedThumbnailViewModel extends BaseViewModel {

    protected BehaviorSubject<String> image = BehaviorSubject.create();

    public BehaviorSubject<String> getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image.onNext(image);
    }
}
