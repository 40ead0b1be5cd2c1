/*
 * Binds each Skill in the list to a skill row showing name, status text, grade label, progress bar
 * and a rounded icon. The status text is colored by its value, and the grade label is built by
 * plain text substitution into a string resource.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.common.UIHelper;

import java.util.List;

/**
 * 技能列表适配器
 */
public class SkillAdapter extends BaseListAdapter<Skill> {

	public SkillAdapter(Context context, List<Skill> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in; otherwise ViewHolder.get
		// looks the children up on the reused view.
		if(convertView==null)
			convertView = View.inflate(context, R.layout.exp_skill_item, null);
		TextView mName = ViewHolder.get(convertView, R.id.tv_name);
		TextView mAction = ViewHolder.get(convertView, R.id.tv_action);
		TextView mGrade = ViewHolder.get(convertView, R.id.tv_grade);
		ImageView mIcon = ViewHolder.get(convertView, R.id.iv_icon);
		ProgressBar mPb = ViewHolder.get(convertView, R.id.pb_level);
		
		Skill ski = list.get(position);
		
		UIHelper.setText(mName, ski.getSkName());
		UIHelper.setText(mAction, ski.getStatusText());
		// replace swaps every literal "%d" in the resource text for the grade, so a grade of 5
		// turns "%d" into "5"; no format call is involved.
		mGrade.setText(context.getString(R.string.txt_exp_grade).replace("%d", ski.getGrade()+""));
		mPb.setProgress(ski.getPercent());
		
		// 根据状态改变文字颜色
		if ("测试".equals(ski.getStatusText())) {
			// Only these three status texts set a color; for any other status no color is set
			// here, so the view keeps the color it already had.
			mAction.setTextColor(context.getResources().getColor(R.color.green_theme));
		} else if ("冻结".equals(ski.getStatusText())) {
			mAction.setTextColor(context.getResources().getColor(R.color.exp_enable));
		} else if("继续".equals(ski.getStatusText())){
			mAction.setTextColor(context.getResources().getColor(R.color.exp_go_on));
		}
		
		UIHelper.setImageRound(mIcon, ski.getSkIcon(), 3);
		
		return convertView;
	}

}
