/*
 * Holds the views of one week section inside a chapter: a divider, a week title and a nested list
 * of course rows. The constructor looks up the views and registers the course row type.
 * bindViewModel casts its argument and passes only the model's course list to that nested list.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.ralvilia.app.R;

public class CourseListSectionContainerViewHolder extends BaseViewHolder {

	View divider;
	TextView tvWeekCourseTitle;
	ListViewHolder courseList;

	public CourseListSectionContainerViewHolder(Context context, View view) {
		super( context, view );
			divider = view.findViewById( R.id.divider );
			tvWeekCourseTitle = (TextView) view.findViewById( R.id.tv_week_course_title );
			courseList = new ListViewHolder( context, view.findViewById( R.id.course_list ) );
			// Type 1 is the only item type registered, pairing the course summary layout with
			// CourseListSummaryViewHolder and CourseListSummaryViewModel.
			courseList.registerViewAndModel( 1 , R.layout.layout_ulab_course_list_summary , CourseListSummaryViewHolder.class, CourseListSummaryViewModel.class );
	}

	public View getDivider() {
		return divider;
	}

	public TextView getTvWeekCourseTitle() {
		return tvWeekCourseTitle;
	}

	public ListViewHolder getCourseList() {
		return courseList;
	}

	public <T extends ListViewHolder> void setCourseList(Class<T> viewHolderClass)
	{
		try {
			unbindViewModel();
			// getConstructor finds only a public constructor taking (Context, View), and the new
			// holder is built on rootView.
			courseList = viewHolderClass.getConstructor( Context.class, View.class).newInstance(context, rootView );
		} catch (Exception e){

		}
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		CourseListSectionContainerViewModel viewModel = (CourseListSectionContainerViewModel) _viewModel;
		courseList.bindViewModel( viewModel.getCourseList() );
	}




}
