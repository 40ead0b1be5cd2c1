/*
 * Shows the user's notifications in a pull-to-refresh list, opens a notice when it is tapped, and
 * styles a "mark all read" header button from the unread count. onCreate sets the layout, injects
 * the views, builds the header, builds the list and its swipe adapter, and then loads the data.
 * Each load posts MyNotificationsMessage and replaces both mList and the adapter's list with the
 * result. After each load and after each read, refreshMarkAllRead asks for the unread count and
 * restyles the button. mList is shared by the adapter, onItemClick and markAllRead, so these read
 * whatever was fetched last.
 */
package com.ralvilia.app.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.tools.TimeFormat;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListSwipeAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;
import com.ralvilia.app.widget.swipelayout.SwipeLayout;
import com.ralvilia.generatedAPI.API.model.Notification;
import com.ralvilia.generatedAPI.API.notification.MyNotificationsMessage;
import com.ralvilia.generatedAPI.API.notification.ReadMessage;
import com.ralvilia.generatedAPI.API.notification.UnreadCountMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Notices extends BaseActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.list_view)
    AutoPull2RefreshListView mListView;

    @InjectView(R.id.tv_right)
    TextView markReadAll;

    @InjectView(R.id.ll_right)
    ViewGroup rightArea;

    /**
     * Starts empty. Each successful fetch replaces this list rather than adding to it, and it is
     * handed to the adapter again at the same time.
     */
    private List<Notification> mList = new ArrayList<Notification>();
    private BaseListSwipeAdapter<Notification> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_notice);
        ButterKnife.inject(this);
        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        initBaseHeader(1, 2);
        setHeaderTxt(null, R.string.txt_mine_notification, "全部已读");
        markReadAll.setVisibility(View.VISIBLE);
        
        // Swaps the button's layout params for wrap-content params that centre it vertically in a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        markReadAll.setLayoutParams(mLayoutParams);
        
        // The cast assumes rightArea sits in a RelativeLayout. It adds 15dp of end margin,
        // converted to pixels.
        RelativeLayout.LayoutParams rightAreaLayoutParams = (RelativeLayout.LayoutParams) rightArea.getLayoutParams();
        rightAreaLayoutParams.setMarginEnd(PixelUtil.dp2px(15f));
        
        // The left listener finishes the activity and the right listener marks every notice as
        // read.
        setHeaderListener(UIHelper.finish(Notices.this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAllRead();

            }
        });
    }

    private void initView() {
        mAdapter = new BaseListSwipeAdapter<Notification>(this, mList) {

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when there is no recycled view. All the per-item values are
                // set later in fillValues.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mine_item_notice, parent, false);
                }
                return convertView;
            }
            
            @Override
            public int getSwipeLayoutResourceId(int position) {
                return R.id.swipe_layout;
            }

            @Override
            public void fillValues(int position, View convertView) {
                SwipeLayout sl = (SwipeLayout) ViewHolder.get(convertView, R.id.swipe_layout);
                // Closes the swipe layout because a recycled row may still be swiped open from its
                // earlier position.
                sl.close();
                

                Notification item = list.get(position);
                TextView title = (TextView) ViewHolder.get(convertView, R.id.tv_notice_title);
                ImageView dot = (ImageView) ViewHolder.get(convertView, R.id.iv_dot);
                TextView sendTime = (TextView) ViewHolder.get(convertView, R.id.send_time);

                title.setText(item.getTitle());
                // A read item hides its dot and gets a grey title. INVISIBLE rather than GONE
                // keeps the row layout from shifting. An unread item shows the dot and a dark
                // title.
                dot.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
                title.setTextColor(item.isRead() ? Color.parseColor("#ABABAB") : Color.parseColor("#333333"));
                // created_at is in seconds, and Date needs milliseconds. The 1000L makes the
                // product a long, so 1500000000 becomes 1500000000000 without int overflow.
                sendTime.setText(TimeFormat.toYMDHMString(new Date(item.getCreated_at() * 1000L)));
            }
        };

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setCanLoadMore(true);
        mListView.setCanRefresh(true);
        mListView.setAutoLoadMore(true);
        mListView.setMoveToFirstItemAfterRefresh(false);
        mListView.setDoRefreshOnUIChanged(false);

        // Pulling to refresh reloads the whole list from the server, because refresh only calls
        // initData.
        mListView.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();

            }
        });

        mListView.setAutoRefresh(true);
        mListView.autoRefresh();
    }

    private void initData() {
        MyNotificationsMessage myNotificationsMessage = new MyNotificationsMessage();
        BaseManager.postRequest(myNotificationsMessage, new BaseResultReceiver<MyNotificationsMessage>(this) {

            @Override
            public void onSuccess(MyNotificationsMessage result) {
                // Both completion calls run on success and on error, so the spinner stops
                // whichever gesture started the load.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                mList = result.getNotifications();

                mAdapter.setList(mList);
                
                refreshMarkAllRead();
            }

            @Override
            public void onError(ErrorCode code, String message) {
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                super.onError(code, message);
                
                // The count is fetched even after a failed load so that the button style still
                // follows the server.
                refreshMarkAllRead();
            }
        });
    }
    
    private void refreshMarkAllRead() {
        UnreadCountMessage unreadCountMessage = new UnreadCountMessage();
        BaseManager.postRequest(unreadCountMessage, new BaseResultReceiver<UnreadCountMessage>(this) {

            @Override
            public void onSuccess(UnreadCountMessage result) {
                // A count of zero gives the grey disabled look, and any other count gives the
                // theme colour. The button's click listener stays set in both cases. When the
                // request fails, the previous style is kept.
                if (result.getCount() == 0) {
                    setMarkAllReadStyle(getResources().getColor(R.color.color_ccc), 
                            R.drawable.bg_mine_notices_bar_button_disabled);
                } else {
                    setMarkAllReadStyle(getResources().getColor(R.color.theme_color), 
                            R.drawable.bg_mine_notices_bar_button);
                }
            }
        });
    }
    
    private void setMarkAllReadStyle(int color, int resId) {
        markReadAll.setTextColor(color);
        markReadAll.setBackgroundResource(resId);
    }

    private void refresh() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of mList, so position 3 reads mList.get(2), and position 0
        // is ignored.
        if (position > 0) {
            final Notification notification = mList.get(position - 1);
            // Any exception thrown while handling the notice's action shows a toast instead of
            // ending the activity.
            try {
                UIHelper.handleNoticeAction(this, 
                        notification.getAction(), 
                        notification.getParameter(), 
                        notification.getNotification_id(),
                        notification,
                        new BaseResultReceiver<ReadMessage>(Notices.this) {
                            @Override
                            public void onSuccess(ReadMessage result) {
                                // Once the server confirms the read, the item is marked read
                                // locally, the rows are redrawn and the button style is fetched
                                // again.
                                notification.setRead(true);
                                mAdapter.notifyDatasetChanged();
                                refreshMarkAllRead();
                            }
                        });
            } catch (Exception e) {
                toast("通知数据异常");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back it finishes and applies the exit transition, and the event is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            UIHelper.myTransitionShow(this, 2);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void markAllRead() {
        // Posts one ReadMessage with no receiver for each unread item and marks the item read
        // right away without waiting for a reply. The button is then set to disabled directly,
        // without asking the server for the count.
        if (mList != null) {
            for (Notification element : mList) {
                if (!element.isRead()) {
                    BaseManager.postRequest(new ReadMessage(element.getNotification_id()), null);
                    element.setRead(true);
                }
            }

            mAdapter.notifyDatasetChanged();
            setMarkAllReadStyle(getResources().getColor(R.color.color_ccc), 
                    R.drawable.bg_mine_notices_bar_button_disabled);
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, so each visible period is counted once.
		MobclickAgent.onPageStart("mine_notifications"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mine_notifications"); //统计页面
	}

}
