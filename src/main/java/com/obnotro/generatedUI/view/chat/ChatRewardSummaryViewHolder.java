/*
 * Finds the reward_msg TextView in a reward row. bindViewModel only casts its argument to
 * ChatRewardSummaryViewModel, so a wrong type fails with ClassCastException and no view is
 * written.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatRewardSummaryViewHolder extends BaseViewHolder{
	
	TextView  rewardMsg;

	public ChatRewardSummaryViewHolder(Context context, View rootView) {
		super(context, rootView);
		
		rewardMsg = (TextView)rootView.findViewById(R.id.reward_msg);
	}
	
	public TextView getRewardMsg(){
		return rewardMsg;
	}

	public void bindViewModel(Object vm) {
		final ChatRewardSummaryViewModel viewModel = (ChatRewardSummaryViewModel)vm;

	}

}
