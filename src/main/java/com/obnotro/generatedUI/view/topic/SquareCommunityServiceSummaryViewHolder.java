/*
 * Looks up the icon, title and description views of one service entry once, when the holder is
 * built, and exposes them through getters to whatever code fills them.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Holder for one community service entry of the square's service group: its icon, title and
 * description.
 */
public class SquareCommunityServiceSummaryViewHolder extends BaseViewHolder {
    ImageView icon;
    TextView title;
    TextView desc;

    /**
     * The ids are looked up under v, so the inflated layout must contain icon, title and desc. A
     * missing id leaves that field null, which fails only when the field is used.
     */
    public SquareCommunityServiceSummaryViewHolder(Context c, View v) {
        super(c, v);
        icon = (ImageView) v.findViewById(R.id.icon);
        title = (TextView) v.findViewById(R.id.title);
        desc = (TextView) v.findViewById(R.id.desc);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDesc() {
        return desc;
    }

    /**
     * The cast rejects any other model type with ClassCastException. No view is written here.
     */
    public void bindViewModel(Object object) {
        SquareCommunityServiceSummaryViewModel model = (SquareCommunityServiceSummaryViewModel) object;
    }
}
