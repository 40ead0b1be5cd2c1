package com.ralvilia.app.ui.disabusenew.ask.careerplan;

import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.Intention;

import rx.subjects.BehaviorSubject;

/**
 * Holds the screen's state in BehaviorSubjects, so each new subscriber gets the latest value at
 * once and getValue() reads it synchronously. Both subjects start with defaults, an empty string
 * and a blank Intention, so readers have a value before any server data arrives.
 */
public class CareerPlanViewModel  {
    protected NavigationBarViewModel header = new NavigationBarViewModel();

    protected BehaviorSubject<String> consultQuestion = BehaviorSubject.create("");

    protected BehaviorSubject<Intention> jobIntention = BehaviorSubject.create(new Intention());

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public BehaviorSubject<String> getConsultQuestion() {
        return consultQuestion;
    }

    public void setConsultQuestion(String consultQuestion) {
        this.consultQuestion.onNext(consultQuestion);
    }

    public BehaviorSubject<Intention> getJobIntention() {
        return jobIntention;
    }

    /**
     * Every current subscriber receives the new value; in the fragment this refreshes the three
     * intention fields.
     */
    public void setJobIntention(Intention jobIntention) {
        this.jobIntention.onNext(jobIntention);
    }
}
