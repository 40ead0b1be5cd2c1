/*
 * Holds one header image's value for the container's image group; setImage emits through a
 * BehaviorSubject that replays the latest value to subscribers.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ImageInfoViewModel extends BaseViewModel {
    
    protected BehaviorSubject<String> image = BehaviorSubject.create();

    public ImageInfoViewModel() {
        
    }

    public BehaviorSubject<String> getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image.onNext(image);
    }

    
}
