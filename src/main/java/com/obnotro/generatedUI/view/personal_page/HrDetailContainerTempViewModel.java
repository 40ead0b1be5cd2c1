/*
 * Holds the values for one HR detail block as five String BehaviorSubjects matching the holder's
 * company name, logo, city, label and edit views. Each subject starts empty and replays its latest
 * value to new subscribers. The setters emit through onNext and keep the same subject objects, so
 * existing subscriptions keep working. PersonalPageHrDetailSummaryViewModel keeps three of these,
 * one per block.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class HrDetailContainerTempViewModel extends BaseViewModel{
	protected BehaviorSubject<String> tvCompanyName;
	protected BehaviorSubject<String> ivCompanyLogo;
	protected BehaviorSubject<String> tvCompanyCity;
	protected BehaviorSubject<String> label;
	protected BehaviorSubject<String> edit;

	public HrDetailContainerTempViewModel(){
		tvCompanyName = BehaviorSubject.create();
		ivCompanyLogo = BehaviorSubject.create();
		tvCompanyCity = BehaviorSubject.create();
		label = BehaviorSubject.create();
		edit = BehaviorSubject.create();
	}

	public BehaviorSubject<String> getTvCompanyName(){
		return tvCompanyName;
	}

	public void setTvCompanyName(String tvCompanyName){
		this.tvCompanyName.onNext(tvCompanyName);
	}

	public BehaviorSubject<String> getIvCompanyLogo(){
		return ivCompanyLogo;
	}

	public void setIvCompanyLogo(String ivCompanyLogo){
		this.ivCompanyLogo.onNext(ivCompanyLogo);
	}

	public BehaviorSubject<String> getTvCompanyCity(){
		return tvCompanyCity;
	}

	public void setTvCompanyCity(String tvCompanyCity){
		this.tvCompanyCity.onNext(tvCompanyCity);
	}

	public BehaviorSubject<String> getLabel(){
		return label;
	}

	public void setLabel(String label){
		this.label.onNext(label);
	}

	public BehaviorSubject<String> getEdit(){
		return edit;
	}

	public void setEdit(String edit){
		this.edit.onNext(edit);
	}
}
