/*
 * Looks up the banner, recommendation image, name and unread-count views of one circle summary row
 * and exposes them through getters. bindViewModel only casts its argument to
 * SquareCircleSummaryViewModel, which throws ClassCastException for any other non-null type.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SquareCircleSummaryViewHolder extends BaseViewHolder {
    View banner;
    ImageView ivRecommend;
    TextView name;
    TextView unreadCount;

    public SquareCircleSummaryViewHolder(Context c, View v) {
        super(c, v);
        banner = v.findViewById(R.id.banner);
        // The ImageView and TextView casts require the layout to give these ids widgets of those
        // types; otherwise construction throws ClassCastException.
        ivRecommend = (ImageView) v.findViewById(R.id.iv_recommend);
        name = (TextView) v.findViewById(R.id.name);
        unreadCount = (TextView) v.findViewById(R.id.unread_count);
    }

    public View getBanner() {
        return banner;
    }

    public ImageView getIvRecommend() {
        return ivRecommend;
    }

    public TextView getName() {
        return name;
    }

    public TextView getUnreadCount() {
        return unreadCount;
    }

    public void bindViewModel(Object object) {
        SquareCircleSummaryViewModel model = (SquareCircleSummaryViewModel) object;
    }
}
