/*
 * Finds the six views of a club summary row (time, icon, unread count, name, related info and last
 * comment) and exposes them through getters. bindViewModel only casts its argument, so any model
 * other than ClubItemSummaryViewModel fails with ClassCastException.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ClubItemSummaryViewHolder extends BaseViewHolder {

   TextView tvTime;
   ImageView ivIcon;
   TextView tvUnreadCount;
   TextView tvClubName;
   TextView tvRelatedInfo;
   TextView tvLastComment;

   public ClubItemSummaryViewHolder(Context c, View v) {
      super(c, v);
      // Each cast assumes the layout gives the id the matching widget type: a wrong type throws
      // here, and a missing id gives null that fails later on use.
      tvTime = (TextView) v.findViewById(R.id.tv_time);
      ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
      tvUnreadCount = (TextView) v.findViewById(R.id.tv_unread_count);
      tvClubName = (TextView) v.findViewById(R.id.tv_club_name);
      tvRelatedInfo = (TextView) v.findViewById(R.id.tv_related_info);
      tvLastComment = (TextView) v.findViewById(R.id.tv_last_comment);
   }

   public TextView getTvTime() {
      return tvTime;
   }

   public ImageView getIvIcon() {
      return ivIcon;
   }

   public TextView getTvUnreadCount() {
      return tvUnreadCount;
   }

   public TextView getTvClubName() {
      return tvClubName;
   }

   public TextView getTvRelatedInfo() {
      return tvRelatedInfo;
   }

   public TextView getTvLastComment() {
      return tvLastComment;
   }

    @Override
    public void bindViewModel(Object object) {
       ClubItemSummaryViewModel viewModel = (ClubItemSummaryViewModel) object;
    }
}
