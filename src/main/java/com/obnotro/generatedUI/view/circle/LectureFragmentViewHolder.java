/*
 * Finds a lecture page's title image, tab strip and pager views at construction and exposes them
 * through getters. The tab strip and pager are stored as plain View, so callers must cast them to
 * the concrete widget type they need.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class LectureFragmentViewHolder extends BaseViewHolder {

    ImageView ivLectureTitle;
    View pagerTabstrip;
    View pager;


    public LectureFragmentViewHolder(Context c, View v) {
        super(c, v);
        ivLectureTitle = (ImageView) v.findViewById(R.id.iv_lecture_title);
        pagerTabstrip = (View)v.findViewById(R.id.pager_tabstrip);
        pager = (View)v.findViewById(R.id.pager);
    }

    public ImageView getIvLectureTitle() {
        return ivLectureTitle;
    }

    public View getPagerTabstrip() {
        return pagerTabstrip;
    }

    public View getPager() {
        return pager;
    }

    @Override
    public void bindViewModel(Object object) {


        // This cast throws ClassCastException for any model that is not a
        // LectureFragmentViewModel.
        LectureFragmentViewModel viewModel = (LectureFragmentViewModel) object;


    }

}
