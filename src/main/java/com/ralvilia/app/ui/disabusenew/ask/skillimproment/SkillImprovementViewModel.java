/*
 * Keeps the skill-improvement dialog's state in BehaviorSubjects, which hand each new subscriber
 * the current value, while the setters push new values with onNext.
 */
package com.ralvilia.app.ui.disabusenew.ask.skillimproment;

import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.EduExp;

import rx.subjects.BehaviorSubject;

public class SkillImprovementViewModel {

    protected NavigationBarViewModel header = new NavigationBarViewModel();

    protected BehaviorSubject<String> consultQuestion = BehaviorSubject.create("");

    /**
     * Seeded with an empty EduExp, so getValue returns a non-null object before initData delivers
     * the real entry.
     */
    protected BehaviorSubject<EduExp> eduExp = BehaviorSubject.create(new EduExp());

    public NavigationBarViewModel getHeader() { return header; }

    public BehaviorSubject<String> getConsultQuestion() { return consultQuestion; }

    public void setConsultQuestion(String consultQuestion) { this.consultQuestion.onNext(consultQuestion); }

    public BehaviorSubject<EduExp> getEduExp() { return eduExp; }

    public void setEduExp(EduExp eduExp) { this.eduExp.onNext(eduExp); }
}
