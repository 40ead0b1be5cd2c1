/*
 * Looks up the avatar, title and detail views of the top-summary row, which is kind 1 in the
 * detail list, and exposes each through a getter. bindViewModel casts its argument to
 * RedPocketTopSummaryViewModel and throws ClassCastException for any other type.
 */
package com.obnotro.generatedUI.view.redpocket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class RedPocketTopSummaryViewHolder extends BaseViewHolder {

    ImageView ivAvatar;
    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    TextView tvTitle;
    public TextView getTvTitle() {
        return tvTitle;
    }

    TextView tvDetail;
    public TextView getTvDetail() {
        return tvDetail;
    }


    public RedPocketTopSummaryViewHolder(Context context,View rootView) {
        super(context,rootView);
        // A missing id leaves the field null, and a view of the wrong type fails the cast here, at
        // construction.
        ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);
    }

    public void bindViewModel(Object model) {
        RedPocketTopSummaryViewModel subviewModel = (RedPocketTopSummaryViewModel)model;

    }
}
