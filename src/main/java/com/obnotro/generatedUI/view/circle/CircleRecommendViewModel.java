/*
 * Groups the sub-models for the recommend-circles screen: a navigation bar model and two list
 * models. CircleRecommendViewHolder.bindViewModel reads them through the getters, and the setters
 * replace the objects themselves.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class CircleRecommendViewModel extends BaseViewModel {
    protected NavigationBarViewModel header;

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }
    protected ListViewModel titleList;

    public ListViewModel getTitleList() {
        return titleList;
    }

    public void setTitleList(ListViewModel titleList) {
        this.titleList = titleList;
    }
    protected ListViewModel recommendGroupList;

    public ListViewModel getRecommendGroupList() {
        return recommendGroupList;
    }

    public void setRecommendGroupList(ListViewModel recommendGroupList) {
        this.recommendGroupList = recommendGroupList;
    }

    {
        // Filled before any constructor body runs, so the getters never return null unless a
        // setter is later passed null.
        header = new NavigationBarViewModel();
        titleList = new ListViewModel();
        recommendGroupList = new ListViewModel();
    }

}
