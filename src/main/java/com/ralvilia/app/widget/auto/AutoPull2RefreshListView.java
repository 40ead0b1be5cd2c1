/*
 * Runs two small state machines over one list. mHeadState moves DONE → PULL_TO_REFRESH →
 * RELEASE_TO_REFRESH → REFRESHING from touch events and goes back to DONE in onRefreshComplete.
 * mEndState goes to LOADING on scroll idle or a footer tap and back in onLoadMoreComplete. The
 * list is its own scroll listener, so onScroll keeps the visible indices that the touch and load
 * checks read. The header is added at construction and hidden by a negative top padding of its own
 * height; the footer is added lazily by setAdapter or setCanLoadMore.
 */
package com.ralvilia.app.widget.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvilia.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with pull-to-refresh at the top and load-more at the bottom.
 * <p>
 * Pulling the first row down shows the header; released past the header's height it refreshes
 * (OnRefreshListener.onRefresh) until onRefreshComplete. At the bottom the footer loads more
 * (OnLoadMoreListener.onLoadMore) until onLoadMoreComplete: by itself when the last row comes into
 * view (setAutoLoadMore(true)) or when the footer is tapped. setCanRefresh / setCanLoadMore turn
 * either end off; a refresh and a load never run at once.
 */
public class AutoPull2RefreshListView extends ListView implements AbsListView.OnScrollListener {

	/** Pull distance is divided by this, so the header follows the finger at a third of its speed. */
	private static final int RATIO = 3;

	/**
	 * Header states; changeHeaderViewByState turns each one into padding, text and spinner
	 * visibility.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	/**
	 * Footer states; changeEndViewByState turns each one into footer text and spinner.
	 */
	private static final int LOAD_MORE_DONE = 0;
	private static final int LOADING = 1;

	private LayoutInflater mInflater;
	private LinearLayout mHeadView;
	private TextView mTipsTextView;
	private TextView mLastUpdatedTextView;
	private ProgressBar mHeadProgressBar;
	private View mEndRootView;
	private ProgressBar mEndLoadProgressBar;
	private TextView mEndLoadTipsTextView;

	private int mHeadViewHeight;
	/**
	 * Kept by onScroll. These are list positions that include the header and footer rows, and
	 * mCount is the last position rather than a count.
	 */
	private int mFirstItemIndex;
	private int mLastItemIndex;
	private int mCount;
	/**
	 * True once this gesture's start Y is recorded with the top row in view; cleared on every up
	 * or cancel.
	 */
	private boolean mIsRecored;
	private int mStartY;
	private int mHeadState = DONE;
	private int mEndState = LOAD_MORE_DONE;

