/*
 * Looks up every widget of a topic summary row once, in the constructor, and builds four child
 * holders on sub-views: a company section, a position section, and two ViewGroupViewHolder lists
 * for replies and detailed replies. bindViewModel passes each of those four children the matching
 * child view model from a TopicSummaryViewModel. The setX(Class) methods swap a child holder for
 * another class at run time, and bindViewModel must be called again afterwards for the new child
 * to receive a model.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class TopicSummaryViewHolder extends BaseViewHolder {
    
    ImageView portrait;
    
    TextView name;
    
    TextView companyName;
    
    ImageView level;
    
    TextView createAt;
    
    TextView content;
    
    ImageView commentIcon;
    
    ImageView praiseIcon;
    
    ImageView shareIcon;
    
    TextView praiseCount;
    
    TextView moreComment;
    
    TextView deleteButton;
    
    TextView day;
    
    TextView month;
    
    View expand;
    
    TextView praiseCountNew;
    
    TextView commentCountNew;
    
    TopicCompanyViewHolder companyView;
    
    TopicPositionViewHolder positionView;
    
    ViewGroupViewHolder replyList;
    
    ViewGroupViewHolder replyDetailList;
    
    public TopicSummaryViewHolder(Context c, View v) {
        super(c, v);
        
        portrait = (ImageView) v.findViewById(R.id.portrait);
        name = (TextView) v.findViewById(R.id.name);
        companyName = (TextView) v.findViewById(R.id.company_name);
        level = (ImageView) v.findViewById(R.id.level);
        createAt = (TextView) v.findViewById(R.id.create_at);
        content = (TextView) v.findViewById(R.id.content);
        commentIcon = (ImageView) v.findViewById(R.id.comment_icon);
        praiseIcon = (ImageView) v.findViewById(R.id.praise_icon);
        shareIcon = (ImageView) v.findViewById(R.id.share_icon);
        praiseCount = (TextView) v.findViewById(R.id.praise_count);
        moreComment = (TextView) v.findViewById(R.id.more_comment);
        deleteButton = (TextView) v.findViewById(R.id.delete_button);
        day = (TextView) v.findViewById(R.id.day);
        month = (TextView) v.findViewById(R.id.month);
        expand = v.findViewById(R.id.expand);
        praiseCountNew = (TextView) v.findViewById(R.id.praise_count_new);
        commentCountNew = (TextView) v.findViewById(R.id.comment_count_new);
        // Child holders are built on the sub-view with this id, so their own lookups search only
        // inside that sub-view.
        companyView = new TopicCompanyViewHolder(c, v.findViewById(R.id.company_view));
        positionView = new TopicPositionViewHolder(c, v.findViewById(R.id.position_view));
        
        // Type 1 is registered separately on each list holder. The same number therefore maps to
        // the short reply layout here and to the detailed reply layout on replyDetailList.
        replyList = new ViewGroupViewHolder(c, v.findViewById(R.id.reply_list));
        replyList.registerViewAndModel(1, R.layout.layout_topic_topic_reply, TopicReplyViewHolder.class, TopicReplyViewModel.class);
        replyDetailList = new ViewGroupViewHolder(c, v.findViewById(R.id.reply_detail_list));
        replyDetailList.registerViewAndModel(1, R.layout.layout_topic_topic_reply_detail, TopicReplyDetailViewHolder.class, TopicReplyDetailViewModel.class);
    }
    
    
    public ImageView getPortrait() {
        return portrait;
    }
    
    public TextView getName() {
        return name;
    }
    
    public TextView getCompanyName() {
        return companyName;
    }
    
    public ImageView getLevel() {
        return level;
    }
    
    public TextView getCreateAt() {
        return createAt;
    }
    
    public TextView getContent() {
        return content;
    }
    
    public ImageView getCommentIcon() {
        return commentIcon;
    }
    
    public ImageView getPraiseIcon() {
        return praiseIcon;
    }
    
    public ImageView getShareIcon() {
        return shareIcon;
    }
    
    public TextView getPraiseCount() {
        return praiseCount;
    }
    
    public TextView getMoreComment() {
        return moreComment;
    }
    
    public TextView getDeleteButton() {
        return deleteButton;
    }
    
    public TextView getDay() {
        return day;
    }
    
    public TextView getMonth() {
        return month;
    }
    
    public View getExpand() {
        return expand;
    }
    
    public TextView getPraiseCountNew() {
        return praiseCountNew;
    }
    
    public TextView getCommentCountNew() {
        return commentCountNew;
    }
    
    public TopicCompanyViewHolder getCompanyView() {
        return companyView;
    }
    
    /**
     * Calls unbindViewModel before replacing the child. It then builds the replacement through T's
     * public (Context, View) constructor, because getConstructor finds only public ones, and
     * passes this holder's context and rootView. If the lookup or construction throws, the
     * exception is caught and companyView keeps the previous holder.
     */
    public <T extends TopicCompanyViewHolder> void setCompanyView(Class<T> vh) {
        try {
            unbindViewModel();
            this.companyView = vh.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }
    
    public TopicPositionViewHolder getPositionView() {
        return positionView;
    }
    
    /**
     * Same replacement steps as setCompanyView, for the position child; the new holder is not
     * bound until bindViewModel runs again.
     */
    public <T extends TopicPositionViewHolder> void setPositionView(Class<T> vh) {
        try {
            unbindViewModel();
            this.positionView = vh.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }
    
    public ViewGroupViewHolder getReplyList() {
        return replyList;
    }
    
    
    /**
     * The replacement list holder gets no registerViewAndModel call here, so the type-1 reply
     * mapping made in the constructor does not carry over to it.
     */
    public <T extends ViewGroupViewHolder> void setReplyList(Class<T> vh) {
        try {
            unbindViewModel();
            this.replyList = vh.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }
    
    public ViewGroupViewHolder getReplyDetailList() {
        return replyDetailList;
    }
    
    /**
     * Same as setReplyList, for the detail list; its type-1 detail mapping is also not registered
     * on the new holder.
     */
    public <T extends ViewGroupViewHolder> void setReplyDetailList(Class<T> vh) {
        try {
            unbindViewModel();
            this.replyDetailList = vh.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);
        } catch (Exception e) {
        }
    }
    
    /**
     * Casts to TopicSummaryViewModel, which throws a ClassCastException for any other type. It
     * then passes each child holder the sub-model of the same name. The summary's own subjects,
     * such as name or content, are not bound by this method.
     */
    @Override
    public void bindViewModel(Object object) {
        TopicSummaryViewModel viewModel = (TopicSummaryViewModel) object;
    
        companyView.bindViewModel(viewModel.getCompanyView());
        positionView.bindViewModel(viewModel.getPositionView());
        
        replyList.bindViewModel(viewModel.getReplyList());
        replyDetailList.bindViewModel(viewModel.getReplyDetailList());
    
    }
}
