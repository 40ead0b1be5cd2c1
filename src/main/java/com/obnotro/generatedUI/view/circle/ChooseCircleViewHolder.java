/*
 * Wraps the choose-circle screen: a keyword EditText, a navigation bar child holder and a
 * refreshable circle list with three registered item types. bindViewModel feeds the header and
 * list models from a ChooseCircleViewModel; keywords is only exposed through its getter. setHeader
 * and setCircleList unbind, then swap a child holder for a subclass built by reflection from the
 * inherited context and rootView.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class ChooseCircleViewHolder extends BaseViewHolder {

    EditText keywords;

    NavigationBarViewHolder header;

    RefreshListViewHolder circleList;

    public ChooseCircleViewHolder(Context context, View itemView) {
        super(context, itemView);
        keywords = (EditText) itemView.findViewById(R.id.keywords);
        header = new NavigationBarViewHolder(context, itemView.findViewById(R.id.header));
        circleList = new RefreshListViewHolder(context, itemView.findViewById(R.id.circle_list));
        // Item type ids 1 to 3 each pair a layout with a holder class and a model class: 1 is a
        // circle summary, 2 the empty search result and 3 the container item.
        circleList.registerViewAndModel(1, R.layout.layout_circle_circle_summary, CircleSummaryViewHolder.class, CircleSummaryViewModel.class);
        circleList.registerViewAndModel(2, R.layout.layout_circle_search_empty_summary, SearchEmptySummaryViewHolder.class, SearchEmptySummaryViewModel.class);
        circleList.registerViewAndModel(3, R.layout.layout_circle_choose_circle_container_summary, ChooseCircleContainerSummaryViewHolder.class, ChooseCircleContainerSummaryViewModel.class);
    }

    public EditText getKeywords() {
        return keywords;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz) {
        try{
            unbindViewModel();
            Constructor<T> c = clazz.getConstructor(Context.class, View.class);
            header = c.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public RefreshListViewHolder getCircleList() {
        return circleList;
    }

    public <T extends RefreshListViewHolder> void setCircleList(Class<T> clazz) {
        try{
            unbindViewModel();
            Constructor<T> c = clazz.getConstructor(Context.class, View.class);
            // Exceptions from the lookup or the construction are dropped, which leaves the old
            // holder in place. A new list holder lacks the three registrations made in the
            // constructor.
            circleList = c.newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object viewModel) {
        ChooseCircleViewModel m = (ChooseCircleViewModel) viewModel;
        header.bindViewModel(m.getHeader());
        circleList.bindViewModel(m.getCircleList());
    }

}
