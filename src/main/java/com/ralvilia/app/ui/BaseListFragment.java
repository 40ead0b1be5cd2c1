/*
 * Base for fragments that show a pull-to-refresh list with head and foot containers, an error text
 * and an empty-state button. onViewCreated binds the widgets, then initView registers this
 * fragment as the refresh, item-click and scroll listener. A static state flag controls the work:
 * onRefresh sets it and disables the swipe layout, executeOnLoadFinish restores both, and
 * onScrollStateChanged calls the subclass's loadMore only when the list is idle at its end.
 * Subclasses supply the adapter and the loaders, and call setError to swap the list for a message.
 */
package com.ralvilia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.ui.account.UploadCert;

public abstract class BaseListFragment<E> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	public static final int STATE_NONE = 0;
	public static final int STATE_REFRESH = 1;
	public static final int STATE_LOADMORE = 2;
	public static final int STATE_NOMORE = 3;
	public static final int STATE_PRESSNONE = 4;
	/**
	 * Static, so every instance of every subclass shares one value, and a refresh running in one
	 * list also blocks load-more in another.
	 */
	public static int mState = STATE_NONE;// 设置当前状态

	@InjectView(R.id.swiperefreshlayout)
	protected SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.listview)
	protected ListView mListView;
   
    @InjectView(R.id.ll_fragment_head_container)
	protected LinearLayout mFragmentHead;
    @InjectView(R.id.ll_fragment_foot_container)
	protected LinearLayout mFragmentFoot;
    @InjectView(R.id.tv_error)
	protected TextView mError;
    @InjectView(R.id.empty_btn)
	protected Button emptyBtn;
    
    /**
     * The error text's listener is dropped first so a handler from an earlier call never stays
     * attached. NO_ERR has no case of its own and reaches the default branch, which hides the
     * error text again. The button is hidden up front, and only NO_ANSWER and
     * NO_CERTIFICATION_UPLOADED show it.
     */
    protected void setError(ErrType errType) {
    	mError.setOnClickListener(null);
    	if(errType == ErrType.NO_ERR) {
    		mFragmentFoot.setVisibility(View.VISIBLE);
    		mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			mError.setVisibility(View.GONE);

    	} else {
			mError.setVisibility(View.VISIBLE);
		}
		emptyBtn.setVisibility(View.GONE);
		switch (errType) {
			case NO_NETWORK:
				mError.setText("网络已断开,请重新尝试连接网络...");
				break;
			case NO_DATA:
				mError.setText("未查询到相关信息");
				break;
            case NO_AUTH:
                mError.setText(R.string.question_no_auth_tips);
                break;
            case NO_ANSWER:
                mError.setText(R.string.question_no_answer_tips);
                emptyBtn.setVisibility(View.VISIBLE);
                emptyBtn.setText("去解答");
                break;
            case NO_QUESTIONS:
                mError.setText(R.string.question_no_questions_tips);
                break;
			case NO_CERTIFICATION_UPLOADED:
				mError.setText("导师身份未认证");
				emptyBtn.setVisibility(View.VISIBLE);
				emptyBtn.setText("去认证");
				// Only this case attaches a click action, which starts UploadCert from the hosting
				// activity.
				emptyBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), UploadCert.class);
						startActivity(intent);
					}
				});
				break;
			case NO_CERTIFIED:
				mError.setText("您的在职证明已上传，后台正在快马加鞭认真审核中，请耐心等待");
				break;
			default:
				mError.setVisibility(View.GONE);
				break;
		}
    }
    public enum ErrType
    {
    	NO_NETWORK,
    	NO_DATA,
    	NO_ERR,
        NO_AUTH,
        NO_ANSWER,
        NO_QUESTIONS,
		NO_CERTIFIED,
		NO_CERTIFICATION_UPLOADED
    }

    
	//用于FooterView滚到到队尾时有Item.在监听onScroll加载数据时的判断
    private int mLastItemIndex;//当前可见的最后一行索引
    private int mCount;//listview系列的总行数

    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_listview;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with no parent means the root's XML layout params are not resolved against the
        // container.
        return inflater.inflate(getLayoutId(), null);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding has to come before initView, which dereferences the injected fields.
		ButterKnife.inject(this, view);
		initView(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void initView(View view) {
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		// Resets the shared state for each new view so that a flag left over from an earlier view
		// does not block this one.
		if(requestDataIfViewCreated()) {
			mState = STATE_NONE;
		}
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// A second pull while refreshing is ignored, and the flag stays set until
		// executeOnLoadFinish clears it.
		if (mState == STATE_REFRESH) {
			return;
		}

		// 设置顶部正在刷新
		mListView.setSelection(0);
		setSwipeRefreshLoadingState();
		mState = STATE_REFRESH;
	}

	protected boolean requestDataIfViewCreated() {
		return true;
	}
	protected String getCacheKeyPrefix() {
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	protected void sendRequestData() {
	}

	/**
	 * 是否需要显示空数据
	 */
	protected  boolean needShowEmptyNoData() {
		return true;
	}


	/**
	 * 刷新网络数据成功的回调，方便由子类执行其他操作
	 */
	protected void onRefreshNetworkSuccess() {

	}

	/**
	 * Until this runs, the swipe layout stays disabled and the state keeps blocking both refresh
	 * and load-more.
	 */
	protected void executeOnLoadFinish() {
        setSwipeRefreshLoadedState();
		mState = STATE_NONE;
	}

    private void setSwipeRefreshLoadingState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Prevent multiple requests
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
	 * 请求数据成功
	 */
	protected void executeOnLoadDataSuccess(boolean noMore) {

		// Picks the adapter state from the new count: 0 when empty, 2 when noMore is true,
		// otherwise 1. For example, 5 items with noMore false gives 1. A count of exactly 1 then
		// overrides the result to 0.
		BaseListAdapter<E> mAdapter = getListAdapter();
		// 此时根据最新数据的数量修改显示状态
		int adapterState = 0;
		if ((mAdapter.getCount() == 0)) {
			adapterState = 0;
		} else if(noMore){
			adapterState = 2;
		} else {
			adapterState = 1;
		}
		mAdapter.setState(adapterState);
		if (mAdapter.getCount() == 1) {
			mAdapter.setState(0);
		}
		mAdapter.notifyDataSetChanged();

	}

    protected abstract BaseListAdapter<E> getListAdapter();

    protected abstract void loadMore();

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// One past the last visible position. With first 10, visible 5 and total 15 this gives 15,
		// which equals the count and marks the end of the list.
		mLastItemIndex = firstVisibleItem + visibleItemCount;
		mCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more is skipped for a missing or empty adapter, and while a refresh or load-more is
        // running.
        BaseListAdapter<E> mAdapter = getListAdapter();
        if (mAdapter == null) return;

        if (mAdapter.getCount() == 0) {
            return;
        }
        if ((mState == STATE_LOADMORE || mState == STATE_REFRESH)) {
            return;
        }
        boolean scrollEnd = false;
        try {
            if (mLastItemIndex == mCount) {
                scrollEnd = true;
            }
        } catch (Exception e) {
        }

		// Fires only once scrolling settles at the end. This method leaves mState as it is, so
		// whether later idle events call loadMore again depends on the state the subclass sets.
		if (mState == STATE_NONE && scrollEnd) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				loadMore();
				mAdapter.setFooterViewLoading();
			}
		}
	}

}
