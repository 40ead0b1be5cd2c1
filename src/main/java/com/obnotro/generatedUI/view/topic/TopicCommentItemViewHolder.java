/*
 * Finds the four widgets of one comment row when it is constructed: an avatar image, plus text
 * views for the name, the time and the comment. Getters expose them, and bindViewModel expects a
 * TopicCommentItemViewModel.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * Auto-generated TopicCommentItemViewHolder. <br/>
 * This ViewHolder class has getters of all UI widgets. <br />
 */
public class TopicCommentItemViewHolder extends BaseViewHolder {

    ImageView portrait;
    TextView name;
    TextView createAt;
    TextView comment;

    public TopicCommentItemViewHolder(Context c, View v) {
        super(c, v);

        // The avatar is an ImageView here, but TopicCommentItemViewModel holds it as a String, so
        // the code binding them must turn that string into an image.
        portrait = (ImageView) v.findViewById(R.id.portrait);
        name = (TextView) v.findViewById(R.id.name);
        createAt = (TextView) v.findViewById(R.id.create_at);
        comment = (TextView) v.findViewById(R.id.comment);
    }


   /**
     * 头像
     */

    public ImageView getPortrait() {
        return portrait;
    }
   /**
     * 评论者名字显示
     */

    public TextView getName() {
        return name;
    }
   /**
     * 显示回复时间
     */

    public TextView getCreateAt() {
        return createAt;
    }
   /**
     * 回复内容显示
     */

    public TextView getComment() {
        return comment;
    }


    @Override
    public void bindViewModel(Object object) {
        // Any argument type other than TopicCommentItemViewModel throws ClassCastException here.
        TopicCommentItemViewModel model = (TopicCommentItemViewModel) object;
    }
}
