/*
 * Carries one ListViewModel on a BaseViewModel subclass, read and replaced through a getter and
 * setter.
 */
package com.obnotro.generatedUI.view.personal_page;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class PersonalPageMedalGroupViewModel extends BaseViewModel {

    /**
     * Created eagerly, so getMedalList returns non-null unless setMedalList is given null.
     */
    protected ListViewModel medalList = new ListViewModel();

    public ListViewModel getMedalList() {
        return medalList;
    }

    public void setMedalList(ListViewModel medalList) {
        this.medalList = medalList;
    }
}
