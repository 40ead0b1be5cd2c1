/*
 * Drives the header of a test page: a progress bar and "selected/total" text, plus a countdown
 * ring. `synData` loads a `Subject` and restarts a one-second `Timer`. Each tick reaches `handler`
 * on the main thread, which counts down and calls `OnTimeOver.over()` once time runs out. In
 * review mode (`flag` false) the ring is hidden and progress comes from the subject's result.
 */
package com.ralvilia.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.bean.Subject;
import com.ralvilia.app.widget.CircleProgress;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 考试页，顶部信息
 */
public class TestHeadFragment extends Fragment {

	private TextView mCerGrade;
	private ProgressBar mGrade;
	private CircleProgress circleProgress;
	private boolean flag;
	private Subject sub;
	/**
	 * `num` is the seconds left and `totalNum` the starting limit that sets the ring's percentage.
	 */
	private int num = 60, totalNum;

	private Timer timer;
	private TimerTask task;

	private OnTimeOver onTimeOver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.flag = getArguments().getBoolean("flag", true);
		this.sub = (Subject) getArguments().getSerializable("subject");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exp_test_doing_head, container, false);
		mGrade = (ProgressBar) view.findViewById(R.id.pb_level);
		mCerGrade = (TextView) view.findViewById(R.id.tv_grade);
		circleProgress = (CircleProgress) view.findViewById(R.id.cp_reckon);

		if (!flag) {
			circleProgress.setVisibility(View.GONE);
			mGrade.setMax(sub.getCount());
			mGrade.setProgress(sub.getSubResult().getSerialNum());
			mCerGrade.setText(sub.getSubResult().getSerialNum() + "/" + sub.getCount());
		} else if (timer != null) {
			mGrade.setMax(sub.getCount());
			mGrade.setProgress(sub.getSelNum());
			mCerGrade.setText(sub.getSelNum() + "/" + sub.getCount());
			circleProgress.setText("" + num);
			// Percentage remaining, for example 30 * 100 / 60 = 50.
			circleProgress.setProgress(num * 100 / totalNum);
		} else {
			synData(sub);
		}
		return view;
	}

	public static TestHeadFragment newInstance(Subject sub, boolean flag) {
		Bundle bd = new Bundle();
		bd.putBoolean("flag", flag);
		bd.putSerializable("subject", sub);
		TestHeadFragment fragment = new TestHeadFragment();
		fragment.setArguments(bd);
		return fragment;
	}

	/**
	 * 同步数据
	 */
	public void synData(Subject sub) {
		this.sub = sub;
		mGrade.setMax(sub.getCount());
		mGrade.setProgress(sub.getSelNum());
		mCerGrade.setText(sub.getSelNum() + "/" + sub.getCount());
		circleProgress.setText("" + sub.getLimit());
		totalNum = sub.getLimit();
		num = sub.getLimit();
		// Any earlier timer is stopped first, so only one source of ticks exists.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				// `run` executes on the `Timer` thread, so it only posts a message; the views are
				// updated by `handler`, bound to the thread that built this fragment.
				handler.sendEmptyMessage(0x00);
			}
		};
		// The first tick fires at once, so a limit of 60 shows 59 straight away; `num` reaches -1
		// on the 61st tick, when `over()` fires.
		timer.schedule(task, 0, 1000);
	}

	public void setOnTimeOver(OnTimeOver onTimeOver) {
		this.onTimeOver = onTimeOver;
	}

	public void clearTime() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x00:
				// Ticks still queued after `clearTime` or expiry find the timer null and are
				// dropped.
				if (timer == null) break;
				num--;
				if (num < 0) {
					timer.cancel();
					task.cancel();
					timer = null;
					task = null;
					// `setOnTimeOver` must have been called before the countdown ends.
					onTimeOver.over();
				} else {
					circleProgress.setText("" + num);
					circleProgress.setProgress(num * 100 / totalNum);
				}
				break;
			}
		}
	};

	public boolean isOver() {
		// True from the tick that shows 0, one tick before `over()` fires.
		return num <= 0;
	}

	public interface OnTimeOver {
		void over();
	}
}
