/*
 * Holds the vote-creation screen's models: a navigation-bar model and five
 * VoteItemSummaryViewModel instances for the title and four options, matching the children of
 * CreateVoteViewHolder by name. All are created at construction, so each getter returns a distinct
 * object unless a setter replaces it.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class CreateVoteViewModel extends BaseViewModel {
    protected NavigationBarViewModel header = new NavigationBarViewModel(); 
    /**
     * Each row gets its own instance; passing one object to two setters would make those rows
     * share state.
     */
    protected VoteItemSummaryViewModel titleItem = new VoteItemSummaryViewModel(); 
    protected VoteItemSummaryViewModel option1 = new VoteItemSummaryViewModel(); 
    protected VoteItemSummaryViewModel option2 = new VoteItemSummaryViewModel(); 
    protected VoteItemSummaryViewModel option3 = new VoteItemSummaryViewModel(); 
    protected VoteItemSummaryViewModel option4 = new VoteItemSummaryViewModel(); 

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public VoteItemSummaryViewModel getTitleItem() {
        return titleItem;
    }

    /**
     * These setters only replace the reference, with no null check and nothing emitted.
     */
    public void setTitleItem(VoteItemSummaryViewModel titleItem) {
        this.titleItem = titleItem;
    }

    public VoteItemSummaryViewModel getOption1() {
        return option1;
    }

    public void setOption1(VoteItemSummaryViewModel option1) {
        this.option1 = option1;
    }

    public VoteItemSummaryViewModel getOption2() {
        return option2;
    }

    public void setOption2(VoteItemSummaryViewModel option2) {
        this.option2 = option2;
    }

    public VoteItemSummaryViewModel getOption3() {
        return option3;
    }

    public void setOption3(VoteItemSummaryViewModel option3) {
        this.option3 = option3;
    }

    public VoteItemSummaryViewModel getOption4() {
        return option4;
    }

    public void setOption4(VoteItemSummaryViewModel option4) {
        this.option4 = option4;
    }

}
