/*
 * Shows a list of Ask items as rows with a title, a creation time, an avatar, a background that
 * marks closed asks and an unread-answer badge. bindView reuses the ViewHolder tagged on a
 * recycled row. Otherwise it inflates the row, binds its views through ButterKnife and attaches a
 * hidden BadgeView to the head container. Each bind then fills the holder from the Ask at that
 * position and passes the unread count to setBadgeNumber, which hides or shows the badge.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jauker.widget.BadgeView;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyAnswerAdapter extends BaseListAdapter<Ask> {

    public MyAnswerAdapter(Context context, List<Ask> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled view without a tag is treated like a new one, so every row that reaches the
        // fill step has a holder that carries a badge.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.qaa_mine_answer_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            // The badge is created only here, once per inflated row, and later binds of that row
            // reuse it.
            vh.badgeView = createBadgeView(convertView.findViewById(R.id.head_container));
        } else {
            vh = ( ViewHolder ) convertView.getTag();
        }
        Ask ask = list.get(position);
        String title = ask.getTitle();
        // Falls back to the content when the title is empty or null, so an ask without a title
        // still shows text.
        if(StringUtils.isEmptyOrNull(title)) {
        	title = ask.getContent();
        }
        UIHelper.setText(vh.mTitle, title);
        UIHelper.setText(vh.mTime, TimeUtil.longToStr(ask.getCreated_at(),"yyyy-MM-dd HH:mm"));
        ImageLoader.getInstance().displayImage(ask.getUser_avatar(), vh.mHead, UIHelper.getImageOptions());

        // Closed asks get the completed background and every other status gets the in-progress
        // one. Setting it on every bind overwrites what a recycled row showed before.
        if (ask.getStatus() == SysConstant.ASK_STATUS_CLOSE) {
            vh.mProgressBar.setBackgroundResource(R.drawable.bg_complete);
        } else {
            vh.mProgressBar.setBackgroundResource(R.drawable.bg_progress);
        }

        setBadgeNumber(vh.badgeView, ask.getAnswer_unread());
        return convertView;
    }

    private BadgeView createBadgeView(View target) {
        BadgeView badgeView = new BadgeView(context);
        badgeView.setTargetView(target);
        badgeView.setBadgeMargin(0, 7, 7, 0);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setVisibility(View.GONE);
        return badgeView;
    }

    /**
     * Hides the badge when the count is zero or negative and otherwise shows the count, capped at
     * "99+" above 99. For example, 5 shows "5" and 150 shows "99+". A null badge is skipped.
     */
    protected static void setBadgeNumber(BadgeView badgeView, int number) {
        if (number <= 0) {
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            String text = "";
            if (number > 99) {
                text = "99+";
            } else {
                // Appending to the empty string turns the int into its decimal text.
                text += number;
            }
            if (badgeView != null) {
                badgeView.setText(text);
                badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    static class ViewHolder {

        View rootView;
        @InjectView(R.id.tv_time)
        TextView mTime;

        @InjectView(R.id.iv_head)
        ImageView mHead;

        @InjectView(R.id.tv_title)
        TextView mTitle;

        @InjectView(R.id.progressbar_layout)
        LinearLayout mProgressBar;

        /**
         * This field is not bound by injection; bindView sets it right after building the holder.
         */
        BadgeView badgeView;

        public ViewHolder(View view) {
            rootView = view;
            ButterKnife.inject(this, view);
        }
    }
}
