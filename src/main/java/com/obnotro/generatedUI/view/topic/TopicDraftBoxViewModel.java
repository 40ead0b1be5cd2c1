/*
 * Holds the draft-box screen's two sub-models, a navigation bar model and a list model, and
 * creates both in the constructor so neither getter returns null unless a setter was given null.
 * TopicDraftBoxViewHolder.bindViewModel reads both getters and passes the results to its child
 * holders.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

/**
  * TopicDraftBox 界面的 ViewModel
  */
public class TopicDraftBoxViewModel extends BaseViewModel {
    //导航栏
    protected NavigationBarViewModel header;
    //草稿列表
    protected ListViewModel draftList;

    public TopicDraftBoxViewModel() {
        super();
        header = new NavigationBarViewModel();
        draftList = new ListViewModel();
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getDraftList() {
        return draftList;
    }

    /**
     * Replaces the reference only; TopicDraftBoxViewHolder reads the new list model on its next
     * bindViewModel call.
     */
    public void setDraftList(ListViewModel draftList) {
        this.draftList = draftList;
    }
}
