/*
 * Model for one exam image row: an image string in iv and a raw List in imageModel, each published
 * through a BehaviorSubject whose latest value reaches new subscribers once its setter has run.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

public class OnlineExamImageSummaryViewModel extends BaseViewModel {
	protected rx.subjects.BehaviorSubject<String> iv = rx.subjects.BehaviorSubject.create();
	protected rx.subjects.BehaviorSubject<List> imageModel = rx.subjects.BehaviorSubject.create();

	public rx.subjects.BehaviorSubject<String> getIv() {
		return iv;
	}

	public void setIv(String iv) {
		this.iv.onNext(iv);
	}


	public rx.subjects.BehaviorSubject<List> getImageModel() {
		return imageModel;
	}

	public void setImageModel(List imageModel) {
		this.imageModel.onNext(imageModel);
	}


}
