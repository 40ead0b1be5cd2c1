/*
 * Builds the HR detail section from three HrDetailContainerTempViewHolder children found under
 * R.id.company_container, R.id.honor_container and R.id.good_at_container. bindViewModel casts its
 * argument to PersonalPageHrDetailSummaryViewModel and binds each child to the sub-model of the
 * same name, in the order company, honor, good-at.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class PersonalPageHrDetailSummaryViewHolder extends BaseViewHolder{
	HrDetailContainerTempViewHolder companyContainer;
	HrDetailContainerTempViewHolder honorContainer;
	HrDetailContainerTempViewHolder goodAtContainer;

	public PersonalPageHrDetailSummaryViewHolder(Context context, View rootView){
		super(context, rootView);
		companyContainer = new HrDetailContainerTempViewHolder(context, rootView.findViewById(R.id.company_container));
		honorContainer = new HrDetailContainerTempViewHolder(context, rootView.findViewById(R.id.honor_container));
		goodAtContainer = new HrDetailContainerTempViewHolder(context, rootView.findViewById(R.id.good_at_container));
	}

	public HrDetailContainerTempViewHolder getCompanyContainer(){
		return companyContainer;
	}

	/**
	 * Calls unbindViewModel, then builds a new holder of class vh through its (Context, View)
	 * constructor on this holder's root view. Any exception from the lookup or the construction is
	 * discarded, leaving the previous companyContainer in place. setHonorContainer and
	 * setGoodAtContainer work the same way.
	 */
	public <T extends HrDetailContainerTempViewHolder> void setCompanyContainer(Class<T> vh){
		try{
			unbindViewModel();
			companyContainer = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		}catch(Exception e){}
	}

	public HrDetailContainerTempViewHolder getHonorContainer(){
		return honorContainer;
	}

	public <T extends HrDetailContainerTempViewHolder> void setHonorContainer(Class<T> vh){
		try{
			unbindViewModel();
			honorContainer = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		}catch(Exception e){}
	}

	public HrDetailContainerTempViewHolder getGoodAtContainer(){
		return goodAtContainer;
	}

	public <T extends HrDetailContainerTempViewHolder> void setGoodAtContainer(Class<T> vh){
		try{
			unbindViewModel();
			goodAtContainer = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
		}catch(Exception e){}
	}

	/**
	 * The cast runs before any child is bound, so a model of another type throws
	 * ClassCastException with all three children left as they were.
	 */
	public void bindViewModel(Object object){
		PersonalPageHrDetailSummaryViewModel viewModel = (PersonalPageHrDetailSummaryViewModel) object;
		companyContainer.bindViewModel(viewModel.getCompanyContainer());
		honorContainer.bindViewModel(viewModel.getHonorContainer());
		goodAtContainer.bindViewModel(viewModel.getGoodAtContainer());
	}
}
