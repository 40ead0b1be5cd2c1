/*
 * Holds the state of a two-option vote card: its id, title, both option texts and whether the user
 * has voted, each in a BehaviorSubject, plus a ListViewModel for the results. fromModel builds a
 * new model and applyFrom refreshes an existing one from a Vote. Neither touches the result list,
 * which is filled separately through getResultList or setResultList.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.ralvilia.generatedAPI.API.model.Vote;
import com.ralvilia.generatedAPI.API.model.VoteOption;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * TopicVote 界面部件的 ViewModel
 * A two-option vote card. resultList holds one VoteProgressBarViewModel per option once the
 * results are known.
 */
public class TopicVoteViewModel extends BaseViewModel {
    //投票id
    protected BehaviorSubject<Long> voteId = BehaviorSubject.create();
    //投票标题
    protected BehaviorSubject<String> voteTitle = BehaviorSubject.create();
    //选项一
    protected BehaviorSubject<String> option1 = BehaviorSubject.create();
    //选项二
    protected BehaviorSubject<String> option2 = BehaviorSubject.create();
    //是否已投票
    protected BehaviorSubject<Boolean> voted = BehaviorSubject.create();
    //投票结果
    protected ListViewModel resultList = new ListViewModel();

    public BehaviorSubject<Long> getVoteId() {
        return voteId;
    }

    public void setVoteId(Long voteId) {
        this.voteId.onNext(voteId);
    }

    public BehaviorSubject<String> getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle.onNext(voteTitle);
    }

    public BehaviorSubject<String> getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1.onNext(option1);
    }

    public BehaviorSubject<String> getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2.onNext(option2);
    }

    public BehaviorSubject<Boolean> getVoted() {
        return voted;
    }

    public void setVoted(Boolean voted) {
        this.voted.onNext(voted);
    }

    public ListViewModel getResultList() {
        return resultList;
    }

    /**
     * Replaces the reference without notifying anyone, so a holder that is already bound keeps the
     * old list until bindViewModel runs again.
     */
    public void setResultList(ListViewModel resultList) {
        this.resultList = resultList;
    }

    /**
     * Option texts are the contents of the vote's first and second options; resultList stays
     * empty until the results are set.
     */
    public static TopicVoteViewModel fromModel(Vote o) {
        TopicVoteViewModel m = new TopicVoteViewModel();
        m.applyFrom(o);
        return m;
    }

    /**
     * Pushes into the existing subjects, so a bound card updates in place.
     */
    public void applyFrom(Vote o) {
        setVoteId(o.getVote_id());
        setVoteTitle(o.getTitle());
        // Only the first two options are read. With one option only option1 is pushed. With null
        // or no options neither is pushed, so those subjects keep whatever they held before.
        List<VoteOption> options = o.getOptions();
        if (options != null && options.size() > 0) {
            setOption1(options.get(0).getContent());
        }
        if (options != null && options.size() > 1) {
            setOption2(options.get(1).getContent());
        }
        setVoted(o.getVoted());
    }
}
