/*
 * Shows a list of notice strings one at a time, like a ticker. Nothing is built until setNotices
 * first gets a non-empty list. It then adds one hidden TextView per notice and a Handler, and
 * starts a thread that every 3 seconds posts a hide message for the current child and a show
 * message for the next. All view changes run in the Handler, and the loop ends once runFlag is
 * false.
 */
package com.ralvilia.app.ui.jobfair;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherCompanyActivityFragment extends BaseFragment {
	private View rootView;
	private LinearLayout llContainer;
	private Handler mHandler;
	private Animation anim_in, anim_out;
	/**
	 * Set by startEffect, stopEffect and the loop's interrupt handler and read by the background
	 * loop, which checks it after each sleep.
	 */
	private boolean runFlag = true;
	/**
	 * Position of the child being shown; only the background thread changes it.
	 */
	private int index = 0;
	private List<String> notices = new ArrayList<>();


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.other_company_activity, container , false);
		// Saved so setNotices can build the text views later, which means onCreateView must run
		// before setNotices.
		this.rootView = rootView;
		return rootView;
	}

	// 按照消息数目动态创建等数量的textView
	@SuppressLint("HandlerLeak")
	private void init(View view) {
		llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
		anim_in = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_tv_marquee_in);
		anim_out = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_tv_marquee_out);
		for(int i = 0; i < notices.size(); i++) {
			TextView tvTemp = new TextView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
			lp.gravity = Gravity.CENTER;
			tvTemp.setPadding(0, 20, 0, 10);
			tvTemp.setGravity(Gravity.CENTER);
			// Every view starts hidden. The first cycle hides child 0 and shows child 1, so child
			// 0 first appears only after a full pass; with a single notice the same child is
			// hidden and shown in each cycle.
			tvTemp.setVisibility(View.GONE);
			tvTemp.setText(notices.get(i));
			tvTemp.setId(i + 10000);
			llContainer.addView(tvTemp);
		}

		// With no Looper argument the Handler runs on the thread that called setNotices. What 0
		// animates a view out and hides it, and what 1 animates it in and shows it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				TextView tvTemp;
				switch (msg.what) {
					case 0:
						tvTemp = (TextView) msg.obj;
						Log.d("tag", "out->" + tvTemp.getId());
						tvTemp.startAnimation(anim_out);
						tvTemp.setVisibility(View.GONE);
						break;
					case 1:
						tvTemp = (TextView) msg.obj;
						Log.d("tag", "in->" + tvTemp.getId());
						tvTemp.startAnimation(anim_in);
						tvTemp.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
			}
		};

	}

	private void stopEffect() {
		runFlag = false;
	}

	private void startEffect() {
		runFlag = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (runFlag) {
					try {
						Thread.sleep(3000);
						if (runFlag) {
							// Trace with three children: index 0 hides child 0, moves to 1 and
							// shows child 1; from index 2 it moves to 3, which equals the count,
							// so it wraps to 0 and shows child 0.
							TextView tvTemp = (TextView) llContainer.getChildAt(index);
							mHandler.obtainMessage(0, tvTemp).sendToTarget();
							if (index < llContainer.getChildCount()) {
								index++;
								if (index == llContainer.getChildCount()) {
									index = 0;
								}
								tvTemp = (TextView) llContainer.getChildAt(index);
								mHandler.obtainMessage(1, tvTemp).sendToTarget();
							}
						}
					} catch (InterruptedException e) {
						// An interrupt during the sleep ends the loop.
						runFlag = false;
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopEffect();
	}

	public void setNotices(List<String> notices) {
		// Only the first non-empty list is used; empty lists and any later calls are ignored, so
		// the views and the thread are created once.
		if(this.notices.size() <= 0 && notices.size() != 0) {
			this.notices = notices;
			init(rootView);
			startEffect();
		}
	}
}
