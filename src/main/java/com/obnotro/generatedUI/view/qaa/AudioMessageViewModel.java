/*
 * Holds the observable state of one audio message: creation time, whether the message is the
 * user's own, duration, a playing flag, both portraits, message content, a seconds label for each
 * side, and an upload state. Each value sits in a BehaviorSubject, so a late subscriber still gets
 * the latest value. fromModel and applyFrom copy the same three fields from an Answer: creation
 * time, message seconds and content. The caller must set the other values separately.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.Answer;

import rx.subjects.BehaviorSubject;

public class AudioMessageViewModel extends BaseViewModel {

    public AudioMessageViewModel() {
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

    /**
     * seconds holds the numeric duration taken from the Answer, while oppositeSeconds and
     * selfSeconds are separate String subjects; nothing here derives the labels from this value,
     * so they have no value until they are set.
     */
    protected BehaviorSubject<Integer> seconds = BehaviorSubject.create();
    public BehaviorSubject<Integer> getSeconds() {
        return seconds;
    }
    public void setSeconds(Integer seconds) {
        this.seconds.onNext(seconds);
    }

    protected BehaviorSubject<Boolean> playing = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getPlaying() {
        return playing;
    }
    public void setPlaying(Boolean playing) {
        this.playing.onNext(playing);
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

    protected BehaviorSubject<String> oppositeSeconds = BehaviorSubject.create();
    public BehaviorSubject<String> getOppositeSeconds() {
        return oppositeSeconds;
    }
    public void setOppositeSeconds(String oppositeSeconds) {
        this.oppositeSeconds.onNext(oppositeSeconds);
    }

    protected BehaviorSubject<String> selfSeconds = BehaviorSubject.create();
    public BehaviorSubject<String> getSelfSeconds() {
        return selfSeconds;
    }
    public void setSelfSeconds(String selfSeconds) {
        this.selfSeconds.onNext(selfSeconds);
    }

    protected BehaviorSubject<Integer> uploadingState = BehaviorSubject.create();
    public BehaviorSubject<Integer> getUploadingState() {
        return uploadingState;
    }
    public void setUploadingState(Integer uploadingState) {
        this.uploadingState.onNext(uploadingState);
    }

    /**
     * Builds a fresh model in which only the three copied subjects hold a value; subscribers to
     * self, playing, the portraits or the upload state see nothing until those setters are called.
     */
    public static AudioMessageViewModel fromModel(Answer answer){
        AudioMessageViewModel viewModel = new AudioMessageViewModel();
                viewModel.setCreatedAt(answer.getCreated_at());
        viewModel.setSeconds(answer.getMsg_seconds());
        viewModel.setMessage(answer.getContent());
        return viewModel;
    }

    /**
     * Updates an existing model in place by pushing into the same subjects, so views already
     * subscribed receive the new values; calling it twice with the same Answer emits the values
     * again rather than skipping them.
     */
    public void applyFrom(Answer answer){
                setCreatedAt(answer.getCreated_at());
        setSeconds(answer.getMsg_seconds());
        setMessage(answer.getContent());
    }
}
