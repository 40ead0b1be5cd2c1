/*
 * Shows one notification's title, message and send time. onCreate sets up the header, then finds
 * the views, then loads the data. The data comes from a Notification passed in the "notice_item"
 * extra, or is fetched from the server by the "notification_id" extra when that is absent.
 */
package com.ralvilia.app.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.ui.tools.TimeFormat;
import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.model.Notification;
import com.ralvilia.generatedAPI.API.notification.GetByIdMessage;

import java.util.Date;

/**
 * 通知详情界面
 *
 */
public class NoticeDetail extends BaseActivity {

	private TextView mTitle;
	private TextView mContent;
	private TextView mSendTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_notice_detail);
		initTitle();
		initView();
		// Must run after initView, because updateUI writes to the TextView fields that initView
		// assigns.
		initData();
	}

	private void initTitle() {
		/* Title bar */
		initBaseHeader(1, 0);
		
		setHeaderTxt(null, "通知详情", null);

		setHeaderListener(UIHelper.finish(this), null);
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.tv_title);
		mContent = (TextView) findViewById(R.id.tv_content);
		mSendTime = (TextView) findViewById(R.id.send_time);
	}

	private void initData() {
		Notification notice = (Notification) getIntent().getSerializableExtra("notice_item");
		if (notice != null) {
			updateUI(notice);
		}
		else {
			// When the extra is missing the id is 0, and the request is still sent with that
			// value.
			long notificationId = getIntent().getLongExtra("notification_id",0);
			GetByIdMessage msg = new GetByIdMessage(notificationId);
			BaseManager.postRequest(msg, new BaseResultReceiver<GetByIdMessage>(this) {
				@Override
				public void onSuccess(GetByIdMessage result) {
					updateUI(result.getNotification());
				}
			});
		}
	}

	private void updateUI(Notification notice) {
		UIHelper.setText(mTitle, notice.getTitle());

		UIHelper.setText(mContent, notice.getMessage());

		// The created-at value is treated as seconds and scaled to milliseconds; 1000L keeps the
		// product long, for example 1,500,000 s becomes 1,500,000,000 ms.
		Date sendTime = new Date(1000L*notice.getCreated_at());
		mSendTime.setText(TimeFormat.toYMDHMString(sendTime));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the same transition the other screens use, then still passes the key to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			finish();
			UIHelper.myTransitionShow(this,2);
		}
		return super.onKeyDown(keyCode, event);
	}
}
