/*
 * Carries the ListViewModel for a community service group, created empty so binding works before a
 * list is supplied.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class SquareCommunityServiceGroupViewModel extends BaseViewModel {
    protected ListViewModel communityServiceList = new ListViewModel();

    public ListViewModel getCommunityServiceList() {
        return communityServiceList;
    }

    /**
     * Swapping the reference does not reach a holder that is already bound; that holder sees the
     * new list only after bindViewModel runs again.
     */
    public void setCommunityServiceList(ListViewModel communityServiceList) {
        this.communityServiceList = communityServiceList;
    }
}
