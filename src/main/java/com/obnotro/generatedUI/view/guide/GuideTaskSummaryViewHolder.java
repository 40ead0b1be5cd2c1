package com.obnotro.generatedUI.view.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * One task entry in the guide page's item list, registered there under type key 2.
 */
public class GuideTaskSummaryViewHolder extends BaseViewHolder {
    

    ImageView ivTaskImg;
    View rlCheckedMask;
    TextView tvTaskTitle;
    TextView tvDays;
    

    public GuideTaskSummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        // Each cast throws ClassCastException if the layout gives that id another widget type. An
        // id missing from this layout leaves the field null.
        ivTaskImg = (ImageView) rootView.findViewById(R.id.iv_task_img);
        rlCheckedMask = rootView.findViewById(R.id.rl_checked_mask);
        tvTaskTitle = (TextView) rootView.findViewById(R.id.tv_task_title);
        tvDays = (TextView) rootView.findViewById(R.id.tv_days);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated ivTaskImg of R.id.iv_task_img.
     */
    public ImageView getIvTaskImg() {
        return ivTaskImg;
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
     * @return Generated tvTaskTitle of R.id.tv_task_title.
     */
    public TextView getTvTaskTitle() {
        return tvTaskTitle;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated tvDays of R.id.tv_days.
     */
    public TextView getTvDays() {
        return tvDays;
    }
    
    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException unless given a GuideTaskSummaryViewModel.
        GuideTaskSummaryViewModel viewModel = (GuideTaskSummaryViewModel) object;
    }
}
