/*
 * Full-screen player for one video URL passed by intent. Each resume loads the path, shows a
 * loading dialog and starts a one-second ticker; onPrepared then dismisses the dialog, starts
 * playback and reveals the controls. The ticker updates the remaining-time label while playing,
 * and the single button toggles pause/play based on the player's state. onPause cancels the ticker
 * and stops playback, so the next resume loads the video again.
 */
package com.ralvilia.app.common;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;

public class SimpleVideoPlayer extends BaseActivity
        implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, Runnable{

    private static final String INTENT_KEY_URL = "url";

    private VideoView videoView;
    private TextView remainingTime;
    private RelativeLayout control;
    private Button button;

    private Handler handler = new Handler();

    private String url;

    /**
     * Entry point for other screens: puts the URL under the extra key that onCreate reads back.
     */
    public static void intent(Context context, String url){
        Intent intent = new Intent(context, SimpleVideoPlayer.class);
        intent.putExtra(INTENT_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_video_player);

        videoView = (VideoView) findViewById(R.id.video_view);
        remainingTime = (TextView) findViewById(R.id.remaining_time);
        control = (RelativeLayout) findViewById(R.id.control);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the player's actual state, and the icon shows the action the next tap
                // will take.
                if(videoView.isPlaying()){
                    videoView.pause();
                    button.setBackgroundResource(R.drawable.icon_media_play);
                }else{
                    videoView.start();
                    button.setBackgroundResource(R.drawable.icon_media_pause);
                }
            }
        });

        url = getIntent().getStringExtra(INTENT_KEY_URL);

        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setKeepScreenOn(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        startProgressDialog("加载中");
        // Loading again on every resume is needed because onPause calls stopPlayback.
        videoView.setVideoPath(url);
        // Also the activity's own run method, so this starts the self-rescheduling once-a-second
        // tick.
        handler.postDelayed(this, 1000);
        control.setVisibility(View.GONE);
        button.setBackgroundResource(R.drawable.icon_media_pause);
    }

    public void onPause() {
        super.onPause();
        handler.removeCallbacks(this);
        // Cancelling the callback here stops the ticker from rescheduling itself while the screen
        // is paused.
        videoView.stopPlayback();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        stopProgressDialog();
        videoView.start();
        control.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        stopProgressDialog();
        toast("播放出现错误");
        button.setBackgroundResource(R.drawable.icon_media_play);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        button.setBackgroundResource(R.drawable.icon_media_play);
    }

    @Override
    public void run() {
        if(videoView.isPlaying()){
            remainingTime.setText(getRemainingTimeString());
        }
        // Reschedules on every tick, playing or not, until onPause removes the callback.
        handler.postDelayed(this, 1000);
    }

    private String getRemainingTimeString(){
        // Milliseconds left, divided down to whole seconds. For example, 3,725,000 ms gives 3725
        // s, which splits into 1 h, 2 min and 5 s and prints as "01:02:05".
        int remain = (videoView.getDuration() - videoView.getCurrentPosition()) / 1000;
        int seconds = remain % 60;
        int mins = remain / 60 % 60;
        int hours = remain / 3600;
        return formateTimeStr(hours) + ":" + formateTimeStr(mins) + ":" + formateTimeStr(seconds);
    }

    private static String formateTimeStr(int time){
        String s = String.valueOf(time);
        // Pads single digits only, so hours of 100 or more print as three digits.
        if(String.valueOf(time).length() == 1)
            s = "0" + s;
        return s;
    }
}
