/*
 * Holds a title in a BehaviorSubject, so each observer gets the latest title when it subscribes
 * and then every later value passed to setTitle.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;

import rx.subjects.BehaviorSubject;

public class SearchListTitleSummaryViewModel extends BaseViewModel {
    protected BehaviorSubject<String> title = BehaviorSubject.create();

    public BehaviorSubject<String> getTitle(){
      return title;
    }

    public void setTitle(String title){
      this.title.onNext(title);
    }

}
