/*
 * Holds the state of a score message as RxJava 1 BehaviorSubjects, one per value. Each setter
 * pushes its value with onNext and each getter hands out the subject itself, so a subscriber gets
 * the latest value at once and then every later one. The portraits and the five score slots are
 * strings, while score is an Integer. Nothing here relates score to score0 through score4, so each
 * one must be set on its own.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ScoreMessageViewModel extends BaseViewModel {
    protected BehaviorSubject<String> oppositePortrait;
    protected BehaviorSubject<String> selfPortrait;
    protected BehaviorSubject<Integer> score;
    protected BehaviorSubject<String> score0;
    protected BehaviorSubject<String> score1;
    protected BehaviorSubject<String> score2;
    protected BehaviorSubject<String> score3;
    protected BehaviorSubject<String> score4;

    /**
     * The subjects are created without a default value, so a subscriber added before the matching
     * setter runs receives nothing until the first push.
     */
    public ScoreMessageViewModel() {
        oppositePortrait = BehaviorSubject.create();
        selfPortrait = BehaviorSubject.create();
        score = BehaviorSubject.create();
        score0 = BehaviorSubject.create();
        score1 = BehaviorSubject.create();
        score2 = BehaviorSubject.create();
        score3 = BehaviorSubject.create();
        score4 = BehaviorSubject.create();
    }

    /**
     * The subject itself is returned, not a read-only view, so a caller can also push values into
     * it with onNext.
     */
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

    public BehaviorSubject<Integer> getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score.onNext(score);
    }

    public BehaviorSubject<String> getScore0() {
        return score0;
    }

    public void setScore0(String score0) {
        this.score0.onNext(score0);
    }

    public BehaviorSubject<String> getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1.onNext(score1);
    }

    public BehaviorSubject<String> getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2.onNext(score2);
    }

    public BehaviorSubject<String> getScore3() {
        return score3;
    }

    public void setScore3(String score3) {
        this.score3.onNext(score3);
    }

    public BehaviorSubject<String> getScore4() {
        return score4;
    }

    public void setScore4(String score4) {
        this.score4.onNext(score4);
    }
}
