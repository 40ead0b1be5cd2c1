/*
 * Looks up seven views in the constructor: the left and right dialog containers and the reply,
 * reward, copy, recall and right copy views. It exposes each one through a getter. bindViewModel
 * only casts its argument to ChatCommonDialogSummaryViewModel.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatCommonDialogSummaryViewHolder extends BaseViewHolder {
    View leftDialog;
    View reply;
    View reward;
    View copy;
    View rightDialog;
    View recall;
    View rightCopy;
    /**
     * Any id missing under the given view leaves its field null, since findViewById returns null.
     */
    public ChatCommonDialogSummaryViewHolder(Context c, View v) {
        super(c, v);
        leftDialog = v.findViewById(R.id.left_dialog);
        reply = v.findViewById(R.id.reply);
        reward = v.findViewById(R.id.reward);
        copy = v.findViewById(R.id.copy);
        rightDialog = v.findViewById(R.id.right_dialog);
        recall = v.findViewById(R.id.recall);
        rightCopy = v.findViewById(R.id.right_copy);
    }

    public View getLeftDialog() {
        return leftDialog;
    }

    public View getReply() {
        return reply;
    }

    public View getReward() {
        return reward;
    }

    public View getCopy() {
        return copy;
    }

    public View getRightDialog() {
        return rightDialog;
    }

    public View getRecall() {
        return recall;
    }

    public View getRightCopy() {
        return rightCopy;
    }

    @Override
    public void bindViewModel(Object object) {
        // A non-matching object throws ClassCastException, and no values are bound.
        ChatCommonDialogSummaryViewModel model = (ChatCommonDialogSummaryViewModel)object;
    }
}
