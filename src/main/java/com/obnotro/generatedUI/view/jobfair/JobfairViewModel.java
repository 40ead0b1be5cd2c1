/*
 * Groups the job fair screen's navigation bar model and list model. Both are created eagerly, so
 * the getters return non-null until a setter replaces them. JobfairViewHolder reads them only
 * while binding, so a replacement made after binding takes effect at the next bindViewModel call.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class JobfairViewModel extends BaseViewModel {

    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel jobfairList = new ListViewModel();

    public NavigationBarViewModel getHeader() {
        return this.header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getJobfairList() {
        return this.jobfairList;
    }

    public void setJobfairList(ListViewModel jobfairList) {
        this.jobfairList = jobfairList;
    }

}
