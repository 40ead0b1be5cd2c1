/*
 * Holds the chat screen's state: the user id, a status, two portrait strings, and child models for
 * the header, the message list and the evaluation bar. fromModel and applyFrom copy the id, status
 * and both avatars from an Ask. Neither touches the child models, so the caller must fill them.
 * Scalar values sit in BehaviorSubjects, while the children are plain fields whose setters swap
 * the instance.
 */
package com.obnotro.generatedUI.view.qaa;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;
import com.ralvilia.generatedAPI.API.model.Ask;

import rx.subjects.BehaviorSubject;

public class QaaChatViewModel extends BaseViewModel {

    public QaaChatViewModel() {
        super();
    }

    protected BehaviorSubject<Long> userId = BehaviorSubject.create();
    public BehaviorSubject<Long> getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId.onNext(userId);
    }

    protected BehaviorSubject<Integer> status = BehaviorSubject.create();
    public BehaviorSubject<Integer> getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status.onNext(status);
    }

    /**
     * hrPortrait takes the Ask's hr_avatar and userPortrait its user_avatar; the message rows keep
     * their own portrait subjects, and nothing here copies these values into them.
     */
    protected BehaviorSubject<String> hrPortrait = BehaviorSubject.create();
    public BehaviorSubject<String> getHrPortrait() {
        return hrPortrait;
    }
    public void setHrPortrait(String hrPortrait) {
        this.hrPortrait.onNext(hrPortrait);
    }

    protected BehaviorSubject<String> userPortrait = BehaviorSubject.create();
    public BehaviorSubject<String> getUserPortrait() {
        return userPortrait;
    }
    public void setUserPortrait(String userPortrait) {
        this.userPortrait.onNext(userPortrait);
    }

    protected NavigationBarViewModel header = new NavigationBarViewModel();
    public NavigationBarViewModel getHeader(){
        return header;
    }
    public void setHeader(NavigationBarViewModel navigationBarViewModel){
        this.header = navigationBarViewModel;
    }

    protected ListViewModel contents = new ListViewModel();
    public ListViewModel getContents(){
        return contents;
    }
    public void setContents(ListViewModel listViewModel){
        this.contents = listViewModel;
    }

    protected EvaluationBarViewModel evaluationBar = new EvaluationBarViewModel();
    public EvaluationBarViewModel getEvaluationBar(){
        return evaluationBar;
    }
    public void setEvaluationBar(EvaluationBarViewModel evaluationBarViewModel){
        this.evaluationBar = evaluationBarViewModel;
    }

    /**
     * The returned model starts with freshly constructed default header, list and evaluation bar
     * models, since the Ask fills only the scalar subjects.
     */
    public static QaaChatViewModel fromModel(Ask ask){
        QaaChatViewModel viewModel = new QaaChatViewModel();
                viewModel.setUserId(ask.getUser_id());
        viewModel.setStatus(ask.getStatus());
        viewModel.setHrPortrait(ask.getHr_avatar());
        viewModel.setUserPortrait(ask.getUser_avatar());
        return viewModel;
    }

    /**
     * Leaves header, contents and evaluationBar untouched, so refreshing from a new Ask does not
     * replace the message list or the bar.
     */
    public void applyFrom(Ask ask){
                setUserId(ask.getUser_id());
        setStatus(ask.getStatus());
        setHrPortrait(ask.getHr_avatar());
        setUserPortrait(ask.getUser_avatar());
    }
}
