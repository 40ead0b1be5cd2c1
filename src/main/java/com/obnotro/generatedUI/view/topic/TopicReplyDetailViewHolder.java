/*
 * Finds a reply row's user name, message text, creation time and avatar in the root view by id and
 * exposes each through a getter. bindViewModel casts its argument to TopicReplyDetailViewModel, so
 * any other type throws ClassCastException, and it writes nothing onto the views. An id missing
 * from the layout leaves its field null, and that getter then returns null.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * TopicReplyDetail 界面的 ViewHolder
 */
public class TopicReplyDetailViewHolder extends BaseViewHolder {
    //用户名称
    TextView userName;
    //评论
    TextView message;
    //时间
    TextView createAt;
    //用户头像
    ImageView userAvatar;

    public TopicReplyDetailViewHolder(Context context, View rootView) {
        super(context, rootView);
        userName = (TextView) rootView.findViewById(R.id.user_name);
        message = (TextView) rootView.findViewById(R.id.message);
        createAt = (TextView) rootView.findViewById(R.id.create_at);
        userAvatar = (ImageView) rootView.findViewById(R.id.user_avatar);
    }

    public TextView getUserName() {
        return userName;
    }

    public TextView getMessage() {
        return message;
    }

    public TextView getCreateAt() {
        return createAt;
    }

    public ImageView getUserAvatar() {
        return userAvatar;
    }

    @Override
    public void bindViewModel(Object viewModel) {
        TopicReplyDetailViewModel casted_vm = (TopicReplyDetailViewModel) viewModel;
    }

}
