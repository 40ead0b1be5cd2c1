/*
 * Binds the recommend-circles screen layout to a CircleRecommendViewModel through three child
 * holders: a navigation bar, a title list and a refreshable group list. The constructor finds each
 * child view by id and registers which item layouts, holders and model classes each list uses.
 * bindViewModel then hands each child the matching sub-model. The setX(Class) methods swap a child
 * for a subclass built by reflection.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CircleRecommendViewHolder extends BaseViewHolder{

    /**
     * Created in the constructor from the R.id.header child view. Bound through bindViewModel to
     * model.getHeader().
     */
    NavigationBarViewHolder header;

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Calls unbindViewModel first, then looks up a public (Context, View) constructor of clazz.
     * Any reflection failure is swallowed, which leaves the previous header in place but already
     * unbound, so bindViewModel must run again either way.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> clazz) {
        try {
            unbindViewModel();
            Constructor<T> constructor = clazz.getConstructor(new Class[]{Context.class, View.class});
            // The replacement gets the holder's root view, not the R.id.header child that the
            // constructor used.
            header = constructor.newInstance(new Object[]{context, rootView});
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }
    ListViewHolder titleList;

    public ListViewHolder getTitleList() {
        return titleList;
    }

    public <T extends ListViewHolder> void setTitleList(Class<T> clazz) {
        try {
            unbindViewModel();
            Constructor<T> constructor = clazz.getConstructor(new Class[]{Context.class, View.class});
            titleList = constructor.newInstance(new Object[]{context, rootView});
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }
    RefreshListViewHolder recommendGroupList;

    public RefreshListViewHolder getRecommendGroupList() {
        return recommendGroupList;
    }

    public <T extends RefreshListViewHolder> void setRecommendGroupList(Class<T> clazz) {
        try {
            unbindViewModel();
            Constructor<T> constructor = clazz.getConstructor(new Class[]{Context.class, View.class});
            recommendGroupList = constructor.newInstance(new Object[]{context, rootView});
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }


    @Override
    public void bindViewModel(Object viewModel) {
        // The cast throws ClassCastException for any other model type. Each child then binds to
        // the sub-model with the same role: header, titleList, recommendGroupList.
        CircleRecommendViewModel model = (CircleRecommendViewModel)viewModel;
        header.bindViewModel(model.getHeader());
        titleList.bindViewModel(model.getTitleList());
        recommendGroupList.bindViewModel(model.getRecommendGroupList());
    }

    /**
     * super(ctx, view) must run first because the setX methods later read the inherited context
     * and rootView.
     */
    public CircleRecommendViewHolder(Context ctx, View view) {
        super(ctx,view);

        header = new NavigationBarViewHolder(ctx,view.findViewById(R.id.header));

        titleList = new ListViewHolder(ctx,view.findViewById(R.id.title_list));
        // Registers item type 1 of the title list with the title summary layout, holder class and
        // model class.
        titleList.registerViewAndModel(1,R.layout.layout_circle_circle_title_summary,CircleTitleSummaryViewHolder.class,CircleTitleSummaryViewModel.class);

        recommendGroupList = new RefreshListViewHolder(ctx,view.findViewById(R.id.recommend_group_list));
        recommendGroupList.registerViewAndModel(1,R.layout.layout_circle_circle_recommend_summary,CircleRecommendSummaryViewHolder.class,CircleRecommendSummaryViewModel.class);
        // The group list uses type 1 for circle summary rows and type 2 for the shared empty-page
        // layout, both registered on the same list.
        recommendGroupList.registerViewAndModel(2,R.layout.layout_shared_list_empty_page,ListEmptyPageViewHolder.class,ListEmptyPageViewModel.class);

    }
}
