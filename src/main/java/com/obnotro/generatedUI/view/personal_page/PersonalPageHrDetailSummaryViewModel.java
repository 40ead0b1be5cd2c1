/*
 * Holds the HR detail data in two forms: six BehaviorSubjects for the company id, name, logo and
 * city and for the honor and good-at lists, and three HrDetailContainerTempViewModel children that
 * PersonalPageHrDetailSummaryViewHolder binds to its three blocks. Nothing in this class copies
 * the subject values into the children, so filling one form leaves the other as it was. Everything
 * is created in the constructor, so the getters return objects until a container setter is given
 * null.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class PersonalPageHrDetailSummaryViewModel extends BaseViewModel{
	protected BehaviorSubject<Long> companyId;
	protected BehaviorSubject<String> companyName;
	protected BehaviorSubject<String> companyLogo;
	protected BehaviorSubject<String> companyCity;
	/**
	 * These subjects use the raw List type, so element types are not checked at compile time and
	 * subscribers must cast the elements themselves.
	 */
	protected BehaviorSubject<List> hrHonorList;
	protected BehaviorSubject<List> hrGoodAtList;
	protected HrDetailContainerTempViewModel companyContainer;
	protected HrDetailContainerTempViewModel honorContainer;
	protected HrDetailContainerTempViewModel goodAtContainer;

	public PersonalPageHrDetailSummaryViewModel(){
		companyId = BehaviorSubject.create();
		companyName = BehaviorSubject.create();
		companyLogo = BehaviorSubject.create();
		companyCity = BehaviorSubject.create();
		hrHonorList = BehaviorSubject.create();
		hrGoodAtList = BehaviorSubject.create();
		companyContainer = new HrDetailContainerTempViewModel();
		honorContainer = new HrDetailContainerTempViewModel();
		goodAtContainer = new HrDetailContainerTempViewModel();
	}

	public BehaviorSubject<Long> getCompanyId(){
		return companyId;
	}

	public void setCompanyId(Long companyId){
		this.companyId.onNext(companyId);
	}

	public BehaviorSubject<String> getCompanyName(){
		return companyName;
	}

	public void setCompanyName(String companyName){
		this.companyName.onNext(companyName);
	}

	public BehaviorSubject<String> getCompanyLogo(){
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo){
		this.companyLogo.onNext(companyLogo);
	}

	public BehaviorSubject<String> getCompanyCity(){
		return companyCity;
	}

	public void setCompanyCity(String companyCity){
		this.companyCity.onNext(companyCity);
	}

	public BehaviorSubject<List> getHrHonorList(){
		return hrHonorList;
	}

	public void setHrHonorList(List hrHonorList){
		this.hrHonorList.onNext(hrHonorList);
	}

	public BehaviorSubject<List> getHrGoodAtList(){
		return hrGoodAtList;
	}

	public void setHrGoodAtList(List hrGoodAtList){
		this.hrGoodAtList.onNext(hrGoodAtList);
	}

	public HrDetailContainerTempViewModel getCompanyContainer(){
		return companyContainer;
	}

	/**
	 * Replaces the child object itself instead of emitting a value. Anything that already fetched
	 * the old child through getCompanyContainer keeps holding that object, so bindViewModel must
	 * run again to pass on the new one.
	 */
	public void setCompanyContainer(HrDetailContainerTempViewModel companyContainer){
		this.companyContainer = companyContainer;
	}

	public HrDetailContainerTempViewModel getHonorContainer(){
		return honorContainer;
	}

	public void setHonorContainer(HrDetailContainerTempViewModel honorContainer){
		this.honorContainer = honorContainer;
	}

	public HrDetailContainerTempViewModel getGoodAtContainer(){
		return goodAtContainer;
	}

	public void setGoodAtContainer(HrDetailContainerTempViewModel goodAtContainer){
		this.goodAtContainer = goodAtContainer;
	}
}
