/*
 * Holds the views of a left-side chat item with a recommended topic: the constructor finds the
 * portrait by id and builds nested holders for the shared left area, the topic container and the
 * dialog on their child views. bindViewModel passes each nested view model of a
 * ChatRecommendTopicLeftSummaryViewModel to the matching nested holder.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatRecommendTopicLeftSummaryViewHolder extends BaseViewHolder {
    ImageView portrait;
    public ImageView getPortrait() {return portrait;}

    ChatCommonLeftSummaryViewHolder commonArea;
    public ChatCommonLeftSummaryViewHolder getCommonArea() {return commonArea;}
    /**
     * All three class-based setters share one pattern: unbindViewModel, then reflective
     * construction via the public (Context, View) constructor on rootView; exceptions are
     * swallowed and the previous holder stays.
     */
    public <T extends ChatCommonLeftSummaryViewHolder> void setCommonArea(Class<T> vh) {
        try {
            unbindViewModel();
            commonArea=vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    ChatCommonTopicSummaryViewHolder topicContainer;
    public ChatCommonTopicSummaryViewHolder getTopicContainer() {return topicContainer;}
    /**
     * The new topic holder gets no model until bindViewModel runs again.
     */
    public <T extends ChatCommonTopicSummaryViewHolder> void setTopicContainer(Class<T> vh) {
        try {
            unbindViewModel();
            topicContainer=vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    ChatCommonDialogSummaryViewHolder dialog;
    public ChatCommonDialogSummaryViewHolder getDialog() {return dialog;}
    public <T extends ChatCommonDialogSummaryViewHolder> void setDialog(Class<T> vh) {
        try {
            unbindViewModel();
            dialog=vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    public ChatRecommendTopicLeftSummaryViewHolder(Context c, View v) {
        super(c, v);

        portrait = (ImageView) v.findViewById(R.id.portrait);
        commonArea= new ChatCommonLeftSummaryViewHolder(c, v.findViewById(R.id.common_area));
        topicContainer= new ChatCommonTopicSummaryViewHolder(c, v.findViewById(R.id.topic_container));
        dialog= new ChatCommonDialogSummaryViewHolder(c, v.findViewById(R.id.dialog));
    }

    /**
     * The portrait view is not touched; a model of another type throws ClassCastException.
     */
    @Override public void bindViewModel(Object object) {
        ChatRecommendTopicLeftSummaryViewModel viewModel = (ChatRecommendTopicLeftSummaryViewModel) object;

        commonArea.bindViewModel(viewModel.getCommonArea());
        topicContainer.bindViewModel(viewModel.getTopicContainer());
        dialog.bindViewModel(viewModel.getDialog());
    }
}
