/*
 * Lists HR profiles page by page in a pull-to-refresh list, showing either the user's favorites
 * (isMy) or a general list requested with the stored user id. initData posts a request for
 * currentPage, and its callback passes the results to setData. setData replaces or appends to
 * hrList, builds the adapter once, advances currentPage and stops load-more after an empty page.
 * Each row's follow checkbox toggles a favorite and shows the new fan count at once, rolling it
 * back on failure. Item clicks open a personal page for a result, and onActivityResult applies the
 * returned state to the matching row.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.TeacherAdapter;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.generatedAPI.API.hr.AllMessage;
import com.ralvilia.generatedAPI.API.hr.FavoritesMessage;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.user.ToggleFavoriteMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TeacherPostCardFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	@InjectView(R.id.listview)
	AutoPull2RefreshListView mListview;

	@InjectView(R.id.rl_empty_teacher)
	View mEmpty;

	private boolean isMy = false;
	private TeacherAdapter hrAdatpter;
	/**
	 * Holds the page the next request asks for; setData raises it after each successful page.
	 */
	private int currentPage = 0;
	/**
	 * The adapter is given this same list, so changes here show after notifyDataSetChanged.
	 */
	private List<HR> hrList = new ArrayList<HR>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isMy = getArguments().getBoolean("IsMy");
	}

	public static TeacherPostCardFragment newInstance(boolean isMyTeacher) {
		Bundle bd = new Bundle();
		bd.putBoolean("IsMy", isMyTeacher);
		TeacherPostCardFragment fragment = new TeacherPostCardFragment();
		fragment.setArguments(bd);
		return fragment;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dis_new_fragment_listview, container, false);
		ButterKnife.inject(this, view);
		initView();
		// An adapter kept from an earlier view is reattached before page 0 reloads.
		if (hrAdatpter != null) {
			mListview.setAdapter(hrAdatpter);
		}
		currentPage = 0;
		initData(false);
		return view;
	}

	private void initView() {
		mListview.setCanLoadMore(true);
		mListview.setAutoLoadMore(true);
		mListview.setCanRefresh(true);

		mListview.setDoRefreshOnUIChanged(false);

		mListview.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh turns load-more back on and restarts at page 0, so setData clears the
				// list instead of appending.
				mListview.setCanLoadMore(true);// reset the loadmore
				currentPage = 0;
				initData(true);

			}
		});
		mListview.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				initData(false);
			}
		});
		mListview.setOnItemClickListener(this);
	}

	private void setData(List<HR> list) {
		// The empty state appears only for an empty first page of favorites; an empty general list
		// just shows an empty list view.
		if (currentPage == 0 && list.size() == 0 && isMy) {
			mEmpty.setVisibility(View.VISIBLE);
			mListview.setVisibility(View.GONE);
		} else {
			mEmpty.setVisibility(View.GONE);
			mListview.setVisibility(View.VISIBLE);
		}
		if (currentPage == 0) {
			hrList.clear();
		}
		hrList.addAll(list);
		if (hrAdatpter == null) {
			hrAdatpter = new TeacherAdapter(getActivity(), hrList);

			hrAdatpter.setOnInViewClickListener(R.id.hr_fans_tag,
					new BaseListAdapter.OnInternalClickListener() {
						@Override
						public void OnClickListener(View parentV, View v, Integer position, Object values) {
							final CheckBox cb = (CheckBox) v;
							// When offline, the checkbox is forced unchecked and no request is
							// sent.
							if (!ac.isNetworkConnected()) {
								toast("网络已断开,请重新尝试连接网络...");
								cb.setChecked(false);
							} else {
								// The checkbox is disabled while the toggle request is pending.
								cb.setEnabled(false);
								final boolean follow = cb.isChecked();
								final TextView mFans = (TextView) parentV.findViewById(R.id.hr_fans);
								// The count is parsed from the displayed label and raised or
								// lowered before the request is sent. The label must hold a
								// plain integer.
								final int oldCount = Integer.valueOf(mFans.getText().toString());
								// For example, a label of "10" shows 11 when checked; if the
								// request fails, the callback restores 10 and flips the checkbox
								// back.
								final int fansCount = follow ? oldCount + 1 : oldCount - 1;
								mFans.setText(Integer.toString(fansCount));
								final HR hr = (HR) values;

								BaseManager.postRequest(new ToggleFavoriteMessage(hr.getUser_id()),
										new BaseManager.ResultReceiver<ToggleFavoriteMessage>() {
											@Override
											public void receiveResult(Boolean success, ErrorCode code, String message, ToggleFavoriteMessage result) {
												// The checkbox is re-enabled after both success and
												// failure.
												cb.setEnabled(true);
												if (success) {
													// The HR model is updated only on success, so
													// rebuilt rows match the server.
													hr.setFavorite(follow);
													hr.setFansCount(fansCount);
												} else {
													mFans.setText(Integer.toString(oldCount));
													cb.setChecked(!follow);
													toast(message);
												}
											}
										});
							}

						}
					});
			mListview.setAdapter(hrAdatpter);
		} else {
			hrAdatpter.setData(hrList);
			hrAdatpter.notifyDataSetChanged();
		}
		// The first load asks for page 0, and each successful page moves on to the next; a failed
		// request leaves the page unchanged.
		currentPage++;
		// After an empty page no more loads are attempted until a refresh re-enables them.
		if (currentPage > 0 && list.size() == 0) {
			mListview.setCanLoadMore(false);
		}
	}

	private void initData(final boolean isRefresh) {
		if (isMy) {
			FavoritesMessage fm = new FavoritesMessage(currentPage);
			BaseManager.postRequest(fm, new BaseManager.ResultReceiver<FavoritesMessage>() {
				@Override
				public void receiveResult(Boolean success, ErrorCode code, String message, FavoritesMessage result) {
					if (success) {
						setData(result.getHr());
					} else {
						toast(message);
					}
					if (isRefresh) {
						mListview.onRefreshComplete();
					}

					// currentPage is above zero once any page has loaded, so this also runs after
					// refreshes; it is skipped only when no page has loaded yet.
					if (currentPage > 0) {
						mListview.onLoadMoreComplete();
					}
				}
			});
		} else {
			String uid = sp.getSp().getString(sp.C_UID, null);
			// With no stored uid, the request uses user id 0.
			Long userId = StringUtils.isEmpty(uid) ? 0 : Long.valueOf(uid);
			AllMessage am = new AllMessage(userId, currentPage);
			BaseManager.postRequest(am, new BaseManager.ResultReceiver<AllMessage>() {
				@Override
				public void receiveResult(Boolean success, ErrorCode code, String message, AllMessage result) {
					if (success) {
						setData(result.getHr());
					} else {
						toast(message);
					}
					if (isRefresh) {
						mListview.onRefreshComplete();
					}
				    if (currentPage > 0) {
				    	mListview.onLoadMoreComplete();
				    }
				}
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart and onPageEnd are paired in onResume and onPause so the page time is
		// measured only while visible.
		MobclickAgent.onPageStart("qaa_suggested_teacher");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("qaa_suggested_teacher");
	}


	public void doRefresh() {
		// This prevents a second refresh from starting while one is in progress.
		if (!mListview.isRefreshing()) {
			mListview.autoRefresh();
		}
	}

	@OnClick(R.id.empty_teacher_button)
	void empty() {
		// In favorites mode only, this returns -1 (the value of Activity.RESULT_OK) with
		// is_show_page set and closes the host activity.
		if (isMy) {
			Intent intent = new Intent();
			intent.putExtra("is_show_page", true);
			getActivity().setResult(-1, intent);
			getActivity().finish();
		}
	}

	protected boolean isScrollTop() {
		return mListview.isScrollTop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HR hr = (HR) parent.getAdapter().getItem(position);
		
		MobclickAgent.onEvent(view.getContext(), "getDiscovery_disabuse_to_personal_page");
		
		// The returned intent is handled in onActivityResult, which does not check the request
		// code.
		new NPFragmentActivity.ActivityLauncher(getActivity(), PersonalPageFragment.class)
				.setSerializable("user_id", hr.getUser_id())
				.setBoolean("need_activity_result", true)
				.startActivityForResult(22);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries data is applied, whatever its request or result code; missing
		// extras default to false, 0 and 0.
		if (data != null) {
			boolean isFavorite = data.getBooleanExtra("is_favorite", false);
			int hrFansCount = data.getIntExtra("hr_fans_count", 0);
			Long hrId = data.getLongExtra("hr_id", 0);
			// This needs hrAdatpter to exist, and it updates only the first row whose user id
			// equals hrId.
			for (int i = 0; i < hrAdatpter.getCount(); i++) {
				HR hr = (HR) hrAdatpter.getList().get(i);
				if (hr.getUser_id().equals(hrId)) {
					// In the favorites list an unfavorited HR is removed, and the empty state is
					// shown if it was the last row; otherwise the count and favorite flag are
					// updated in place.
					if (!isMy || isFavorite) {
						hr.setFansCount(hrFansCount);
						hr.setFavorite(isFavorite);
					} else {
						hrAdatpter.getList().remove(i);
						if (hrAdatpter.getCount() == 0) {
							mEmpty.setVisibility(View.VISIBLE);
							mListview.setVisibility(View.GONE);
						}
					}
					hrAdatpter.notifyDataSetChanged();
					// Stopping here also avoids walking indexes that the removal has shifted.
					break;
				}
			}
		}
	}

}
