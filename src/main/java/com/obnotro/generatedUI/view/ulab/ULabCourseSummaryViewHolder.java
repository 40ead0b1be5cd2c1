/*
 * A holder for a course card that looks up six views in the card's root view: name, summary,
 * background image, completion tag, button text and a click area. It exposes each view through a
 * getter. bindViewModel accepts only a ULabCourseSummaryViewModel and writes nothing to the views.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

// 依赖模型：ULabCourseSummaryViewModel
	// 依赖属性的成员变量：tvCourseName,backgroundImg,ivCompleteTag,tvCourseSummary,clickArea,tvBtn,
public class ULabCourseSummaryViewHolder extends BaseViewHolder {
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

    /**
     * clickArea is kept as a plain View with no cast, so any view type with the click_area id
     * works.
     */
    View clickArea;
    public View getClickArea() {
        return clickArea;
    }

    TextView tvBtn;
    public TextView getTvBtn() {
        return tvBtn;
    }

	/**
	 * Each lookup searches only inside v. A view missing from the layout leaves its field null,
	 * and a view of the wrong widget type throws ClassCastException here.
	 */
	public ULabCourseSummaryViewHolder(Context c, View v) {
		super(c, v);
        // 给成员变量赋UI实例
        tvCourseName = (TextView) v.findViewById(R.id.tv_course_name);
        backgroundImg = (ImageView) v.findViewById(R.id.background_img);
        ivCompleteTag = (ImageView) v.findViewById(R.id.iv_complete_tag);
        tvCourseSummary = (TextView) v.findViewById(R.id.tv_course_summary);
        clickArea = v.findViewById(R.id.click_area);
        tvBtn = (TextView) v.findViewById(R.id.tv_btn);
	}

	/**
	 * Only a cast happens here; another type throws ClassCastException.
	 */
	@Override
    public void bindViewModel(Object object) {
        ULabCourseSummaryViewModel model = (ULabCourseSummaryViewModel)object;
	}
	
}
