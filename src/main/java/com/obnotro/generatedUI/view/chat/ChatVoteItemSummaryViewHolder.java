/*
 * Holds the three views of one vote option row, content, pillar and ratio, found by id in the
 * given root view.
 */
package com.obnotro.generatedUI.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class ChatVoteItemSummaryViewHolder extends BaseViewHolder {
	TextView content;
	View pillar;
	TextView ratio;

	public ChatVoteItemSummaryViewHolder(Context c, View v) {
		super(c, v);
		content = (TextView) v.findViewById(R.id.content);
		pillar = v.findViewById(R.id.pillar);
		ratio = (TextView) v.findViewById(R.id.ratio);
	}

	public TextView getContent() {
		return content;
	}

	public View getPillar() {
		return pillar;
	}

	public TextView getRatio() {
		return ratio;
	}

	@Override
	public void bindViewModel(Object object) {
		// Only casts the model, which throws ClassCastException for another type. No view is
		// filled here.
		ChatVoteItemSummaryViewModel model = (ChatVoteItemSummaryViewModel) object;
	}

}
