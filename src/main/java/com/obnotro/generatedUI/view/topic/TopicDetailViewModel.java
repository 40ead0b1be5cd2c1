/*
 * Groups a navigation bar view model and a topic summary view model for the detail screen. Both
 * are created eagerly, so the getters return non-null values until a setter replaces them. The
 * setters only assign and notify no one, so a holder bound earlier keeps the old objects.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewModel;

public class TopicDetailViewModel extends BaseViewModel {
    protected NavigationBarViewModel header = new NavigationBarViewModel();
    protected TopicSummaryViewModel topic = new TopicSummaryViewModel();

    public NavigationBarViewModel getHeader() {
        return header;
    }

    public void setHeader(NavigationBarViewModel model) {
        header = model;
    }
    public TopicSummaryViewModel getTopic() {
        return topic;
    }

    public void setTopic(TopicSummaryViewModel model) {
        topic = model;
    }

}
