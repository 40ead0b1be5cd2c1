/*
 * Looks up the avatar, user name, organization and amount views of one personal-summary row, which
 * is kind 3 in the detail list, and exposes each through a getter.
 */
package com.obnotro.generatedUI.view.redpocket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class RedPocketPersonalSummaryViewHolder extends BaseViewHolder {

    ImageView ivAvatar;
    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    TextView tvUserName;
    public TextView getTvUserName() {
        return tvUserName;
    }

    TextView tvOrganization;
    public TextView getTvOrganization() {
        return tvOrganization;
    }

    TextView tvAmount;
    public TextView getTvAmount() {
        return tvAmount;
    }


    public RedPocketPersonalSummaryViewHolder(Context context,View rootView) {
        super(context,rootView);
        // The ImageView and TextView casts throw ClassCastException if the layout puts a different
        // view type under these ids; a missing id yields null.
        ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
        tvOrganization = (TextView) rootView.findViewById(R.id.tv_organization);
        tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
    }

    public void bindViewModel(Object model) {
        // A model of another type throws ClassCastException here.
        RedPocketPersonalSummaryViewModel subviewModel = (RedPocketPersonalSummaryViewModel)model;

    }
}
