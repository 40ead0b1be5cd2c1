/*
 * Shows the user's bills as a paged, pull-to-refresh list inside a host activity whose header it
 * retitles while visible. Refresh sets PAGE to 1, and load-more advances PAGE. Both send
 * GetBillingDetailMessage for the current PAGE. The success callback reads PAGE to decide whether
 * to replace or append to mList, which backs the adapter. Rows show a year-month header only where
 * the month changes from the previous bill.
 */
package com.ralvilia.app.ui.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.generatedAPI.API.model.Bill;
import com.ralvilia.generatedAPI.API.user.GetBillingDetailMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment {

	@InjectView(R.id.list_view)
	AutoPull2RefreshListView mListView;
	
	/**
	 * Shared by the adapter and the loader. It is only changed inside the request callback,
	 * followed by notifyDataSetChanged.
	 */
	private final List<Bill> mList = new ArrayList<Bill>();
	private BaseListAdapter<Bill> mAdapter;
	
	/**
	 * One-based page number, read again when a response arrives rather than when the request is
	 * sent.
	 */
	private int PAGE = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mine_my_coin_bill, null);
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) getActivity().findViewById(R.id.center)).setText("我的账单");
		// Hides the host's right header button while the fragment is shown. onPause restores it
		// and the title.
		getActivity().findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		mAdapter = new BaseListAdapter<Bill>(getActivity(), mList) {
			@Override
			public View bindView(final int position, final View convertView, final ViewGroup parent) {
				final View view;
				// A recycled view without a tag is not reused, and a fresh row is inflated
				// instead.
				if (convertView == null || convertView.getTag() == null) {
					view = inflater.inflate(R.layout.mine_item_wallet_bill, null);
				} else
					view = convertView;

				Bill item = mList.get(position);
				TextView mDate = ViewHolder.get(view, R.id.tv_date);
				TextView mCount = ViewHolder.get(view, R.id.tv_count);
				TextView mTitle = ViewHolder.get(view, R.id.tv_title);
				TextView mTime = ViewHolder.get(view, R.id.tv_time);
				
				// the month header is shown only on the first bill of each month
				String timeStr = String.valueOf(item.getStart_year_month());
				if(position == 0 || !timeStr.equals(String.valueOf(mList.get(position - 1).getStart_year_month()))){
					mDate.setVisibility(View.VISIBLE);
				}else
					mDate.setVisibility(View.GONE);
				
				// Assumes at least six digits in yyyyMM form. For example, 201503 becomes
				// "2015年03月". The text is set even when the header is hidden.
				mDate.setText(timeStr.substring(0,4) + "年" + timeStr.substring(4, 6) + "月");
				// With status 1 and amount 50 this shows "-50". Any other status shows "+50".
				mCount.setText(getOperation(item)+item.getAmount());
				mTitle.setText(item.getTitle());
				mTime.setText(TimeUtil.formatTimeStamp(item.getCreated_at()));
				return view;
			}

		};
		mListView.setAdapter(mAdapter);
		// Both loading directions are enabled, and autoRefresh below starts the first page-1
		// request.
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(true);
		mListView.setMoveToFirstItemAfterRefresh(false);
		mListView.setDoRefreshOnUIChanged(false);
		mListView.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// PAGE only advances when something is already listed. Loading more from an empty
				// list asks for the same page again.
				if (mList.size() > 0) PAGE++;
				loadMore();
			}});
		mListView.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}});
		mListView.setAutoRefresh(true);
		mListView.autoRefresh();
	}
	
	private static String getOperation(Bill bill){
		return Integer.valueOf(bill.getStatus()) == 1 ? "-" : "+";
	}
	
	private void refresh() {
		PAGE = 1;
		loadMore();
	}
	

	private void loadMore() {
		GetBillingDetailMessage msg = new GetBillingDetailMessage(PAGE);
		BaseManager.postRequest(msg, new BaseActivity.BaseResultReceiver<GetBillingDetailMessage>(getActivity()) {
			@Override
			public void onSuccess(GetBillingDetailMessage result) {
				// Both loading indicators are closed on every success, whichever action started
				// the request.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				List<Bill> bills = result.getBills();
				// A null list leaves the rows unchanged. On page 1 the old rows are cleared first,
				// so a refresh replaces them instead of duplicating them.
				if (bills != null) {
					if (PAGE == 1) mList.clear();
					mList.addAll(bills);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start here is paired with the onPageEnd in onPause under the same name.
		MobclickAgent.onPageStart("mine_bill_detail");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mine_bill_detail");
		((TextView) getActivity().findViewById(R.id.center)).setText("我的金币");
		// Restores the host header that onViewCreated changed, so the host shows "我的金币" and its
		// right button again.
		getActivity().findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
	}
	
}
