/*
 * Holds one vote item's index, title, content and hint text. Each sits in a BehaviorSubject that
 * starts empty and replays its latest value to late subscribers.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class VoteItemSummaryViewModel extends BaseViewModel {
    /**
     * index has no matching view in VoteItemSummaryViewHolder.
     */
    protected BehaviorSubject<Integer> index = BehaviorSubject.create();
protected BehaviorSubject<String> tvTitle = BehaviorSubject.create();
protected BehaviorSubject<String> edContent = BehaviorSubject.create();
/**
 * edHint is kept apart from edContent, so the hint and the entered text are emitted independently.
 */
protected BehaviorSubject<String> edHint = BehaviorSubject.create();

    public BehaviorSubject<Integer> getIndex(){
      return index;
    }

    public void setIndex(Integer index){
      this.index.onNext(index);
    }

public BehaviorSubject<String> getTvTitle(){
      return tvTitle;
    }

    public void setTvTitle(String tvTitle){
      this.tvTitle.onNext(tvTitle);
    }

public BehaviorSubject<String> getEdContent(){
      return edContent;
    }

    public void setEdContent(String edContent){
      this.edContent.onNext(edContent);
    }

public BehaviorSubject<String> getEdHint(){
      return edHint;
    }

    public void setEdHint(String edHint){
      this.edHint.onNext(edHint);
    }


}
