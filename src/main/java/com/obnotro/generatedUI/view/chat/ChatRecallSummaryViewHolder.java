/*
 * Finds the recall_msg text view in the given layout; bindViewModel only casts its argument to
 * ChatRecallSummaryViewModel and sets nothing on the view.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatRecallSummaryViewHolder extends BaseViewHolder {
    TextView recallMsg;
    public TextView getRecallMsg() {return recallMsg;}

    public ChatRecallSummaryViewHolder(Context c, View v) {
        super(c, v);

        recallMsg = (TextView) v.findViewById(R.id.recall_msg);
    }

    /**
     * A model of another type throws ClassCastException here.
     */
    @Override public void bindViewModel(Object object) {
        ChatRecallSummaryViewModel model = (ChatRecallSummaryViewModel) object;
    }
}
