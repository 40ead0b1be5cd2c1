/*
 * Wraps the list view in a RefreshListViewHolder with two registered row types, and binds it to
 * the fragment model's ListViewModel. Type 1 is the my-wish-label summary row and type 2 is the
 * shared empty page.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;

public class WishFragmentViewHolder extends BaseViewHolder{
       

    RefreshListViewHolder list;
    public RefreshListViewHolder getList(){
        return list;
    }
    @SuppressWarnings("unchecked")
    public <T extends RefreshListViewHolder> void setList(Class<T> clazz) {
        try {
            unbindViewModel();
            list =(T) clazz.getConstructor(Context.class, View.class).newInstance(context,rootView);
        } catch (Exception e) {}
    }
    
    public WishFragmentViewHolder(Context context, View view) {
        super(context, view);
        
        list = new RefreshListViewHolder(context, view.findViewById(R.id.list));
        list.registerViewAndModel(1, R.layout.layout_wish_my_wish_label_summary, MyWishLabelSummaryViewHolder.class, MyWishLabelSummaryViewModel.class);
        list.registerViewAndModel(2, R.layout.layout_shared_list_empty_page, ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class);
    }

    @Override
    public void bindViewModel(Object viewModel) {
        WishFragmentViewModel m = (WishFragmentViewModel) viewModel;
        
        list.bindViewModel(m.getList());
    }
}
