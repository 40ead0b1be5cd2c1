/*
 * Holds the grid's items as a raw List in a BehaviorSubject, which replays the latest list to each
 * new subscriber.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import java.util.List;

import rx.subjects.BehaviorSubject;

public class HomeworkGridItemContainerViewModel extends BaseViewModel {
	protected BehaviorSubject<List> gridDataList = BehaviorSubject.create();

	public BehaviorSubject<List> getGridDataList() {
		return gridDataList;
	}

	public void setGridDataList( List gridDataList ) {
		this.gridDataList.onNext( gridDataList );
	}
}
