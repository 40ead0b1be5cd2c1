/*
 * Looks up the widgets of a wish detail header: content text, praise container, favorite icon and
 * count, arrow and avatar container. It also sets up two ViewGroupViewHolder lists, one of wish
 * users and one of topic summaries from the topic package. On bind it hands each list the matching
 * ListViewModel from a WishDetailTopSummaryViewModel. The single widgets are only exposed through
 * getters and are not filled here.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewModel;
import com.ralvilia.app.R;

public class WishDetailTopSummaryViewHolder extends BaseViewHolder {

  TextView tvContent;
  public TextView getTvContent() {
    return tvContent;
  }


  View llPraiseContainer;
  public View getLlPraiseContainer() {
    return llPraiseContainer;
  }


  ImageView ivFavorite;
  public ImageView getIvFavorite() {
    return ivFavorite;
  }


  TextView tvFavoriteCount;
  public TextView getTvFavoriteCount() {
    return tvFavoriteCount;
  }


  ImageView ivShowMoreArrow;
  public ImageView getIvShowMoreArrow() {
    return ivShowMoreArrow;
  }


  View praiseAvatarContainer;
  public View getPraiseAvatarContainer() {
    return praiseAvatarContainer;
  }


  ViewGroupViewHolder wishUsersList;
  public ViewGroupViewHolder getWishUsersList() {
    return wishUsersList;
  }
  /**
   * Unbinds, then replaces the users list with a holder of the given class built by its (Context,
   * View) constructor over the inherited context and rootView. If the lookup or construction
   * throws, the old holder stays. The replacement lacks the user-row registration made in the
   * constructor.
   */
  public <T extends ViewGroupViewHolder> void setWishUsersList(Class<T> vh) {
    try {
      unbindViewModel();
      wishUsersList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch (Exception e) {
    }
  }

  ViewGroupViewHolder wishTopicList;
  public ViewGroupViewHolder getWishTopicList() {
    return wishTopicList;
  }
  public <T extends ViewGroupViewHolder> void setWishTopicList(Class<T> vh) {
    try {
      unbindViewModel();
      wishTopicList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
    } catch (Exception e) {
    }
  }

  public WishDetailTopSummaryViewHolder(Context c, View v) {
      super(c, v);
      tvContent = (android.widget.TextView) v.findViewById(R.id.tv_content);
      llPraiseContainer = (android.view.View) v.findViewById(R.id.ll_praise_container);
      ivFavorite = (android.widget.ImageView) v.findViewById(R.id.iv_favorite);
      tvFavoriteCount = (android.widget.TextView) v.findViewById(R.id.tv_favorite_count);
      ivShowMoreArrow = (android.widget.ImageView) v.findViewById(R.id.iv_show_more_arrow);
      praiseAvatarContainer = (android.view.View) v.findViewById(R.id.praise_avatar_container);
      // Each of the two lists uses view type 1 for its single row kind.
      wishUsersList = new ViewGroupViewHolder(c, v.findViewById(R.id.wish_users_list));
      wishUsersList.registerViewAndModel(1, R.layout.layout_wish_wish_user_summary, WishUserSummaryViewHolder.class, WishUserSummaryViewModel.class);
      wishTopicList = new ViewGroupViewHolder(c, v.findViewById(R.id.wish_topic_list));
      wishTopicList.registerViewAndModel(1, R.layout.layout_topic_topic_stick_top_summary, TopicStickTopSummaryViewHolder.class, TopicStickTopSummaryViewModel.class);
      
    }

  @Override
  public void bindViewModel(Object object)
  {
    // The users list is bound before the topic list. Each receives the model instance held at this
    // moment, so a later setWishUsersList or setWishTopicList needs another bind to reach the
    // views.
    WishDetailTopSummaryViewModel viewModel = (WishDetailTopSummaryViewModel)object;
    wishUsersList.bindViewModel(viewModel.getWishUsersList());
    wishTopicList.bindViewModel(viewModel.getWishTopicList());
  }

}
