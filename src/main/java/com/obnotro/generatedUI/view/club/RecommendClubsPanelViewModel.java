/*
 * View model for a recommended-clubs panel. The panel name, the arrow icon and a show-list flag
 * are BehaviorSubjects fed by their setters, and the rows live in a ListViewModel that
 * RecommendClubsPanelViewHolder binds to its list.
 */
package com.obnotro.generatedUI.view.club;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

import rx.subjects.BehaviorSubject;

public class RecommendClubsPanelViewModel extends BaseViewModel {

    //panel_container.panel_name
    protected BehaviorSubject<String> tvPanelName = BehaviorSubject.create();

    public BehaviorSubject<String> getTvPanelName() {
        return tvPanelName;
    }

    public void setTvPanelName(String tvPanelName) {

        this.tvPanelName.onNext(tvPanelName);

    }

    //panel_container.arrow
    protected BehaviorSubject<String> ivArrow = BehaviorSubject.create();

    public BehaviorSubject<String> getIvArrow() {
        return ivArrow;
    }

    public void setIvArrow(String ivArrow) {

        this.ivArrow.onNext(ivArrow);

    }

    //panel_container.is_show_list
    protected BehaviorSubject<Boolean> isShowList = BehaviorSubject.create();

    /**
     * The flag holds a Boolean with no default, so a subscriber sees neither true nor false until
     * setIsShowList is first called.
     */
    public BehaviorSubject<Boolean> getIsShowList() {
        return isShowList;
    }

    public void setIsShowList(Boolean isShowList) {

        this.isShowList.onNext(isShowList);

    }

    //panel_list.
    protected ListViewModel panelList = new ListViewModel();
    public ListViewModel getPanelList() {
        return panelList;
    }

    public void setPanelList(ListViewModel panelList) {
        this.panelList = panelList;

    }


}
