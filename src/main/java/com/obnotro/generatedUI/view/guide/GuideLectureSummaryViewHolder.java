package com.obnotro.generatedUI.view.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * One lecture entry in the guide page's item list, registered there under type key 1.
 */
public class GuideLectureSummaryViewHolder extends BaseViewHolder {
    

    ImageView ivLectureImg;
    View rlCheckedMask;
    TextView tvLectureTitle;

    

    public GuideLectureSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        // Each cast throws ClassCastException if the layout gives that id another widget type. An
        // id missing from this layout leaves the field null.
        ivLectureImg = (ImageView) rootView.findViewById(R.id.iv_lecture_img);
        rlCheckedMask = rootView.findViewById(R.id.rl_checked_mask);
        tvLectureTitle = (TextView) rootView.findViewById(R.id.tv_lecture_title);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated ivLectureImg of R.id.iv_lecture_img.
     */
    public ImageView getIvLectureImg() {
        return ivLectureImg;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated rlCheckedMask of R.id.rl_checked_mask.
     */
    public View getRlCheckedMask() {
        return rlCheckedMask;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated tvLectureTitle of R.id.tv_lecture_title.
     */
    public TextView getTvLectureTitle() {
        return tvLectureTitle;
    }
    

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException unless given a GuideLectureSummaryViewModel.
        GuideLectureSummaryViewModel viewModel = (GuideLectureSummaryViewModel) object;
    }
}
