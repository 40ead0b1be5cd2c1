/*
 * Caches four child views of a two-text row, found by id once in the constructor: a top divider,
 * the left and right texts, and the view stored as iosSwitch. Getters expose these views, and
 * bindViewModel only casts its argument to ClubHomepageItemSummaryViewModel.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ClubHomepageItemSummaryViewHolder extends BaseViewHolder {
	View topDivider;
	TextView tvLeft;
	TextView tvRight;
	View iosSwitch;
	
	public ClubHomepageItemSummaryViewHolder(Context context,View rootView) {
		super(context,rootView);
		topDivider=rootView.findViewById(R.id.top_divider);
		tvLeft=(TextView)rootView.findViewById(R.id.tv_left);
		tvRight=(TextView)rootView.findViewById(R.id.tv_right);
		iosSwitch=rootView.findViewById(R.id.ios_switch);
	}
	public View getTopDivider(){
		return topDivider;
	}
	public TextView getTvLeft(){
		return tvLeft;
	}
	public TextView getTvRight(){
		return tvRight;
	}
	public View getIosSwitch(){
		return iosSwitch;
	}
	
	/**
	 * ClubHomepageViewHolder calls this once for each of its five rows. A row view model of the
	 * wrong type fails here with ClassCastException.
	 */
	@Override
	public void bindViewModel(Object viewModel) {
		ClubHomepageItemSummaryViewModel vm=(ClubHomepageItemSummaryViewModel)viewModel;
	}
}
