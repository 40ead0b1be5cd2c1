/*
 * Holds the menu screen's state as BehaviorSubjects, each of which replays its latest value to new
 * subscribers. Setters push values with onNext, and getters return the subjects themselves so that
 * views can subscribe to them.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.GeneralQuestion;

import java.util.ArrayList;

import rx.subjects.BehaviorSubject;

public class DisabuseExtensionViewModel {

    /**
     * Starts with an empty list, and the string subjects start with empty strings, so a subscriber
     * gets a value immediately instead of waiting for the first set.
     */
    protected BehaviorSubject<ArrayList<GeneralQuestion>> routineQuestions = BehaviorSubject.create(new ArrayList<GeneralQuestion>());
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected BehaviorSubject<String> consultQuestion = BehaviorSubject.create("");
    protected BehaviorSubject<String> link = BehaviorSubject.create("");

    public BehaviorSubject<ArrayList<GeneralQuestion>> getRoutineQuestions() {
        return routineQuestions;
    }

    public void setRoutineQuestions(ArrayList<GeneralQuestion> routineQuestions)
    {
        // Each set emits to the current subscribers and becomes the value replayed to later ones.
        this.routineQuestions.onNext(routineQuestions);
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }


    public BehaviorSubject<String> getConsultQuestion() {
        return this.consultQuestion;
    }

    public void setConsultQuestion(String consultQuestion) {
        this.consultQuestion.onNext(consultQuestion);
    }

    public BehaviorSubject<String> getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link.onNext(link);
    }
}
