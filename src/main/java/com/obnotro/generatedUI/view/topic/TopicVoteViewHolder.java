/*
 * Finds the vote card's icon, title, two option buttons and result list once, at construction, and
 * exposes them through getters. The result list gets its own ListViewHolder with one registered
 * row type, so its rows can be built from VoteProgressBarViewModel items. Binding a
 * TopicVoteViewModel hands that model's result list to this nested holder.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.ralvilia.app.R;

/**
 * TopicVote 界面部件的 ViewHolder
 * The two option buttons show until the user has voted; then the result list (one progress bar
 * per option, item type 1) takes their place.
 */
public class TopicVoteViewHolder extends BaseViewHolder {
    //投票图标
    ImageView voteIcon;
    //投票标题
    TextView voteTitle;
    //选项一按钮
    TextView voteOption1Btn;
    //选项二按钮
    TextView voteOption2Btn;
    //投票结果
    ListViewHolder resultList;

    public TopicVoteViewHolder(Context context, View rootView) {
        super(context, rootView);
        voteIcon = (ImageView) rootView.findViewById(R.id.vote_icon);
        voteTitle = (TextView) rootView.findViewById(R.id.vote_title);
        voteOption1Btn = (TextView) rootView.findViewById(R.id.vote_option1_btn);
        voteOption2Btn = (TextView) rootView.findViewById(R.id.vote_option2_btn);
        // The nested list holder wraps the result_list view, so the result rows live inside this
        // card.
        resultList = new ListViewHolder(context, rootView.findViewById(R.id.result_list));
        // Registered here, before any bind can run, so item type 1 maps to the progress bar layout
        // and its holder and model classes. Items of any other type have no registration on this
        // list.
        resultList.registerViewAndModel(1, R.layout.layout_topic_vote_progress_bar, VoteProgressBarViewHolder.class, VoteProgressBarViewModel.class);
    }

    public ImageView getVoteIcon() {
        return voteIcon;
    }

    public TextView getVoteTitle() {
        return voteTitle;
    }

    public TextView getVoteOption1Btn() {
        return voteOption1Btn;
    }

    public TextView getVoteOption2Btn() {
        return voteOption2Btn;
    }

    public ListViewHolder getResultList() {
        return resultList;
    }

    /**
     * Binds only the result list; the screen's binder writes the texts and switches between
     * buttons and results.
     */
    @Override
    public void bindViewModel(Object object) {
        TopicVoteViewModel viewModel = (TopicVoteViewModel) object;
        // The model's list is read at bind time. If setResultList swaps it later, this holder
        // stays on the old list until it is bound again.
        resultList.bindViewModel(viewModel.getResultList());
    }
}
