/*
 * Keeps the screen's state: the navigation bar model and two subjects. The subjects start with an
 * empty string and a bean over an empty list, so a subscriber always gets a value at once. Setters
 * push new values through onNext.
 */
package com.ralvilia.app.ui.disabusenew.ask.other;

import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.GeneralQuestion;

import java.util.ArrayList;

import rx.subjects.BehaviorSubject;

public class OtherViewModel {

    //nav bar
    protected NavigationBarViewModel header = new NavigationBarViewModel();

    protected BehaviorSubject<String> consultQuestion = BehaviorSubject.create("");

    protected BehaviorSubject<DanmakuBean> danmaku = BehaviorSubject.create(new DanmakuBean(new ArrayList<GeneralQuestion>()));

    public NavigationBarViewModel getHeader() {
        return this.header;
    }

    public BehaviorSubject<String> getConsultQuestion() {
        return this.consultQuestion;
    }

    public void setConsultQuestion(String value) {
        this.consultQuestion.onNext(value);
    }

    public BehaviorSubject<DanmakuBean> getDanmaku() {
        return this.danmaku;
    }

    public void setDanmaku(DanmakuBean value) {
        this.danmaku.onNext(value);
    }

}
