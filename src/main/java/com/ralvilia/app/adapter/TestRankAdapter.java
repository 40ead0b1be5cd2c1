/*
 * Binds ranking entries to rows that show rank index, name, score and a rounded avatar. Rows whose
 * index parses to 3 or less get the front-rank color and a medal icon on the score. All other rows
 * get the other color and a grey medal.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.TestRankEntity;
import com.ralvilia.app.common.UIHelper;

import java.util.List;

/**
 * 测试排行版
 */
public class TestRankAdapter extends BaseListAdapter<TestRankEntity> {

	public TestRankAdapter(Context context, List<TestRankEntity> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so the passed convertView is never reused.
		convertView = inflater.inflate(R.layout.exp_test_rank_item, null);
		TextView mIndex = ViewHolder.get(convertView, R.id.tv_index);
		TextView mName = ViewHolder.get(convertView, R.id.tv_name);
		TextView mGrade = ViewHolder.get(convertView, R.id.tv_score);
		ImageView mNick = ViewHolder.get(convertView, R.id.iv_nick);
		TestRankEntity tr = list.get(position);
		UIHelper.setImageRound(mNick, tr.getImgNick(), -1);
		UIHelper.setText(mName, tr.getName());
		UIHelper.setText(mIndex, tr.getIndex());
		// Concatenating the grade with an empty string turns it into the text shown.
		UIHelper.setText(mGrade, tr.getGrade()+"");
		// The index string is trimmed and parsed as an integer, so it must hold digits. A
		// non-numeric index throws NumberFormatException. For example, " 2 " parses to 2 and the
		// row is highlighted.
		if(Integer.parseInt(tr.getIndex().trim())<=3){
			mIndex.setTextColor(context.getResources().getColor(R.color.exp_test_rank_front));
			mGrade.setTextColor(context.getResources().getColor(R.color.exp_test_rank_front));
			// The medal drawable is placed to the left of the score text.
			mGrade.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_test_rank_medal), null, null, null);
		}else{
			mIndex.setTextColor(context.getResources().getColor(R.color.exp_skill_rank_enable));
			mGrade.setTextColor(context.getResources().getColor(R.color.exp_skill_rank_enable));
			mGrade.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_test_rank_medal_grey), null, null, null);
		}
		return convertView;
	}

}
