/*
 * Looks up six views under the given view once: creation time, name, identity, club, sex icon and
 * medal container. It exposes them through getters. ChatApplyClubLeftSummaryViewHolder builds one
 * of these on its common_area subview, and bindViewModel only casts its argument.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatCommonLeftSummaryViewHolder extends BaseViewHolder {
    TextView createAt;
    TextView name;
    TextView identity;
    TextView club;
    ImageView sex;
    View medalContainer;
    /**
     * Each field stays null when the given view has no child with that id.
     */
    public ChatCommonLeftSummaryViewHolder(Context c, View v) {
        super(c, v);
        createAt = (TextView)v.findViewById(R.id.create_at);
        name = (TextView)v.findViewById(R.id.name);
        identity = (TextView)v.findViewById(R.id.identity);
        club = (TextView)v.findViewById(R.id.club);
        sex = (ImageView)v.findViewById(R.id.sex);
        medalContainer = v.findViewById(R.id.medal_container);
    }

    public TextView getCreateAt() {
        return createAt;
    }

    public TextView getName() {
        return name;
    }

    public TextView getIdentity() {
        return identity;
    }

    public TextView getClub() {
        return club;
    }

    public ImageView getSex() {
        return sex;
    }

    public View getMedalContainer() {
        return medalContainer;
    }

    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException for any object that is not a ChatCommonLeftSummaryViewModel.
        ChatCommonLeftSummaryViewModel model = (ChatCommonLeftSummaryViewModel)object;
    }
}
