/*
 * Looks up an icon and three text views of one summary card from that card's root view and exposes
 * them through getters. CreateClubViewHolder builds three of these, one per card root, and passes
 * each one the matching CreateClubSummaryViewModel when it binds.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CreateClubSummaryViewHolder extends BaseViewHolder {
    //Map.iv_create_icon
    ImageView ivCreateIcon;
    //Map.tv_title
    TextView tvTitle;
    //Map.tv_content_first
    TextView tvContentFirst;
    //Map.tv_content_second
    TextView tvContentSecond;

    public CreateClubSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        // The casts assume the ids resolve to an ImageView and TextViews in the layout; a widget
        // of another type throws ClassCastException here.
        ivCreateIcon = (ImageView)rootView.findViewById(R.id.iv_create_icon);
        tvTitle = (TextView)rootView.findViewById(R.id.tv_title);
        tvContentFirst = (TextView)rootView.findViewById(R.id.tv_content_first);
        tvContentSecond = (TextView)rootView.findViewById(R.id.tv_content_second);
    }

    public ImageView getIvCreateIcon() {
        return ivCreateIcon;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContentFirst() {
        return tvContentFirst;
    }

    public TextView getTvContentSecond() {
        return tvContentSecond;
    }

    @Override
    public void bindViewModel(Object vm) {
        CreateClubSummaryViewModel viewModel = (CreateClubSummaryViewModel)vm;
    }
}
