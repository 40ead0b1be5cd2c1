/*
 * Looks up the six views of one user row in a club member search: a check area with its check
 * image, an avatar, and name, organization and signature text. It exposes them through getters.
 * bindViewModel only casts its argument to ClubSearchUserSummaryViewModel, so a model of another
 * type fails with ClassCastException, and no subject is wired to a view here.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ClubSearchUserSummaryViewHolder extends BaseViewHolder{
    View rlCheckArea;
    ImageView ivCheck;
    ImageView ivAvatar;
    TextView tvUserName;
    TextView tvOrganization;
    TextView tvSignature;

    /**
     * Lookups run once; an id missing from the row layout leaves its field null, and the getter
     * returns null.
     */
    public ClubSearchUserSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        this.rlCheckArea = (View)rootView.findViewById(R.id.rl_check_area);
        this.ivCheck = (ImageView)rootView.findViewById(R.id.iv_check);
        this.ivAvatar = (ImageView)rootView.findViewById(R.id.iv_avatar);
        this.tvUserName = (TextView)rootView.findViewById(R.id.tv_user_name);
        this.tvOrganization = (TextView)rootView.findViewById(R.id.tv_organization);
        this.tvSignature = (TextView)rootView.findViewById(R.id.tv_signature);
    }

    public View getRlCheckArea(){
        return this.rlCheckArea;
    }
    public ImageView getIvCheck(){
        return this.ivCheck;
    }
    public ImageView getIvAvatar(){
        return this.ivAvatar;
    }
    public TextView getTvUserName(){
        return this.tvUserName;
    }
    public TextView getTvOrganization(){
        return this.tvOrganization;
    }
    public TextView getTvSignature(){
        return this.tvSignature;
    }
    public void bindViewModel(Object viewModel) {
        ClubSearchUserSummaryViewModel model = (ClubSearchUserSummaryViewModel)viewModel;
    }

}
