/*
 * Finds the widgets of an evaluation bar and exposes them through getters: a praise group and a
 * blame group, each with an area, a text view and a check box. bindViewModel receives the
 * EvaluationBarViewModel that QaaChatViewHolder takes from its parent model.
 */
package com.obnotro.generatedUI.view.qaa;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class EvaluationBarViewHolder extends BaseViewHolder {

	View praiseArea;
	public View getPraiseArea(){
		return this.praiseArea;
	}

	TextView praiseText;
	public TextView getPraiseText(){
		return this.praiseText;
	}

	CheckBox praise;
	public CheckBox getPraise(){
		return this.praise;
	}

	View blameArea;
	public View getBlameArea(){
		return this.blameArea;
	}

	TextView blameText;
	public TextView getBlameText(){
		return this.blameText;
	}

	CheckBox blame;
	public CheckBox getBlame(){
		return this.blame;
	}

	/**
	 * v is the evaluation_bar view found inside the chat layout, so these ids resolve within that
	 * bar.
	 */
	public EvaluationBarViewHolder(Context c, View v) {
		super(c,v);

		praiseArea = v.findViewById(R.id.praise_area);
		praiseText = (TextView) v.findViewById(R.id.praise_text);
		praise = (CheckBox) v.findViewById(R.id.praise);
		blameArea = v.findViewById(R.id.blame_area);
		blameText = (TextView) v.findViewById(R.id.blame_text);
		blame = (CheckBox) v.findViewById(R.id.blame);
	}

	@Override
	public void bindViewModel(Object o) {
		EvaluationBarViewModel viewModel = (EvaluationBarViewModel)o;
	}
}
