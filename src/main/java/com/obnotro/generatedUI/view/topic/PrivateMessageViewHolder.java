/*
 * Connects a layout holding one refreshable message list to a PrivateMessageViewModel. The
 * constructor wraps the list and registers two row types on it, and bindViewModel hands the
 * model's list model to it.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;

public class PrivateMessageViewHolder extends BaseViewHolder {
RefreshListViewHolder messageList;

public PrivateMessageViewHolder(Context c, View rootView) {
    super(c, rootView);

    messageList = new RefreshListViewHolder(c, rootView.findViewById(R.id.message_list));
        messageList.registerViewAndModel(1, R.layout.layout_topic_private_msg_summary, PrivateMsgSummaryViewHolder.class, PrivateMsgSummaryViewModel.class);
        // The same list carries a second registration, key 2, which pairs the shared empty-page
        // layout with its holder and model classes.
        messageList.registerViewAndModel(2, R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class);
}


public RefreshListViewHolder getMessageList() {
    return messageList;
}

/**
 * Unbinds first. On a reflection failure the exception is caught and the old list is kept, and a
 * new list gets neither registration.
 */
public <T extends RefreshListViewHolder> void setMessageList(Class<T> clazz){
    try {
        unbindViewModel();
        messageList = clazz.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch(Exception e) {

    }
}


@Override
public void bindViewModel(Object object) {
    PrivateMessageViewModel viewModel = (PrivateMessageViewModel)object;
    messageList.bindViewModel(viewModel.getMessageList());
}

}
