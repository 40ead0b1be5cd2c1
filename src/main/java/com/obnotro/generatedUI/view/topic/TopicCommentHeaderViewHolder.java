/*
 * Finds the comment section's header text view once, at construction, and exposes it.
 * bindViewModel accepts only a TopicCommentHeaderViewModel.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated TopicCommentHeaderViewHolder. <br/>
 * This ViewHolder class has getters of all UI widgets. <br />
 */
public class TopicCommentHeaderViewHolder extends BaseViewHolder {

    TextView header;

    public TopicCommentHeaderViewHolder(Context c, View v) {
        super(c, v);

        // This is null if the layout has no view with this id. A non-TextView with that id throws
        // ClassCastException here.
        header = (TextView) v.findViewById(R.id.header);
    }


   /**
     * 评论模块标题
     */

    public TextView getHeader() {
        return header;
    }


    @Override
    public void bindViewModel(Object object) {
        TopicCommentHeaderViewModel model = (TopicCommentHeaderViewModel) object;
    }
}
