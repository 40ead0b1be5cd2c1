/*
 * Shows an HR's profile inside a scroll view: company, job, self-introduction, award rows and
 * skill tags. The scroll view's touch events track whether it sits at its top. newInstance stores
 * the HR in the arguments bundle and onCreate reads it back. onCreateView inflates and binds the
 * views, then onViewCreated fills them through updateUI, so binding must come before filling.
 * measureTop updates isTop during moves, and isScrollTop reads it.
 */
package com.ralvilia.app.ui.disabusenew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTouch;

import com.ralvilia.app.R;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.HrExtraInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PersonalIntroduceFragment extends BaseFragment {

	@InjectView(R.id.scrollview)
	protected ScrollView mScrollview;

	@InjectView(R.id.tv_company)
	protected TextView mCompany;

	@InjectView(R.id.tv_company_job)
	protected TextView mCompanyJob;

	@InjectView(R.id.tv_work_year)
	protected TextView mWorkYear;

	@InjectView(R.id.tv_shenfen_rong_yu)
	LinearLayout mAwardLayout;  //the identification and honor layout 

	@InjectView(R.id.tag_layout)
	FlowLayout mTagLayout;
	
	@InjectView(R.id.introduce_mark)
	ImageView introduceMark;
	
	@InjectView(R.id.tv_self_introduce)
	TextView mSelfIntroduce;
	
	
	private HR hr;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This needs arguments to be set, as newInstance does; the stored HR may still be null,
		// and onViewCreated checks for that.
		hr = (HR) getArguments().getSerializable("HR");

	}

	public static PersonalIntroduceFragment  newInstance( HR hr) {
		PersonalIntroduceFragment  fragment = new PersonalIntroduceFragment ();
		Bundle bd = new Bundle();
		bd.putSerializable("HR", hr);
		fragment.setArguments(bd);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_personal_introduce, container, false);
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (hr!=null) {
			updateUI(hr);
		}
	}
	
	private void updateUI(final HR hr){
		if (hr != null) {
			if (hr.getCompany() != null) {
				// The click listener reads hr.getCompany() again when clicked and opens
				// CompanyDetail with that company's id under "companyId".
				ShareLibUIHelper.setCompanyNameToTextView(mCompany,hr.getCompany());
				mCompany.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle bd = new Bundle();
						bd.putSerializable("companyId", hr.getCompany().getCompany_id());
						UIHelper.IntentToOtherWithLeftAnim(getActivity(), CompanyDetail.class,bd);
					}
				});
			}
			mCompanyJob.setText(hr.getJob());
			// Only the mark is hidden for an empty introduction; the text is still set, so it may
			// be empty or null.
			if( StringUtils.isEmpty(hr.getIntroduce())){
				introduceMark.setVisibility(View.GONE);
			}
			mSelfIntroduce.setText(hr.getIntroduce());
			
			// extraInfoList must not be null. Type 2 entries become rows in the award layout, type
			// 4 entries become tags, and all other types are skipped.
			List<HrExtraInfo> extraInfos = hr.getExtraInfoList();
			int goodAtFlag = 0;
			for (int i = 0; i < extraInfos.size(); i++) {
				if (extraInfos.get(i).getType()==2) {
					
					// Passing the parent with false gives the row that parent's layout params
					// without attaching it; addView attaches it below.
					RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.hr_extra_info, mAwardLayout, false);
					
					TextView text = (TextView) view.findViewById(R.id.common_text);
					text.setText(extraInfos.get(i).getTitle());
					mAwardLayout.addView(view);
				}else if(extraInfos.get(i).getType()==4){
					
					// goodAtFlag cycles 0, 1, 2, 0 to pick a tag layout from
					// TEXT_LABAL_RESOURCE_IDS, so five tags use indexes 0, 1, 2, 0, 1, and the
					// list needs at least three entries.
					TextView text = (TextView) LayoutInflater.from(
									getActivity()).inflate(SysConstant.TEXT_LABAL_RESOURCE_IDS.get(goodAtFlag),
											mTagLayout, false);
					text.setText(extraInfos.get(i).getTitle().replace("\n", ""));
					mTagLayout.addView(text);
					if (goodAtFlag < 2) {
						goodAtFlag++;
					}else{
						goodAtFlag = 0;
					}
				}
			}
		}
	}
	
	/**
	 * This starts true, so the view counts as at the top until the first move event.
	 */
	private boolean isTop = true;
	
	@OnTouch(R.id.scrollview)
	boolean measureTop(View v,MotionEvent event){
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int y = v.getScrollY();
			// A scrollY of zero or less counts as the top; only ACTION_MOVE updates the flag.
			if (y <= 0) {
				isTop = true;
			}else{
				isTop = false;
			}
			break;
		default:
			break;
		}
		
		// Returning false leaves the event unconsumed, so normal scrolling continues.
		return  false;
	}
	
	protected boolean isScrollTop() {
		return isTop;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
}
