/*
 * Builds the extra-info page: a navigation header, two common item rows for sex and club label,
 * and a medal list. The medal list registers a medal-group item type and an empty-page item type.
 * bindViewModel passes each matching part of a UserExtraInfoViewModel to its child holder.
 */
package com.obnotro.generatedUI.view.personal_page;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class UserExtraInfoViewHolder extends BaseViewHolder{
    NavigationBarViewHolder header;
    UserExtraInfoCommonItemSummaryViewHolder sexItem;
    UserExtraInfoCommonItemSummaryViewHolder clubLabelItem;
    ListViewHolder medalList;

    public UserExtraInfoViewHolder(Context c, View v) {
        super(c, v);

        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        // The same holder class is used for both rows. Only the child id decides which part of the
        // layout each one wraps.
        sexItem = new UserExtraInfoCommonItemSummaryViewHolder(c, v.findViewById(R.id.sex_item));
        clubLabelItem = new UserExtraInfoCommonItemSummaryViewHolder(c, v.findViewById(R.id.club_label_item));
        medalList = new ListViewHolder(c, v.findViewById(R.id.medal_list));
        // Key 1 maps to medal group items and key 2 to the shared empty-page item.
        medalList.registerViewAndModel(1, R.layout.layout_personal_page_user_extra_info_medal_group, UserExtraInfoMedalGroupViewHolder.class, UserExtraInfoMedalGroupViewModel.class);
        medalList.registerViewAndModel(2, R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class);
    }

    public NavigationBarViewHolder getHeader() { return header; }
    /**
     * Every setter here follows one pattern. It calls unbindViewModel, then builds the given
     * subclass through its public (Context, View) constructor on rootView. Any exception is
     * ignored, which leaves the field as it was.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor c = vh.getConstructor(Context.class, View.class);
            header = (NavigationBarViewHolder) c.newInstance(context, rootView);
        } catch (Exception e) {}
    }
    public UserExtraInfoCommonItemSummaryViewHolder getSexItem() { return sexItem; }
    public <T extends UserExtraInfoCommonItemSummaryViewHolder> void setSexItem(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor c = vh.getConstructor(Context.class, View.class);
            sexItem = (UserExtraInfoCommonItemSummaryViewHolder) c.newInstance(context, rootView);
        } catch (Exception e) {}
    }
    public UserExtraInfoCommonItemSummaryViewHolder getClubLabelItem() { return clubLabelItem; }
    public <T extends UserExtraInfoCommonItemSummaryViewHolder> void setClubLabelItem(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor c = vh.getConstructor(Context.class, View.class);
            clubLabelItem = (UserExtraInfoCommonItemSummaryViewHolder) c.newInstance(context, rootView);
        } catch (Exception e) {}
    }
    public ListViewHolder getMedalList() { return medalList; }
    public <T extends ListViewHolder> void setMedalList(Class<T> vh) {
        try {
            unbindViewModel();
            Constructor c = vh.getConstructor(Context.class, View.class);
            medalList = (ListViewHolder) c.newInstance(context, rootView);
        } catch (Exception e) {}
    }


    /**
     * Casts to UserExtraInfoViewModel and binds header, sex row, club label row and medal list, in
     * that order. A null child holder would throw at its own bind call.
     */
    public void bindViewModel(Object object) {
        UserExtraInfoViewModel viewModel = (UserExtraInfoViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        sexItem.bindViewModel(viewModel.getSexItem());
        clubLabelItem.bindViewModel(viewModel.getClubLabelItem());
        medalList.bindViewModel(viewModel.getMedalList());
    }
}
