/*
 * Holds the topic-creation state in nine BehaviorSubjects: seven strings for the icon, title,
 * right text, both edit fields, image title and video preview, plus raw Lists for images and
 * circles. Each setter calls onNext, so the latest value is replayed to any subscriber that joins
 * later. A subject that was never set gives a new subscriber nothing until its first value
 * arrives.
 */
package com.obnotro.generatedUI.view.task;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class CreateTaskTopicViewModel extends BaseViewModel {

    protected BehaviorSubject<String> ivLeftIcon = BehaviorSubject.create();

    /**
     * Getters return the subject itself, so a caller can subscribe or call onNext directly without
     * going through the setter.
     */
    public BehaviorSubject<String> getIvLeftIcon() {
        return ivLeftIcon;
    }


    public  void  setIvLeftIcon(String value) {
        ivLeftIcon.onNext(value);
    }

    protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvTitle() {
        return tvTitle;
    }


    public  void  setTvTitle(String value) {
        tvTitle.onNext(value);
    }

    protected BehaviorSubject<String> tvRightText = BehaviorSubject.create();

    public BehaviorSubject<String> getTvRightText() {
        return tvRightText;
    }


    public  void  setTvRightText(String value) {
        tvRightText.onNext(value);
    }

    /**
     * Setting titleEdit or contentEdit only emits to subscribers; it writes nothing into an
     * EditText by itself.
     */
    protected BehaviorSubject<String> titleEdit = BehaviorSubject.create();

    public BehaviorSubject<String> getTitleEdit() {
        return titleEdit;
    }


    public  void  setTitleEdit(String value) {
        titleEdit.onNext(value);
    }

    protected BehaviorSubject<String> contentEdit = BehaviorSubject.create();

    public BehaviorSubject<String> getContentEdit() {
        return contentEdit;
    }


    public  void  setContentEdit(String value) {
        contentEdit.onNext(value);
    }

    protected BehaviorSubject<String> tvImageTitle = BehaviorSubject.create();

    public BehaviorSubject<String> getTvImageTitle() {
        return tvImageTitle;
    }


    public  void  setTvImageTitle(String value) {
        tvImageTitle.onNext(value);
    }

    /**
     * imagesEdit and myCircleList use the raw List type, so element types are unchecked. The
     * subject keeps the List reference it was given, and changing that same list later emits
     * nothing new; call the setter again to notify.
     */
    protected BehaviorSubject<List> imagesEdit = BehaviorSubject.create();

    public BehaviorSubject<List> getImagesEdit() {
        return imagesEdit;
    }


    public  void  setImagesEdit(List value) {
        imagesEdit.onNext(value);
    }

    protected BehaviorSubject<String> videoPreview = BehaviorSubject.create();

    public BehaviorSubject<String> getVideoPreview() {
        return videoPreview;
    }


    public  void  setVideoPreview(String value) {
        videoPreview.onNext(value);
    }

    protected BehaviorSubject<List> myCircleList = BehaviorSubject.create();

    public BehaviorSubject<List> getMyCircleList() {
        return myCircleList;
    }


    public  void  setMyCircleList(List value) {
        myCircleList.onNext(value);
    }

}
