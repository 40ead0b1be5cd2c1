/*
 * Holds the two nested view models the topic list page binds, a header and a list, both created
 * with the object. The setters replace the reference, so TopicListViewHolder sees a new object
 * only after its bindViewModel runs again.
 */
package com.obnotro.generatedUI.view.teacher;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class TopicListViewModel extends BaseViewModel {
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel discussList = new ListViewModel();

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getDiscussList() {
        return discussList;
    }

    public void setDiscussList(ListViewModel discussList) {
        this.discussList = discussList;
    }
}
