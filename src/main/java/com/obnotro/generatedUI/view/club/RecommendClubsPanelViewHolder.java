/*
 * Holds a panel of recommended clubs: a header row with a name and an arrow icon, plus a
 * refreshable list whose rows are registered as type 1 with the apply-club item layout, holder and
 * view model. Binding passes a model only to the list; the container, name and arrow are exposed
 * through getters for callers to update.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.ralvilia.app.R;

public class RecommendClubsPanelViewHolder extends BaseViewHolder {
    //Map.ll_panel_container
    View llPanelContainer;
    //Map.tv_panel_name
    TextView tvPanelName;
    //Map.iv_arrow
    ImageView ivArrow;
    RefreshListViewHolder panelList;

    public RecommendClubsPanelViewHolder(Context context, View rootView) {
        super(context, rootView);
        llPanelContainer = rootView.findViewById(R.id.ll_panel_container);
        tvPanelName = (TextView)rootView.findViewById(R.id.tv_panel_name);
        ivArrow = (ImageView)rootView.findViewById(R.id.iv_arrow);
        panelList = new RefreshListViewHolder(context,rootView.findViewById(R.id.panel_list));
                    // No empty-page type is registered here, unlike the other lists in this
                    // package, so this constructor sets up only type 1 rows.
                    panelList.registerViewAndModel(1,R.layout.layout_club_apply_club_item_summary, ApplyClubItemSummaryViewHolder.class,ApplyClubItemSummaryViewModel.class);
    }

    public View getLlPanelContainer() {
        return llPanelContainer;
    }

    public TextView getTvPanelName() {
        return tvPanelName;
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    public RefreshListViewHolder getPanelList() {
        return panelList;
    }

    /**
     * Unbinds, then builds the replacement from this holder's context and rootView; failures are
     * caught and panelList stays as it was.
     */
    public <T extends RefreshListViewHolder> void setPanelList(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.panelList = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    @Override
    public void bindViewModel(Object vm) {
        RecommendClubsPanelViewModel viewModel = (RecommendClubsPanelViewModel)vm;
        panelList.bindViewModel(viewModel.getPanelList());
    }
}
