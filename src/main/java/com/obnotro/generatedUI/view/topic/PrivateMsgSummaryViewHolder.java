/*
 * Holds the views of one private message summary row. The constructor looks up seven views by id
 * from the row's root view and casts each to its widget type, and getters hand them out.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class PrivateMsgSummaryViewHolder extends BaseViewHolder {
TextView tvTime;
ImageView ivPortrait;
TextView tvUnreadCount;
TextView tvName;
TextView tvOrganizationDivider;
TextView tvOrganization;
TextView tvMessage;

public PrivateMsgSummaryViewHolder(Context c, View rootView) {
    super(c, rootView);

    // A missing id leaves its field null. A view of another type under that id makes the cast
    // throw ClassCastException during construction.
    tvTime = (TextView)rootView.findViewById(R.id.tv_time);
    ivPortrait = (ImageView)rootView.findViewById(R.id.iv_portrait);
    tvUnreadCount = (TextView)rootView.findViewById(R.id.tv_unread_count);
    tvName = (TextView)rootView.findViewById(R.id.tv_name);
    // The organization divider is looked up as a TextView, like the other text fields, not as a
    // plain View.
    tvOrganizationDivider = (TextView)rootView.findViewById(R.id.tv_organization_divider);
    tvOrganization = (TextView)rootView.findViewById(R.id.tv_organization);
    tvMessage = (TextView)rootView.findViewById(R.id.tv_message);
}


public TextView getTvTime() {
    return tvTime;
}

public ImageView getIvPortrait() {
    return ivPortrait;
}

public TextView getTvUnreadCount() {
    return tvUnreadCount;
}

public TextView getTvName() {
    return tvName;
}

public TextView getTvOrganizationDivider() {
    return tvOrganizationDivider;
}

public TextView getTvOrganization() {
    return tvOrganization;
}

public TextView getTvMessage() {
    return tvMessage;
}


@Override
public void bindViewModel(Object object) {
    PrivateMsgSummaryViewModel viewModel = (PrivateMsgSummaryViewModel)object;
}

}
