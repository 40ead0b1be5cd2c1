/*
 * Holds the views of one block of the HR detail section, finding eight child views by id in the
 * constructor and exposing each through a getter. PersonalPageHrDetailSummaryViewHolder creates
 * three instances over different root views, so an id absent from a given block leaves the
 * matching field null. bindViewModel casts its argument to HrDetailContainerTempViewModel and
 * throws ClassCastException on any other type.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class HrDetailContainerTempViewHolder extends BaseViewHolder{
	View rlCompanyContainer;
	TextView tvCompanyName;
	ImageView ivCompanyLogo;
	TextView tvCompanyCity;
	View llHonorContainer;
	View flGoodAtContainer;
	ImageView label;
	ImageView edit;

	public HrDetailContainerTempViewHolder(Context context, View rootView){
		super(context, rootView);
		// rlCompanyContainer, llHonorContainer and flGoodAtContainer are kept as plain Views, so
		// no cast can fail for them. The other five are cast and throw ClassCastException if their
		// id names a different widget type.
		rlCompanyContainer = rootView.findViewById(R.id.rl_company_container);
		tvCompanyName = (TextView) rootView.findViewById(R.id.tv_company_name);
		ivCompanyLogo = (ImageView) rootView.findViewById(R.id.iv_company_logo);
		tvCompanyCity = (TextView) rootView.findViewById(R.id.tv_company_city);
		llHonorContainer = rootView.findViewById(R.id.ll_honor_container);
		flGoodAtContainer = rootView.findViewById(R.id.fl_good_at_container);
		label = (ImageView) rootView.findViewById(R.id.label);
		edit = (ImageView) rootView.findViewById(R.id.edit);
	}

	public View getRlCompanyContainer(){
		return rlCompanyContainer;
	}

	public TextView getTvCompanyName(){
		return tvCompanyName;
	}

	public ImageView getIvCompanyLogo(){
		return ivCompanyLogo;
	}

	public TextView getTvCompanyCity(){
		return tvCompanyCity;
	}

	public View getLlHonorContainer(){
		return llHonorContainer;
	}

	public View getFlGoodAtContainer(){
		return flGoodAtContainer;
	}

	public ImageView getLabel(){
		return label;
	}

	public ImageView getEdit(){
		return edit;
	}

	public void bindViewModel(Object object){
		HrDetailContainerTempViewModel viewModel = (HrDetailContainerTempViewModel) object;
	}
}
