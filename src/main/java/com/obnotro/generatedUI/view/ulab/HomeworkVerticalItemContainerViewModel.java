/*
 * Model for the vertical item container: one list model, created empty and replaceable, which the
 * matching view holder passes to its list in bindViewModel.
 */
package com.obnotro.generatedUI.view.ulab;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class HomeworkVerticalItemContainerViewModel extends BaseViewModel {
	protected ListViewModel verticalItemList = new ListViewModel();

	public ListViewModel getVerticalItemList() {
		return verticalItemList;
	}

	public void setVerticalItemList(ListViewModel verticalItemList) {
		this.verticalItemList = verticalItemList;
	}
}
