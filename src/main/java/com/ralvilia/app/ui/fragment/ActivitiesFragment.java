/*
 * Shows a list of activities under a looping image carousel, and opens an activity's details or
 * web page when a row or slide is tapped. onActivityCreated builds the header and the list, then
 * starts the AsyncActivtiesAll requests. successRequest receives every async result and passes the
 * slides to MyAdapter and the rows to AllActivityAdapter. When there is more than one slide,
 * MyAdapter puts a copy of the last slide in front and a copy of the first at the end, then
 * reports the page count through OnVpChanged. That callback sets pageNum and rebuilds the
 * indicator dots, and the page listeners use pageNum to map pages to real slides and to jump
 * silently off the copies.
 */
package com.ralvilia.app.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.AllActivityAdapter;
import com.ralvilia.app.async.emp.AsyncActivtiesAll;
import com.ralvilia.app.async.emp.AsyncActivtyCompanyInfo;
import com.ralvilia.app.bean.ActivityCompanyArray;
import com.ralvilia.app.bean.AllActivity;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.widget.MarqueeTextView;
import com.ralvilia.app.widget.MyChildViewPager;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked"})
public class ActivitiesFragment extends BaseFragment {
	private AutoPull2RefreshListView mList;

	// Holds the "no" request while it runs, so syaData starts at most one at a time;
	// successRequest sets it back to null.
	private AsyncActivtiesAll asyncActivtiesAll = null;

	// Holds the company-info request in flight, or null; queryAcI starts a new one only when this
	// is null, and both successRequest and cancelling the dialog reset it.
	private AsyncActivtyCompanyInfo queryAcI;

	private AllActivityAdapter activitiesAdapter;

	private List<AllActivity.ActivityItem> actItems;

	private List<AllActivity.ActivityGroom> actGrooms;

	private MyChildViewPager mViewPager;

	private FrameLayout mControiter;

	private MarqueeTextView mPicContent;

	private View headView;

	private LinearLayout mBottom;

	// Indicator dots, one per real slide, rebuilt each time the page count changes.
	private List<ImageView> ivBottomList;

	private MyAdapter myAdapter;

	// Page count reported by MyAdapter, copies included: 0 when empty, 1 for a single slide, and
	// the slide count plus 2 otherwise. The page listeners act only when it is 4 or more.
	private int pageNum = 0;

