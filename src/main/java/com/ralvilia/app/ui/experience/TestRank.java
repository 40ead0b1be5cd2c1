/*
 * Shows a paged ranking list for the skill given by the "skiId" extra. Pull-to-refresh, load-more
 * and the title's right button each start TGetTestRank with a type: 1 loads the page above or
 * reloads page 0, 2 loads the next page below, and 3 jumps to the user's own rank. trList's list
 * is the same object the adapter shows, so each reply edits it in place and then notifies the
 * adapter. minPage and maxPage record the range of pages currently held. Only one task runs at a
 * time.
 */
package com.ralvilia.app.ui.experience;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.TestRankAdapter;
import com.ralvilia.app.bean.TestRankEntity;
import com.ralvilia.app.bean.TestRankList;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView.OnLoadMoreListener;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView.OnRefreshListener;

import java.util.List;

// 技能名次
public class TestRank extends BaseActivity
{

	// 异步任务
	private TGetTestRank tGetTestRank = null;

	private int skiId;
	/**
	 * The first and last page numbers currently in the list, with page 0 at the top of the
	 * ranking.
	 */
	private int minPage, maxPage;
	private TestRankList trList;
	private AutoPull2RefreshListView mList;
	private TestRankAdapter trAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp_test_rank);
		initTitle();
		initView();
		initData();
	}

	private void initTitle()
	{
		initBaseHeader(1, 1);
		setHeaderTxt(null, R.string.txt_exp_single_rank, null);
		setHeaderImage(0, R.drawable.icon_title_fixed);
		setHeaderListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goBack();
			}
		}, new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				 getTestRank(3);
			}
		});
	}

	private void initView()
	{
		mList = (AutoPull2RefreshListView) findViewById(R.id.ap_list);
		mList.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				getTestRank(1);
			}
		});
		mList.setOnLoadListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				getTestRank(2);
			}
		});
		mList.setCanLoadMore(true);
		mList.setAutoLoadMore(true);
		mList.setCanRefresh(true);
		mList.setAutoRefresh(true);
		mList.setMoveToFirstItemAfterRefresh(false);
		mList.setDoRefreshOnUIChanged(false);
		trList = new TestRankList();
		// The adapter gets trList's own list, so the code below clears and adds to it rather than
		// replacing it.
		trAdapter = new TestRankAdapter(this, trList.getTestRankList());
		mList.setAdapter(trAdapter);
	}

	private void initData()
	{
		skiId = getIntent().getIntExtra("skiId", -1);
		mList.autoRefresh();
	}

	private void getTestRank(int type)
	{
		// Type 0 first reads page 0 with true as the first argument and appends it directly. The
		// task below then fetches it with false, and its reply clears and refills the list.
		if (type == 0)
		{
			try
			{
				TestRankList myList = ac.getTestRank(true, skiId + "", 0, null, null);
				if (trList != null && myList != null)
				{
					trList.getTestRankList().addAll(myList.getTestRankList());
					minPage = 0;
					maxPage = 0;
				}
			} catch (AppException e)
			{
				e.printStackTrace();
			}
		}
		// A running task or no network means the request is skipped.
		if (tGetTestRank == null && ac.isNetworkConnected(this))
		{
			tGetTestRank = new TGetTestRank(type);
			tGetTestRank.execute(skiId + "");
		}
	}

	private class TGetTestRank extends AsyncTask<String, Void, AppException>
	{
		private int type;
		private TestRankList myList;

		public TGetTestRank(int type)
		{
			this.type = type;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (type == 3)
				startProgressDialog(null);
		}

		@Override
		protected AppException doInBackground(String... params)
		{
			AppException appEx = null;
			String skillId = params[0];
			try
			{
				// 获取名次
				switch (type)
				{
					case 0://初始
						myList = ac.getTestRank(false, skillId, 0, null, null);
						break;
					case 1://向上拉
						List<TestRankEntity> list = trList.getTestRankList();
						// A first entry with an index above 1 means better ranks are not loaded
						// yet, so the page before minPage is asked for. For example, a list
						// starting at rank 21 with minPage 2 requests page 1.
						if (list.size() > 0 && Integer.valueOf(list.get(0).getIndex()) > 1)
							myList = ac.getTestRank(false, skillId, minPage - 1, null, null);
						else
							myList = ac.getTestRank(false, skillId, 0, null, null);
						break;
					case 2://向下拉
						// The page after maxPage is requested, and onPostExecute then stores
						// the page number the reply reports.
						myList = ac.getTestRank(false, skillId, maxPage + 1, null, null);
						break;
					case 3://我的技能成绩
						// "my" as the last argument asks for the page holding the user's own rank.
						myList = ac.getTestRank(false, skillId, 0, null, "my");
						break;
				}
			} catch (AppException e)
			{
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException e)
		{
			super.onPostExecute(e);
			stopProgressDialog();
			// The refresh and load-more indicators are closed before the error check, so they stop
			// on failure too.
			if (type == 1)
				mList.onRefreshComplete();
			if (type == 2)
				mList.onLoadMoreComplete();
			if (e != null)
				e.makeToast(TestRank.this);
			else if (UIHelper.isLogin(TestRank.this, myList))
			{
				if (myList.OK())
				{
					List<TestRankEntity> list = myList.getTestRankList();
					switch (type)
					{
						case 0:// 初始
							trList.getTestRankList().clear();
							trList.getTestRankList().addAll(list);
							minPage = 0;
							maxPage = 0;
							break;
						case 1://向上拉
							// The same first-index test is re-run on the current list. Older ranks
							// are inserted at position 0, and minPage takes the reply's page
							// number. Otherwise the list is replaced and both bounds reset to 0.
							if (trList.getTestRankList().size() > 0 && Integer.valueOf(trList.getTestRankList().get(0).getIndex()) > 1)
							{
								trList.getTestRankList().addAll(0, list);
								minPage = myList.getPageNum();
							}
							else
							{
								trList.getTestRankList().clear();
								trList.getTestRankList().addAll(list);
								minPage = 0;
								maxPage = 0;
							}
							break;
						case 2://向下拉
							trList.getTestRankList().addAll(list);
							// maxPage takes the page number the reply reports, not the one
							// requested.
							maxPage = myList.getPageNum();
							break;
						case 3://我的技能成绩
							trList.getTestRankList().clear();
							trList.getTestRankList().addAll(list);
							// Both bounds are set to the user's page, so later pulls continue
							// outward from it.
							minPage = maxPage = myList.getPageNum();
							break;
					}

					trAdapter.notifyDataSetChanged();
				}
				else
					UIHelper.ToastMessagePic(TestRank.this, myList.getErrorMessage(), 1);
			}
			// Clearing the field lets the next pull or button tap start a task.
			tGetTestRank = null;
		}
	}

	private void goBack()
	{
		finish();
		UIHelper.myTransitionShow(this, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return super.onKeyDown(keyCode, event);
	}
}
