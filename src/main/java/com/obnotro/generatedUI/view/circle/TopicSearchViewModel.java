/*
 * Holds the topic search screen's state: the keyword in a BehaviorSubject, plus one navigation bar
 * model and one list model, both created with the instance.
 */
package com.obnotro.generatedUI.view.circle;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

import rx.subjects.BehaviorSubject;

public class TopicSearchViewModel extends BaseViewModel {
    protected BehaviorSubject<String> edKeyword = BehaviorSubject.create();
protected NavigationBarViewModel header = new NavigationBarViewModel();
protected ListViewModel topicList = new ListViewModel();

    public BehaviorSubject<String> getEdKeyword(){
      return edKeyword;
    }

    public void setEdKeyword(String edKeyword){
      this.edKeyword.onNext(edKeyword);
    }

public NavigationBarViewModel getHeader(){
      return header;
    }

    /**
     * Replaces the reference instead of emitting, so a holder that is already bound keeps the old
     * header model until bindViewModel runs again.
     */
    public void setHeader(NavigationBarViewModel header){
      this.header = header;
    }

public ListViewModel getTopicList(){
      return topicList;
    }

    public void setTopicList(ListViewModel topicList){
      this.topicList = topicList;
    }


}
