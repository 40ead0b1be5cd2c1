/*
 * Builds the draft-box screen's holder from its root view. It wraps the view under R.id.header in
 * a navigation bar holder and the view under R.id.draft_list in a list holder, then tells the list
 * which layout, holder class and model class go with type ids 1 and 2. bindViewModel casts the
 * given object to TopicDraftBoxViewModel and hands its header and draft-list models to the
 * matching child holders. The setters swap a child holder for another subclass, and bindViewModel
 * must run again before the new child gets any data.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

/**
  * TopicDraftBox 界面的 ViewHolder
  */
public class TopicDraftBoxViewHolder extends BaseViewHolder {
    //导航栏
    NavigationBarViewHolder header;
    //草稿列表
    ListViewHolder draftList;

    public TopicDraftBoxViewHolder(Context context, View rootView) {
        super(context, rootView);
        header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        draftList = new ListViewHolder(context, rootView.findViewById(R.id.draft_list));
        // Id 1 pairs the draft summary layout with its holder and model classes, and id 2 pairs
        // the shared empty-page layout, so the list can show either row kind.
        draftList.registerViewAndModel(1, R.layout.layout_topic_topic_draft_box_summary, TopicDraftBoxSummaryViewHolder.class, TopicDraftBoxSummaryViewModel.class);
        draftList.registerViewAndModel(2, R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class);
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Calls unbindViewModel first, then builds the replacement through its public (Context, View)
     * constructor, using this holder's context and root view. If the lookup or the construction
     * throws, the exception is caught and header keeps its previous holder.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> viewHolderClass) {
        try {
            unbindViewModel();
            Constructor<? extends NavigationBarViewHolder> vhc = viewHolderClass.getConstructor(Context.class, View.class);
            header = vhc.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public ListViewHolder getDraftList() {
        return draftList;
    }

    public <T extends ListViewHolder> void setDraftList(Class<T> viewHolderClass) {
        try {
            unbindViewModel();
            Constructor<? extends ListViewHolder> vhc = viewHolderClass.getConstructor(Context.class, View.class);
            draftList = vhc.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // Throws ClassCastException for any model that is not a TopicDraftBoxViewModel. Each child
        // is bound to the sub-model read at this moment, so if a sub-model is replaced afterwards,
        // this method must be called again.
        TopicDraftBoxViewModel casted_vm = (TopicDraftBoxViewModel)viewModel;
        header.bindViewModel(casted_vm.getHeader());
        draftList.bindViewModel(casted_vm.getDraftList());
    }

}