	private boolean mCanRefresh = false;
	private boolean mCanLoadMore = false;
	/**
	 * Auto load is the only flag on by default; refreshing and loading more both start off until
	 * enabled.
	 */
	private boolean mIsAutoLoadMore = true;
	private boolean mIsMoveToFirstItemAfterRefresh = false;
	private boolean mIsDoRefreshOnUIChanged = false;
	private boolean mIsAutoRefresh = false;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public AutoPull2RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public AutoPull2RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoPull2RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		addHeadView();
		// Scroll callbacks come to this object so onScroll and onScrollStateChanged keep working;
		// a listener set from outside would replace this one and stop the index tracking and auto
		// load.
		super.setOnScrollListener(this);
	}

	private void addHeadView() {
		mHeadView = (LinearLayout) mInflater.inflate(R.layout.auto_pull2refresh_head, null);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);

		measureView(mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		// A top padding of minus the header's height pushes it fully above the list; for example,
		// a 60 px header gets padding -60. Raising the padding is how a pull reveals it.
		mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
		mHeadView.invalidate();
		// Passing false for isSelectable keeps the header row from being clicked as a list item.
		addHeaderView(mHeadView, null, false);
	}

	private void addFooterView() {
		mEndRootView = mInflater.inflate(R.layout.auto_pull2refresh_foot, null);
		mEndRootView.setVisibility(View.VISIBLE);
		mEndLoadProgressBar = (ProgressBar) mEndRootView.findViewById(R.id.pull_to_refresh_progress);
		mEndLoadTipsTextView = (TextView) mEndRootView.findViewById(R.id.load_more);
		mEndRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap does nothing while a load or a refresh is already running.
				if (mCanLoadMore && mEndState != LOADING && mHeadState != REFRESHING) {
					mEndState = LOADING;
					onLoadMore();
				}
			}
		});
		addFooterView(mEndRootView, null, false);
		// Sets the footer's visibility from mCanLoadMore, so a footer added by setAdapter stays
		// hidden until loading more is turned on.
		changeEndViewByState();
	}

	/** Measures a view not yet laid out, so the header's height is known before it shows. */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so a match or wrap width is measured
		// unconstrained and only an exact layout width is enforced.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		// Only a positive fixed height is applied exactly; wrap and match heights measure at their
		// natural size.
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiblIndex, int visibleItemCount, int totalItemCount) {
		mFirstItemIndex = firstVisiblIndex;
		// Example: first 5 with 4 visible gives last 8; a total of 10 gives mCount 9, so the
		// bottom is reached when the last visible position is 9.
		mLastItemIndex = firstVisiblIndex + visibleItemCount - 1;
		mCount = totalItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only once scrolling has stopped with the last row in view and nothing else is
		// running; mCount > 0 needs at least two rows.
		if (mCanLoadMore && mIsAutoLoadMore && mEndRootView != null && mEndState != LOADING
				&& mHeadState != REFRESHING && scrollState == SCROLL_STATE_IDLE
				&& mLastItemIndex == mCount && mCount > 0) {
			mEndState = LOADING;
			onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mCanRefresh) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A press below the top records nothing; ACTION_MOVE records the start later,
					// once scrolling brings the top row into view.
					if (mFirstItemIndex == 0 && !mIsRecored) {
						mIsRecored = true;
						mStartY = (int) event.getY();
					}
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// On release, a short pull just hides the header. A pull past the threshold
					// refreshes, unless a load is running; then the header only hides, so a
					// refresh and a load never overlap.
					if (mHeadState != REFRESHING) {
						if (mHeadState == PULL_TO_REFRESH) {
							mHeadState = DONE;
							changeHeaderViewByState();
						} else if (mHeadState == RELEASE_TO_REFRESH) {
							if (mEndState == LOADING) {
								mHeadState = DONE;
								changeHeaderViewByState();
							} else {
								mHeadState = REFRESHING;
								changeHeaderViewByState();
								onRefresh();
							}
						}
					}
					// Cleared on every release so the next gesture records a fresh start.
					mIsRecored = false;
					break;

				case MotionEvent.ACTION_MOVE:
					int tempY = (int) event.getY();
					if (!mIsRecored && mFirstItemIndex == 0) {
						mIsRecored = true;
						mStartY = tempY;
					}
					if (mHeadState != REFRESHING && mIsRecored) {
						// Example: the finger moves 240 px down and RATIO is 3, so offset is 80.
						// With a 60 px header, offset ≥ 60 means RELEASE_TO_REFRESH.
						int offset = (tempY - mStartY) / RATIO;
						if (mHeadState == RELEASE_TO_REFRESH) {
							// Keeps the list pinned at its top while the header is being pulled.
							setSelection(0);
							if (offset < mHeadViewHeight && offset > 0) {
								mHeadState = PULL_TO_REFRESH;
								changeHeaderViewByState();
							} else if (offset <= 0) {
								mHeadState = DONE;
								changeHeaderViewByState();
							}
						} else if (mHeadState == PULL_TO_REFRESH) {
							setSelection(0);
							if (offset >= mHeadViewHeight) {
								mHeadState = RELEASE_TO_REFRESH;
								changeHeaderViewByState();
							} else if (offset <= 0) {
								mHeadState = DONE;
								changeHeaderViewByState();
							}
						} else if (mHeadState == DONE) {
							// From DONE, only a downward offset starts a pull; an upward move lets
							// the list scroll.
							if (offset > 0) {
								mHeadState = PULL_TO_REFRESH;
								changeHeaderViewByState();
							}
						}
						// While pulling, the header's top padding follows the finger.
						if (mHeadState == PULL_TO_REFRESH || mHeadState == RELEASE_TO_REFRESH) {
							// Padding is offset minus height: offset 0 gives -60 (hidden), 60
							// gives 0 (fully shown) and 80 gives a 20 px gap. Returning true keeps
							// the list from also scrolling under the finger.
							mHeadView.setPadding(0, offset - mHeadViewHeight, 0, 0);
							return true;
						}
					}
					break;
			}
		}
		// Taps, flings and ordinary scrolling still reach ListView.
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState() {
		switch (mHeadState) {
			case RELEASE_TO_REFRESH:
				mHeadProgressBar.setVisibility(View.GONE);
				mTipsTextView.setText(R.string.p2refresh_release_refresh);
				break;
			case PULL_TO_REFRESH:
				mHeadProgressBar.setVisibility(View.GONE);
				mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
				break;
			case REFRESHING:
				// Refreshing pins the header fully shown at padding 0, however far past the
				// threshold it was pulled.
				mHeadView.setPadding(0, 0, 0, 0);
				mHeadProgressBar.setVisibility(View.VISIBLE);
				mTipsTextView.setText(R.string.p2refresh_doing_head_refresh);
				break;
			case DONE:
			default:
				// Done hides the header again with the same negative padding set in addHeadView.
				mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
				mHeadProgressBar.setVisibility(View.GONE);
				mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
				break;
		}
	}

	private void changeEndViewByState() {
		if (mEndRootView == null) {
			return;
		}
		// With loading off, the whole footer row is hidden but stays in the list.
		if (!mCanLoadMore) {
			mEndRootView.setVisibility(View.GONE);
			mEndLoadProgressBar.setVisibility(View.GONE);
			mEndLoadTipsTextView.setVisibility(View.GONE);
			return;
		}
		mEndRootView.setVisibility(View.VISIBLE);
		mEndLoadTipsTextView.setVisibility(View.VISIBLE);
		if (mEndState == LOADING) {
			mEndLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh);
			mEndLoadProgressBar.setVisibility(View.VISIBLE);
		} else {
			// The idle text tells the user whether the list loads by itself or needs a tap.
			mEndLoadTipsTextView.setText(mIsAutoLoadMore ? R.string.p2refresh_end_load_more
					: R.string.p2refresh_end_click_load_more);
			mEndLoadProgressBar.setVisibility(View.GONE);
		}
	}

	private void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	private void onLoadMore() {
		// The footer switches to its loading look before the listener runs; callers set mEndState
		// = LOADING before calling this.
		changeEndViewByState();
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	/** Shows the header as refreshing and calls the refresh listener, as a completed pull would. */
	public void autoRefresh() {
		// Skipped while either end is busy; it does not check mCanRefresh itself, so callers do.
		if (mHeadState == REFRESHING || mEndState == LOADING) {
			return;
		}
		// Scrolls to the top so the header, now shown at padding 0, is in view.
		setSelection(0);
		mHeadState = REFRESHING;
		changeHeaderViewByState();
		onRefresh();
	}

	public boolean isRefreshing() {
		return mHeadState == REFRESHING;
	}

	/** True when the first row is shown with its top edge in view (or the list is empty). */
	public boolean isScrollTop() {
		if (getChildCount() == 0) {
			return true;
		}
		// Position 0 is the header row; a top at or below the padding means it is not partly
		// scrolled off.
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
	}

	public void onRefreshComplete() {
		// The header stays REFRESHING, which blocks pulls, taps and auto loads, until this is
		// called.
		if (mIsMoveToFirstItemAfterRefresh) {
			setSelection(0);
		}
		mHeadState = DONE;
		// The time is formatted as month-day hour:minute in the default locale and appended to the
		// "last updated" label.
		String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
		mLastUpdatedTextView.setText(getResources().getString(R.string.p2refresh_refresh_lasttime) + time);
		changeHeaderViewByState();
	}

	public void onLoadMoreComplete() {
		mEndState = LOAD_MORE_DONE;
		changeEndViewByState();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before super.setAdapter, so the list wraps the adapter with
		// the footer already present.
		if (mEndRootView == null) {
			addFooterView();
		}
		mLastUpdatedTextView.setText(getResources().getString(R.string.p2refresh_refresh_lasttime)
				+ new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
		super.setAdapter(adapter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// With auto refresh on, the list refreshes once when it first shows.
		if (mIsAutoRefresh && mCanRefresh && mHeadState != REFRESHING) {
			autoRefresh();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// With refresh-on-UI-change on, coming back into view refreshes the list.
		if (visibility == View.VISIBLE && mIsDoRefreshOnUIChanged && mCanRefresh && mHeadState != REFRESHING) {
			autoRefresh();
		}
	}

	public void setCanRefresh(boolean pCanRefresh) {
		mCanRefresh = pCanRefresh;
	}

	public void setCanLoadMore(boolean pCanLoadMore) {
		mCanLoadMore = pCanLoadMore;
		// Turning loading off hides the footer but does not remove it; turning it on adds the
		// footer if setAdapter has not yet done so.
		if (mCanLoadMore && mEndRootView == null) {
			addFooterView();
		}
		changeEndViewByState();
	}

	public void setAutoLoadMore(boolean pIsAutoLoadMore) {
		mIsAutoLoadMore = pIsAutoLoadMore;
		// Updates the idle footer text between its auto and tap wording.
		changeEndViewByState();
	}

	public void setMoveToFirstItemAfterRefresh(boolean pIsMoveToFirstItemAfterRefresh) {
		mIsMoveToFirstItemAfterRefresh = pIsMoveToFirstItemAfterRefresh;
	}

	public void setDoRefreshOnUIChanged(boolean pIsDoRefreshOnUIChanged) {
		mIsDoRefreshOnUIChanged = pIsDoRefreshOnUIChanged;
	}

	public void setAutoRefresh(boolean pIsAutoRefresh) {
		mIsAutoRefresh = pIsAutoRefresh;
	}

	/** Setting a listener does not turn refreshing on: that is setCanRefresh's. */
	public void setOnRefreshListener(OnRefreshListener pRefreshListener) {
		mRefreshListener = pRefreshListener;
	}

	/** Setting a listener does not turn loading more on: that is setCanLoadMore's. */
	public void setOnLoadListener(OnLoadMoreListener pLoadMoreListener) {
		mLoadMoreListener = pLoadMoreListener;
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
