/*
 * Adds no state; it exists as a separate type of the base topic summary model.
 */
package com.obnotro.generatedUI.view.topic;

/**
 * TopicTextSummary 界面部件的 ViewModel
 * A text-only topic card: everything it shows comes from TopicBaseSummaryViewModel.
 */
public class TopicTextSummaryViewModel extends TopicBaseSummaryViewModel {

    public TopicTextSummaryViewModel() {
        super();
    }
}
