/*
 * Lists help messages under a fixed header view. The adapter is filled first from the cached list
 * in AppContext, then replaced by the result of a background fetch. Both paths share hmList, and
 * tGetHelpMsg stays non-null while a fetch is in flight.
 */
package com.ralvilia.app.ui.mine.set;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.HelpAdapter;
import com.ralvilia.app.bean.HelpMsg;
import com.ralvilia.app.bean.HelpMsgList;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Help extends BaseActivity {

	private HelpMsgList hmList;
	private TGetHelpMsg tGetHelpMsg = null;

	private ListView mList;
	private HelpAdapter helpAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_set_help);
		initTitle();
		initView();
		initData();
	}

	private void initTitle() {
		initBaseHeader(1, 0);
		setHeaderTxt(null, R.string.txt_set_help, null);
		setHeaderListener(UIHelper.finish(this), null);
	}

	private void initView() {
		mList = (ListView) findViewById(R.id.lv_list);
		View v = initListHeader();
		// The header is added before setAdapter, because older ListView versions reject
		// addHeaderView once an adapter is set.
		mList.addHeaderView(v);
		// The adapter starts empty, so only the header shows until data arrives.
		List<HelpMsg> list = new ArrayList<HelpMsg>();
		helpAdapter = new HelpAdapter(list,this);
		mList.setAdapter(helpAdapter);
	}

	private void initData() {

		try {
			hmList = ac.getHelpMsg(true);
			if (hmList != null) {
				helpAdapter.setListData(hmList.getHelpmsgList());
			}
		} catch (AppException e) {
			e.printStackTrace();
		}

		// The fetch starts whether or not the cache read succeeded. Any AppException it throws is
		// shown as a toast in onPostExecute.
		if (tGetHelpMsg == null) {
			tGetHelpMsg = new TGetHelpMsg();
			tGetHelpMsg.execute();
		}

	}
	
	private View initListHeader(){
		View v = View.inflate(this, R.layout.mine_set_help_head, null);
		
		return v;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			UIHelper.myTransitionShow(this, 2);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取帮助消息列表
	 */
	private class TGetHelpMsg extends AsyncTask<String, Void, AppException> {

		@Override
		protected AppException doInBackground(String... params) {
			AppException appEx = null;
			try {
				hmList = ac.getHelpMsg(false);
			} catch (AppException e) {
				appEx = e;
			}
			return appEx;
		}

		@Override
		protected void onPostExecute(AppException e) {
			super.onPostExecute(e);
			if (e != null) {
				e.makeToast(Help.this);
			} else {
				if (UIHelper.isLogin(Help.this, hmList)) {
					// A list that reports OK replaces the adapter data. Otherwise its error
					// message is shown as a toast and the cached rows stay.
					if (hmList.OK()) {
						helpAdapter.setListData(hmList.getHelpmsgList());
					} else {
						UIHelper.ToastMessagePic(Help.this, hmList.getErrorMessage(), 1);
					}
				}

			}

			// Reset when the task finishes, whatever the outcome.
			tGetHelpMsg = null;
		}

	}

}
