/*
 * Holds the models for a browsing screen: a navigation bar model and two list models, one for
 * industries and one for companies. The constructor creates all three, so each getter returns a
 * non-null model unless a setter stores null. The setters only swap references and emit nothing to
 * subscribers.
 */
package com.obnotro.generatedUI.view.jobfair;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class JobfairBrowserViewModel extends BaseViewModel {
    protected NavigationBarViewModel header;
    protected ListViewModel industryList;
    protected ListViewModel companyList;

    public JobfairBrowserViewModel() {
        super();
        header = new NavigationBarViewModel();
        industryList = new ListViewModel();
        companyList = new ListViewModel();
    }

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel header) {
        this.header = header;
    }

    public ListViewModel getIndustryList() {
        return industryList;
    }

    public void setIndustryList(ListViewModel industryList) {
        this.industryList = industryList;
    }

    public ListViewModel getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ListViewModel companyList) {
        this.companyList = companyList;
    }

}
