/*
 * A holder for the top row of the publish list that looks up two text views for the published and
 * unpublished buttons in the row's root view. The list builds it for item type 1.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

// 依赖模型：PublishExamTopSummaryViewModel
	// 依赖属性的成员变量：hasPublishBtn,notPublishBtn,
public class PublishExamTopSummaryViewHolder extends BaseViewHolder {
    TextView hasPublishBtn;
    public TextView getHasPublishBtn() {
        return hasPublishBtn;
    }

    TextView notPublishBtn;
    public TextView getNotPublishBtn() {
        return notPublishBtn;
    }

	/**
	 * Both lookups search only inside v, and a missing id leaves the field null.
	 */
	public PublishExamTopSummaryViewHolder(Context c, View v) {
		super(c, v);
        // 给成员变量赋UI实例
        hasPublishBtn = (TextView) v.findViewById(R.id.has_publish_btn);
        notPublishBtn = (TextView) v.findViewById(R.id.not_publish_btn);
	}

	/**
	 * The method only casts to the row's model type; another type throws ClassCastException, and
	 * no button text is set here.
	 */
	@Override
    public void bindViewModel(Object object) {
        PublishExamTopSummaryViewModel model = (PublishExamTopSummaryViewModel)object;
	}
	
}
