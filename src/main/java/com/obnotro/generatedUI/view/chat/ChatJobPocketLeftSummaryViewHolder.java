/*
 * Wraps the inflated layout of a left-side job-pocket chat item: the constructor finds the
 * container, the portrait and three text views by id, and builds nested holders for the shared
 * left area and the dialog on their own child views. bindViewModel then hands the matching nested
 * view models of a ChatJobPocketLeftSummaryViewModel to those two nested holders.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatJobPocketLeftSummaryViewHolder extends BaseViewHolder {
    View rlMainContainer;
    public View getRlMainContainer() {return rlMainContainer;}

    ImageView portrait;
    public ImageView getPortrait() {return portrait;}

    TextView title;
    public TextView getTitle() {return title;}

    TextView desc;
    public TextView getDesc() {return desc;}

    TextView info;
    public TextView getInfo() {return info;}

    ChatCommonLeftSummaryViewHolder commonArea;
    public ChatCommonLeftSummaryViewHolder getCommonArea() {return commonArea;}
    /**
     * Swaps in a holder of the given subclass, built by reflection through its public (Context,
     * View) constructor on this holder's rootView rather than on the common_area child. Any
     * exception is swallowed after unbindViewModel has already run, leaving the previous holder in
     * place; the new holder gets a model only on the next bindViewModel call.
     */
    public <T extends ChatCommonLeftSummaryViewHolder> void setCommonArea(Class<T> vh) {
        try {
            unbindViewModel();
            commonArea=vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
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

    public ChatJobPocketLeftSummaryViewHolder(Context c, View v) {
        super(c, v);

        rlMainContainer=v.findViewById(R.id.rl_main_container);
        portrait = (ImageView) v.findViewById(R.id.portrait);
        title = (TextView) v.findViewById(R.id.title);
        desc = (TextView) v.findViewById(R.id.desc);
        info = (TextView) v.findViewById(R.id.info);
        commonArea= new ChatCommonLeftSummaryViewHolder(c, v.findViewById(R.id.common_area));
        dialog= new ChatCommonDialogSummaryViewHolder(c, v.findViewById(R.id.dialog));
    }

    /**
     * Binds only the two nested areas; portrait, title, desc and info get nothing here. A model of
     * another type throws ClassCastException.
     */
    @Override public void bindViewModel(Object object) {
        ChatJobPocketLeftSummaryViewModel viewModel = (ChatJobPocketLeftSummaryViewModel) object;

        commonArea.bindViewModel(viewModel.getCommonArea());
        dialog.bindViewModel(viewModel.getDialog());
    }
}
