/*
 * Binds TopicInfo.Topic items to item_vomitslot rows on top of BaseListAdapter, which adds the
 * load-more footer and the per-view click hooks around bindView. ViewHolder.get looks up the four
 * text views.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.TopicInfo;
import com.ralvilia.app.common.TimeUtil;

import java.util.List;

/**
 * A teacher's gags (short posts): text, time, praises and replies.
 */
public class VomitslotAdapter extends BaseListAdapter<TopicInfo.Topic> {

    public VomitslotAdapter(Context context, List<TopicInfo.Topic> list) {
        super(context, list);
    }

    /**
     * BaseListAdapter.getView calls this only for item positions, never for the footer.
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_vomitslot, parent, false);
        }
        TopicInfo.Topic topic = list.get(position);
        TextView content = ViewHolder.get(convertView, R.id.tv_content);
        TextView time = ViewHolder.get(convertView, R.id.tv_time);
        TextView praise = ViewHolder.get(convertView, R.id.tv_praise);
        TextView reply = ViewHolder.get(convertView, R.id.tv_reply);
        content.setText(topic.getContent());
        // The raw createtime is turned into display text by TimeUtil.formatDateTime.
        time.setText(TimeUtil.formatDateTime(topic.getCreatetime()));
        praise.setText(topic.getPraiseCount());
        reply.setText(topic.getReplyCount());
        return convertView;
    }
}
