/*
 * Holds one draft's display state as BehaviorSubjects: an Integer draft id plus four Strings whose
 * names match the text views of TopicDraftBoxSummaryViewHolder.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class TopicDraftBoxSummaryViewModel extends BaseViewModel {
    /**
     * This id is an Integer, while the topic, circle and company ids elsewhere in this package are
     * Long, so the two kinds of id need conversion before they can be mixed.
     */
    protected BehaviorSubject<Integer> draftId = BehaviorSubject.create();
    protected BehaviorSubject<String> title = BehaviorSubject.create();
    protected BehaviorSubject<String> content = BehaviorSubject.create();
    /**
     * The image count and last edit time are kept as Strings, so numbers and times must be
     * formatted before these setters are called.
     */
    protected BehaviorSubject<String> imageCount = BehaviorSubject.create();
    protected BehaviorSubject<String> lastEdit = BehaviorSubject.create();

    public BehaviorSubject<Integer> getDraftId() {
        return draftId;
    }

    public void setDraftId(Integer _value) {
        draftId.onNext(_value);
    }
    public BehaviorSubject<String> getTitle() {
        return title;
    }

    public void setTitle(String _value) {
        title.onNext(_value);
    }
    public BehaviorSubject<String> getContent() {
        return content;
    }

    public void setContent(String _value) {
        content.onNext(_value);
    }
    public BehaviorSubject<String> getImageCount() {
        return imageCount;
    }

    public void setImageCount(String _value) {
        imageCount.onNext(_value);
    }
    public BehaviorSubject<String> getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(String _value) {
        lastEdit.onNext(_value);
    }

}
