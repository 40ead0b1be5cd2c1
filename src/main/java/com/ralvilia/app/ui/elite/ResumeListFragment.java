/*
 * Shows the job applications received by the current HR user as a list, loaded with one
 * GetHrResumesMessage request that this fragment also receives the answer to. Each refresh or
 * load-more sends the same request with no arguments. receiveResult first publishes the HR status
 * to AppContext. Depending on that status it then shows an error state, fills the shared mList, or
 * shows a one-row empty page whose buttons link to publishing screens. Tapping a row sends a
 * CheckMessage, and on success opens ResumeDetail with the returned resume.
 */
package com.ralvilia.app.ui.elite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ResumeAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseListFragment;
import com.ralvilia.app.ui.CommonActivity;
import com.ralvilia.app.ui.job.PostEdit;
import com.ralvilia.app.ui.square.CompanyPublish;
import com.ralvilia.app.ui.square.PositionPublish;
import com.ralvilia.app.ui.square.TopicCreate;
import com.ralvilia.generatedAPI.API.model.PostApply;
import com.ralvilia.generatedAPI.API.model.Resume;
import com.ralvilia.generatedAPI.API.resume.CheckMessage;
import com.ralvilia.generatedAPI.API.resume.GetHrResumesMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResumeListFragment extends BaseListFragment<PostApply> 
implements BaseManager.ResultReceiver<GetHrResumesMessage>, IRefreshable{

	/**
	 * This one list instance is handed to the adapter in onViewCreated, and results are cleared
	 * and refilled in place, so the adapter sees new data without being replaced.
	 */
	private List<PostApply> mList;
	private BaseListAdapter<PostApply> mAdapter;

	
	public ResumeListFragment() {
		mList = new ArrayList<PostApply>(); 

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is created here rather than in the constructor because mListView only exists
		// after the base onViewCreated. The first load starts right after it is attached.
		mAdapter = new ResumeAdapter(this.getActivity(), mList);
		mListView.setAdapter(mAdapter);
		onRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Clears any error state shown earlier, such as a certification error, and reloads the list
	 * from the server.
	 */
	public void login() {
		setError(ErrType.NO_ERR);
		onRefresh();
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		loadMore();
	}
	@Override
	protected void loadMore() {
		// The request has no paging arguments, and receiveResult clears mList before filling it.
		// So loading more replaces the list with the full server result instead of appending to
		// it.
		setError(ErrType.NO_ERR);
		GetHrResumesMessage getByCompanyMessage = new GetHrResumesMessage();
		BaseManager.postRequest(getByCompanyMessage, this);
	}

	/** 返回结果方法 */
	@Override
	public void receiveResult(Boolean success, ErrorCode error, String friendlyError, GetHrResumesMessage result) {
		// Runs before the success check, so the loading indicator is ended on failures as well.
		executeOnLoadFinish();
		if (success) {
			// The status is published app-wide before branching. Status 0 leaves the list
			// untouched, 1 and 2 each set their own error type, and any other value fills the list
			// from the result.
			int authStatus = result.getHrStatus();
			AppContext.getInstance().setHrAuthStatusObservable(authStatus);
			if (authStatus == 0) {

			}else if (authStatus == 1) {
				setError(ErrType.NO_CERTIFICATION_UPLOADED);
			}else if (authStatus == 2) {
				setError(ErrType.NO_CERTIFIED);
			}else {
				List<PostApply> postApplies = result.getPostApplies();
				mList.clear();
				updateHeaderView(result.getAccess_news());
				// A single blank PostApply is added so the adapter has one row to draw the empty
				// page in. onItemClick ignores taps while this page is shown.
				if(postApplies.isEmpty()){ //无结果时显示空页面
					PostApply empty = new PostApply();
					mList.add(empty);
					((ResumeAdapter)mAdapter).LoadEmptyPage(true);
					mAdapter.setState(3);
					setEmptyOperations();
				}else{
					mList.addAll(postApplies);
					mAdapter.setState(2);
					((ResumeAdapter)mAdapter).LoadEmptyPage(false);
				}

	
				mAdapter.notifyDataSetChanged();

				// The server timestamp is stored only on the branch that rebuilt the list, not for
				// the error statuses or for failures.
				sp.setLastLoadingEliteListTs(result.getTimestamp());
			}
		} else {
			toast(friendlyError);
		}
	}

	private void updateHeaderView(String message) {
		// The header is looked up first so that repeated refreshes update the header already added
		// instead of stacking new ones, provided the inflated layout carries the
		// resume_header_layout id.
		View headerView=mFragmentHead.findViewById(R.id.resume_header_layout);
		if (headerView == null) {
			headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.resume_access_news, null);
			mFragmentHead.addView(headerView);
		}
		TextView textView = (TextView) headerView.findViewById(R.id.resume_access_news);
		textView.setText(message);
	}

	/**
	 * Wires the buttons inside the empty-page row. post_btn opens the post editor in add mode for
	 * the company id kept in preferences, which is 0 when none is stored. The other three buttons
	 * each open a publishing screen.
	 */
	private void setEmptyOperations(){
		mAdapter.setOnInViewClickListener(R.id.post_btn, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				Bundle bd = new Bundle();
				SPreferences sp = new SPreferences(ResumeListFragment.this.getActivity());
				// The id is stored as an int and widened to long for PostEdit.
				long companyId = Long.valueOf(sp.getSp().getInt("c_company_id", 0));
				bd.putSerializable("fragment",(Serializable) PostEdit.newInstance(PostEdit.OperationType.ADD, companyId, null));
				bd.putSerializable("title", "职位编辑");
				UIHelper.IntentToOtherWithLeftAnim(ResumeListFragment.this.getActivity(), CommonActivity.class, bd);
			}
		});
		mAdapter.setOnInViewClickListener(R.id.normal_discuss_btn, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				UIHelper.IntentToOtherWithLeftAnim(ResumeListFragment.this.getActivity(), TopicCreate.class, null);
			}
		});
		mAdapter.setOnInViewClickListener(R.id.company_discuss_btn, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				UIHelper.IntentToOtherWithLeftAnim(ResumeListFragment.this.getActivity(), CompanyPublish.class, null);
			}
		});
		mAdapter.setOnInViewClickListener(R.id.post_discuss_btn, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				UIHelper.IntentToOtherWithLeftAnim(ResumeListFragment.this.getActivity(), PositionPublish.class, null);
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Taps are ignored on the empty-page placeholder and on any position at or past the end of
		// mList.
		if(((ResumeAdapter)mAdapter).IsEmptyPage() || position>=mList.size()){ return; }
		if(!ac.isNetworkConnected()){ toast("网络已断开,请重新尝试连接网络..."); return;}
		final PostApply pa = (PostApply) mAdapter.getItem(position);
		// The request carries the applicant uid and the post id, with the third argument fixed at
		// 0.
		CheckMessage checkMessage = new CheckMessage(pa.getUid(),Long.valueOf(pa.getPost_id()),Long.valueOf(0));
		BaseManager.postRequest(checkMessage, new BaseManager.ResultReceiver<CheckMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode error, String friendlyError, CheckMessage result) {
				if (success) {
					Resume resume=result.getResume();
					Intent intent = new Intent(ResumeListFragment.this.getActivity(), ResumeDetail.class);
					intent.putExtra("resume_detail", resume);

					long postId = Long.valueOf(pa.getPost_id());
					intent.putExtra("post_id", postId);

					ResumeListFragment.this.startActivity(intent);

					((PostApply) mAdapter.getItem(position)).setChecked(true);
					mAdapter.notifyDataSetChanged();
				} else {
					UIHelper.ToastMessagePic(ResumeListFragment.this.getActivity(), friendlyError, 1);
				}
			}
		});

	}

	@Override
	protected BaseListAdapter<PostApply> getListAdapter() {
		return mAdapter;
	}

	@Override
	public void refresh(String[] params) {
		onRefresh();
	}
}
