/*
 * Wires the red-pocket detail screen. The constructor builds a navigation bar holder and a list
 * holder from child views of the root, and registers three row kinds, keyed 1 to 3, on the list.
 * bindViewModel then gives each child its part of a RedPocketDetailViewModel. Either child can
 * later be replaced by a subclass built through reflection.
 */
package com.obnotro.generatedUI.view.redpocket;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class RedPocketDetailViewHolder extends BaseViewHolder {


    NavigationBarViewHolder header;
    public NavigationBarViewHolder getHeader() {
        return header;
    }
    /**
     * Unbinds first, then looks up a public (Context, View) constructor on type and builds the new
     * header from this holder's whole rootView. If the lookup or construction throws, the old
     * header stays in place, already unbound.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> type) {
        try {
            unbindViewModel();
            Constructor constructor = type.getConstructor(Context.class,View.class);
            header = (NavigationBarViewHolder) constructor.newInstance(context,rootView);
        }
        catch (Exception e) {
        }
    }

    ListViewHolder rcList;
    public ListViewHolder getRcList() {
        return rcList;
    }
    public <T extends ListViewHolder> void setRcList(Class<T> type) {
        try {
            unbindViewModel();
            Constructor constructor = type.getConstructor(Context.class,View.class);
            // The three registrations made in the constructor belong to the replaced list, not to
            // the instance created here.
            rcList = (ListViewHolder) constructor.newInstance(context,rootView);
        }
        catch (Exception e) {
        }
    }

			
    public RedPocketDetailViewHolder(Context context,View rootView) {
        super(context,rootView);
        header = new NavigationBarViewHolder(context,rootView.findViewById(R.id.header));
        rcList = new ListViewHolder(context,rootView.findViewById(R.id.rc_list));
        rcList.registerViewAndModel(1, R.layout.layout_redpocket_red_pocket_top_summary, RedPocketTopSummaryViewHolder.class, RedPocketTopSummaryViewModel.class);
        rcList.registerViewAndModel(2, R.layout.layout_redpocket_red_pocket_main_summary, RedPocketMainSummaryViewHolder.class, RedPocketMainSummaryViewModel.class);
        rcList.registerViewAndModel(3, R.layout.layout_redpocket_red_pocket_personal_summary, RedPocketPersonalSummaryViewHolder.class, RedPocketPersonalSummaryViewModel.class);
    }
			
    public void bindViewModel(Object model) {
        // A model of another type throws ClassCastException here; a null model passes the cast and
        // then fails on getHeader().
        RedPocketDetailViewModel subviewModel = (RedPocketDetailViewModel)model;
        header.bindViewModel(subviewModel.getHeader());
        rcList.bindViewModel(subviewModel.getRcList());

    }
}
