package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Binds Ask items with the HR avatar, title, date, a step image chosen by status and an unread
 * badge.
 */
public class MyQuestionAdapter extends BaseListAdapter<Ask> {

    public MyQuestionAdapter(Context context, List<Ask> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        // A recycled view without a holder tag is inflated anew, so the cast below only runs on
        // views this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.dis_new_my_question_item, parent, false);
            h = new ViewHolder(convertView);
            // One badge per inflated row, anchored to the head container and reused when the row
            // is recycled.
            h.badgeView = createBadgeView(convertView.findViewById(R.id.rl_head_container));
            convertView.setTag(h);
        } else {
            h = ( ViewHolder ) convertView.getTag();
        }

        final Ask ask = list.get(position);
        // Without an HR avatar URL the default avatar is shown and nothing is loaded.
        if (!StringUtils.isEmptyOrNull(ask.getHr_avatar())) {
            ImageLoader.getInstance().displayImage(ask.getHr_avatar(), h.mHead);
        } else {
            h.mHead.setImageResource(R.drawable.ic_user_avator_default);
        }

        // The avatar opens the HR home page only when the answer user id is present and positive.
        if (ask.getAnswer_uid() != null && ask.getAnswer_uid() > 0) {
            h.mHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showHRHome(v.getContext(), ask.getAnswer_uid());
                }
            });
        }

        // An empty or null title falls back to the content text.
        UIHelper.setText(h.mQueTitle, StringUtils.isEmptyOrNull(ask.getTitle()) ? ask.getContent() : ask.getTitle());
        // A timestamp of 0 or less leaves the date text untouched.
        if (ask.getCreated_at() > 0) {
            h.mDate.setText(TimeUtil.longToStr(ask.getCreated_at(), "yyyy-MM-dd HH:mm"));
        }

        // Status 0 is step one, 2 and 4 share step two, 3 is step three; other values keep the
        // current image.
        switch (ask.getStatus()) {
            case SysConstant.ASK_STATUS_NO_ANSWER:
                h.statusProgress.setImageResource(R.drawable.question_step1);
                break;
            case SysConstant.ASK_STATUS_HAS_REPLY:
            case SysConstant.ASK_STATUS_IN_PROGRESS:
                h.statusProgress.setImageResource(R.drawable.question_step2);
                break;
            case SysConstant.ASK_STATUS_CLOSE:
                h.statusProgress.setImageResource(R.drawable.question_step3);
                break;
        }

        setBadgeNumber(h.badgeView, ask.getAsk_unread());
        return convertView;
    }

    private BadgeView createBadgeView(View target) {
        BadgeView badgeView = new BadgeView(context);
        badgeView.setTargetView(target);
        badgeView.setBadgeMargin(0, 5, 0, 0);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.setVisibility(View.GONE);
        return badgeView;
    }

    /**
     * Nothing is shown for 0 or below, "99+" above 99, e.g. 120 shows "99+". A null badge is
     * ignored.
     */
    protected void setBadgeNumber(BadgeView badgeView, int number) {
        if (number <= 0) {
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            String text = "";
            if (number > 99) {
                text = "99+";
            } else {
                text += number;
            }
            if (badgeView != null) {
                badgeView.setText(text);
                badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    static class ViewHolder {

        @InjectView(R.id.tv_date)
        TextView mDate;

        @InjectView(R.id.iv_head)
        ImageView mHead;

        @InjectView(R.id.tv_que_title)
        TextView mQueTitle;

        @InjectView(R.id.status_progress)
        ImageView statusProgress;

        BadgeView badgeView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
