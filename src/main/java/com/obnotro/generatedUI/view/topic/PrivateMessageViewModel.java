/*
 * Holds the message list model, created eagerly. setMessageList swaps the reference, which a bound
 * holder sees only after its next bindViewModel.
 */
package com.obnotro.generatedUI.view.topic;

import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.ListViewModel;

public class PrivateMessageViewModel extends BaseViewModel {

protected ListViewModel messageList = new ListViewModel();


public ListViewModel getMessageList() {
    return this.messageList;
}
public void setMessageList(ListViewModel messageList) {
    this.messageList = messageList;
}
}
