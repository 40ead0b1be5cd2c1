/*
 * Looks up eight child views of one row by resource id once, in the constructor, and hands them
 * out through getters so calling code can update them without searching the view tree again.
 * bindViewModel pairs this holder with ApplyClubItemSummaryViewModel, but it only casts the
 * argument and pushes nothing to the views itself.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ApplyClubItemSummaryViewHolder extends BaseViewHolder {
	View rlMainContainer;
	ImageView ivIcon;
	TextView tvClubName;
	TextView tvRelatedInfo;
	TextView tvApplyType;
	View selectClubLabelContainer;
	ImageView ivCheckbox;
	TextView tvCheckbox;
	
	/**
	 * Each lookup runs once here. An id missing from the inflated layout leaves its field null,
	 * and the matching getter then returns null every time.
	 */
	public ApplyClubItemSummaryViewHolder(Context context,View rootView) {
		super(context,rootView);
		rlMainContainer=rootView.findViewById(R.id.rl_main_container);
		ivIcon=(ImageView)rootView.findViewById(R.id.iv_icon);
		tvClubName=(TextView)rootView.findViewById(R.id.tv_club_name);
		tvRelatedInfo=(TextView)rootView.findViewById(R.id.tv_related_info);
		tvApplyType=(TextView)rootView.findViewById(R.id.tv_apply_type);
		selectClubLabelContainer=rootView.findViewById(R.id.select_club_label_container);
		ivCheckbox=(ImageView)rootView.findViewById(R.id.iv_checkbox);
		tvCheckbox=(TextView)rootView.findViewById(R.id.tv_checkbox);
	}
	public View getRlMainContainer(){
		return rlMainContainer;
	}
	public ImageView getIvIcon(){
		return ivIcon;
	}
	public TextView getTvClubName(){
		return tvClubName;
	}
	public TextView getTvRelatedInfo(){
		return tvRelatedInfo;
	}
	public TextView getTvApplyType(){
		return tvApplyType;
	}
	public View getSelectClubLabelContainer(){
		return selectClubLabelContainer;
	}
	public ImageView getIvCheckbox(){
		return ivCheckbox;
	}
	public TextView getTvCheckbox(){
		return tvCheckbox;
	}
	
	/**
	 * Any argument that is not an ApplyClubItemSummaryViewModel or a subclass throws
	 * ClassCastException at this cast. A null argument passes the cast.
	 */
	@Override
	public void bindViewModel(Object viewModel) {
		ApplyClubItemSummaryViewModel vm=(ApplyClubItemSummaryViewModel)viewModel;
	}
}
