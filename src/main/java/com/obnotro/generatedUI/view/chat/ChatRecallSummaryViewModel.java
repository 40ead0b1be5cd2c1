/*
 * Exposes a single string, recallMsg, as a BehaviorSubject: setRecallMsg emits it to subscribers
 * and later subscribers get the latest value.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ChatRecallSummaryViewModel extends BaseViewModel {
    //recallMsg
    protected BehaviorSubject<String> recallMsg = BehaviorSubject.create();
    public BehaviorSubject<String> getRecallMsg() {return recallMsg;}
    public void setRecallMsg(String recallMsg) {this.recallMsg.onNext(recallMsg);}
}
