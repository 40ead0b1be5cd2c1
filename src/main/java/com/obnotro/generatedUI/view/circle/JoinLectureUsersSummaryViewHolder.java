/*
 * Finds the views of a single user row once at construction and exposes each through its own
 * getter. JoinLectureUsersDetailViewHolder registers this class with the user summary row layout
 * under key 1. Every lookup uses the view passed to the constructor, so that view must be an
 * inflated row layout that contains these ids. bindViewModel only casts its argument to
 * JoinLectureUsersSummaryViewModel.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class JoinLectureUsersSummaryViewHolder extends BaseViewHolder {

    ImageView ivAvatar;
    ImageView ivHasCertified;
    TextView tvUserName;
    ImageView ivSex;
    ImageView ivIdentity;
    TextView tvAge;
    TextView tvInfo;
    TextView tvOrganization;
    TextView tvPosition;
    TextView tvPhone;


    public JoinLectureUsersSummaryViewHolder(Context c, View v) {
        super(c, v);
        // Any id missing from the inflated row layout leaves its field null, and the matching
        // getter then returns null.
        ivAvatar = (ImageView) v.findViewById(R.id.iv_avatar);
        ivHasCertified = (ImageView) v.findViewById(R.id.iv_has_certified);
        tvUserName = (TextView) v.findViewById(R.id.tv_user_name);
        ivSex = (ImageView) v.findViewById(R.id.iv_sex);
        ivIdentity = (ImageView) v.findViewById(R.id.iv_identity);
        tvAge = (TextView) v.findViewById(R.id.tv_age);
        tvInfo = (TextView) v.findViewById(R.id.tv_info);
        tvOrganization = (TextView) v.findViewById(R.id.tv_organization);
        tvPosition = (TextView) v.findViewById(R.id.tv_position);
        tvPhone = (TextView) v.findViewById(R.id.tv_phone);
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public ImageView getIvHasCertified() {
        return ivHasCertified;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public ImageView getIvSex() {
        return ivSex;
    }

    public ImageView getIvIdentity() {
        return ivIdentity;
    }

    public TextView getTvAge() {
        return tvAge;
    }

    public TextView getTvInfo() {
        return tvInfo;
    }

    public TextView getTvOrganization() {
        return tvOrganization;
    }

    public TextView getTvPosition() {
        return tvPosition;
    }

    public TextView getTvPhone() {
        return tvPhone;
    }

    /**
     * A model of any type other than JoinLectureUsersSummaryViewModel causes a ClassCastException
     * here.
     */
    @Override
    public void bindViewModel(Object object) {


        JoinLectureUsersSummaryViewModel viewModel = (JoinLectureUsersSummaryViewModel) object;

    }

}
