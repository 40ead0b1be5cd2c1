/*
 * Keeps the resume-guide screen's state in BehaviorSubjects seeded with an empty string and zero,
 * so a subscriber gets the current value at once and each setter pushes a new one with onNext; the
 * header is a plain navigation-bar model reached through getHeader.
 */
package com.ralvilia.app.ui.disabusenew.ask.resume;

import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class ResumeGuideViewModel {

    protected NavigationBarViewModel header = new NavigationBarViewModel();

    protected BehaviorSubject<String> consultQuestion = BehaviorSubject.create("");

    protected BehaviorSubject<Integer> resumeFinishRate = BehaviorSubject.create(0);

    public NavigationBarViewModel getHeader() { return header; }

    public BehaviorSubject<String> getConsultQuestion() { return consultQuestion; }

    public void setConsultQuestion(String consultQuestion) { this.consultQuestion.onNext(consultQuestion); }

    public BehaviorSubject<Integer> getResumeFinishRate() { return resumeFinishRate; }

    public void setResumeFinishRate(Integer resumeFinishRate) {  this.resumeFinishRate.onNext(resumeFinishRate); }
}
