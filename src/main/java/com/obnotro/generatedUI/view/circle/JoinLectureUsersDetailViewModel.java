/*
 * Holds the models behind the users detail screen: a navigation bar model and a list model, both
 * created at construction, so getters return non-null until a setter is passed null. The setters
 * replace the reference, so a holder that is already bound keeps the old model until it binds
 * again.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class JoinLectureUsersDetailViewModel extends BaseViewModel {

    protected NavigationBarViewModel header = new NavigationBarViewModel();

    protected ListViewModel usersList = new ListViewModel();

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getUsersList() {
        return usersList;
    }

    public void setUsersList(ListViewModel usersList) {
        this.usersList = usersList;
    }
}
