/*
 * Finds the portrait and message views of both sides of a text message row, the opposite party and
 * self, once in the constructor and exposes them through getters. bindViewModel only casts its
 * argument to TextMessageViewModel.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TextMessageViewHolder extends BaseViewHolder {

    ImageView oppositePortrait;
    ImageView selfPortrait;
    TextView oppositeMessage;
    TextView selfMessage;

    /**
     * Both sides are looked up in the same item view, so one layout carries the opposite and self
     * views together; a missing id leaves its field null.
     */
    public TextMessageViewHolder(final Context ctx, final View itemView) {

        super(ctx, itemView);

        oppositePortrait = (ImageView) itemView.findViewById(R.id.opposite_portrait);
        selfPortrait = (ImageView) itemView.findViewById(R.id.self_portrait);
        oppositeMessage = (TextView) itemView.findViewById(R.id.opposite_message);
        selfMessage = (TextView) itemView.findViewById(R.id.self_message);

    }

    public ImageView getOppositePortrait() {
        return oppositePortrait;
    }

    public ImageView getSelfPortrait() {
        return selfPortrait;
    }

    public TextView getOppositeMessage() {
        return oppositeMessage;
    }

    public TextView getSelfMessage() {
        return selfMessage;
    }

    @Override
    public void bindViewModel(Object genericModel) {
        TextMessageViewModel model = (TextMessageViewModel) genericModel;
    }
}
