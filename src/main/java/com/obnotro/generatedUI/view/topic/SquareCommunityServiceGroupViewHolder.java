/*
 * Binds a group of community services. It finds a container view and wraps the
 * community_service_list view in a ViewGroupViewHolder. That holder is registered to build
 * SquareCommunityServiceSummaryViewHolder and SquareCommunityServiceSummaryViewModel items from
 * the community service summary layout. Binding casts its argument to
 * SquareCommunityServiceGroupViewModel and passes that model's ListViewModel to the inner holder.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class SquareCommunityServiceGroupViewHolder extends BaseViewHolder {
    View communityServiceContainer;
    ViewGroupViewHolder communityServiceList;

    public SquareCommunityServiceGroupViewHolder(Context c, View v) {
        super(c, v);
        communityServiceContainer = v.findViewById(R.id.community_service_container);
        communityServiceList = new ViewGroupViewHolder(c, v.findViewById(R.id.community_service_list));
        communityServiceList.registerViewAndModel(1, R.layout.layout_topic_square_community_service_summary, SquareCommunityServiceSummaryViewHolder.class, SquareCommunityServiceSummaryViewModel.class);
    }

    public View getCommunityServiceContainer() {
        return communityServiceContainer;
    }

    public ViewGroupViewHolder getCommunityServiceList() {
        return communityServiceList;
    }

    /**
     * Calls the base unbind, then builds a replacement list holder through vh's (Context, View)
     * constructor. It passes rootView, not the community_service_list child the constructor used.
     * On any exception the old holder stays in the field, and the new holder is not bound here.
     */
    public <T extends ViewGroupViewHolder> void setCommunityServiceList(Class<T> vh) {
        try {
            unbindViewModel();
            communityServiceList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public void bindViewModel(Object object) {
        SquareCommunityServiceGroupViewModel viewModel = (SquareCommunityServiceGroupViewModel) object;
        communityServiceList.bindViewModel(viewModel.getCommunityServiceList());
    }
}
