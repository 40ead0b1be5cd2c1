/*
 * Wraps a chat vote row. The constructor finds the portrait, main container and title views and
 * builds three child holders, each on its own sub-view: the common area, the dialog and the vote
 * option list. bindViewModel hands each nested part of a ChatVoteRightSummaryViewModel to the
 * matching child holder. The setX(Class) methods swap a child for a subclass built by reflection;
 * they unbind first, so bindViewModel must run again before the new holder shows anything.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class ChatVoteRightSummaryViewHolder extends BaseViewHolder {

    ImageView portrait;

    View llMainContainer;

    TextView title;

    ChatCommonRightSummaryViewHolder commonArea;

    ChatCommonDialogSummaryViewHolder dialog;

    ViewGroupViewHolder voteOptionList;

    public ChatVoteRightSummaryViewHolder(Context context, View itemView) {
        super(context, itemView);
        portrait = (ImageView) itemView.findViewById(R.id.portrait);
        llMainContainer = itemView.findViewById(R.id.ll_main_container);
        title = (TextView) itemView.findViewById(R.id.title);
        commonArea = new ChatCommonRightSummaryViewHolder(context, itemView.findViewById(R.id.common_area));
        dialog = new ChatCommonDialogSummaryViewHolder(context, itemView.findViewById(R.id.dialog));
        voteOptionList = new ViewGroupViewHolder(context, itemView.findViewById(R.id.vote_option_list));
        // This is the only item type registered on the list here.
        voteOptionList.registerViewAndModel(1, R.layout.layout_chat_chat_vote_item_summary, ChatVoteItemSummaryViewHolder.class, ChatVoteItemSummaryViewModel.class);
    }

    public ImageView getPortrait() {
        return portrait;
    }

    public View getLlMainContainer() {
        return llMainContainer;
    }

    public TextView getTitle() {
        return title;
    }

    public ChatCommonRightSummaryViewHolder getCommonArea() {
        return commonArea;
    }

    public <T extends ChatCommonRightSummaryViewHolder> void setCommonArea(Class<T> clazz) {
        try{
            unbindViewModel();
            Constructor<T> c = clazz.getConstructor(Context.class, View.class);
            // Built from the inherited context and rootView through the public (Context, View)
            // constructor. If the lookup or the call throws, the exception is dropped and the
            // previous holder stays, even though unbindViewModel has already run.
            commonArea = c.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public ViewGroupViewHolder getVoteOptionList() {
        return voteOptionList;
    }

    public <T extends ViewGroupViewHolder> void setVoteOptionList(Class<T> clazz) {
        try{
            unbindViewModel();
            Constructor<T> c = clazz.getConstructor(Context.class, View.class);
            // The new list holder gets none of the registrations made in the constructor, so item
            // type 1 is unknown to it unless it is registered again.
            voteOptionList = c.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public ChatCommonDialogSummaryViewHolder getDialog() {
        return dialog;
    }

    public <T extends ChatCommonDialogSummaryViewHolder> void setDialog(Class<T> clazz) {
        try{
            unbindViewModel();
            Constructor<T> c = clazz.getConstructor(Context.class, View.class);
            dialog = c.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // Any other model type makes this cast throw ClassCastException. Only the three child
        // holders are bound, in this order; portrait and title are left untouched.
        ChatVoteRightSummaryViewModel m = (ChatVoteRightSummaryViewModel) viewModel;
        commonArea.bindViewModel(m.getCommonArea());
        voteOptionList.bindViewModel(m.getVoteOptionList());
        dialog.bindViewModel(m.getDialog());
    }

}
