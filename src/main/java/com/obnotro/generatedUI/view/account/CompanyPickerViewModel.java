/*
 * Backing state for the company picker. Keyword and commit text are BehaviorSubjects, so the
 * setters emit values and a subscriber gets the latest one on subscribe, or nothing before the
 * first set. The header and results models are plain fields created up front; their setters
 * replace the reference without notifying anyone.
 */
package com.obnotro.generatedUI.view.account;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class CompanyPickerViewModel extends BaseViewModel {
    protected BehaviorSubject<String> keywords = BehaviorSubject.create();
    protected BehaviorSubject<String> commit = BehaviorSubject.create();
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected ListViewModel searchResults = new ListViewModel();

    public BehaviorSubject<String> getKeywords() {
        return this.keywords;
    }

    public void setKeywords(String value) {
        this.keywords.onNext(value);
    }

    public BehaviorSubject<String> getCommit() {
        return this.commit;
    }

    public void setCommit(String value) {
        this.commit.onNext(value);
    }

    public NavigationBarViewModel getHeader() {
        return this.header;
    }

    public void setHeader(NavigationBarViewModel value) {
        this.header = value;
    }

    public ListViewModel getSearchResults() {
        return this.searchResults;
    }

    public void setSearchResults(ListViewModel value) {
        this.searchResults = value;
    }
}
