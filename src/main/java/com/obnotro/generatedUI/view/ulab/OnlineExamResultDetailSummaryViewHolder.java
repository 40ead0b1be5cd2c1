/*
 * A holder for one result-detail row that finds the status text, the switch image and the users
 * list view inside the row's root view and exposes them through getters. bindViewModel accepts
 * only an OnlineExamResultDetailSummaryViewModel.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

// 依赖模型：OnlineExamResultDetailSummaryViewModel
	// 依赖属性的成员变量：examStatus,ivSwitchBtn,usersList,
public class OnlineExamResultDetailSummaryViewHolder extends BaseViewHolder {
    TextView examStatus;
    public TextView getExamStatus() {
        return examStatus;
    }

    ImageView ivSwitchBtn;
    public ImageView getIvSwitchBtn() {
        return ivSwitchBtn;
    }

    View usersList;
    public View getUsersList() {
        return usersList;
    }

	/**
	 * findViewById searches only inside v and returns null for an id missing from that layout, so
	 * the matching field would then be null.
	 */
	public OnlineExamResultDetailSummaryViewHolder(Context c, View v) {
		super(c, v);
        // 给成员变量赋UI实例
        examStatus = (TextView) v.findViewById(R.id.exam_status);
        ivSwitchBtn = (ImageView) v.findViewById(R.id.iv_switch_btn);
        usersList = v.findViewById(R.id.users_list);
	}

	/**
	 * The method only casts the argument; it pushes no model value into the views, and an object
	 * of any other type throws ClassCastException.
	 */
	@Override
    public void bindViewModel(Object object) {
        OnlineExamResultDetailSummaryViewModel model = (OnlineExamResultDetailSummaryViewModel)object;
	}
	
}
