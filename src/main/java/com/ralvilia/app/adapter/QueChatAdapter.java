/*
 * List adapter that draws a question's conversation as chat bubbles, putting each Answer on one of
 * two sides: the asker's side or the answering side. A bubble holds text, a photo or a voice clip.
 * The constructor takes its list from QuestionDetail.getAnswers(). The overridden
 * notifyDataSetChanged rebuilds formatTime, one time label per position, before the base refresh,
 * and bindView reads those labels by position, so the list and formatTime must change together.
 * Voice bubbles share the AudioPlayerHandler singleton: a tap stops whatever is playing and starts
 * the clip on a background thread, and each rebind restores the bubble's animation from the
 * player's current path. A long press on text offers a copy menu, and the job-intention edit view
 * forwards to the callback given to setEditJobIntention.
 */
package com.ralvilia.app.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.FaceTextUtils;
import com.ralvilia.app.common.FileUtils;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.recorder.AudioPlayerHandler;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.generatedAPI.API.model.Answer;
import com.ralvilia.generatedAPI.API.model.QuestionDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class QueChatAdapter extends BaseListAdapter<Answer> {
    /**
     * Supplies the avatar URLs for both sides; its answers list is the same list this adapter
     * renders.
     */
    private QuestionDetail questionDetail;
    /**
     * Called when jobIntentionEdit is clicked. The click calls it with no null check, so it must
     * be set before that view can be shown and tapped.
     */
    private EditJobIntention editJobIntention;

    /**
     * Single-method callback for the job-intention edit view in answering-side text bubbles.
     */
    public static interface EditJobIntention{
        public void click();
    }

    /**
     * notifyDataSetChanged is called here so that formatTime exists before the first bindView;
     * without it, formatTime would still be null when bindView reads it.
     */
    public QueChatAdapter(Context context,QuestionDetail detail){
        super(context,detail.getAnswers());
        this.questionDetail = detail;
        notifyDataSetChanged();
    }

    /**
     * Values of Answer.getStatus(). A null status is drawn like SUCCESS in bindView.
     */
    public static final int SUCCESS = 0, FAILED = 1,  SENDING = 2;

    /** The chat screen names the failed and sending states FAIL and PROGRESS. */
    public static final int FAIL = FAILED, PROGRESS = SENDING;

    /** Answer message types (Answer.getMsg_type()): text, photo, voice. */
    public static final int ANSWER_TYPE_TEXT = 0, ANSWER_TYPE_PHOTO = 1, ANSWER_TYPE_AUDIO = 2;

    /**
     * Sets the status of the answer at position and redraws. position must be a valid index into
     * list. The refresh also rebuilds every time label.
     */
    public void changeStatus(int status,int position) {
        list.get(position).setStatus(status);
        notifyDataSetChanged();
    }

    /**
     * Reuses the row's ViewHolder when present, then shows either the asker or the answering half
     * of the shared layout and hides the other. Next it fills content by message type, and for
     * asker bubbles sets the retry and progress views from the send status. Every visibility,
     * listener and layout parameter is set again on each call because rows are recycled between
     * positions.
     */
    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled view without a holder tag is treated like a fresh row and is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.dis_item_chat, parent, false);
            convertView.setTag(holder = new ViewHolder(convertView));
        } else
            holder = (ViewHolder) convertView.getTag();

        final Answer ans =list.get(position);

        // An empty label means this message is too close in time to the previous one, so the label
        // row is hidden.
        if(StringUtils.isEmpty(formatTime.get(position))){
            holder.tvTimeLable.setVisibility(View.GONE);
        }else{
            holder.tvTimeLable.setVisibility(View.VISIBLE);
            holder.tvTimeLable.setText(formatTime.get(position));
        }

        // Text and photo bubbles get wrap-content size. Voice bubbles get a computed width
        // instead, and this fresh object undoes that width when a recycled row changes type.
        LinearLayout.LayoutParams lpWrapContent = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Asker side when user id is set and answer uid is null or 0. For example, user_id 5 with
        // answer_uid 0 goes here, while answer_uid 12, or any null user_id, goes to the answering
        // side.
        if(ans.getUser_id()!=null && (ans.getAnswer_uid()==null || ans.getAnswer_uid()==0)){
                holder.ivTcLogo.setVisibility(View.GONE);
                holder.rlTcMsgContainer.setVisibility(View.GONE);
                holder.tvTcSecond.setVisibility(View.GONE);
                holder.llTcMsgContainer.setVisibility(View.GONE);

                holder.ivStuLogo.setVisibility(View.VISIBLE);
                holder.rlStuMsgContainer.setVisibility(View.VISIBLE);

                // With an empty avatar URL nothing is loaded, and the image view keeps whatever it
                // showed before.
                if(!StringUtils.isEmptyOrNull(questionDetail.getAvatar_url())){
                    ImageLoader.getInstance().displayImage(questionDetail.getAvatar_url(),holder.ivStuLogo);
                }

                // Types 0, 1 and 2 match ANSWER_TYPE_TEXT, PHOTO and AUDIO. Any other value leaves
                // the content views as the recycled row had them.
                switch (ans.getMsg_type()){
                    case 0:
                        holder.tvStuContent.setVisibility(View.VISIBLE);
                        holder.tvStuSecond.setVisibility(View.GONE);
                        holder.ivStuContent.setVisibility(View.GONE);
                        holder.audioStuContent.setVisibility(View.GONE);
                        // Clears a photo or voice tap handler a recycled row may still carry.
                        holder.rlStuMsgContainer.setOnClickListener(null);
                        // Real newlines and closing p tags become the two-character marker \n,
                        // while br tags and opening or empty p tags are dropped. Line breaks
                        // therefore pass through fromHtmlToStringOne as plain characters. For
                        // example, "<p>Hi</p><p>There</p>" becomes Hi\nThere\n.
                        String text = ans.getContent().replace("\n", "\\n").replace("<br/>", "").replace("<p></p>","").replace("</p>","\\n").replace("<p>","");
                        text = TextUtils.fromHtmlToStringOne(text);
                        StringBuffer sb = new StringBuffer(text);
                        // The marker is removed only when it fills the last two characters, so the
                        // example above ends as Hi\nThere, which then becomes two lines with no
                        // trailing blank line.
                        final int index = sb.lastIndexOf("\\n");
                        if(index!=-1 && index == sb.length()-2){
                            sb.delete(index,index+2);
                        }
                        text = sb.toString().replace("\\n", "\n");
                        SpannableString spannableString = FaceTextUtils.toSpannableString(context, text);
                        holder.tvStuContent.setText(spannableString);
                        holder.rlStuMsgContainer.setLayoutParams(lpWrapContent);
                        // holder is assigned in two branches and so cannot be captured by the
                        // anonymous class directly; this final copy can be.
                        final ViewHolder finalHolder1 = holder;
                        // Returning true consumes the long press, so the container's click does
                        // not also fire.
                        holder.tvStuContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showPopupCopyMenu(finalHolder1.tvStuContent);
                                return true;
                            }
                        });

                        break;
                    case 1:
                        holder.tvStuContent.setVisibility(View.GONE);
                        holder.tvStuSecond.setVisibility(View.GONE);
                        holder.audioStuContent.setVisibility(View.GONE);
                        holder.ivStuContent.setVisibility(View.VISIBLE);
                        // Opens PictureActivity with a one-item list under "images", but only for
                        // status null or SUCCESS, so a photo still sending or one that failed does
                        // not open.
                        holder.rlStuMsgContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ans.getStatus()==null || ans.getStatus()==0){
                                    ArrayList<String> imgList = new ArrayList<String>();
                                    imgList.add(ans.getContent());
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("images", imgList);
                                    UIHelper.IntentToOther(context, PictureActivity.class, bundle);
                                }
                            }

                        });
                        holder.rlStuMsgContainer.setLayoutParams(lpWrapContent);

                        break;
                    case 2:
                        holder.tvStuContent.setVisibility(View.GONE);
                        holder.ivStuContent.setVisibility(View.GONE);
                        holder.tvStuSecond.setVisibility(View.VISIBLE);
                        holder.audioStuContent.setVisibility(View.VISIBLE);
                        holder.tvStuSecond.setText(ans.getMsg_seconds()+"\"");

                        // saveAudio runs on every bind with the clip URL. url2Path maps that URL
                        // to the local file used both for the existence check and for comparison
                        // with the player's current path.
                        FileUtils.saveAudio(ans.getContent());
                        final String audioPath = FileUtils.url2Path(ans.getContent());

                        final ViewHolder finalHolder = holder;
                        // Assigned only inside the audioPath check below. The click handler reads
                        // the view's background itself instead.
                        final AnimationDrawable animationDrawable;
                        holder.rlStuMsgContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap does nothing until the local file exists.
                                if (new File(audioPath).exists()) {
                                    String currentAudioPath = AudioPlayerHandler.getInstance().getCurrentPlayPath();
                                    // When a clip is playing, it is stopped first. If it was this
                                    // clip, the tap acts as a stop: tapping playing clip A stops
                                    // it, while tapping B during A stops A and then starts B.
                                    if (currentAudioPath != null && AudioPlayerHandler.getInstance().isPlaying()) {
                                        AudioPlayerHandler.getInstance().stopPlayer();
                                        if(currentAudioPath.equals(audioPath)){
                                            return;
                                        }
                                    }

                                    // The drawable set by the bind below is read at tap time, so
                                    // it belongs to whichever row this view now shows.
                                    final AnimationDrawable animationDrawable = (AnimationDrawable) finalHolder.audioStuContent.getBackground();

                                    // The singleton holds one listener, replaced on every play, so
                                    // only the last tapped bubble is reset on stop. That bubble's
                                    // animation returns to its first frame.
                                    AudioPlayerHandler.getInstance().setAudioListener(new AudioPlayerHandler.AudioListener() {
                                        @Override
                                        public void onStop() {
                                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                                animationDrawable.stop();
                                                animationDrawable.selectDrawable(0);
                                            }
                                        }
                                    });
                                    // startPlay runs off the UI thread 200 ms after the stop
                                    // above. The animation is started through post because
                                    // drawables must be driven from the UI thread.
                                    Thread myThread = new Thread() {

                                        @Override
                                        public void run() {
                                            try
                                            {
                                                sleep(200);
                                                AudioPlayerHandler.getInstance().startPlay(audioPath);
                                                finalHolder.audioStuContent.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        animationDrawable.start();
                                                    }
                                                });

                                            }catch(Exception e){
                                                Log.e("QueChatAdapter", e.getMessage(), e);
                                            }

                                        }
                                    };
                                    myThread.start();

                                }
                            }

                        });

                        // Sets the animation background again on each bind. The bubble animates
                        // only if the player's current path is this clip; otherwise it is stopped
                        // at frame 0, so a recycled row does not keep another clip's animation.
                        if(audioPath != null){
                            int img_id = R.drawable.voice_play_mine;
                            holder.audioStuContent.setBackgroundResource(img_id);
                            animationDrawable = (AnimationDrawable) holder.audioStuContent.getBackground();
                            if(AudioPlayerHandler.getInstance().getCurrentPlayPath() != null &&AudioPlayerHandler.getInstance().getCurrentPlayPath().equals(audioPath)){
                                animationDrawable.start();

                            } else {
                                if (animationDrawable.isRunning()) {
                                    animationDrawable.stop();
                                    animationDrawable.selectDrawable(0);
                                }

                            }
                        }
                        // The width comes from getAudioBkSize, raised to at least 45 dp.
                        // MATCH_PARENT is negative, so a clip of 0 seconds or over 60 seconds also
                        // ends at 45 dp.
                        int audioLength = Integer.valueOf(ans.getMsg_seconds());
                        int width = getAudioBkSize(audioLength,context);
                        if(width<DensityUtil.dip2px(45)){
                            width = DensityUtil.dip2px(45);
                        }
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        holder.rlStuMsgContainer.setLayoutParams(layoutParam);
                        break;
                    default:
                        break;
                }

                if(ans.getStatus()!=null){
                    // A status outside 0 to 2 leaves retry and progress as the recycled row had
                    // them.
                    switch (ans.getStatus()){
                        case SUCCESS:
                            holder.tvRetry.setVisibility(View.GONE);
                            holder.pbLoading.setVisibility(View.GONE);
                            if(ans.getMsg_type()==1){
                                ImgLoader.displayRound(holder.ivStuContent,ans.getContent(),4);
                            }
                            break;
                        case FAILED:
                            holder.tvRetry.setVisibility(View.VISIBLE);
                            holder.pbLoading.setVisibility(View.GONE);
                            if(ans.getMsg_type()==1){
                                ImgLoader.displayRound(holder.ivStuContent,"file://"+ans.getContent(),4);
                            }
                            break;
                        case SENDING:
                            holder.tvRetry.setVisibility(View.GONE);
                            holder.pbLoading.setVisibility(View.VISIBLE);
                            if(ans.getMsg_type()==1){
                                ImgLoader.displayRound(holder.ivStuContent,"file://"+ans.getContent(),4);
                            }
                            break;
                    }
                }else {
                    holder.tvRetry.setVisibility(View.GONE);
                    holder.pbLoading.setVisibility(View.GONE);
                    if(ans.getMsg_type()==1){
                        ImgLoader.displayRound(holder.ivStuContent,ans.getContent(),4);
                    }
                }


            }else{

                //hr的回答
                holder.ivStuLogo.setVisibility(View.GONE);
                // Hides every asker-side view, including retry and progress, which only asker
                // messages use. tvTcSecond is shown here and then hidden again by the text and
                // photo cases.
                holder.tvRetry.setVisibility(View.GONE);
                holder.pbLoading.setVisibility(View.GONE);
                holder.tvStuSecond.setVisibility(View.GONE);
                holder.rlStuMsgContainer.setVisibility(View.GONE);

                holder.ivTcLogo.setVisibility(View.VISIBLE);
                holder.tvTcSecond.setVisibility(View.VISIBLE);
                holder.rlTcMsgContainer.setVisibility(View.VISIBLE);
                holder.llTcMsgContainer.setVisibility(View.VISIBLE);

                if(!StringUtils.isEmptyOrNull(questionDetail.getHr_avatar_url())){
                    ImageLoader.getInstance().displayImage(questionDetail.getHr_avatar_url(),holder.ivTcLogo);
                }

                // The avatar opens the answerer's home page only when answer uid is present.
                if(ans.getAnswer_uid()!=null){
                    holder.ivTcLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIHelper.showHRHome(view.getContext(), ans.getAnswer_uid());
                        }
                    });
                }

                switch (ans.getMsg_type()){
                    case 0:
                        holder.tvTcContent.setVisibility(View.VISIBLE);
                        holder.ivTcContent.setVisibility(View.GONE);
                        holder.audioTcContent.setVisibility(View.GONE);
                        holder.tvTcSecond.setVisibility(View.GONE);
                        holder.rlTcMsgContainer.setOnClickListener(null);
                        // Same newline handling as the asker's text case.
                        String text = ans.getContent().replace("\n", "\\n").replace("<br/>", "").replace("<p></p>","").replace("</p>","\\n").replace("<p>","");
                        text = TextUtils.fromHtmlToStringOne(text);
                        StringBuffer sb = new StringBuffer(text);
                        final int index = sb.lastIndexOf("\\n");
                        if(index!=-1 && index == sb.length()-2){
                            sb.delete(index,index+2);
                        }
                        text = sb.toString().replace("\\n", "\n");

                        SpannableString spannableString = FaceTextUtils.toSpannableString(context, text);
                        holder.tvTcContent.setText(spannableString);
                        holder.rlTcMsgContainer.setLayoutParams(lpWrapContent);

                        // An answer with neither an answer id nor an answer uid gets the default
                        // header icon and a non-clickable avatar. It also shows the edit view,
                        // whose tap goes to editJobIntention. All other text answers hide that
                        // view.
                        if(ans.getAnswer_id()==null && ans.getAnswer_uid()==null){
                            holder.ivTcLogo.setImageResource(R.drawable.ic_consult_header);
                            holder.ivTcLogo.setClickable(false);
                            holder.jobIntentionEdit.setVisibility(View.VISIBLE);
                            holder.jobIntentionEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    editJobIntention.click();
                                }
                            });
                        }else{
                            holder.jobIntentionEdit.setVisibility(View.GONE);
                        }
                        final ViewHolder finalHolder2 = holder;
                        holder.tvTcContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showPopupCopyMenu(finalHolder2.tvTcContent);
                                return true;
                            }
                        });

                        break;
                    case 1:
                        holder.tvTcContent.setVisibility(View.GONE);
                        holder.tvTcSecond.setVisibility(View.GONE);
                        holder.audioTcContent.setVisibility(View.GONE);
                        holder.ivTcContent.setVisibility(View.VISIBLE);

                        holder.rlTcMsgContainer.setLayoutParams(lpWrapContent);
                        // Unlike the asker side, this tap opens the photo viewer without checking
                        // status.
                        holder.rlTcMsgContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> imgList = new ArrayList<String>();
                                imgList.add(ans.getContent());
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("images", imgList);
                                UIHelper.IntentToOther(context, PictureActivity.class, bundle);
                            }

                        });
                        // Answering-side photos are always loaded from content as a remote URL.
                        ImgLoader.displayRound(holder.ivTcContent,ans.getContent(),4);

                        break;
                    case 2:
                        holder.tvTcContent.setVisibility(View.GONE);
                        holder.ivTcContent.setVisibility(View.GONE);
                        holder.tvTcSecond.setVisibility(View.VISIBLE);
                        holder.audioTcContent.setVisibility(View.VISIBLE);
                        holder.tvTcSecond.setText(ans.getMsg_seconds()+"\"");

                        FileUtils.saveAudio(ans.getContent());
                        final String audioPath2 = FileUtils.url2Path(ans.getContent());

                        // Same sizing as the asker's voice case: getAudioBkSize, then a 45 dp
                        // minimum.
                        int audioLength = Integer.valueOf(ans.getMsg_seconds());
                        int width = getAudioBkSize(audioLength,context);

                        if(width<DensityUtil.dip2px(45)){
                            width = DensityUtil.dip2px(45);
                        }
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        holder.rlTcMsgContainer.setLayoutParams(layoutParam);
                        final ViewHolder finalHolder3 = holder;
                        holder.rlTcMsgContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same stop-or-switch logic as the asker's voice tap, using this
                                // row's tc views.
                                if (new File(audioPath2).exists()) {
                                    String currentAudioPath = AudioPlayerHandler.getInstance().getCurrentPlayPath();
                                    if (currentAudioPath != null && AudioPlayerHandler.getInstance().isPlaying()) {
                                        AudioPlayerHandler.getInstance().stopPlayer();
                                        if(currentAudioPath.equals(audioPath2)){
                                            return;
                                        }
                                    }

                                    final AnimationDrawable animationDrawable = (AnimationDrawable) finalHolder3.audioTcContent.getBackground();

                                    AudioPlayerHandler.getInstance().setAudioListener(new AudioPlayerHandler.AudioListener() {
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
                                            try
                                            {
                                                sleep(200);
                                                AudioPlayerHandler.getInstance().startPlay(audioPath2);
                                                finalHolder3.audioTcContent.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        animationDrawable.start();
                                                    }
                                                });
                                            }catch(Exception e){
                                                Log.e("QueChatAdapter",e.getMessage(),e);
                                            }

                                        }
                                    };
                                    myThread.start();
                                }
                            }

                        });

                        // Same rebind rule as the asker side, using the voice_play_other
                        // animation.
                        if(audioPath2 !=null){
                            int img_id = R.drawable.voice_play_other;
                            holder.audioTcContent.setBackgroundResource(img_id);
                            AnimationDrawable animationDrawable = (AnimationDrawable) holder.audioTcContent.getBackground();
                            if(AudioPlayerHandler.getInstance().getCurrentPlayPath() != null &&AudioPlayerHandler.getInstance().getCurrentPlayPath().equals(audioPath2)){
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
     * Maps clip seconds to a bubble width from base size, which is twice getElementSzie. From 1 to
     * 2 seconds the width is size, from 3 to 8 it grows linearly to 2×size, and from 9 to 60 it
     * grows on toward 3×size. With size 100, 5 s gives 150, 34 s gives 250 and 60 s gives 300. A
     * value of 0 or less, or over 60, returns MATCH_PARENT.
     */
    public int getAudioBkSize(int sec,Context context){
        int size = (DensityUtil.getElementSzie(context)*2);
        if(sec<=0){
            return LinearLayout.LayoutParams.MATCH_PARENT;
        }else if(sec<=2){
            return size;
        }else if(sec<=8){
            float r = (float)((sec-2)/6.0);
            return  (int)(size+size*r);
        }else if(sec<=60){
            float r = (float)((sec-8)/52.0);
            return (int)(size*2+size*r);
        }else{
            return LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    static class ViewHolder{
        @InjectView(R.id.tv_time_lable)
        TextView tvTimeLable;
        @InjectView(R.id.iv_tc_logo)
        ImageView ivTcLogo;
        @InjectView(R.id.iv_stu_logo)
        ImageView ivStuLogo;
        @InjectView(R.id.tv_tc_content)
        TextView tvTcContent;
        @InjectView(R.id.tv_stu_content)
        TextView tvStuContent;
        @InjectView(R.id.tv_retry)
        TextView tvRetry;
        @InjectView(R.id.pb_loading)
        ProgressBar pbLoading;
        @InjectView(R.id.tv_stu_second)
        TextView tvStuSecond;
        @InjectView(R.id.tv_tc_second)
        TextView tvTcSecond;
        @InjectView(R.id.iv_stu_content)
        ImageView ivStuContent;
        @InjectView(R.id.view_stu_content)
        View audioStuContent;
        @InjectView(R.id.rl_stu_msg_container)
        View rlStuMsgContainer;

        @InjectView(R.id.iv_tc_content)
        ImageView ivTcContent;
        @InjectView(R.id.view_tc_content)
        View audioTcContent;
        @InjectView(R.id.rl_tc_msg_container)
        View rlTcMsgContainer;
        @InjectView(R.id.ll_tc_msg_container)
        View llTcMsgContainer;

        @InjectView(R.id.job_intention_edit)
        View jobIntentionEdit;

        public ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * One entry per list position, holding either the formatted time or "" to hide the label.
     * Rebuilt only by notifyDataSetChanged.
     */
    private ArrayList<String> formatTime ;

    /**
     * Formats each created_at to the minute and keeps the text only when isNewDate says the
     * message starts a new group. The first message always gets a label, because preTimeStr starts
     * empty. Every change to list must go through here, or bindView may read formatTime past its
     * end.
     */
    @Override
    public void notifyDataSetChanged() {
        String preTimeStr = "";
        formatTime = new ArrayList<String>(list.size());
        for(Answer ans : list){
            String timeStr = TimeUtil.longToStr(ans.getCreated_at(),"yyyy-MM-dd HH:mm");

            if(isNewDate(preTimeStr,timeStr)){
                formatTime.add(timeStr);
            }else{
                formatTime.add("");
            }
            // Each message is compared with the one right before it, not with the last label
            // shown. At 10:00, 10:03 and 10:09, labels appear on the first and third: 6 minutes is
            // over 5, while 3 minutes is not.
            preTimeStr = timeStr;
        }
        super.notifyDataSetChanged();
    }


    /**
     * Returns true when either string is empty or the day-of-month differs. Otherwise it returns
     * true only when the later time is more than 300 seconds after the earlier. Because times are
     * minute-precise, a 5-minute gap gives false and a 6-minute gap gives true, and an earlier
     * second time gives a negative difference and false. A parse failure is caught and ignored.
     */
    private static boolean isNewDate(String preDate,String date){
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (!StringUtils.isEmpty(preDate) && !StringUtils.isEmpty(date)) {
            Date d1 = null,d2 = null;
            try {
                d1 = sf.parse(preDate);
                d2 = sf.parse(date);
            } catch (ParseException e) {
            }

            Calendar calDateA = Calendar.getInstance();
            assert d1 != null;
            calDateA.setTime(d1);

            Calendar calDateB = Calendar.getInstance();
            assert d2 != null;
            calDateB.setTime(d2);

            if(calDateB.get(Calendar.DAY_OF_MONTH)!=calDateA.get(Calendar.DAY_OF_MONTH) ){
                return true;
            }else{

                long timeDifferenceMilis = (calDateB.getTimeInMillis() - calDateA.getTimeInMillis());
                if(timeDifferenceMilis/1000>5*60){
                    return true;
                }else{
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Registers the callback for the job-intention edit view. It replaces any earlier one.
     */
    public void setEditJobIntention(EditJobIntention editJobIntention){
        this.editJobIntention = editJobIntention;
    }

    /**
     * Builds a popup from menu_copy anchored on the text. Picking any item copies the view's
     * current text to the clipboard as plain text with a null label.
     */
    private void showPopupCopyMenu(final TextView textView) {
        PopupMenu pm = new PopupMenu(context, textView);
        pm.getMenuInflater().inflate(R.menu.menu_copy, pm.getMenu());
        pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ClipboardManager cmb = (ClipboardManager) QueChatAdapter.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, textView.getText()));
                return true;
            }
        });
        pm.show();
    }
}
