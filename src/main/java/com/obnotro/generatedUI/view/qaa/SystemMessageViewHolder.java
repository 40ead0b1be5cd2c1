/*
 * Looks up the portrait image, message text and go button of a system message row once in the
 * constructor and exposes them through getters; bindViewModel accepts only a
 * SystemMessageViewModel.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SystemMessageViewHolder extends BaseViewHolder {

    ImageView oppositePortrait;
    TextView message;
    Button go;

    public SystemMessageViewHolder(final Context ctx, final View itemView) {

        super(ctx, itemView);

        oppositePortrait = (ImageView) itemView.findViewById(R.id.opposite_portrait);
        message = (TextView) itemView.findViewById(R.id.message);
        go = (Button) itemView.findViewById(R.id.go);

    }

    public ImageView getOppositePortrait() {
        return oppositePortrait;
    }

    public TextView getMessage() {
        return message;
    }

    /**
     * SystemMessageViewModel holds no value for this button.
     */
    public Button getGo() {
        return go;
    }

    @Override
    public void bindViewModel(Object genericModel) {
        // Any argument that is not a SystemMessageViewModel throws ClassCastException at this
        // cast.
        SystemMessageViewModel model = (SystemMessageViewModel) genericModel;
    }

}
