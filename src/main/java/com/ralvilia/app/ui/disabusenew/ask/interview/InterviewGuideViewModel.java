/*
 * State for the interview-guide screen: the stock question list and the question text as
 * BehaviorSubjects, the header's model, and two ints that the fragment's page listener uses to
 * track the pager's previous and current scroll state.
 */
package com.ralvilia.app.ui.disabusenew.ask.interview;

import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.GeneralQuestion;

import java.util.ArrayList;

import rx.subjects.BehaviorSubject;

public class InterviewGuideViewModel {

	/**
	 * Both start at 0, which equals ViewPager.SCROLL_STATE_IDLE; the fragment sets previous from
	 * current before storing a new state.
	 */
	private int currentState;
	private int previousState;

	/**
	 * Seeded with an empty list so every subscriber gets a value at once, before the fetch
	 * returns.
	 */
	protected BehaviorSubject<ArrayList<GeneralQuestion>> routineQuestions = BehaviorSubject.create(new ArrayList<GeneralQuestion>());

	protected NavigationBarViewModel header = new NavigationBarViewModel();

	/**
	 * Starts as an empty string; setConsultQuestion pushes new values to subscribers.
	 */
	protected BehaviorSubject<String> consultQuestion = BehaviorSubject.create("");


	public BehaviorSubject<ArrayList<GeneralQuestion>> getRoutineQuestions() {
		return routineQuestions;
	}

	public void setRoutineQuestions(ArrayList<GeneralQuestion> askList) {
		this.routineQuestions.onNext(askList);
	}

	public NavigationBarViewModel getHeader() {
		return header;
	}

	public BehaviorSubject<String> getConsultQuestion() {
		return consultQuestion;
	}

	public void setConsultQuestion(String consultQuestion) {
		this.consultQuestion.onNext(consultQuestion);
	}

	public int getCurrentState() {
		return currentState;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	public int getPreviousState() {
		return previousState;
	}

	public void setPreviousState(int previousState) {
		this.previousState = previousState;
	}
}
