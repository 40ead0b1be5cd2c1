/*
 * Holds the state of one vote option as RxJava BehaviorSubjects: option text, ratio, option count
 * and option index, each replaying its latest value to new subscribers. It has no fromModel, so
 * every value comes from the setters.
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class ChatVoteItemSummaryViewModel extends BaseViewModel {
	 /**
	  * Setters emit through onNext into these subjects. The subjects start empty, so a subscriber
	  * gets no value before the first set.
	  */
	 protected BehaviorSubject<String> content = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> ratio = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> optionCount = BehaviorSubject.create(); 	
	 protected BehaviorSubject<Integer> optionIndex = BehaviorSubject.create(); 	

	 public BehaviorSubject<String> getContent() {
		return content;
	 }
		public void setContent(String content) {
			this.content.onNext(content);
	 }

	 public BehaviorSubject<Integer> getRatio() {
		return ratio;
	 }
		public void setRatio(Integer ratio) {
			this.ratio.onNext(ratio);
	 }

	 public BehaviorSubject<Integer> getOptionCount() {
		return optionCount;
	 }
		public void setOptionCount(Integer optionCount) {
			this.optionCount.onNext(optionCount);
	 }

	 public BehaviorSubject<Integer> getOptionIndex() {
		return optionIndex;
	 }
		public void setOptionIndex(Integer optionIndex) {
			this.optionIndex.onNext(optionIndex);
	 }

}
