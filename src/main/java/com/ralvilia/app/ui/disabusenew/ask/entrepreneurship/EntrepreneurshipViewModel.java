/*
 * Keeps the screen's state as Rx subjects plus a navigation bar model. A BehaviorSubject replays
 * its latest value to each new subscriber, so a subscription made in onResume gets the current
 * activity at once. The setters push new values with onNext.
 */
package com.ralvilia.app.ui.disabusenew.ask.entrepreneurship;

import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.Activity;

import rx.subjects.BehaviorSubject;

public class EntrepreneurshipViewModel {
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected BehaviorSubject<String> consultQuestion = BehaviorSubject.create("");
    /**
     * Starts with an empty Activity, so subscribers get a value before any resume loads; its null
     * fields are shown as "-".
     */
    protected BehaviorSubject<Activity> activity = BehaviorSubject.create(new Activity());

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public BehaviorSubject<String> getConsultQuestion() {
        return consultQuestion;
    }

    public void setConsultQuestion(String consultQuestion) {
        this.consultQuestion.onNext(consultQuestion);
    }

    public BehaviorSubject<Activity> getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity.onNext(activity);
    }
}
