/*
 * Wraps a hot-wish-label group. It keeps two plain views and turns hot_wish_label_list into a
 * ViewGroupViewHolder with a single registered kind, key 1, which pairs the hot-wish-label summary
 * layout with HotWishLabelSummaryViewHolder and its model. bindViewModel hands the group model's
 * list on to that holder.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class HotWishLabelGroupViewHolder extends BaseViewHolder {

    View rlHotWishLabel;
    View hotWishLabelContainer;
    ViewGroupViewHolder hotWishLabelList;
    public HotWishLabelGroupViewHolder(Context c, View v)
    {
        super(c, v);
        this.rlHotWishLabel = v.findViewById(R.id.rl_hot_wish_label);
        this.hotWishLabelContainer = v.findViewById(R.id.hot_wish_label_container);
        this.hotWishLabelList = new ViewGroupViewHolder(c, v.findViewById(R.id.hot_wish_label_list));
        hotWishLabelList.registerViewAndModel(1, R.layout.layout_wish_hot_wish_label_summary, HotWishLabelSummaryViewHolder.class, HotWishLabelSummaryViewModel.class);
    }

    public View getRlHotWishLabel(){
        return rlHotWishLabel;
    }

    public View getHotWishLabelContainer(){
        return hotWishLabelContainer;
    }

    public ViewGroupViewHolder getHotWishLabelList(){
        return hotWishLabelList;
    }

    /**
     * Unbinds, then creates vh by reflection with context and rootView. A missing public (Context,
     * View) constructor or a failing constructor is caught and ignored, leaving the old list
     * holder in place.
     */
    public <T extends ViewGroupViewHolder> void setHotWishLabelList(Class<T> vh) {
        try {
            this.unbindViewModel();
            this.hotWishLabelList = vh.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);

        } catch (Exception e) {

        }
    }


    @Override
    public void bindViewModel(Object object) {
        // A model of any other type throws ClassCastException.
        HotWishLabelGroupViewModel viewModel = (HotWishLabelGroupViewModel) object;

        hotWishLabelList.bindViewModel(viewModel.getHotWishLabelList());
    }
}
