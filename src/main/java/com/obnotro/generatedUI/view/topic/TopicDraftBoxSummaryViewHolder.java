/*
 * Finds the four text views of one draft entry at construction and exposes them: title, content
 * summary, image count and last edit time. bindViewModel expects a TopicDraftBoxSummaryViewModel.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated TopicDraftBoxSummaryViewHolder. <br/>
 * This ViewHolder class has getters of all UI widgets. <br />
 */
public class TopicDraftBoxSummaryViewHolder extends BaseViewHolder {

    TextView title;
    TextView content;
    TextView imageCount;
    TextView lastEdit;

    public TopicDraftBoxSummaryViewHolder(Context c, View v) {
        super(c, v);

        // Each lookup returns null if the layout has no view with that id, and a non-TextView with
        // the id throws ClassCastException here.
        title = (TextView) v.findViewById(R.id.title);
        content = (TextView) v.findViewById(R.id.content);
        imageCount = (TextView) v.findViewById(R.id.image_count);
        lastEdit = (TextView) v.findViewById(R.id.last_edit);
    }


   /**
     * TopicTitle内容
     */

    public TextView getTitle() {
        return title;
    }
   /**
     * 内容摘要
     */

    public TextView getContent() {
        return content;
    }
   /**
     * 图片数量
     */

    public TextView getImageCount() {
        return imageCount;
    }
   /**
     * 最后编辑时间
     */

    public TextView getLastEdit() {
        return lastEdit;
    }


    @Override
    public void bindViewModel(Object object) {
        // Any other argument type fails this cast with ClassCastException.
        TopicDraftBoxSummaryViewModel model = (TopicDraftBoxSummaryViewModel) object;
    }
}
