/*
 * Builds a chat entry from a portrait image and two child holders made on the common_area and
 * main_container subviews. Binding hands each child its own sub-view-model from a
 * ChatApplyClubRightSummaryViewModel. Either child can be replaced at runtime by a subclass
 * created through reflection.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

/*
 * Combines the common area ChatCommonRightSummaryViewHolder and the main container ChatCommonApplyClubSummaryViewHolder
 */

public class ChatApplyClubRightSummaryViewHolder extends BaseViewHolder {
    ImageView portrait;
    ChatCommonRightSummaryViewHolder commonArea;
    ChatCommonApplyClubSummaryViewHolder mainContainer;
    public ChatApplyClubRightSummaryViewHolder(Context c, View v) {
        super(c, v);
        portrait = (ImageView)v.findViewById(R.id.portrait);
        commonArea = new ChatCommonRightSummaryViewHolder(c, v.findViewById(R.id.common_area));
        mainContainer = new ChatCommonApplyClubSummaryViewHolder(c, v.findViewById(R.id.main_container));
    }

    public ImageView getPortrait() {
        return portrait;
    }

    public ChatCommonRightSummaryViewHolder getCommonArea() {
        return commonArea;
    }

    /**
     * Unbinds first, then builds the replacement through its public (Context, View) constructor on
     * the inherited context and rootView. Any exception, such as a missing constructor, is
     * swallowed, and the previous holder stays in place even though it was already unbound.
     */
    public <T extends ChatCommonRightSummaryViewHolder> void setCommonArea(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor<T> listConstructor = vh.getConstructor(new Class[] {Context.class, View.class});
            commonArea = listConstructor.newInstance(context, rootView);
        } catch (Exception ee) {}
    }

    public ChatCommonApplyClubSummaryViewHolder getMainContainer() {
        return mainContainer;
    }

    /**
     * Same reflective replacement as setCommonArea, applied to the main container.
     */
    public <T extends ChatCommonApplyClubSummaryViewHolder> void setMainContainer(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor<T> listConstructor = vh.getConstructor(new Class[] {Context.class, View.class});
            mainContainer = listConstructor.newInstance(context, rootView);
        } catch (Exception ee) {}
    }

    @Override
    public void bindViewModel(Object object) {
        // The cast throws for any other type, and a null object fails at the first getter call.
        ChatApplyClubRightSummaryViewModel viewModel = (ChatApplyClubRightSummaryViewModel)object;
        commonArea.bindViewModel(viewModel.getCommonArea());
        mainContainer.bindViewModel(viewModel.getMainContainer());
    }
}
