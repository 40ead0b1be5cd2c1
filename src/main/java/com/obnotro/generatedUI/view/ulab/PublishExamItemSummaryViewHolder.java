/*
 * A holder for one exam row in the publish list that looks up four text views inside the row's
 * root view: choice type, time limit, check and title. The list builds it for item type 2.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

// 依赖模型：PublishExamItemSummaryViewModel
	// 依赖属性的成员变量：choiceType,tvLimittime,check,title,
public class PublishExamItemSummaryViewHolder extends BaseViewHolder {
    TextView choiceType;
    public TextView getChoiceType() {
        return choiceType;
    }

    TextView tvLimittime;
    public TextView getTvLimittime() {
        return tvLimittime;
    }

    TextView check;
    public TextView getCheck() {
        return check;
    }

    TextView title;
    public TextView getTitle() {
        return title;
    }

	/**
	 * A null field results when the row layout lacks the id, because findViewById returns null.
	 */
	public PublishExamItemSummaryViewHolder(Context c, View v) {
		super(c, v);
        // 给成员变量赋UI实例
        choiceType = (TextView) v.findViewById(R.id.choice_type);
        tvLimittime = (TextView) v.findViewById(R.id.tv_limitTime);
        check = (TextView) v.findViewById(R.id.check);
        title = (TextView) v.findViewById(R.id.title);
	}

	/**
	 * Only a cast happens here; no subject from the model is read, and another type throws
	 * ClassCastException.
	 */
	@Override
    public void bindViewModel(Object object) {
        PublishExamItemSummaryViewModel model = (PublishExamItemSummaryViewModel)object;
	}
	
}
