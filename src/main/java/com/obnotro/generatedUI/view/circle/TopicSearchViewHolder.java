/*
 * Wires the topic search screen. It finds the search bar, the cancel area and the keyword field,
 * and wraps the header and the topic list in nested view holders. The list gets two row kinds in
 * the constructor, before any binding. bindViewModel hands the matching child models of a
 * TopicSearchViewModel to the header first and then to the list.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class TopicSearchViewHolder extends BaseViewHolder {
    View rlSearchBar;
View rlCancel;
EditText edKeyword;
NavigationBarViewHolder header;
RefreshListViewHolder topicList;
public TopicSearchViewHolder(Context c , View v) {
        super(c , v);
        rlSearchBar = (View)v.findViewById(R.id.rl_search_bar);
rlCancel = (View)v.findViewById(R.id.rl_cancel);
edKeyword = (EditText)v.findViewById(R.id.ed_keyword);
header = (new NavigationBarViewHolder(c ,v.findViewById(R.id.header)));
topicList = (new RefreshListViewHolder(c ,v.findViewById(R.id.topic_list)));
// Key 1 pairs the topic summary layout with its holder and model classes. Key 2 pairs the shared
// empty-page layout with its classes. Both are registered in the constructor, so they come before
// any bind.
topicList.registerViewAndModel(1 , R.layout.layout_circle_topic_search_summary , TopicSearchSummaryViewHolder.class , TopicSearchSummaryViewModel.class);
topicList.registerViewAndModel(2 , R.layout.layout_shared_list_empty_page , ListEmptyPageViewHolder.class , ListEmptyPageViewModel.class);

}
public View getRlSearchBar(){
          return rlSearchBar;
        }
public View getRlCancel(){
          return rlCancel;
        }
public EditText getEdKeyword(){
          return edKeyword;
        }
public NavigationBarViewHolder getHeader(){
          return header;
        }
/**
 * Unbinds first, then builds a holder of the given subclass through its (Context, View)
 * constructor, using the inherited context and rootView. Any reflection exception is discarded,
 * and the old header stays assigned.
 */
public <T extends NavigationBarViewHolder>  void setHeader(Class<T> vh){
          try{
              unbindViewModel();
                header = vh.getConstructor(Context.class, View.class).newInstance(context , rootView);
            }catch (Exception e){
            }
        }
public RefreshListViewHolder getTopicList(){
          return topicList;
        }
/**
 * This is the same reflective swap as setHeader, applied to the list holder.
 */
public <T extends RefreshListViewHolder>  void setTopicList(Class<T> vh){
          try{
              unbindViewModel();
                topicList = vh.getConstructor(Context.class, View.class).newInstance(context , rootView);
            }catch (Exception e){
            }
        }


@Override
public void bindViewModel(Object object){
// A model of another type throws ClassCastException, and a null fails at getHeader().
TopicSearchViewModel viewModel = (TopicSearchViewModel)object;
   header.bindViewModel(viewModel.getHeader());
topicList.bindViewModel(viewModel.getTopicList());
}


}
