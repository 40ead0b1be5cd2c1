/*
 * Holds the icon, name, description and unread-count views of one recommended circle row, looked
 * up by id once in the constructor so the getters return cached references.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CircleRecommendSummaryViewHolder extends BaseViewHolder {

    ImageView circleIcon;

    TextView circleName;

    TextView circleDesc;

    TextView unreadCount;

    public CircleRecommendSummaryViewHolder(Context c, View  v) {
        super(c, v);
        // findViewById returns null when the id is not in the inflated layout, and the matching
        // getter then returns null.
        circleIcon = (ImageView) v.findViewById(R.id.circle_icon);
        circleName = (TextView) v.findViewById(R.id.circle_name);
        circleDesc = (TextView) v.findViewById(R.id.circle_desc);
        unreadCount = (TextView) v.findViewById(R.id.unread_count);
    }

    public ImageView getCircleIcon() {
        return circleIcon;
    }

    public TextView getCircleName() {
        return circleName;
    }

    public TextView getCircleDesc() {
        return circleDesc;
    }

    public TextView getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void bindViewModel(Object object) {
        // A non-null argument of any other type throws ClassCastException here.
        CircleRecommendSummaryViewModel m = (CircleRecommendSummaryViewModel) object;
    }
}
