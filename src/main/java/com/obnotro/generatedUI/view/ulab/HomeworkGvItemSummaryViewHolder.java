/*
 * Looks up the five views of one grid cell: background, tag and avatar images, and two text views
 * for user name and evaluation count. It exposes them by getter, and bindViewModel casts to
 * HomeworkGvItemSummaryViewModel, throwing ClassCastException for any other type.
 */
package com.obnotro.generatedUI.view.ulab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class HomeworkGvItemSummaryViewHolder extends BaseViewHolder {

	ImageView ivBg;
	ImageView tag;
	ImageView avatar;
	TextView userName;
	TextView evaluationCount;

	public HomeworkGvItemSummaryViewHolder(Context context, View view) {
		super( context, view );
			// Each cast assumes the view found under that id is of the cast type, or construction
			// fails with ClassCastException.
			ivBg = (ImageView) view.findViewById( R.id.iv_bg );
			tag = (ImageView) view.findViewById( R.id.tag );
			avatar = (ImageView) view.findViewById( R.id.avatar );
			userName = (TextView) view.findViewById( R.id.user_name );
			evaluationCount = (TextView) view.findViewById( R.id.evaluation_count );
	}

	public ImageView getIvBg() {
		return ivBg;
	}

	public ImageView getTag() {
		return tag;
	}

	public ImageView getAvatar() {
		return avatar;
	}

	public TextView getUserName() {
		return userName;
	}

	public TextView getEvaluationCount() {
		return evaluationCount;
	}



	@Override
	public void bindViewModel( Object _viewModel )
	{
		HomeworkGvItemSummaryViewModel viewModel = (HomeworkGvItemSummaryViewModel) _viewModel;
	}




}
