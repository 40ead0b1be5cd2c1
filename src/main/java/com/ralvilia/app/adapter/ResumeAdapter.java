/*
 * Fills one list row per job application, or returns an empty-page layout when the empty flag is
 * set. Callers switch modes with LoadEmptyPage and read the mode with IsEmptyPage. bindView checks
 * the flag on every call. In normal mode a row shows the sign-up day with the post name, the photo
 * or a default avatar, a viewed or unviewed badge, and the name and school.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.ui.tools.TimeFormat;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.generatedAPI.API.model.PostApply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResumeAdapter extends BaseListAdapter<PostApply> {
    /**
     * While true, every row is the empty-page layout and the data list is never read.
     */
    private boolean loadEmptyPage = false;

    public ResumeAdapter(Context context, List<PostApply> datas) {
        super(context, datas);
    }

    public void LoadEmptyPage(boolean flag) {
        this.loadEmptyPage = flag;
    }

    public boolean IsEmptyPage() {
        return loadEmptyPage;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (loadEmptyPage) {
            // This view is inflated fresh on each call with no parent, so position and convertView
            // play no part in this mode.
            return inflater.inflate(R.layout.elite_resume_empty, null);
        } else {
            final PostApply item = list.get(position);
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.elite_item_resume_common, null);
            }

            TextView mTime = ViewHolder.get(convertView, R.id.tv_item_resume_time);
            TextView mName = ViewHolder.get(convertView, R.id.tv_item_resume_name);
            ImageView mAvatar = ViewHolder.get(convertView, R.id.iv_item_resume_avatar);
            TextView mSchool = ViewHolder.get(convertView, R.id.tv_item_resume_school);
            RelativeLayout mRlCheckStatus = ViewHolder.get(convertView, R.id.rl_item_check_status);
            TextView mTvCheckStatus = ViewHolder.get(convertView, R.id.tv_item_check_status);

            // The parsed time is shown as a year-month-day day only. The label is that day, a
            // vertical bar, then the post name.
            Date signUpAt =  TimeFormat.fromString(item.getSign_up_at());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            UIHelper.setText(mTime, sdf.format(signUpAt) + "|" + item.getPost_name());
            if (item.getMy_photo() != null) {
                ImgLoader.display(mAvatar, item.getMy_photo());
            } else {
                mAvatar.setImageDrawable(null);
                mAvatar.setBackgroundResource(R.drawable.ic_defult_avatar);
            }

            // Both branches set the background, text and color. Otherwise a reused row would keep
            // parts of the other state's look.
            if (item.isChecked()) {
                mRlCheckStatus.setBackgroundResource(R.drawable.bg_elite_fragment_checked);
                mTvCheckStatus.setText("已查看");
                mTvCheckStatus.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                mRlCheckStatus.setBackgroundResource(R.drawable.text_border_theme_color);
                mTvCheckStatus.setText("未查看");
                mTvCheckStatus.setTextColor(Color.parseColor("#57bda9"));
            }

            UIHelper.setText(mName, item.getReal_name());
            UIHelper.setText(mSchool, item.getSchool_name());
        }

        return convertView;
    }

}
