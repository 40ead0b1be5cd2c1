package com.ralvilia.app.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.SkillAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.async.exp.AsyncObtainSkillDetail;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Certify;
import com.ralvilia.app.bean.CertifyInfo;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.bean.Skill;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's skills with a footer that reports progress toward the current certificate, and
 * toggles between the list and an "add" area. `synData` pushes fresh `CertifyInfo` into the
 * adapter and footer. Tapping a skill starts `AsyncObtainSkillDetail` behind a cancellable
 * progress dialog. `successRequest` receives the result, opens the start-test screen and clears
 * the pending task, and the footer button opens the certificate screen.
 */
public class ExperienceFragment extends BaseFragment implements View.OnClickListener {
	private ListView mListView;
	private SkillAdapter skillAdapter;
	private LinearLayout mBottom;
	private TextView mBtn, mCerGrade;
	private RelativeLayout mAdd;

	/**
	 * Holds the in-flight skill-detail task; while it is non-null, further taps are ignored. It is
	 * cleared when the dialog is cancelled or a result arrives.
	 */
	private AsyncObtainSkillDetail obtainSkillDetail = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exp_main, container, false);
		mAdd = (RelativeLayout) view.findViewById(R.id.rl_add);
		mBottom = (LinearLayout) View.inflate(getActivity(), R.layout.exp_main_foot, null);
		mCerGrade = (TextView) mBottom.findViewById(R.id.tv_cer_grade);
		mBtn = (TextView) mBottom.findViewById(R.id.tv_look_certify);
		mBtn.setOnClickListener(this);

		mListView = (ListView) view.findViewById(R.id.lv_skill_list);
		mListView.addFooterView(mBottom);
		List<Skill> skillList = new ArrayList<Skill>();
		 skillAdapter = new SkillAdapter(getActivity(),
		 skillList);
		skillAdapter.setOnInViewClickListener(R.id.rl_main, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				Skill ski = (Skill) values;

				// A tap does nothing offline or while an earlier request is still pending, which
				// prevents duplicate requests.
				if (ac.isNetworkConnected(getActivity()) && obtainSkillDetail == null) {
					// Cancelling the dialog cancels the task and clears the field, so the next tap
					// can start a fresh request.
					startProgressDialog(null, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (obtainSkillDetail != null) {
								obtainSkillDetail.cancel(true);
								obtainSkillDetail = null;
							}
						}
					});
					obtainSkillDetail = new AsyncObtainSkillDetail(ac, ExperienceFragment.this);
					obtainSkillDetail.execute("" + ski.getSkId());

				}
			}
		});
		mListView.setAdapter(skillAdapter);
		return view;
	}

	public static Fragment newInstance() {
		return new ExperienceFragment();
	}

	public void synData(CertifyInfo certifyInfo) {
		// The list shows only when the certificate list is non-null and either it or the skill
		// list has entries; a null certificate list always shows the add area, even when skills
		// exist.
		if (certifyInfo.getCertifyList() != null
				&& (certifyInfo.getCertifyList().size() > 0 ||

				(certifyInfo.getSkillList() != null && certifyInfo.getSkillList().size() > 0))) {
			mAdd.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		} else {
			mAdd.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
		// With no skill list, the adapter gets an empty list and the footer visibility is left as
		// it was.
		if (certifyInfo.getSkillList() != null) {
			skillAdapter.setList(certifyInfo.getSkillList());

			Certify cer = certifyInfo.getCurCer();
			if (cer != null) {
				mBottom.setVisibility(View.VISIBLE);
				// A positive grade counts as passed: the view-certificate button shows, with the
				// grade on a single line.
				if (cer.getGrade() > 0) { // 通过
					mBtn.setVisibility(View.VISIBLE);
					mCerGrade.setText(getString(R.string.txt_exp_your_cer_grade, cer.getGrade()));
					mCerGrade.setSingleLine(true);
				} else { // 没通过
					mBtn.setVisibility(View.GONE);
					mCerGrade.setText("");
					mCerGrade.setSingleLine(false);
					// Collects the name of every skill whose grade is 0, each followed by "、 ";
					// `ss` marks where the first name starts.
					StringBuffer sb = new StringBuffer("您还需要测试 ");
					int ss = sb.length();
					List<Skill> skills = certifyInfo.getSkillList();
					for (int i = 0, j = skills.size(); i < j; i++) {
						if (skills.get(i).getGrade() == 0) {
							sb.append(skills.get(i).getSkName() + "、 ");
						}
					}
					// `deleteCharAt` removes only the last "、" and leaves its space, so `se` ends
					// the highlight just after the last name, e.g. "A、 B" stays highlighted in
					// "…测试 A、 B ".
					int se = sb.lastIndexOf("、 ");
					if (se != -1) {
						sb.deleteCharAt(se);
						TextUtils.setColorAndSizeSpan(mCerGrade, sb.toString(), ss, se, Color.parseColor("#ffa200"));
					} else {
						// With no ungraded skills nothing is appended, and the span from `ss` to
						// `ss` is empty.
						TextUtils.setColorAndSizeSpan(mCerGrade, sb.toString(), ss, ss, Color.parseColor("#ffa200"));
					}

					sb = new StringBuffer(" 才能激活");
					// `cs` and `ce` bracket the certificate name, the only part highlighted in
					// this second message.
					int cs = sb.length();
					sb.append(cer.getCerName());
					int ce = sb.length();
					sb.append("证书，以便我们为您提供相关的就业推荐服务");
					TextUtils.setColorAndSizeSpan(mCerGrade, sb.toString(), cs, ce, Color.parseColor("#20a45d"));
				}
			} else {
				mBottom.setVisibility(View.GONE);
			}
		} else {
			List<Skill> skillList = new ArrayList<Skill>();
			skillAdapter.setList(skillList);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_look_certify:
			UIHelper.showCertify(getActivity());
			break;

		default:
			break;
		}

	}

	@Override
	public void successRequest(AsyncResult asyncResult) {
		// A type-2 error only adds a toast; the start-test screen still opens for a skill-detail
		// result.
		Result result = DataUtil.getResult(getActivity(), asyncResult);

		stopProgressDialog();
		if (result.getErrorType() == 2) {
			UIHelper.ToastMessagePic(getActivity(), result.getErrorMessage(), 1);
		}
		if (asyncResult.getType().equals("obtain_skill_detail")) {
			UIHelper.showStartTest(getActivity(), result);
		}
		// Clearing the task last re-enables taps on the skill list.
		obtainSkillDetail = null;
	}

}
