/*
 * Keeps a reward row's message text in a BehaviorSubject that replays the latest value to new
 * subscribers. fromModel creates an instance and applyFrom updates an existing one; both take the
 * text from ChatMessage.getComment().
 */
package com.obnotro.generatedUI.view.chat;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.ralvilia.generatedAPI.API.model.ChatMessage;

import rx.subjects.BehaviorSubject;

public class ChatRewardSummaryViewModel extends BaseViewModel{

	protected BehaviorSubject<String> rewardMsg = BehaviorSubject.create();

	public ChatRewardSummaryViewModel(){
		super();
	}
	
	public BehaviorSubject<String> getRewardMsg(){
		return rewardMsg;
	}
	
	public void setRewardMsg(String value){
		rewardMsg.onNext(value);
	}	

	public static ChatRewardSummaryViewModel fromModel(ChatMessage model){
		ChatRewardSummaryViewModel viewModel = new ChatRewardSummaryViewModel();
		viewModel.setRewardMsg(model.getComment());
		return viewModel;
	}
	
	public void applyFrom(ChatMessage model){		
		setRewardMsg(model.getComment());
	}

}
