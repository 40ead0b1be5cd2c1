/*
 * Finds the avatar, name, signed-days and two completion-rate views of the homepage top summary by
 * id in the given root view.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ULabHomepageTopSummaryViewHolder extends BaseViewHolder {

    ImageView ivAvatar;

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    TextView tvName;

    public TextView getTvName() {
        return tvName;
    }

    TextView tvSignedDays;

    public TextView getTvSignedDays() {
        return tvSignedDays;
    }

    TextView tvClassCompleteRate;

    public TextView getTvClassCompleteRate() {
        return tvClassCompleteRate;
    }

    TextView tvCompleteRate;

    public TextView getTvCompleteRate() {
        return tvCompleteRate;
    }



    /**
     * findViewById returns null for an id that is not in v, and a cast of null passes, so a
     * missing view only fails when its getter's result is used.
     */
    public ULabHomepageTopSummaryViewHolder(Context c, View v) {
        super(c, v);
        ivAvatar = (ImageView)v.findViewById(R.id.iv_avatar);
        tvName = (TextView)v.findViewById(R.id.tv_name);
        tvSignedDays = (TextView)v.findViewById(R.id.tv_signed_days);
        tvClassCompleteRate = (TextView)v.findViewById(R.id.tv_class_complete_rate);
        tvCompleteRate = (TextView)v.findViewById(R.id.tv_complete_rate);

    }

    @Override
    public void bindViewModel(Object object) {
        // The cast throws ClassCastException for any other object; no view is filled from
        // ULabHomepageTopSummaryViewModel here.
        ULabHomepageTopSummaryViewModel viewModel = (ULabHomepageTopSummaryViewModel) object;
    }


}
