/*
 * Shows a list of campus talks filtered by city, school, trade and a follow flag, with a looping
 * image carousel as the list header. Every load goes through getCampusTalk with a type: 0 for a
 * first load or filter change, 1 for pull-to-refresh and 2 for load more. Only one TGetCampusTalk
 * runs at a time. It fills the shared talkList off the main thread, then in onPostExecute updates
 * the adapter and load-more state and runs any queued request. Trade choices come from
 * ac.getTrades, loaded on a background thread and used to build the trade popup.
 */
package com.ralvilia.app.ui.employment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CampusTalkAdapter;
import com.ralvilia.app.bean.Talk;
import com.ralvilia.app.bean.TalkList;
import com.ralvilia.app.bean.TradeList;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.OnItemClickListener;
import com.ralvilia.app.common.interfaces.OnPopDismissListener;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.CityAndSchoolPop;
import com.ralvilia.app.widget.MyChildViewPager;
import com.ralvilia.app.widget.TradePop;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CampusTalk extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
	
	private AppContext ac;
	
	private TextView mLeft, mCenter, mRight;
	
	private CheckBox mCity, mTrade, mSchool, mFollow;
	private AutoPull2RefreshListView mList;
	private LinearLayout mBottom;
	private FrameLayout mControiter;
	
	private LinearLayout mTitle;
	private MyChildViewPager mViewPager;
	private CampusTalkAdapter ctAdapter;
	private MyAdapter myAdapter;
	
	private CityAndSchoolPop csPop;
	private TradePop tradePop;

	//头部
	private View headView;
	
	/**
	 * Current filters, passed to every ac.getCampusTalk call. They stay null until a popup choice
	 * is made.
	 */
	private String city, school, trade;
	/**
	 * Last list of talks. Load more pages from its final item's tId and appends to it, and the
	 * background task writes it.
	 */
	private TalkList talkList;
	private TradeList tradeList;  //行业
	/**
	 * Carousel dots, one per real image, in page order.
	 */
	private List<ImageView> ivBottomList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_campus);
		
		ac = (AppContext) getApplication();
		
		initTitle();
		initView();
		initData();
	}
	
	//标题
	private void initTitle() {
		mLeft = (TextView)findViewById(R.id.left);
		mLeft.setOnClickListener(UIHelper.finish(this));
		
		mCenter = (TextView)findViewById(R.id.center);
		mCenter.setText(R.string.txt_emp_career_talk_two);
		
		mRight = (TextView)findViewById(R.id.right);
		mRight.setVisibility(View.GONE);
	}
	
	private void initView() {
		initHeadView();
		
		mTitle = (LinearLayout)findViewById(R.id.ll_main_title);
		mCity = (CheckBox)findViewById(R.id.cb_city);
		mCity.setOnCheckedChangeListener(this);
		mTrade = (CheckBox)findViewById(R.id.cb_trade);
		mTrade.setOnCheckedChangeListener(this);
		mSchool = (CheckBox)findViewById(R.id.cb_school);
		mSchool.setOnCheckedChangeListener(this);
		mFollow = (CheckBox)findViewById(R.id.cb_follow);
		mFollow.setOnCheckedChangeListener(this);
		
		
		mList = (AutoPull2RefreshListView)findViewById(R.id.list_prview);
		mList.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				getCampusTalk(1);
			}
		});
		mList.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				getCampusTalk(2);
			}
		});
		
		mList.setCanLoadMore(true);
		mList.setCanRefresh(true);
		mList.setAutoLoadMore(true);
		mList.setMoveToFirstItemAfterRefresh(false);
		mList.setDoRefreshOnUIChanged(false);
		
		List<Talk> list = new ArrayList<Talk>();
		ctAdapter = new CampusTalkAdapter(list, this);
		mList.setAdapter(ctAdapter);
		
		mList.addHeaderView(headView);
	}
	
	private void initHeadView() {
		headView = View.inflate(this, R.layout.exp_campus_vp, null);
		mControiter = (FrameLayout)headView.findViewById(R.id.fl_vp);
		mBottom = (LinearLayout)headView.findViewById(R.id.ll_vp_bottom);
		ivBottomList = new ArrayList<ImageView>();
		//根据屏幕宽缩放
		DisplayMetrics dm = UIHelper.getDisplayMetrics(this);
		// The carousel's height is half the screen width, for example 540 px on a 1080 px wide
		// screen.
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.widthPixels / 2);
		mControiter.setLayoutParams(l);
		mViewPager = (MyChildViewPager)headView.findViewById(R.id.vp);
		//小点
		for (int i = 0; i < 3; i++) {
			// Three dots, one for each of the three images. The first starts selected because the
			// pager starts on the first real image.
			ImageView imageView = new ImageView(this);
			if (i != 0) {
				imageView.setBackgroundResource(R.drawable.icon_emp_normal);
			} else {
				imageView.setBackgroundResource(R.drawable.icon_emp_selected);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(layoutParams);
			ivBottomList.add(imageView);
			mBottom.addView(imageView);
		}
		
		myAdapter = new MyAdapter();
		mViewPager.setAdapter(myAdapter);
		// pageSize is 5: three images plus one wrap copy at each end.
		final int pageSize = myAdapter.size;
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Maps a pager position to a dot. The real images sit at positions 1 to 3, so
				// position 2 lights dot 1. The end copies light the dot of the image they copy:
				// position 4 lights dot 0 and position 0 lights dot 2.
				int curPs = position - 1;
				if (position == pageSize - 1) {
					curPs = 0;
				} else if (position == 0) {
					curPs = ivBottomList.size() - 1;
				}
				//重置小点
				for (int i = 0; i < ivBottomList.size(); i++) {
					ivBottomList.get(i).setBackgroundResource(i == curPs ? R.drawable.icon_emp_selected : R.drawable.icon_emp_normal);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int status) {
				switch (status) {
				case ViewPager.SCROLL_STATE_IDLE:
					//状态静止和滑动结束时判断和重置当前item
					int position = mViewPager.getCurrentItem();
					// Once scrolling stops on an end copy, the pager jumps without animation to
					// the real image it copies: position 4 goes to 1 and position 0 goes to 3.
					// This lets swiping continue in either direction.
					if (position == pageSize - 1) {
						mViewPager.setCurrentItem(1, false);
					} else if (position == 0) {
						mViewPager.setCurrentItem(pageSize - 2, false);
					}
					break;
				default:
					break;
				}
			}
		});
		// Starts on position 1, the first real image, not on the end copy at 0.
		mViewPager.setCurrentItem(1);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_city: {
			if (isChecked) {
				// csPop is shared by the city and school popups, and each opening replaces it.
				csPop = new CityAndSchoolPop(this, mTitle, 0, null);
				csPop.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onClick(int id) {
						//未使用
					}
					
					@Override
					public void onClick(String msg) {
						// Choosing "全部" resets the label to its default text. City names are
						// shortened only for the label, while the raw choice is kept as the
						// filter.
						city = msg;
						if (msg.equals("全部")) {
							mCity.setText(getString(R.string.txt_emp_talk_city));
						} else {
							mCity.setText(StringUtils.toSimpleCity(msg));
						}
						getCampusTalk(0);
					}
				});
				csPop.setOnPopDismissListener(new OnPopDismissListener() {
					
					@Override
					public void onDismiss() {
						// Unchecking the box calls onCheckedChanged again with isChecked false,
						// and that call does nothing.
						mCity.setChecked(false);
					}
				});
			}
		} break;
		case R.id.cb_follow: {
			// Runs on both checking and unchecking, since the request sends the box's state as
			// follow 1 or 0.
			getCampusTalk(0);
		} break;
		case R.id.cb_school: {
			if (isChecked) {
				csPop = new CityAndSchoolPop(this, mTitle, 1, null);
				csPop.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onClick(int id) {
						//未使用
					}
					
					@Override
					public void onClick(String msg) {
						school = msg;
						if (msg.equals("全部")) {
							mSchool.setText(getString(R.string.txt_emp_talk_school));
						} else {
							mSchool.setText(msg);
						}
						getCampusTalk(0);
					}
				});
				csPop.setOnPopDismissListener(new OnPopDismissListener() {
					
					@Override
					public void onDismiss() {
						mSchool.setChecked(false);
					}
				});
			}
		} break;
		case R.id.cb_trade: {
			if (isChecked) {
				checkHasTrade();
				// An empty list waits for getTrades, which opens the popup when it ends.
				if (tradeList != null && tradeList.getTraList().size() > 0) {
					showTradePop();
				}
			}
		} break;
		}
	}
	
	private void initData() {
		getCampusTalk(0);
		getTrades();
	}
	
	//同步行业信息为空时去服务器and同步更新
	private void checkHasTrade() {
		// With a missing or empty trade list, first try ac.getTrades(true). If that is still empty, fetch in
		// the background; getTrades reopens the popup if the box is still checked.
		if (this.tradeList == null || this.tradeList.getTraList().size() == 0) {
			try {
				tradeList = ac.getTrades(true);
				if (tradeList == null || tradeList.getTraList().size() == 0) {
					getTrades();
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
	}
	
	//显示行业下拉层
	private void showTradePop() {
		// Builds a new popup from the current trade list each time. "全部行业" resets the trade label
		// to its default text.
		tradePop = new TradePop(this, mTitle, tradeList.getTraList());
		tradePop.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onClick(int id) {
				//未使用
			}
			
			@Override
			public void onClick(String msg) {
				trade = msg;
				if (msg.equals("全部行业")) {
					mTrade.setText(getString(R.string.txt_emp_talk_trade));
				} else {
					mTrade.setText(msg);
				}
				getCampusTalk(0);
			}
		});
		tradePop.setOnPopDismissListener(new OnPopDismissListener() {
			
			@Override
			public void onDismiss() {
				mTrade.setChecked(false);
			}
		});
	}
	
	private void getCampusTalk(int type) {
		if (type == 2 && (talkList == null || talkList.getTalkList().isEmpty())) {
			// No last talk to page from.
			mList.onLoadMoreComplete();
			return;
		}
		if (tGetCampusTalk != null && type != 2) {
			// A refresh or filter change made while a task runs is run when that task ends.
			pendingType = Math.max(pendingType, type);
			return;
		}
		if (type == 0) {
			try {
				// For type 0, talkList is filled at once on the main thread by the call with true,
				// before the task fetches with false.
				talkList = ac.getCampusTalk(true, city, school, trade,
						mFollow.isChecked() ? 1 : 0, 0, type);
			} catch (AppException e) {	
				e.printStackTrace();
			}
		}
		// Only one task runs at a time; load-more calls made while one is running are dropped.
		if (tGetCampusTalk == null) {	
			// Without a network, the refresh or load-more indicator is ended so it stops spinning.
			// A type 0 call then keeps talkList as the call with true set it.
			if (ac.isNetworkConnected(this)) {	
				tGetCampusTalk = new TGetCampusTalk(type);
				tGetCampusTalk.execute();
			} else {
				if (type == 1) {
					mList.onRefreshComplete();
				}
				if (type == 2) {
					mList.onLoadMoreComplete();
				}
			}
		}
	}
	
	/**
	 * Non-null while a task runs, and cleared in onPostExecute.
	 */
	private TGetCampusTalk tGetCampusTalk = null;
	/**
	 * Type queued while a task runs, or -1 when none is queued. Only types 0 and 1 are queued, and
	 * the larger wins: a filter change (0) followed by a refresh (1) leaves 1, which runs as one
	 * refresh.
	 */
	private int pendingType = -1;
	private class TGetCampusTalk extends AsyncTask<String, Void, AppException> {
		
		private int type;
		private TalkList newtalkList;
		
		public TGetCampusTalk(int type) {
			this.type = type;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected AppException doInBackground(String... params) {
			try {
				// Types 0 and 1 replace talkList with the first page. Type 2 asks for the page
				// after the last talk's tId.
				if (type != 2) {
					talkList = ac.getCampusTalk(false, city, school, trade,
							mFollow.isChecked() ? 1 : 0, 0, type);
				} else {
					newtalkList = ac.getCampusTalk(false, city, school, trade, mFollow.isChecked() ? 1 : 0,
							talkList.getTalkList().get(talkList.getTalkList().size() - 1).gettId(), type);
					// The new page's error code and message are copied onto talkList, because
					// onPostExecute checks talkList for every request type.
					talkList.setErrorCode(newtalkList.getErrorCode());
					talkList.setErrorMessage(newtalkList.getErrorMessage());
				}
			} catch (AppException e) {
				return e;
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(AppException e) {
			super.onPostExecute(e);
			if (type == 1) {
				mList.onRefreshComplete();
			} 
			if (type == 2) {
				mList.onLoadMoreComplete();
				// A load-more page is appended before the error checks below, and only if the
				// request returned one. Fewer than 10 new talks, for example 7, turns load more
				// off.
				if (newtalkList != null) {
					talkList.getTalkList().addAll(newtalkList.getTalkList());
					ctAdapter.notifyDataSetChanged();
					if (newtalkList.getTalkList().size() < 10) {
						mList.setCanLoadMore(false);
					}
				}
			}
			if (e != null) {
				e.makeToast(CampusTalk.this);
			} else {
				// Results go on only if UIHelper.isLogin passes. A non-empty job flag is saved to
				// preferences and opens the main screen instead of showing talks.
				if (UIHelper.isLogin(CampusTalk.this, talkList)) {
					if (!StringUtils.isEmptyOrNull(talkList.getJobFlag())) {
						sp.updateSp("c_need_exp", true);
						sp.updateSp("c_job_content", talkList.getJobFlag());
						UIHelper.showMain(CampusTalk.this, null);
					} else {
						// Code -1 shows the server message. Code 1 loads the data: a first page
						// replaces the adapter's list, and load more stays on only for 10 or more
						// talks.
						if (talkList.getErrorCode() == -1) {
							UIHelper.ToastMessagePic(CampusTalk.this, talkList.getErrorMessage(), 1);
						} else if (talkList.getErrorCode() == 1) {
							if (type != 2) {
								ctAdapter.setListData(talkList.getTalkList());
								if (talkList.getTalkList().size() < 10) {
									mList.setCanLoadMore(false);
								} else {
									mList.setCanLoadMore(true);
								}
							} else {
								ctAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
			// Must run on every path before a queued request; otherwise getCampusTalk would never start another task.
			tGetCampusTalk = null;
			if (pendingType != -1) {
				int next = pendingType;
				pendingType = -1;
				getCampusTalk(next);
			}
		}
		
	}
	
	//获取行业信息
	private void getTrades() {
		if (ac.isNetworkConnected()) {	
			// The Handler is created on the calling main thread, so handleMessage runs there after
			// the worker has set tradeList. It opens the popup only if the trade box is still
			// checked and the list is not empty.
			final Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(mTrade.isChecked() && tradeList != null && tradeList.getTraList().size() > 0){
						showTradePop();
					}
				}
			};
			new Thread(){
				@Override
				public void run() {
					try {
						tradeList = ac.getTrades(false);
					} catch (AppException e) {	
						e.printStackTrace();
					}
					// The message is sent whether or not the fetch threw, and handleMessage checks
					// tradeList itself.
					Message msg = new Message();
					handler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	private class MyAdapter extends PagerAdapter {
		
		//轮播图
		private int[] arr = new int[] {
				R.drawable.bg_default_album_grid_image, R.drawable.bg_default_album_grid_image,
				R.drawable.bg_default_album_grid_image
		};
		private List<ImageView> imageList = new ArrayList<ImageView>();
		public int size;
		
		public MyAdapter() {
			// Five pages: position 0 copies the last image, positions 1 to 3 are the real images,
			// and position 4 copies the first.
			size = arr.length + 2;
			ImageView ivfirst = new ImageView(CampusTalk.this);
			ivfirst.setImageDrawable(getResources().getDrawable(arr[arr.length - 1]));
			ivfirst.setScaleType(ImageView.ScaleType.FIT_XY);
			imageList.add(ivfirst);
			for (int i = 0; i < arr.length; i++) {
				ImageView imageView = new ImageView(CampusTalk.this);
				imageView.setImageDrawable(getResources().getDrawable(arr[i]));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageList.add(imageView);
			}
			ImageView ivLast = new ImageView(CampusTalk.this);
			ivLast.setImageDrawable(getResources().getDrawable(arr[0]));
			ivLast.setScaleType(ImageView.ScaleType.FIT_XY);
			imageList.add(ivLast);
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key is the ImageView itself, since instantiateItem returns the view it
			// adds.
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageList.get(position));
			// The prebuilt views are added and removed as the pager needs them; none are created
			// here.
			return imageList.get(position);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		
		@Override
		public int getItemPosition(Object object) {	
			return super.getItemPosition(object);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and calls UIHelper.myTransitionShow with 2. The key is still
		// passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}

}
