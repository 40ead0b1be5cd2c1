/*
 * Finds the name, background image, completion tag, summary and button views of a homepage course
 * item by id in the given root view.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ULabHomepageCourseSummaryViewHolder extends BaseViewHolder {

    TextView tvCourseName;

    public TextView getTvCourseName() {
        return tvCourseName;
    }

    ImageView backgroundImg;

    public ImageView getBackgroundImg() {
        return backgroundImg;
    }

    ImageView ivCompleteTag;

    public ImageView getIvCompleteTag() {
        return ivCompleteTag;
    }

    TextView tvCourseSummary;

    public TextView getTvCourseSummary() {
        return tvCourseSummary;
    }

    TextView tvBtn;

    public TextView getTvBtn() {
        return tvBtn;
    }



    public ULabHomepageCourseSummaryViewHolder(Context c, View v) {
        super(c, v);
        tvCourseName = (TextView)v.findViewById(R.id.tv_course_name);
        backgroundImg = (ImageView)v.findViewById(R.id.background_img);
        ivCompleteTag = (ImageView)v.findViewById(R.id.iv_complete_tag);
        tvCourseSummary = (TextView)v.findViewById(R.id.tv_course_summary);
        tvBtn = (TextView)v.findViewById(R.id.tv_btn);

    }

    @Override
    public void bindViewModel(Object object) {
        // Only the cast runs, so an object of another type throws ClassCastException; view
        // contents are not set from the model here.
        ULabHomepageCourseSummaryViewModel viewModel = (ULabHomepageCourseSummaryViewModel) object;
    }


}
