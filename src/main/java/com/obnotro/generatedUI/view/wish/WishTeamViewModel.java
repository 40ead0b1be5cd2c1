/*
 * Groups the two child view models of the wish team page, a navigation bar model and a list model,
 * each created empty along with the page model.
 */
package com.obnotro.generatedUI.view.wish;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

/**
 * ViewModel of <code>WishTeamViewHolder</code>
 */
public class WishTeamViewModel extends BaseViewModel {
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel userList = new ListViewModel();

    public NavigationBarViewModel getHeader() {
        return header;
    }

    /**
     * Replacing a child does not reach a holder that was bound earlier; call bindViewModel again.
     */
    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getUserList() {
        return userList;
    }

    public void setUserList(ListViewModel userList) {
        this.userList = userList;
    }
}
