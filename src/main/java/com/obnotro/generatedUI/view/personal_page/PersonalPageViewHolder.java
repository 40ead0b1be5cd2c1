/*
 * Binds the personal page layout: it finds the bottom bar, the favorite and chat text views and
 * the loading container, and wraps the header and the page list in their own holders. The list
 * registers four item types, and bindViewModel hands the matching parts of a PersonalPageViewModel
 * to the two child holders.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class PersonalPageViewHolder extends BaseViewHolder{
    View bottomContainer;
    TextView favorite;
    TextView chat;
    View flLoadingContainer;
    NavigationBarViewHolder header;
    RefreshListViewHolder pageGroupList;

    public PersonalPageViewHolder(Context c, View v) {
        super(c, v);

        // Each lookup reads an id under the given root view. If an id is missing from the layout,
        // the field is null.
        bottomContainer = v.findViewById(R.id.bottom_container);
        favorite = (TextView) v.findViewById(R.id.favorite);
        chat = (TextView) v.findViewById(R.id.chat);
        flLoadingContainer = v.findViewById(R.id.fl_loading_container);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        pageGroupList = new RefreshListViewHolder(c, v.findViewById(R.id.page_group_list));
        // The integers 1 to 4 are the keys that pair each item layout with its holder class and
        // its model class.
        pageGroupList.registerViewAndModel(1, R.layout.layout_personal_page_personal_page_top_summary, PersonalPageTopSummaryViewHolder.class, PersonalPageTopSummaryViewModel.class);
        pageGroupList.registerViewAndModel(2, R.layout.layout_personal_page_personal_page_medal_group, PersonalPageMedalGroupViewHolder.class, PersonalPageMedalGroupViewModel.class);
        pageGroupList.registerViewAndModel(3, R.layout.layout_personal_page_personal_page_hr_detail_summary, PersonalPageHrDetailSummaryViewHolder.class, PersonalPageHrDetailSummaryViewModel.class);
        pageGroupList.registerViewAndModel(4, R.layout.layout_personal_page_personal_page_topic_summary, PersonalPageTopicSummaryViewHolder.class, PersonalPageTopicSummaryViewModel.class);
    }

    public View getBottomContainer() { return bottomContainer; }
    public TextView getFavorite() { return favorite; }
    public TextView getChat() { return chat; }
    public View getFlLoadingContainer() { return flLoadingContainer; }
    public NavigationBarViewHolder getHeader() { return header; }
    /**
     * Swaps in a header holder subclass through its public (Context, View) constructor, built on
     * the inherited rootView. unbindViewModel runs first. If reflection then throws, the exception
     * is ignored and the old holder stays in place.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor c = vh.getConstructor(Context.class, View.class);
            header = (NavigationBarViewHolder) c.newInstance(context, rootView);
        } catch (Exception e) {}
    }
    public RefreshListViewHolder getPageGroupList() { return pageGroupList; }
    public <T extends RefreshListViewHolder> void setPageGroupList(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor c = vh.getConstructor(Context.class, View.class);
            pageGroupList = (RefreshListViewHolder) c.newInstance(context, rootView);
        } catch (Exception e) {}
    }


    /**
     * Casts to PersonalPageViewModel, so any other type throws ClassCastException. Only header and
     * pageGroupList are bound, and they get the models that exist at this moment.
     */
    public void bindViewModel(Object object) {
        PersonalPageViewModel viewModel = (PersonalPageViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        pageGroupList.bindViewModel(viewModel.getPageGroupList());
    }
}
