/*
 * Holds the observable state of one image message: creation time, an own-side flag, both
 * portraits, a message string, a separate message string for each side, and an upload state. Each
 * sits in a BehaviorSubject that replays its latest value. fromModel and applyFrom copy two fields
 * from an Answer: the creation time, and the content into message.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Answer;

import rx.subjects.BehaviorSubject;

public class ImageMessageViewModel extends BaseViewModel {

    public ImageMessageViewModel() {
        super();
    }

    protected BehaviorSubject<Long> createdAt = BehaviorSubject.create();
    public BehaviorSubject<Long> getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(Long createdAt) {
        this.createdAt.onNext(createdAt);
    }

    protected BehaviorSubject<Boolean> self = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getSelf() {
        return self;
    }
    public void setSelf(Boolean self) {
        this.self.onNext(self);
    }

    protected BehaviorSubject<String> oppositePortrait = BehaviorSubject.create();
    public BehaviorSubject<String> getOppositePortrait() {
        return oppositePortrait;
    }
    public void setOppositePortrait(String oppositePortrait) {
        this.oppositePortrait.onNext(oppositePortrait);
    }

    protected BehaviorSubject<String> selfPortrait = BehaviorSubject.create();
    public BehaviorSubject<String> getSelfPortrait() {
        return selfPortrait;
    }
    public void setSelfPortrait(String selfPortrait) {
        this.selfPortrait.onNext(selfPortrait);
    }

    protected BehaviorSubject<String> message = BehaviorSubject.create();
    public BehaviorSubject<String> getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message.onNext(message);
    }

    /**
     * oppositeMessage and selfMessage are separate from message; neither fromModel nor applyFrom
     * fills them, so a view reading either side's image gets nothing until these setters run.
     */
    protected BehaviorSubject<String> oppositeMessage = BehaviorSubject.create();
    public BehaviorSubject<String> getOppositeMessage() {
        return oppositeMessage;
    }
    public void setOppositeMessage(String oppositeMessage) {
        this.oppositeMessage.onNext(oppositeMessage);
    }

    protected BehaviorSubject<String> selfMessage = BehaviorSubject.create();
    public BehaviorSubject<String> getSelfMessage() {
        return selfMessage;
    }
    public void setSelfMessage(String selfMessage) {
        this.selfMessage.onNext(selfMessage);
    }

    protected BehaviorSubject<Integer> uploadingState = BehaviorSubject.create();
    public BehaviorSubject<Integer> getUploadingState() {
        return uploadingState;
    }
    public void setUploadingState(Integer uploadingState) {
        this.uploadingState.onNext(uploadingState);
    }

    /**
     * Builds a new model whose unset subjects emit nothing to subscribers until they are set:
     * self, both portraits, both side messages and the upload state.
     */
    public static ImageMessageViewModel fromModel(Answer answer){
        ImageMessageViewModel viewModel = new ImageMessageViewModel();
                viewModel.setCreatedAt(answer.getCreated_at());
        viewModel.setMessage(answer.getContent());
        return viewModel;
    }

    /**
     * Refreshes the model in place, so existing subscribers to createdAt and message receive the
     * new values while every other subject keeps its previous value.
     */
    public void applyFrom(Answer answer){
                setCreatedAt(answer.getCreated_at());
        setMessage(answer.getContent());
    }
}
