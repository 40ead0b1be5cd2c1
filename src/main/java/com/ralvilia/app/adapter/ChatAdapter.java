/*
 * Renders a discussion thread as chat rows: each Speak item goes on the right (the stu views) when
 * its right field is "1" and on the left (the tc views) otherwise, as text, image or audio. A time
 * label is shown only at the first row or after a gap of 20 minutes or more. Audio rows share the
 * AudioPlayerHandler singleton, so a tap stops whatever is playing and the row whose path matches
 * the current play path shows a running animation. getAudioBkSize turns a clip length in seconds
 * into a bubble width.
 */
package com.ralvilia.app.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.bean.Speak;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.FaceTextUtils;
import com.ralvilia.app.common.FileUtils;
import com.ralvilia.app.common.ILog;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.recorder.AudioPlayerHandler;
import com.ralvilia.app.ui.picture.PictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 话题讨论列表adapter
 */
public class ChatAdapter extends BaseListAdapter<Speak> {

    /**
     * The list and context go to BaseListAdapter; bindView reads them back through the inherited
     * list, inflater and context fields.
     */
    public ChatAdapter(Context context, List<Speak> list) {
        super(context, list);
    }

    /**
     * Because convertView may be recycled from a row of another side or type, every branch below
     * sets the visibility, click listener and layout params of each view it uses. Otherwise a row
     * would keep state from its previous item. The same view is returned after binding.
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dis_item_chat, null);
        }
        final Speak spe = list.get(position);
        TextView tvTimeLable = ViewHolder.get(convertView, R.id.tv_time_lable);
        ImageView ivTcLogo = ViewHolder.get(convertView, R.id.iv_tc_logo);
        ImageView ivStuLogo = ViewHolder.get(convertView, R.id.iv_stu_logo);
        TextView tvTcContent = ViewHolder.get(convertView, R.id.tv_tc_content);
        TextView tvStuContent = ViewHolder.get(convertView, R.id.tv_stu_content);
        TextView tvRetry = ViewHolder.get(convertView, R.id.tv_retry);
        ProgressBar pbLoading = ViewHolder.get(convertView, R.id.pb_loading);
        TextView tvStuSecond = ViewHolder.get(convertView, R.id.tv_stu_second);
        TextView tvTcSecond = ViewHolder.get(convertView, R.id.tv_tc_second);
        ImageView ivStuContent = ViewHolder.get(convertView, R.id.iv_stu_content);
        final View audioStuContent = ViewHolder.get(convertView, R.id.view_stu_content);
        final View rlStuMsgContainer = ViewHolder.get(convertView, R.id.rl_stu_msg_container);
        ImageView ivTcContent = ViewHolder.get(convertView, R.id.iv_tc_content);
        final View audioTcContent = ViewHolder.get(convertView, R.id.view_tc_content);
        final View rlTcMsgContainer = ViewHolder.get(convertView, R.id.rl_tc_msg_container);
        View llTcMsgContainer = ViewHolder.get(convertView, R.id.ll_tc_msg_container);


        // createtime is read for this row and, below, for the previous row so the label can depend
        // on the gap between consecutive messages.
        String strThis = list.get(position).createtime;
        Date dThis = TimeUtil.strToDateLong(strThis);

        // 显示时间戳，做了一个规则，两个时间点时间间隔小于20分钟不显示时间戳
        if (position == 0) {
            // The first row always shows its label. The label is characters 5 to 15 of createtime,
            // so createtime must be at least 16 characters long or substring throws.
            tvTimeLable.setVisibility(View.VISIBLE);
            tvTimeLable.setText(strThis.subSequence(5, 16));
        } else {
            String strLast = list.get(position - 1).createtime;
            Date dLast = TimeUtil.strToDateLong(strLast);
            // The gap is truncated to whole minutes: 19 minutes 50 seconds gives 19 and hides the
            // label, while 20 minutes shows it. A row older than the one before it gives a
            // negative gap and is also hidden.
            int duringMin = (int) ((dThis.getTime() - dLast.getTime()) / 1000 / 60);
            if (duringMin < 20) {
                tvTimeLable.setVisibility(View.GONE);
            } else {
                tvTimeLable.setVisibility(View.VISIBLE);
                tvTimeLable.setText(strThis.substring(5, 16));
            }
        }
        // 判断消息方向，1-右侧；0-左侧显示
        LinearLayout.LayoutParams lpWrapContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null right field throws here. Any value other than "1", including "0", takes the left
        // branch.
        if (spe.right.equals("1")) {
            // Left-side views are hidden first so a recycled left row does not show both sides at
            // once.
            ivTcLogo.setVisibility(View.GONE);
            rlTcMsgContainer.setVisibility(View.GONE);
            tvTcSecond.setVisibility(View.GONE);
            llTcMsgContainer.setVisibility(View.GONE);

            ivStuLogo.setVisibility(View.VISIBLE);
            rlStuMsgContainer.setVisibility(View.VISIBLE);
            UIHelper.setImageRound(ivStuLogo, spe.avatar_file, 5);
            switch (spe.msgType) {
                case TEXT:
                    tvStuContent.setVisibility(View.VISIBLE);
                    tvStuSecond.setVisibility(View.GONE);
                    ivStuContent.setVisibility(View.GONE);
                    audioStuContent.setVisibility(View.GONE);
                    // Text rows drop any click listener a recycled image or audio row left on the
                    // container.
                    rlStuMsgContainer.setOnClickListener(null);
                    // Real newlines become a literal backslash-n marker and closing p tags become
                    // the same marker; br tags, empty paragraphs and opening p tags are removed.
                    // The result then passes through fromHtmlToStringOne. For example "<p>hi</p>"
                    // becomes "hi" plus one marker.
                    String text = TextUtils.fromHtmlToStringOne(spe.content.replace("\n", "\\n").replace("<br/>", "").replace("<p></p>", "").replace("</p>", "\\n").replace("<p>", ""));
                    StringBuffer sb = new StringBuffer(text);
                    int index = sb.lastIndexOf("\\n");
                    // Only a marker in the last two characters is removed, which drops the
                    // trailing break a final closing p tag leaves; "hi" plus a marker becomes
                    // "hi". Markers elsewhere are then turned back into real newlines.
                    if (index != -1 && index == (sb.length() - 2))
                        sb.delete(index, index + 2);
                    text = sb.toString().replace("\\n", "\n");
                    SpannableString spannableString = FaceTextUtils.toSpannableString(context, text);
                    tvStuContent.setText(spannableString);
                    // Resets to wrap-content width because a recycled audio row may carry a fixed
                    // bubble width.
                    rlStuMsgContainer.setLayoutParams(lpWrapContent);
                    break;
                case IMAGE:
                    tvStuContent.setVisibility(View.GONE);
                    tvStuSecond.setVisibility(View.GONE);
                    audioStuContent.setVisibility(View.GONE);
                    ivStuContent.setVisibility(View.VISIBLE);
                    // Tapping an image opens PictureActivity with a one-element list under the key
                    // "images" holding the message content.
                    rlStuMsgContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imgList = new ArrayList<>();
                            imgList.add(spe.content);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("images", imgList);
                            UIHelper.IntentToOther(context, PictureActivity.class, bundle);
                        }
                    });
                    rlStuMsgContainer.setLayoutParams(lpWrapContent);
                    UIHelper.setImage(ivStuContent, spe.content);
                    break;
                case AUDIO:
                    tvStuContent.setVisibility(View.GONE);
                    ivStuContent.setVisibility(View.GONE);
                    tvStuSecond.setVisibility(View.VISIBLE);
                    audioStuContent.setVisibility(View.VISIBLE);
                    // The duration is shown with a trailing double quote, so 5 shows as 5".
                    tvStuSecond.setText(spe.msgseconds + "\"");
                    // saveAudio runs on every bind of an audio row. url2Path gives the local path
                    // that both the click handler and the animation check compare against.
                    FileUtils.saveAudio(spe.content);
                    final String audioPath = FileUtils.url2Path(spe.content);
                    rlStuMsgContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing happens on a tap until the file exists at the local path.
                            File f = new File(audioPath);
                            if (f.exists()) {
                                String currentPlayPath = AudioPlayerHandler.getInstance().getCurrentPlayPath();
                                // If a clip is playing it is stopped first; when that clip is this
                                // row's, the tap only stops it, so tapping a playing bubble acts
                                // as a toggle.
                                if (currentPlayPath != null && AudioPlayerHandler.getInstance().isPlaying()) {
                                    AudioPlayerHandler.getInstance().stopPlayer();
                                    if (currentPlayPath.equals(audioPath)) {
                                        return;
                                    }
                                }
                                // The background is read at click time, after the bind below has
                                // set it to the voice_play_mine animation. The cast needs that
                                // resource to be an AnimationDrawable.
                                final AnimationDrawable animationDrawable = (AnimationDrawable) audioStuContent.getBackground();
                                AudioPlayerHandler.getInstance().setAudioListener(
                                        new AudioPlayerHandler.AudioListener() {
                                            @Override
                                            public void onStop() {
                                                if (animationDrawable != null && animationDrawable.isRunning()) {
                                                    animationDrawable.stop();
                                                    animationDrawable.selectDrawable(0);
                                                }
                                            }
                                        });

                                // Playback starts on a new thread after a 200 ms sleep; exceptions
                                // from the sleep or startPlay are only printed.
                                Thread myThread = new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(200);
                                            AudioPlayerHandler.getInstance().startPlay(audioPath);
                                            // post runs the animation start on the UI thread,
                                            // since the drawable belongs to this view and must not
                                            // be driven from the worker thread.
                                            audioStuContent.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    animationDrawable.start();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                myThread.start();
                            }
                        }
                    });
                    // On bind the animation runs only if this path equals the player's current
                    // play path, whether or not isPlaying is true. Otherwise it is stopped and
                    // reset to frame 0, so a recycled bubble does not keep animating.
                    if (audioPath != null) {
                        int resource = R.anim.voice_play_mine;
                        audioStuContent.setBackgroundResource(resource);
                        AnimationDrawable animationDrawable = (AnimationDrawable) audioStuContent.getBackground();
                        if (AudioPlayerHandler.getInstance().getCurrentPlayPath() != null && AudioPlayerHandler.getInstance().getCurrentPlayPath().equals(audioPath)) {
                            animationDrawable.start();
                        } else {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        }
                    }
                    // For example, with an element size of 40 px the base is 80 px, and 5 seconds
                    // gives 120 px from getAudioBkSize.
                    int audioLength = Integer.valueOf(spe.msgseconds);

                    int width = getAudioBkSize(audioLength, context);
                    // The 45 dp floor also covers the -1 that getAudioBkSize returns for 0 or
                    // fewer seconds or for more than 60.
                    if (width < DensityUtil.dip2px(45)) {
                        width = DensityUtil.dip2px(45);
                    }
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rlStuMsgContainer.setLayoutParams(layoutParam);
                    break;
                default:
                    break;
            }
            // Send status is shown only for right-side rows. An unlisted status leaves the retry
            // and progress views as the recycled row had them.
            switch (spe.sendStatus) {
                case SUCCESS:
                    tvRetry.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
                    break;
                case FAILED:
                    tvRetry.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    break;
                case SENDING:
                    tvRetry.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // Retry and progress views belong only to right-side rows, so they are always hidden
            // here.
            ivStuLogo.setVisibility(View.GONE);
            tvRetry.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            tvStuSecond.setVisibility(View.GONE);
            rlStuMsgContainer.setVisibility(View.GONE);

            ivTcLogo.setVisibility(View.VISIBLE);
            // The seconds label is made visible here, but the TEXT and IMAGE cases hide it again.
            tvTcSecond.setVisibility(View.VISIBLE);
            rlTcMsgContainer.setVisibility(View.VISIBLE);
            llTcMsgContainer.setVisibility(View.VISIBLE);
            UIHelper.setImageRound(ivTcLogo, spe.avatar_file, 5);
            switch (spe.msgType) {
                case TEXT:
                    tvTcContent.setVisibility(View.VISIBLE);
                    ivTcContent.setVisibility(View.GONE);
                    audioTcContent.setVisibility(View.GONE);
                    tvTcSecond.setVisibility(View.GONE);
                    rlTcMsgContainer.setOnClickListener(null);
                    // Same markup and trailing-break cleanup as the right-side text case.
                    String text = TextUtils.fromHtmlToStringOne(spe.content.replace("\n", "\\n").replace("<br/>", "").replace("<p></p>", "").replace("</p>", "\\n").replace("<p>", ""));
                    StringBuffer sb = new StringBuffer(text);
                    int index = sb.lastIndexOf("\\n");
                    if (index != -1 && index == (sb.length() - 2))
                        sb.delete(index, index + 2);
                    text = sb.toString().replace("\\n", "\n");
                    SpannableString spannableString = FaceTextUtils.toSpannableString(context, text);
                    tvTcContent.setText(spannableString);
                    rlTcMsgContainer.setLayoutParams(lpWrapContent);
                    break;
                case IMAGE:
                    tvTcContent.setVisibility(View.GONE);
                    tvTcSecond.setVisibility(View.GONE);
                    audioTcContent.setVisibility(View.GONE);
                    ivTcContent.setVisibility(View.VISIBLE);
                    rlTcMsgContainer.setLayoutParams(lpWrapContent);
                    rlTcMsgContainer.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ILog.e("", "rl_click");
                            ArrayList<String> imgList = new ArrayList<>();
                            imgList.add(spe.content);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("images", imgList);
                            UIHelper.IntentToOther(context, PictureActivity.class, bundle);
                        }
                    });
                    UIHelper.setImage(ivTcContent, spe.content);
                    break;
                case AUDIO:
                    tvTcContent.setVisibility(View.GONE);
                    ivTcContent.setVisibility(View.GONE);
                    tvTcSecond.setVisibility(View.VISIBLE);
                    audioTcContent.setVisibility(View.VISIBLE);
                    tvTcSecond.setText(spe.msgseconds + "\"");
                    FileUtils.saveAudio(spe.content);
                    // Unlike the right side, the width is set before the click listener. Each is
                    // set independently, so the order has no effect on the result.
                    final String audioPath = FileUtils.url2Path(spe.content);
                    int audioLength = Integer.valueOf(spe.msgseconds);
                    int width = getAudioBkSize(audioLength, context);
                    if (width < DensityUtil.dip2px(45)) {
                        width = DensityUtil.dip2px(45);
                    }
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rlTcMsgContainer.setLayoutParams(layoutParam);
                    // Same toggle and playback flow as the right-side handler, acting on
                    // audioTcContent.
                    rlTcMsgContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            File f = new File(audioPath);
                            if (f.exists()) {
                                String currentPlayPath = AudioPlayerHandler.getInstance().getCurrentPlayPath();
                                if (currentPlayPath != null && AudioPlayerHandler.getInstance().isPlaying()) {
                                    AudioPlayerHandler.getInstance().stopPlayer();
                                    if (currentPlayPath.equals(audioPath)) {
                                        return;
                                    }
                                }
                                final AnimationDrawable animationDrawable = (AnimationDrawable) audioTcContent.getBackground();
                                AudioPlayerHandler.getInstance().setAudioListener(
                                        new AudioPlayerHandler.AudioListener() {
                                            @Override
                                            public void onStop() {
                                                if (animationDrawable != null && animationDrawable.isRunning()) {
                                                    animationDrawable.stop();
                                                    animationDrawable.selectDrawable(0);
                                                }
                                            }
                                        });

                                Thread myThread = new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(200);
                                            AudioPlayerHandler.getInstance().startPlay(audioPath);
                                            audioTcContent.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    animationDrawable.start();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                myThread.start();
                            }
                        }
                    });
                    if (audioPath != null) {
                        // Left rows use the voice_play_other animation; the start-or-reset logic
                        // matches the right side.
                        int resource = R.anim.voice_play_other;
                        audioTcContent.setBackgroundResource(resource);
                        AnimationDrawable animationDrawable = (AnimationDrawable) audioTcContent.getBackground();
                        if (AudioPlayerHandler.getInstance().getCurrentPlayPath() != null && AudioPlayerHandler.getInstance().getCurrentPlayPath().equals(audioPath)) {
                            animationDrawable.start();
                        } else {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    /**
     * Gives the audio bubble width in pixels from a clip length in seconds, using s, twice
     * DensityUtil's element size, as the base.
     */
    public int getAudioBkSize(int sec, Context context) {
        int size = DensityUtil.getElementSzie(context) * 2;
        // Lengths of 0 or less return -1. Lengths of 1 or 2 seconds keep the base s.
        if (sec <= 0) {
            size = -1;
        } else if (sec > 2) {
            if (sec <= 8) {
                // From 3 to 8 seconds the width grows linearly from s to 2s: 5 seconds gives s
                // plus s times 3/6, that is 1.5s. The division is done in floating point.
                size = (int) (size + (size * (float) ((sec - 2) / 6.0)));
            } else {
                if (sec <= 60) {
                    // From 9 to 60 seconds it grows from 2s toward 3s: 34 seconds gives 2s plus s
                    // times 26/52, that is 2.5s. Lengths over 60 return -1.
                    size = (int) (size * 2 + (size * (float) ((sec - 8) / 52.0)));
                } else {
                    size = -1;
                }
            }
        }
        return size;
    }
}
