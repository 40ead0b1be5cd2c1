/*
 * Shows a countdown after an exam submission and gates the result page behind it. actionStart
 * packs the class, exam, publish time, time limit and chosen options into the Intent. initView
 * reads them back and computes the time left in the exam window, then runs a CountDownTimer that
 * updates the minute and second views. When the timer finishes it sets canShowResult, and the
 * bottom button then opens the result page with the same ids and options and closes this screen.
 * Back presses are swallowed, so the bottom button is the way out.
 */
package com.ralvilia.app.ui.ulab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;

import java.util.HashSet;

/**
 * 等待结果页面
 */
public class OnlineExamWaitResultPage extends BaseActivity {

    /**
     * publishTime is read back as epoch seconds and limitTime as minutes. chosenOptions travels as
     * a Serializable extra, and initView casts it back to HashSet<Long>. A null requestCode starts
     * the page without expecting a result.
     */
    public static void actionStart(Activity activity,
                                   long classId,
                                   long examId,
                                   long publishTime,
                                   int limitTime,
                                   HashSet<Long> chosenOptions,
                                   Integer requestCode) {
        Intent intent = new Intent(activity, OnlineExamWaitResultPage.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("exam_id", examId);
        intent.putExtra("publish_time", publishTime);
        intent.putExtra("limit_time", limitTime);
        intent.putExtra("chosen_options", chosenOptions);

        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Written by the timer's onFinish and read by the button click listener. Both run on the main
     * thread.
     */
    private boolean canShowResult = false;

    private TextView headerTitle;

    private TextView minute;
    private TextView second;

    private TextView bottomBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_ulab_online_exam_wait_result_page);
        initView();
    }

    /**
     * Returning true consumes the back key, so the activity cannot be left by pressing back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 禁用返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        headerTitle = (TextView)findViewById(R.id.title);

        minute = (TextView)findViewById(R.id.minute);
        second = (TextView)findViewById(R.id.second);

        bottomBtn = (TextView)findViewById(R.id.bottom_btn);

        headerTitle.setText("提交成功");

        final long classId = getIntent().getLongExtra("class_id", 0);
        final long examId = getIntent().getLongExtra("exam_id", 0);
        final HashSet<Long> chosenOptions = (HashSet<Long>) getIntent().getSerializableExtra("chosen_options");
        long publishTime = getIntent().getLongExtra("publish_time", 0);
        int limitTime = getIntent().getIntExtra("limit_time", 0);

        // Elapsed seconds since publishing: current epoch millis divided by 1000, minus
        // publishTime, which is treated as seconds.
        long deltaTime = System.currentTimeMillis() / 1000 - publishTime;

        // Remaining milliseconds: with limitTime 10 and deltaTime 120, this is (600 - 120) * 1000
        // = 480000. The first ticks then show 7 and 59. If the window has already passed, the
        // value is zero or negative, which CountDownTimer treats as already finished.
        new CountDownTimer((limitTime * 60 - deltaTime) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long min = millisUntilFinished / 1000 / 60;
                long sec = millisUntilFinished / 1000 % 60;
                minute.setText(String.valueOf(min));
                second.setText(String.valueOf(sec));
            }

            @Override
            public void onFinish() {
                canShowResult = true;
                second.setText(String.valueOf(0));
                bottomBtn.setBackgroundResource(R.drawable.shape_rect_theme_color_green_r_4);
            }
        }.start();

        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until onFinish runs, a click only shows a toast.
                if (!canShowResult) {
                    toast("倒计时尚未结束！");
                } else {
                    OnlineExamQuestionDetail.startExamResult(OnlineExamWaitResultPage.this,
                            classId, examId, chosenOptions, null);
                    finish();
                }
            }
        });
    }
}