	public static ActivitiesFragment newInstance() {
		return new ActivitiesFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.emp_activitys, container, false);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		final List<AllActivity.ActivityItem> list = new ArrayList<AllActivity.ActivityItem>();
		activitiesAdapter = new AllActivityAdapter(list, getActivity());
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// Positions 0 and 1 are not adapter rows, so position 2 maps to item 0 and lower
				// positions are ignored.
				final int pos = position - 2;
				if (pos >= 0) {
					final AllActivity.ActivityItem item = (AllActivity.ActivityItem) activitiesAdapter.getItem(pos);
					// Flag 0 loads the company info for the activity id, flag 1 opens its web URL,
					// and other flags do nothing.
					switch (item.getFlag()) {
						case 0:
							queryAcI(item.getActId());
							break;
						case 1:
							UIHelper.showActivityWeb(getActivity(), item.getWebUrl());
							break;
						default:
							break;
					}
				}

			}
		});
		mList.setAdapter(activitiesAdapter);
		// Runs after setAdapter, so results always land in an attached adapter.
		getActivities();

	}

	private void initView() {
		initHeadView();
		mList = (AutoPull2RefreshListView) findViewById(R.id.list_prview);
		mList.setCanLoadMore(false);
		mList.setCanRefresh(false);
		mList.setAutoLoadMore(false);
		mList.setMoveToFirstItemAfterRefresh(false);
		mList.setDoRefreshOnUIChanged(false);
		// The header is added here, before initData calls setAdapter, because older Android
		// versions throw if a header is added after the adapter.
		mList.addHeaderView(headView);
	}

	private void initHeadView() {
		headView = View.inflate(getActivity(), R.layout.exp_campus_vp, null);
		mControiter = (FrameLayout) headView.findViewById(R.id.fl_vp);
		// Fixes the carousel height at half the screen width, giving a 2:1 frame.
		mControiter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.widthPixels / 2));
		mPicContent = (MarqueeTextView) headView.findViewById(R.id.mt_content);
		mBottom = (LinearLayout) headView.findViewById(R.id.ll_vp_bottom);
		mViewPager = (MyChildViewPager) headView.findViewById(R.id.vp);
		ivBottomList = new ArrayList<ImageView>();
		myAdapter = new MyAdapter();
		myAdapter.setOnVpChanged(new OnVpChanged() {
			@Override
			public void change(final int num) {
				pageNum = num;
				mBottom.removeAllViews();
				ivBottomList.clear();

				// updateBottom(0) shows the first slide's title; actGrooms is already set because
				// updatePic assigns it before calling setData.
				if (pageNum > 0) {
					updateBottom(0);
				} else {
					return;
				}
				// Only a single slide reports 1 here, and it gets no dots and no looping; every
				// count with more than one slide is at least 4.
				if (num <= 3) {
					return;
				}

				// num 包含首尾两张循环用的图片, 指示点只对应真实图片
				int size = num;
				size = size - 2;
				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				for (int i = 0; i < size; i++) {
					final ImageView iv = new ImageView(getActivity());
					iv.setBackgroundResource(0 == i ? R.drawable.icon_emp_selected : R.drawable.icon_emp_normal);
					iv.setLayoutParams(lp);
					ivBottomList.add(iv);
					mBottom.addView(iv);
				}
				// Page 1 is the first real slide, since page 0 is the copy of the last slide.
				mViewPager.setCurrentItem(1);
			}

		});
		mViewPager.setAdapter(myAdapter);
		mViewPager.setOnSingleTouchListener(new MyChildViewPager.OnSingleTouchListener() {
			@Override
			public void onSingleTouch(final int position) {
				// getItem maps the page back to a real slide, so tapping a copy acts like tapping
				// its original.
				final AllActivity.ActivityGroom groom = myAdapter.getItem(position);
				switch (groom.getFlag()) {
					case 0:
						queryAcI("" + groom.getActId());
						break;
					case 1:
						UIHelper.showActivityWeb(getActivity(), groom.getWebUrl());
						break;
					default:
						break;
				}
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
			}

			@Override
			public void onPageSelected(final int position) {
				if (pageNum >= 4) {
					// Example with 3 slides (pageNum 5): pages 1 to 3 give dots 0 to 2, page 4
					// (copy of the first) gives 0, and page 0 (copy of the last) gives 2.
					int curPosition = position - 1;
					if (position == pageNum - 1) {
						curPosition = 0;
					} else if (position == 0) {
						curPosition = ivBottomList.size() - 1;
					}
					updateBottom(curPosition);
					for (int i = 0; i < ivBottomList.size(); i++) {
						ivBottomList.get(i).setBackgroundResource(curPosition == i ? R.drawable.icon_emp_selected : R.drawable.icon_emp_normal);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(final int status) {
				if (pageNum >= 4) {
					switch (status) {
						case ViewPager.SCROLL_STATE_IDLE:
							// The jump happens only once scrolling stops and has no animation, so
							// moving from a copy to its original is not visible. With pageNum 5,
							// page 4 jumps to page 1.
							final int position = mViewPager.getCurrentItem();
							if (position == pageNum - 1) {
								mViewPager.setCurrentItem(1, false);
							} else if (position == 0) {
								// 如果为第一张图 手动切换到倒数第二个 从而实现类似转盘效果
								mViewPager.setCurrentItem(pageNum - 2, false);
							}
							break;
						default:
							break;
					}
				}
			}
		});
	}

	private void queryAcI(final String id) {
		// Allows one company-info request at a time and only when online; a tap made during a
		// request is dropped.
		if (ac.isNetworkConnected(getActivity()) && queryAcI == null) {
			startProgressDialog(null);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(final DialogInterface arg0) {
					// Cancelling the dialog cancels the task and frees the slot for the next tap.
					queryAcI.cancel(true);
					queryAcI = null;
				}
			});
			queryAcI = new AsyncActivtyCompanyInfo(this);
			// The activity id goes last; successRequest passes the second parameter on to
			// showActivityDetail.
			queryAcI.execute("0", "", "0", id);
		}
	}

	private void updateBottom(final int num) {
		// num indexes a real slide in actGrooms. Types 1 and 2 set a left icon, and any other type
		// leaves whatever icon is already set.
		mPicContent.setText(actGrooms.get(num).getTitle());
		switch (actGrooms.get(num).getType()) {
			case 1:
				mPicContent.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.activity_groom_type_1), null, null, null);
				break;
			case 2:
				mPicContent.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.activity_groom_type_2), null, null, null);
				break;
		}
	}

	private void getActivities() {
		// Starts an untracked request with "yes", then a tracked one with "no" through syaData;
		// successRequest tells the two apart by that first parameter.
		new AsyncActivtiesAll(ac, this).execute("yes");
		syaData();
	}

	private void syaData() {
		if (asyncActivtiesAll == null && ac.isNetworkConnected()) {
			asyncActivtiesAll = new AsyncActivtiesAll(ac, this);
			asyncActivtiesAll.execute("no");
		}
	}

	public void sysActivtyData() {
		// Refetches only when an earlier load has set both lists and both are empty; before the
		// first result arrives the lists are null and nothing happens.
		if (actItems != null && actGrooms != null) {
			if (actItems.size() == 0 && actGrooms.size() == 0) {
				syaData();
			}
		}

	}

	private void updatePic(final List<AllActivity.ActivityGroom> list) {
		// Assigned before setData, because the change callback inside setData reads actGrooms
		// through updateBottom.
		actGrooms = list;
		myAdapter.setData(actGrooms);
	}

	private void updateItem(final List<AllActivity.ActivityItem> list) {
		actItems = list;
		activitiesAdapter.setList(actItems);
	}

	@Override
	public void successRequest(final AsyncResult asyncResult) {
		super.successRequest(asyncResult);
		stopProgressDialog();
		final Result result = DataUtil.getResult(getActivity(), asyncResult);
		final String type = asyncResult.getType();
		if (type.equals("AsyncActivtiesAll")) {
			// A null result for the "yes" request is ignored entirely and leaves asyncActivtiesAll
			// unchanged.
			if (result == null && asyncResult.getParams()[0].equals("yes")) {
			} else {
				if (result != null && asyncResult.getParams()[0].equals("yes")) {
					mList.setVisibility(View.VISIBLE);
				}
				// Both lists are replaced only when the result's errorType is 1.
				if (result != null && result.getErrorType() == 1) {
					final AllActivity allActivity = (AllActivity) result;
					if (allActivity.getActivityGrooms().size() > 0 || allActivity.getActivityItems().size() > 0) {
						mList.setVisibility(View.VISIBLE);
					}
					updatePic(allActivity.getActivityGrooms());
					updateItem(allActivity.getActivityItems());
				}
				// Clears the slot after any "no" result and after a non-null "yes" result.
				asyncActivtiesAll = null;
			}
		} else if (type.equals("AsyncActivtyCompanyInfo")) {
			// Error code 1 opens the detail screen; otherwise the result's message is shown as a
			// toast.
			if (result.getErrorCode() == 1) {
				final ActivityCompanyArray aca = (ActivityCompanyArray) result;
				UIHelper.showActivityDetail(getActivity(), asyncResult.getParams()[1], aca);
			} else {
				UIHelper.ToastMessagePic(getActivity(), result.getErrorMessage(), 1);
			}
			queryAcI = null;
		}
	}

	// 定义一个接口 用来让外界调用
	public interface OnVpChanged {
		public void change(int num);
	}

	// Pages are prebuilt ImageViews held in imageList, and setData replaces all of them.
	private class MyAdapter extends PagerAdapter {
		private List<ImageView> imageList = new ArrayList<ImageView>();
		public int size = 0;

		private List<AllActivity.ActivityGroom> list;

		private OnVpChanged onVpChanged;

		public MyAdapter() {
			if (null != onVpChanged) {
				onVpChanged.change(size);
			}
		}

		public void setOnVpChanged(final OnVpChanged onVpChanged) {
			this.onVpChanged = onVpChanged;
		}

		public void setData(final List<AllActivity.ActivityGroom> list) {
			this.list = list;
			imageList.clear();
			// An empty list clears the pages and reports 0, so the change callback only clears the
			// dots.
			if (list.size() == 0) {
				size = 0;
				notifyDataSetChanged();
				if (null != onVpChanged) {
					onVpChanged.change(size);
				}
				return;
			}
			// With more than one slide, page 0 shows the last slide's image and the final page
			// shows the first's. Example: slides A, B, C give pages C, A, B, C, A and size 5.
			if (list.size() > 1) {
				final ImageView ivfirst = new ImageView(getActivity());
				ivfirst.setBackgroundResource(R.drawable.activity_groom_default);
				UIHelper.setImage(ivfirst, list.get(list.size() - 1).getImgUrl());
				ivfirst.setScaleType(ImageView.ScaleType.FIT_XY);
				imageList.add(ivfirst);
			}

			for (int i = 0; i < list.size(); i++) {
				final ImageView imageView = new ImageView(getActivity());
				imageView.setBackgroundResource(R.drawable.activity_groom_default);
				UIHelper.setImage(imageView, list.get(i).getImgUrl());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageList.add(imageView);
			}

			if (list.size() > 1) {
				final ImageView ivLast = new ImageView(getActivity());
				ivLast.setBackgroundResource(R.drawable.activity_groom_default);
				UIHelper.setImage(ivLast, list.get(0).getImgUrl());
				ivLast.setScaleType(ImageView.ScaleType.FIT_XY);
				imageList.add(ivLast);
			}
			size = list.size() > 1 ? list.size() + 2 : list.size();
			notifyDataSetChanged();
			if (null != onVpChanged) {
				onVpChanged.change(size);
			}
		}

		@Override
		public void destroyItem(final View container, final int position, final Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(final Object object) {
			// POSITION_NONE makes the ViewPager drop and recreate every page on
			// notifyDataSetChanged, so the rebuilt imageList is what gets shown.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object instantiateItem(final View container, final int position) {
			((ViewPager) container).addView(imageList.get(position));
			return imageList.get(position);
		}

		@Override
		public boolean isViewFromObject(final View view, final Object object) {
			return view == object;
		}

		public AllActivity.ActivityGroom getItem(final int position) {
			AllActivity.ActivityGroom groom = null;
			final int pageSize = getCount();
			// Returns null when there are no pages.
			if (pageSize == 0) {
				return groom;
			}
			int i = 0;
			if (pageSize == 1) {
				i = position;
			} else {
				i = position - 1;
			}
			// Page 0 maps to the last slide (pageSize - 3) and the final page maps to slide 0;
			// with pageSize 5, page 0 gives 2 and page 4 gives 0.
			if (i < 0) {
				i = pageSize - 3;
			} else if (i == pageSize - 2) {
				i = 0;
			}
			groom = list.get(i);
			return groom;
		}
	}
}
