/*
 * Shows a list of answered questions, one row per Ask. Each row has the title, like count, the
 * answering teacher's avatar, name, company and fan count, and a level icon. bindView reuses a
 * row's ViewHolder through the view tag and copies the Ask fields into it. It loads the avatar
 * through the shared ImageLoader and formats the company through ShareLibUIHelper.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.model.Ask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AfterAnswerAdapter extends BaseListAdapter<Ask> {

	public AfterAnswerAdapter(final Context context, final List<Ask> datas) {
		super(context, datas);
	}

	@Override
	public View bindView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;

		// A recycled view without a tag gets a fresh inflation. Otherwise the cast on the else
		// branch would fail.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.qaa_after_answer_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Ask ask = list.get(position);

		/*
		 * 问题标题
		 */
		String title = ask.getTitle();
		// When the title is empty or null, the question's content is shown in the title slot
		// instead.
		if (StringUtils.isEmptyOrNull(title)) {
			title = ask.getContent();
		}
		UIHelper.setText(viewHolder.mTitle, title);

		/*
		 * 点赞数
		 */
		UIHelper.setText(viewHolder.likeNum, String.valueOf(ask.getLike_count()));

		/*
		 * 老师头像
		 */
		ImageLoader.getInstance().displayImage(ask.getHr_avatar(), viewHolder.mTeaHead,
			UIHelper.getImageOptions());

		/*
		 * 校招专家
		 */
		UIHelper.setText(viewHolder.mTeaName, ask.getHrRealName());

		/*
		 * 老师对应的公司
		 */
		ShareLibUIHelper.setCompanyNameToTextView(viewHolder.mTeaCompany, ask.getHrCompanyName(), ask.getHrCompanyShortName());

		/*
		 * 老师粉丝数
		 */
		UIHelper.setText(viewHolder.mFanCount, ask.getHrFansCount());

		// A null grade is written back to the Ask as 1, so later reads of this same item see 1.
		if (ask.getHrGrade() == null) {
			ask.setHrGrade(1);
		}

		// The icon comes from the app-wide HR status, not from the row's Ask, so every row gets
		// the same icon: authorized when that status equals 3, unauthorized otherwise.
		viewHolder.mLevel.setImageResource(
			AppContext.getInstance().getHrStatus() == 3 ? R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);

		return convertView;
	}

	/**
	 * Field bindings are declared by the InjectView annotations and filled once in the
	 * constructor, so a holder must be created with a view inflated from the item layout.
	 */
	static class ViewHolder {
		/**
		 * 问题的标题
		 */
		@InjectView(R.id.tv_title)
		TextView  mTitle;

		/**
		 * 该问题的点赞数
		 */
		@InjectView(R.id.like_num)
		TextView  likeNum;

		/**
		 * 老师头像
		 */
		@InjectView(R.id.iv_hr_head)
		ImageView mTeaHead;

		/**
		 * 回答问题的老师的等级
		 */
		@InjectView(R.id.tv_level)
		ImageView mLevel;

		/**
		 * 老师姓名
		 */
		@InjectView(R.id.tv_tea_name)
		TextView  mTeaName;

		/**
		 * 老师的公司名字
		 */
		@InjectView(R.id.tv_tea_company)
		TextView  mTeaCompany;

		/**
		 * 老师粉丝
		 */
		@InjectView(R.id.tv_fans)
		TextView  mFanCount;

		public ViewHolder(final View view) {
			ButterKnife.inject(this, view);
		}
	}
}
