/*
 * Wraps the views of a course group block: an empty-state area, the course container, the group
 * name and a show-more view. A ViewGroupViewHolder holds the courses inside the block. Only that
 * child holder is bound from ULabHomepageCourseGroupViewModel, and its items use the homepage
 * course summary layout registered in the constructor.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.ralvilia.app.R;

public class ULabHomepageCourseGroupViewHolder extends BaseViewHolder {

    View emptyCourseArea;

    public View getEmptyCourseArea() {
        return emptyCourseArea;
    }

    View courseContainer;

    public View getCourseContainer() {
        return courseContainer;
    }

    TextView tvCourseGroupName;

    public TextView getTvCourseGroupName() {
        return tvCourseGroupName;
    }

    View showMore;

    public View getShowMore() {
        return showMore;
    }

    public ViewGroupViewHolder getCourseList() {
        return courseList;
    }

    /**
     * Unbinds, then builds vh reflectively with this holder's context and root view. On any
     * exception the old courseList stays and nothing is rebound.
     */
    public<T extends ViewGroupViewHolder> void setCourseList(Class<T> vh) {
        try {
            unbindViewModel();
            courseList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ex) {
        }
    }

    ViewGroupViewHolder courseList;



    public ULabHomepageCourseGroupViewHolder(Context c, View v) {
        super(c, v);
        emptyCourseArea = (View)v.findViewById(R.id.empty_course_area);
        courseContainer = (View)v.findViewById(R.id.course_container);
        tvCourseGroupName = (TextView)v.findViewById(R.id.tv_course_group_name);
        showMore = (View)v.findViewById(R.id.show_more);
        courseList = new ViewGroupViewHolder(c, v.findViewById(R.id.course_list));
        // Registers the homepage course summary layout with its holder and view model classes for
        // the items of this group.
        courseList.registerViewAndModel(1, R.layout.layout_ulab_u_lab_homepage_course_summary, ULabHomepageCourseSummaryViewHolder.class, ULabHomepageCourseSummaryViewModel.class);

    }

    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException for any other type. isEmptyCourse and tvCourseGroupName are
        // not applied to views here.
        ULabHomepageCourseGroupViewModel viewModel = (ULabHomepageCourseGroupViewModel) object;
        courseList.bindViewModel(viewModel.getCourseList());
    }


}
