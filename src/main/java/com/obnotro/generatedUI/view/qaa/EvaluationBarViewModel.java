/*
 * Holds the observable state of the evaluation bar: an evaluation state, praise and blame counts,
 * and praise and blame check states. fromModel and applyFrom fill the state and the two counts
 * from a QuestionDetail, using its praise state, like count and unlike count. The two Boolean
 * check states do not come from the QuestionDetail and have no value until their setters are
 * called.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.QuestionDetail;

import rx.subjects.BehaviorSubject;

public class EvaluationBarViewModel extends BaseViewModel {

    public EvaluationBarViewModel() {
        super();
    }

    protected BehaviorSubject<Integer> evaluationState = BehaviorSubject.create();
    public BehaviorSubject<Integer> getEvaluationState() {
        return evaluationState;
    }
    public void setEvaluationState(Integer evaluationState) {
        this.evaluationState.onNext(evaluationState);
    }

    /**
     * This subject carries an Integer, the like count, not display text. Convert it to a string
     * before showing it, because TextView.setText with an int looks up a string resource.
     */
    protected BehaviorSubject<Integer> praiseText = BehaviorSubject.create();
    public BehaviorSubject<Integer> getPraiseText() {
        return praiseText;
    }
    public void setPraiseText(Integer praiseText) {
        this.praiseText.onNext(praiseText);
    }

    protected BehaviorSubject<Boolean> praise = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getPraise() {
        return praise;
    }
    public void setPraise(Boolean praise) {
        this.praise.onNext(praise);
    }

    protected BehaviorSubject<Integer> blameText = BehaviorSubject.create();
    public BehaviorSubject<Integer> getBlameText() {
        return blameText;
    }
    public void setBlameText(Integer blameText) {
        this.blameText.onNext(blameText);
    }

    protected BehaviorSubject<Boolean> blame = BehaviorSubject.create();
    public BehaviorSubject<Boolean> getBlame() {
        return blame;
    }
    public void setBlame(Boolean blame) {
        this.blame.onNext(blame);
    }

    public static EvaluationBarViewModel fromModel(QuestionDetail questionDetail){
        EvaluationBarViewModel viewModel = new EvaluationBarViewModel();
                viewModel.setEvaluationState(questionDetail.getPraise_state());
        viewModel.setPraiseText(questionDetail.getLike_count());
        viewModel.setBlameText(questionDetail.getUnlike_count());
        return viewModel;
    }

    /**
     * Pushes into the existing subjects, so subscribers already observing them see the new state
     * and counts without being rebound.
     */
    public void applyFrom(QuestionDetail questionDetail){
                setEvaluationState(questionDetail.getPraise_state());
        setPraiseText(questionDetail.getLike_count());
        setBlameText(questionDetail.getUnlike_count());
    }
}
