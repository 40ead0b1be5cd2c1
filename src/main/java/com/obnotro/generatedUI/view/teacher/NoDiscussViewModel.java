/*
 * Keeps the image and text values as BehaviorSubjects, so a subscriber gets the latest value on
 * subscribe and every later one; the setters push with onNext, and the getters hand out the
 * subjects themselves.
 */
package com.obnotro.generatedUI.view.teacher;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class NoDiscussViewModel extends BaseViewModel {
    protected BehaviorSubject<String> noDiscussImage = BehaviorSubject.create();
    protected BehaviorSubject<String> noDiscussText = BehaviorSubject.create();

    public BehaviorSubject<String> getNoDiscussImage() {
        return noDiscussImage;
    }

    public void setNoDiscussImage(String noDiscussImage) {
        this.noDiscussImage.onNext(noDiscussImage);
    }

    public BehaviorSubject<String> getNoDiscussText() {
        return noDiscussText;
    }

    public void setNoDiscussText(String noDiscussText) {
        this.noDiscussText.onNext(noDiscussText);
    }
}
