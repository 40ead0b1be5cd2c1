/*
 * Holds the views of one chapter row: a title area with icon, chapter name and arrow, and a nested
 * list of week sections. The constructor looks up each view once and registers the section row
 * type on the nested list. bindViewModel casts its argument, which throws ClassCastException for
 * any other type, and passes only the model's section list on to that nested list.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.ralvilia.app.R;

public class CourseListChapterContainerViewHolder extends BaseViewHolder {

	View rlTitleContainer;
	ImageView ivIcon;
	TextView tvChapterName;
	ImageView ivArrow;
	ListViewHolder sectionCourseList;

	public CourseListChapterContainerViewHolder(Context context, View view) {
		super( context, view );
			rlTitleContainer = view.findViewById( R.id.rl_title_container );
			ivIcon = (ImageView) view.findViewById( R.id.iv_icon );
			tvChapterName = (TextView) view.findViewById( R.id.tv_chapter_name );
			ivArrow = (ImageView) view.findViewById( R.id.iv_arrow );
			sectionCourseList = new ListViewHolder( context, view.findViewById( R.id.section_course_list ) );
			// Type 1 is the only item type registered here, pairing the section container layout
			// with CourseListSectionContainerViewHolder and its view model.
			sectionCourseList.registerViewAndModel( 1 , R.layout.layout_ulab_course_list_section_container , CourseListSectionContainerViewHolder.class, CourseListSectionContainerViewModel.class );
	}

	public View getRlTitleContainer() {
		return rlTitleContainer;
	}

	public ImageView getIvIcon() {
		return ivIcon;
	}

	public TextView getTvChapterName() {
		return tvChapterName;
	}

	public ImageView getIvArrow() {
		return ivArrow;
	}

	public ListViewHolder getSectionCourseList() {
		return sectionCourseList;
	}

	public <T extends ListViewHolder> void setSectionCourseList(Class<T> viewHolderClass)
	{
		try {
			unbindViewModel();
			// getConstructor finds only a public constructor taking (Context, View), and the new
			// list holder is built on rootView.
			sectionCourseList = viewHolderClass.getConstructor( Context.class, View.class).newInstance(context, rootView );
		} catch (Exception e){

		}
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		CourseListChapterContainerViewModel viewModel = (CourseListChapterContainerViewModel) _viewModel;
		sectionCourseList.bindViewModel( viewModel.getSectionCourseList() );
	}




}
