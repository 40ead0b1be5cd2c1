/*
 * Looks up the views of the course screen layout by id and wraps three sub-areas in their own
 * holders: the navigation header and two lists. The constructor registers which item layout,
 * holder class and view model class each list uses. bindViewModel then hands the matching child
 * view models of a ULabCourseViewModel to those child holders. The setters swap a child holder for
 * another class built by reflection.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class ULabCourseViewHolder extends BaseViewHolder {

    TextView tvFilterTitle;

    public TextView getTvFilterTitle() {
        return tvFilterTitle;
    }

    View rlFilter;

    public View getRlFilter() {
        return rlFilter;
    }

    View topMenuArea;

    public View getTopMenuArea() {
        return topMenuArea;
    }

    View llMenuContainer;

    public View getLlMenuContainer() {
        return llMenuContainer;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Unbinds first, then constructs vh through its (Context, View) constructor with this holder's
     * context and root view. Any exception is swallowed, which leaves the previous header in place
     * while nothing is bound.
     */
    public<T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ex) {
        }
    }

    NavigationBarViewHolder header;

    public ListViewHolder getCourseList() {
        return courseList;
    }

    /**
     * Same reflective swap as setHeader. The replacement gets no registerViewAndModel call here,
     * unlike the list built in the constructor.
     */
    public<T extends ListViewHolder> void setCourseList(Class<T> vh) {
        try {
            unbindViewModel();
            courseList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ex) {
        }
    }

    ListViewHolder courseList;

    public ListViewHolder getCourseGroupList() {
        return courseGroupList;
    }

    public<T extends ListViewHolder> void setCourseGroupList(Class<T> vh) {
        try {
            unbindViewModel();
            courseGroupList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ex) {
        }
    }

    ListViewHolder courseGroupList;



    public ULabCourseViewHolder(Context c, View v) {
        super(c, v);
        tvFilterTitle = (TextView)v.findViewById(R.id.tv_filter_title);
        rlFilter = (View)v.findViewById(R.id.rl_filter);
        topMenuArea = (View)v.findViewById(R.id.top_menu_area);
        llMenuContainer = (View)v.findViewById(R.id.ll_menu_container);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        courseList = new ListViewHolder(c, v.findViewById(R.id.course_list));
        // Pairs the course summary item layout with its holder and view model classes so the list
        // can create its item views.
        courseList.registerViewAndModel(1, R.layout.layout_ulab_u_lab_course_summary, ULabCourseSummaryViewHolder.class, ULabCourseSummaryViewModel.class);
        courseGroupList = new ListViewHolder(c, v.findViewById(R.id.course_group_list));
        // The grouped list uses chapter container items rather than course summary items.
        courseGroupList.registerViewAndModel(1, R.layout.layout_ulab_course_list_chapter_container, CourseListChapterContainerViewHolder.class, CourseListChapterContainerViewModel.class);

    }

    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException if object is not a ULabCourseViewModel. Only the three child
        // holders are bound, in the order header, course list, group list.
        ULabCourseViewModel viewModel = (ULabCourseViewModel) object;
        header.bindViewModel(viewModel.getHeader());
        courseList.bindViewModel(viewModel.getCourseList());
        courseGroupList.bindViewModel(viewModel.getCourseGroupList());
    }


}
