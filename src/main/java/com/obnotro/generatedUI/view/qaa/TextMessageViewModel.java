/*
 * Holds a text message as BehaviorSubjects that can be built from, or refreshed by, an API Answer.
 * fromModel makes a fresh instance and applyFrom overwrites an existing one. Both copy only the
 * creation time and the content, into createdAt and message. self, both portraits and the per-side
 * message subjects are filled only through their own setters.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Answer;

import rx.subjects.BehaviorSubject;

public class TextMessageViewModel extends BaseViewModel {
    protected BehaviorSubject<Long> createdAt;
    protected BehaviorSubject<Boolean> self;
    protected BehaviorSubject<String> message;
    protected BehaviorSubject<String> oppositePortrait;
    protected BehaviorSubject<String> selfPortrait;
    protected BehaviorSubject<String> oppositeMessage;
    protected BehaviorSubject<String> selfMessage;

    /**
     * The subjects start empty, so until fromModel, applyFrom or a setter runs, a subscriber
     * receives nothing.
     */
    public TextMessageViewModel() {
        createdAt = BehaviorSubject.create();
        self = BehaviorSubject.create();
        message = BehaviorSubject.create();
        oppositePortrait = BehaviorSubject.create();
        selfPortrait = BehaviorSubject.create();
        oppositeMessage = BehaviorSubject.create();
        selfMessage = BehaviorSubject.create();
    }

    public BehaviorSubject<Long> getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt.onNext(createdAt);
    }

    public BehaviorSubject<Boolean> getSelf() {
        return self;
    }

    public void setSelf(Boolean self) {
        this.self.onNext(self);
    }

    public BehaviorSubject<String> getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message.onNext(message);
    }

    public BehaviorSubject<String> getOppositePortrait() {
        return oppositePortrait;
    }

    public void setOppositePortrait(String oppositePortrait) {
        this.oppositePortrait.onNext(oppositePortrait);
    }

    public BehaviorSubject<String> getSelfPortrait() {
        return selfPortrait;
    }

    public void setSelfPortrait(String selfPortrait) {
        this.selfPortrait.onNext(selfPortrait);
    }

    public BehaviorSubject<String> getOppositeMessage() {
        return oppositeMessage;
    }

    public void setOppositeMessage(String oppositeMessage) {
        this.oppositeMessage.onNext(oppositeMessage);
    }

    public BehaviorSubject<String> getSelfMessage() {
        return selfMessage;
    }

    public void setSelfMessage(String selfMessage) {
        this.selfMessage.onNext(selfMessage);
    }

    /**
     * A new instance has no subscribers yet, so the two values are stored and replayed to the
     * first observers; for example, a subscriber added afterwards to getMessage gets the Answer
     * content at once.
     */
    public static TextMessageViewModel fromModel(Answer model) {
        TextMessageViewModel viewModel = new TextMessageViewModel();
        viewModel.setCreatedAt(model.getCreated_at());
        viewModel.setMessage(model.getContent());
        return viewModel;
    }

    /**
     * When called on an instance that is already observed, each set pushes its new value to the
     * current subscribers, createdAt first and then message; the other subjects keep their last
     * values.
     */
    public void applyFrom(Answer model) {
        setCreatedAt(model.getCreated_at());
        setMessage(model.getContent());
    }
}
