/*
 * Binds each Appraise to a comment row with a name ("匿名" when the name is empty), the formatted
 * time, the message, a rounded avatar and a praise checkbox labeled with the praise count. The
 * checkbox mirrors praiseStatus. User toggles are forwarded, with the item's id, to the listener
 * registered through setOnMyCheckedChangedListener. That listener must be set before any toggle
 * can happen.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.Appraise;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnMyCheckedChangedListener;

import java.util.List;

/**
 * 评论-列表适配器
 */
public class UpgradeAdapter extends BaseListAdapter<Appraise> {

	/**
	 * Raised around the programmatic setChecked calls in bindView and lowered right after them.
	 */
	private boolean isAuto=false;
	private OnMyCheckedChangedListener onMyCheckedChangedListener;
	public void setOnMyCheckedChangedListener(OnMyCheckedChangedListener onMyCheckedChangedListener){
		this.onMyCheckedChangedListener = onMyCheckedChangedListener;
	}
	public UpgradeAdapter(Context context, List<Appraise> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		CheckBox mPraise;
		// Both branches fetch the checkbox, but only the recycled branch detaches the old listener
		// first.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.exp_test_upgrade_advice_item, null);
			mPraise = ViewHolder.get(convertView, R.id.cb_praise);
		}else {
			mPraise = ViewHolder.get(convertView, R.id.cb_praise);
			// 复用视图时先移除旧监听，避免设置状态时误触发
			mPraise.setOnCheckedChangeListener(null);
		}
		TextView mName = ViewHolder.get(convertView, R.id.tv_name);
		TextView mTime = ViewHolder.get(convertView, R.id.tv_time);
		TextView mMsg = ViewHolder.get(convertView, R.id.tv_msg);
		ImageView mHead = ViewHolder.get(convertView, R.id.iv_head);
		final Appraise appraise = (Appraise) getItem(position);
		mName.setText(StringUtils.isEmptyOrNull(appraise.getName())?"匿名":appraise.getName());
		// Formats the time with the pattern MM-dd HH:mm.
		mTime.setText(TimeUtil.getFormatStringDate(appraise.getTime(), null, "MM-dd HH:mm"));
		UIHelper.setText(mMsg, appraise.getMessage());
		UIHelper.setImageRound(mHead, appraise.getIcon(), 10,R.drawable.icon_upgrade_head);
		UIHelper.setText(mPraise, appraise.getPraiseNum()+"");
		// Status 1 shows the box checked and not clickable; any other value shows it unchecked and
		// clickable.
		if (appraise.getPraiseStatus()==1) {
			isAuto = true;
			mPraise.setChecked(true);
			mPraise.setClickable(false);
			isAuto = false;
		}else {
			isAuto = true;
			mPraise.setChecked(false);
			mPraise.setClickable(true);
			isAuto = false;
		}
		// The new listener is attached only after the checked state is set. On a fresh or cleared
		// row, the setChecked calls above therefore never reach it.
		mPraise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isAuto) {
					isAuto = false;
				}
				// Forwards the change with this row's Appraise id, which the anonymous class
				// captures through the final local.
				onMyCheckedChangedListener.onCheckedChanged(buttonView, isChecked,appraise.getaId());
			}
		});
		
		return convertView;
	}

}
