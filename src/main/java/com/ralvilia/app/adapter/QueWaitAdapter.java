/*
 * Shows a list of Ask items as rows with a title, a formatted creation time and the asker's
 * avatar. bindView reuses the ViewHolder stored in a recycled row's tag. Otherwise it inflates
 * qaa_wait_answer_item and binds its views through ButterKnife, then fills them from the Ask at
 * that position.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QueWaitAdapter extends BaseListAdapter<Ask> {

    public QueWaitAdapter(Context context, List<Ask> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled view without a tag is inflated again, so the cast below always receives a
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.qaa_wait_answer_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = ( ViewHolder ) convertView.getTag();
        }

        Ask ask = list.get(position);
        String title = ask.getTitle();
        // An empty or null title falls back to the content, so the row still shows text.
        if(StringUtils.isEmptyOrNull(title)){
        	title = ask.getContent();
        }
        UIHelper.setText(vh.mTitle, title);
        // The time text comes from TimeUtil.formatTimestampForHrQaa instead of a fixed date
        // pattern.
        UIHelper.setText(vh.mTime, TimeUtil.formatTimestampForHrQaa(ask.getCreated_at()));
        // ImageLoader loads the avatar URL into the head image using the shared display options
        // from UIHelper.
        ImageLoader.getInstance().displayImage(ask.getUser_avatar(), vh.mHead, UIHelper.getImageOptions());

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_time)
        TextView mTime;

        @InjectView(R.id.iv_head)
        ImageView mHead;

        @InjectView(R.id.tv_title)
        TextView mTitle;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
