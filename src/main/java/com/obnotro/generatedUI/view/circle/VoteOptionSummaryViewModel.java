/*
 * Holds one vote option's values as BehaviorSubjects. Four of them match the holder's ivIcon,
 * tvText, tvVotedText and tvRatio views, and three more hold an option index, content and an
 * integer ratio. Each starts empty and replays its latest value to new subscribers.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class VoteOptionSummaryViewModel extends BaseViewModel {
    /**
     * ivIcon holds a String, not an image, even though the holder's view of the same name is an
     * ImageView.
     */
    protected BehaviorSubject<String> ivIcon = BehaviorSubject.create();
protected BehaviorSubject<String> tvText = BehaviorSubject.create();
protected BehaviorSubject<String> tvVotedText = BehaviorSubject.create();
protected BehaviorSubject<String> tvRatio = BehaviorSubject.create();
protected BehaviorSubject<Integer> optionIndex = BehaviorSubject.create();
protected BehaviorSubject<String> content = BehaviorSubject.create();
/**
 * ratio is an Integer kept apart from the String tvRatio. Nothing here derives one from the other,
 * so each needs its own setter call; for example, setRatio(40) leaves tvRatio unchanged.
 */
protected BehaviorSubject<Integer> ratio = BehaviorSubject.create();

    public BehaviorSubject<String> getIvIcon(){
      return ivIcon;
    }

    public void setIvIcon(String ivIcon){
      this.ivIcon.onNext(ivIcon);
    }

public BehaviorSubject<String> getTvText(){
      return tvText;
    }

    public void setTvText(String tvText){
      this.tvText.onNext(tvText);
    }

public BehaviorSubject<String> getTvVotedText(){
      return tvVotedText;
    }

    public void setTvVotedText(String tvVotedText){
      this.tvVotedText.onNext(tvVotedText);
    }

public BehaviorSubject<String> getTvRatio(){
      return tvRatio;
    }

    public void setTvRatio(String tvRatio){
      this.tvRatio.onNext(tvRatio);
    }

public BehaviorSubject<Integer> getOptionIndex(){
      return optionIndex;
    }

    public void setOptionIndex(Integer optionIndex){
      this.optionIndex.onNext(optionIndex);
    }

public BehaviorSubject<String> getContent(){
      return content;
    }

    public void setContent(String content){
      this.content.onNext(content);
    }

public BehaviorSubject<Integer> getRatio(){
      return ratio;
    }

    public void setRatio(Integer ratio){
      this.ratio.onNext(ratio);
    }


}
