/*
 * Looks up the avatar and label image views of a wish user cell once, at construction, and exposes
 * them through getters.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * wish user cell view holder
 */
public class WishUserSummaryViewHolder extends BaseViewHolder {

    ImageView avatar;
    ImageView ivLabel;

    public WishUserSummaryViewHolder(Context c, View v) {
        super(c, v);
        avatar = (ImageView) v.findViewById(R.id.avatar);
        ivLabel = (ImageView) v.findViewById(R.id.iv_label);
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public ImageView getIvLabel() {
        return ivLabel;
    }

    /**
     * Only casts the argument, so a wrong type throws ClassCastException; no view is updated from
     * the model here.
     */
    @Override
    public void bindViewModel(Object object) {
        WishUserSummaryViewModel model = (WishUserSummaryViewModel) object;
    }
}
