/*
 * Binds one lecture post's summary header into its views and wires every action a reader can take
 * on it: voice playback, inviting guests, opening the live room, viewing images, praising, joining
 * (free, WX or wallet payment) and sharing for free entry. The caller passes the views, the
 * models, shared preferences and helpers; bind fills static text once and subscribes to model
 * values, so later changes redraw the views. The voice file is downloaded into urlFileCacheMap
 * ahead of time, and the voice click reads from it. Server replies come back through BaseManager
 * result receivers, and the screen is told about results through LectureSummaryCallBack.
 */
package com.ralvilia.app.ui.circle;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ClientAccessPoint;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostImageViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostImageViewModel;
import com.obnotro.generatedUI.view.circle.PostDetailLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.PostDetailLectureSummaryViewModel;
import com.obnotro.npruntime.file.Cache;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.pay.WeChatPay;
import com.ralvilia.app.recorder.NewAudioPlayer;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.dialog.JoinLectureDialog;
import com.ralvilia.app.ui.dialog.PaymentBottomDialog;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.view.TrimEndLayout;
import com.ralvilia.app.widget.CommonInputBar;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.GetInviteShareInfoMessage;
import com.ralvilia.generatedAPI.API.circle.JoinLectureMessage;
import com.ralvilia.generatedAPI.API.circle.PraiseCircleTopicMessage;
import com.ralvilia.generatedAPI.API.enums.LectureSpeakerType;
import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
import com.ralvilia.generatedAPI.API.model.LectureJoinInfo;
import com.ralvilia.generatedAPI.API.model.LectureRoom;
import com.ralvilia.generatedAPI.API.model.LectureSpeaker;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.ralvilia.generatedAPI.API.user.IsMobileExistMessage;
import com.ralvilia.generatedAPI.API.user.SubmitWxMobileMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.wordpress.android.editor.EditorFragmentAbstract;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class PostDetailLectureSummaryBinder {

    /**
     * Hooks the hosting screen implements so this binder can hand off work it does not do itself:
     * pausing before the picture viewer opens, handling a successful WX join request, showing join
     * info, running the circle share, and reloading after a join.
     */
    public interface LectureSummaryCallBack {
        void onImageClick();
        void onJoinLectureMessageReceiveSucceed();
        void onLectureJoinInfoReceived(LectureJoinInfo lectureJoinInfo);
        void onShareWXCircleClick(PostDetailLectureSummaryViewModel m, BaseShareContent shareContent, SHARE_MEDIA shareMedia);
        void shouldRefresh();
    }

    /**
     * Must be called with fully populated models, because many values are read once here and only
     * some are subscribed to. Subscriptions go into v's subscription set, so their lifetime
     * follows v. Click listeners keep references to activity, m and model, and use the values
     * those hold at click time.
     */
    public static void bind(final BaseActivity activity,
                            final CirclePostDetailViewHolder viewHolder,
                            final CirclePostDetailViewModel model,
                            final PostDetailLectureSummaryViewHolder v,
                            final PostDetailLectureSummaryViewModel m,
                            final SPreferences sp,
                            final EditorFragmentAbstract mEditorFragment,
                            final Map<String,File> urlFileCacheMap,
                            final PublishSubject<String> errorPublisher,
                            final Cache tempFileCache,
                            final NewAudioPlayer newAudioPlayer,
                            final CommonInputBar inputBar,
                            final long topicId,
                            final LectureSummaryCallBack callBack) {
        // The user id is kept as a string; a missing or non-numeric value turns into 0. For
        // example, "123" gives 123 and "abc" gives 0, so a user who is not logged in matches no
        // speaker or owner id below.
        String spUid = sp.getSp().getString("c_uid", "0");
        final Long uid = StringUtils.isNumeric(spUid) ? Long.valueOf(spUid) : 0;


        // Only the first image in m's image list is shown as the top banner; an empty or null list
        // leaves the banner as it is.
        if (m.getImages().getValue() != null && m.getImages().getValue().size() > 0) {
            CirclePostImageViewModel imageViewModel = m.getImages().getValue().get(0);
            GlideUtil.getInstance().loadImage(activity, v.getIvTopImg(), imageViewModel.getImage().getValue(), false);
        }

        // The voice button shows only when there is a voice URL.
        v.getIvBtnVoice().setVisibility(TextUtils.isEmpty(m.getIvBtnVoice().getValue()) ? View.GONE : View.VISIBLE);

        final String voiceUrl = m.getIvBtnVoice().getValue();

        //非空判断
        if(voiceUrl != null) {
            //下载音频到本地缓存文件
            final Observable<File> fileObservable = ClientAccessPoint.download(voiceUrl, tempFileCache.generateFile("aac").getPath());

            //向服务器索取音频文件
            fileObservable.subscribe(new Action1<File>() {

                // The URL-to-file map is what the voice click checks first; until this runs, a
                // click falls back to the path taken from the URL.
                @Override
                public void call(File file) {
                    //获取音频文件成功
                    //把文件定位的url,文件的映射存储起来
                    urlFileCacheMap.put(voiceUrl, file);
                }

            }, new Action1<Throwable>() {
                // Download failures are only forwarded to errorPublisher as their message; the map
                // stays without an entry for this URL.
                @Override
                public void call(Throwable throwable) {
                    //获取音频文件异常
                    errorPublisher.onNext(throwable.getMessage());
                }
            });
        }

        v.getIvBtnVoice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops whatever is playing first, so a second tap restarts this clip rather than
                // overlapping it.
                if(newAudioPlayer.isPlaying()) {
                    newAudioPlayer.stopPlay();
                }
                String playPath = null;
                //先从缓存里面取该url对应的文件
                if (urlFileCacheMap.containsKey(voiceUrl)) {
                    playPath = urlFileCacheMap.get(voiceUrl).getPath();

                } else {
                    File file = new File(Uri.parse(voiceUrl).getPath());
                    playPath = file.getPath();
                }

                // The listener is replaced on every tap; its only job is to clear the playing flag
                // on m when playback stops.
                newAudioPlayer.setAudioPlayListener(new NewAudioPlayer.AudioPlayListener() {
                    @Override
                    public void onPlaying(long curPosition) {

                    }

                    @Override
                    public void onStop() {
                        m.setPlaying(false);
                    }
                });

                //设置状态
                m.setPlaying(true);

                //播放
                newAudioPlayer.startPlay(playPath, AudioManager.STREAM_MUSIC);
            }
        });

        v.getTvLectureTitle().setText(m.getTvLectureTitle().getValue());

        // Type 0 and type 1 each get their own label, and any other value falls to the third
        // label.
        v.getTvLectureType().setText(m.getTvLectureType().getValue() == 0 ? "微讲座"
                : m.getTvLectureType().getValue() == 1 ? "活动"
                : "宣讲会");

        //展示演讲者
        List<LectureSpeaker> speakers = m.getSpeakers().getValue();
        boolean isSpeaker = false;
        LinearLayout speakContainer = (LinearLayout) v.getLlSpeakerContainer();
        // Clears earlier speaker rows so binding again does not duplicate names.
        speakContainer.removeAllViews();
        for(LectureSpeaker speaker : speakers) {
            // Marks the current user as a speaker if any speaker id matches; this feeds the
            // join-avatar visibility check further down.
            if (speaker.getUserId().equals(uid)) {
                isSpeaker = true;
            }
            TextView tv = (TextView)LayoutInflater.from(activity)
                    .inflate(R.layout.lecture_speaker_name_textview,speakContainer,false);
            tv.setText(speaker.getUserName());
            //添加图标
            int iconRes = speaker.getSpeakerType() == LectureSpeakerType.SpeakerTypeSpeaker ?
                    R.drawable.lecture_title_speaker_icon
                    : speaker.getSpeakerType() == LectureSpeakerType.SpeakerTypeHost ?
                    R.drawable.lecture_title_host_icon
                    : R.drawable.lecture_title_guest_icon;
            tv.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    activity.getResources().getDrawable(iconRes),
                    null);
            speakContainer.addView(tv);
        }

        //显示邀请嘉宾的按钮
        if(uid.equals(model.getUserId().getValue())) {
            v.getInviteGuestBtn().setVisibility(View.VISIBLE);
            v.getInviteGuestBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Turned off until the reply arrives, so repeated taps do not send several
                    // share-info requests; both outcomes turn it back on.
                    v.getInviteGuestBtn().setClickable(false);
                    GetInviteShareInfoMessage msg = new GetInviteShareInfoMessage(model.getTopicId().getValue());
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetInviteShareInfoMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, final GetInviteShareInfoMessage result) {
                            v.getInviteGuestBtn().setClickable(true);
                            if(!success) {
                                Toast.makeText(activity, message , Toast.LENGTH_SHORT).show();
                            } else {
                                // The share is posted to the UI thread before the WX friends share
                                // starts, using the title, content, URL and logo from the server
                                // reply.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareInfo shareInfo = result.getShareInfo();
                                        UMShare.shareToWXFriends(activity,shareInfo.getTitle(),shareInfo.getContent(),
                                                shareInfo.getShareUrl(), shareInfo.getLogo());
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } else {
            v.getInviteGuestBtn().setVisibility(View.GONE);
        }

        //直播间
        if(!DataUtil.isEmptyList(m.getLectureRoom().getValue())) {
            final LectureRoom lectureRoom = m.getLectureRoom().getValue().get(0);
            v.getLectureRoomContainer().getRootView().setVisibility(View.VISIBLE);
            v.getLectureRoomContainer().getContent()
                    .setText("“"+ lectureRoom.getRoomName() + "”的直播间");
            v.getLectureRoomContainer().getIvArrow().setVisibility(View.VISIBLE);
            v.getLectureRoomContainer().getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebView.actionStart(activity,
                            lectureRoom.getRoomName(),lectureRoom.getRoomUrl(),null);
                }
            });
        } else {
            v.getLectureRoomContainer().getRootView().setVisibility(View.GONE);
        }


        //适宜人群
        v.getSuitablePeopleContainer().getContent()
                .setText("适宜人群："+m.getSuitablePeople().getValue());
        v.getSuitablePeopleContainer().getContent()
                .setCompoundDrawablesWithIntrinsicBounds(
                        activity.getResources().getDrawable(R.drawable.lecture_title_suitable_people_icon)
                        ,null,null,null);

        //开始时间
        v.getStartTimeContainer().getContent()
                .setText("开始时间："+ TimeUtil.formatLecturePostDetailTs(m.getStartTime().getValue()));
        v.getStartTimeContainer().getContent()
                .setCompoundDrawablesWithIntrinsicBounds(
                        activity.getResources().getDrawable(R.drawable.lecture_title_start_time_icon)
                        ,null,null,null);

        //参加的小伙伴头像
        boolean canSeeJoinUsers = false;
        // Joined users can be opened only for type 1 posts, and only by the author, by a user
        // whose model says they can finish the lecture, or by a listed speaker. For example, a
        // speaker on a type 0 post gets no click handler.
        if(m.getTvLectureType().getValue() == 1
                && (uid.equals(model.getUserId().getValue())  //创建者可以看到
                || model.getCanFinishLecture().getValue() //可结束讲座的用户可以看到
                || isSpeaker //演讲者可以看到
                )) {
            canSeeJoinUsers = true;
        }
        if(canSeeJoinUsers) {
            //点击事件
            v.getRlJoinedAvatarsArea().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, JoinLectureUsersDetail.class);
                    intent.putExtra("topicId", topicId);
                    activity.startActivity(intent);
                }
            });
        }

        //添加到subscription里面
        v.getSubscription().add(m.getJoinedAvatars().subscribe(new Action1<List>() {
            @Override
            public void call(List list) {
                if(!DataUtil.isEmptyList(list)) {
                    final TrimEndLayout layout = (TrimEndLayout)v.getTdlJoinedAvatarContainer();
                    layout.removeAllViews();
                    for (int i = 0; i < list.size() && i < 5; i++) {
                        ImageView iv = new ImageView(activity);
                        String avatarUrl = (String) list.get(i);
                        // An empty avatar URL gets the default portrait; others load as circles.
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            GlideUtil.getInstance().loadCircleImage(
                                    activity,
                                    iv,
                                    avatarUrl);
                        } else {
                            iv.setImageResource(R.drawable.topic_summary__portrait);
                        }
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The view is added before its layout params are read, because a freshly
                        // built ImageView has none until its parent assigns them; each avatar ends
                        // up 35x25 dp with 10 dp right padding.
                        layout.addView(iv);
                        iv.setPadding(0, 0, PixelUtil.dp2px(10), 0);
                        ViewGroup.LayoutParams lp = iv.getLayoutParams();
                        lp.width = PixelUtil.dp2px(35);
                        lp.height = PixelUtil.dp2px(25);
                        iv.setLayoutParams(lp);
                    }
                }
            }
        }));

        //富文本框内容
        v.addSubscription(m.getContent().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if(!TextUtils.isEmpty(s)) {
                    mEditorFragment.setContent(s);
                } else {
                    mEditorFragment.getWebView().setVisibility(View.GONE);
                }
            }
        }));

        //图片列表
        v.getLlImageList().registerBinder(CirclePostImageViewHolder.class, CirclePostImageViewModel.class, new DynamicContentViewHolder.Binder<CirclePostImageViewHolder, CirclePostImageViewModel>() {
            @Override
            public void bind(final CirclePostImageViewHolder imageHolder, final CirclePostImageViewModel imageData) {
                ViewGroup.LayoutParams lp = imageHolder.getImage().getLayoutParams();
                lp.height = (UIHelper.getWidthWithoutPadding(activity,20) * imageData.getHeight().getValue())
                        / imageData.getWidth().getValue();
                imageHolder.getImage().setLayoutParams(lp);
                GlideUtil.getInstance().loadImage(activity, imageHolder.getImage(), imageData.getImage().getValue(), false);

                // A tap rebuilds the full URL list from m's current image list and finds the
                // tapped image's position, so the picture viewer opens on that image.
                imageHolder.getSubscription().add(RxView.clicks(imageHolder.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ArrayList<String> urls = new ArrayList<>();
                        int index = 0;
                        for (int i = 0; i < m.getLlImageList().getCurrentList().size(); i++) {
                            CirclePostImageViewModel imageModel = (CirclePostImageViewModel)m.getLlImageList().getCurrentList().get(i);
                            urls.add(imageModel.getImage().getValue());
                            // Matched by identity, not by URL, so two rows with the same image
                            // still open at the row that was tapped.
                            if (imageModel == imageData) {
                                index = i;
                            }
                        }
                        // The host is told before the picture activity starts.
                        callBack.onImageClick();
                        Intent intent = new Intent(activity, PictureActivity.class);
                        intent.putStringArrayListExtra("images", urls);
                        intent.putExtra("index", index);
                        activity.startActivity(intent);
                    }
                }));
            }
        });

        // The join count is read once here and, unlike the counts below, does not update later.
        v.getTvJoinCount().setText(String.valueOf(m.getTvJoinCount().getValue()) + "人参加");

        v.addSubscription(m.getBrowseCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer browseCount) {
                v.getBrowseCount().setText(String.valueOf(browseCount));
            }
        }));

        // The icon follows the praised flag: filled when praised, outline otherwise.
        v.addSubscription(m.getIsPraised().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                v.getPraiseIcon().setImageResource(aBoolean ? R.drawable.icon_praise_pre : R.drawable.icon_praise);
            }
        }));

        v.addSubscription(RxView.clicks(v.getPraiseIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Praising is one-way here: taps while already praised do nothing. The icon is
                // disabled during the request and turned back on after either outcome.
                if(!m.getIsPraised().getValue()) {
                    MobclickAgent.onEvent(activity,"circle_post_detail_praise_btn");
                    v.getPraiseIcon().setClickable(false);
                    PraiseCircleTopicMessage msg = new PraiseCircleTopicMessage(topicId);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PraiseCircleTopicMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, PraiseCircleTopicMessage result) {
                            if(success) {
                                m.setIsPraised(true);
                                // On success the local model is updated without reloading: the
                                // count goes up by one, and the user's stored avatar is put at the
                                // front of the praise list. setPraises re-emits, so the praise
                                // avatar row below is redrawn.
                                m.setPraiseCount(m.getPraiseCount().getValue() + 1);
                                List<Object> praiseList = (List<Object>)m.getPraises().getValue();
                                praiseList.add(0,sp.getSp().getString("c_avatar_file", ""));
                                m.setPraises(praiseList);
                            } else {
                                Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                            }
                            v.getPraiseIcon().setClickable(true);
                        }
                    });
                }
            }
        }));
        v.addSubscription(m.getPraiseCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                v.getPraiseCount().setText(integer.toString());
            }
        }));

        v.addSubscription(m.getCommentCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                v.getCommentCount().setText(integer.toString());
            }
        }));

        // Rebuilds the whole praise avatar row on each non-empty emission. Unlike joined avatars
        // there is no cap; a null entry gets the default portrait.
        v.addSubscription(m.getPraises().subscribe(new Action1<List>() {
            @Override
            public void call(List list) {
                if(list != null && list.size() > 0) {
                    v.getPraiseArea().setVisibility(View.VISIBLE);
                    TrimEndLayout lo = (TrimEndLayout) v.getPraiseAvatarContainer();
                    lo.removeAllViews();
                    for (Object o : list) {
                        ImageView iv = new ImageView(activity);
                        String avatarFile = (String) o;
                        if (avatarFile != null) {
                            GlideUtil.getInstance().loadImage(activity, iv, avatarFile, false);
                        } else {
                            iv.setImageResource(R.drawable.topic_summary__portrait);
                        }
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        lo.addView(iv);
                        // Each praise avatar is 44x36 dp with 8 dp right padding, converted with
                        // ShareLibUIHelper; again the view must be added before its layout params
                        // exist.
                        iv.setPadding(0, 0, ShareLibUIHelper.DipsToPx(activity, 8), 0);
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.height = ShareLibUIHelper.DipsToPx(activity, 36);
                        layoutParams.width = ShareLibUIHelper.DipsToPx(activity, 44);
                        iv.setLayoutParams(layoutParams);
                    }
                }

            }
        }));

        // hasPaid switches between two sets of views. Paid shows the input bar, animation button,
        // bubble area and wallet button. Unpaid shows the not-joined container and the pay bar.
        // Each emission sets all six.
        v.getSubscription().add(model.getHasPaid().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasPaid) {
                inputBar.getView().setVisibility(hasPaid ? View.VISIBLE : View.GONE);
                viewHolder.getIvAnimationBtn().setVisibility(hasPaid ? View.VISIBLE : View.GONE);
                viewHolder.getBubbleArea().setVisibility(hasPaid ? View.VISIBLE : View.GONE);
                viewHolder.getIvLectureWalletBtn().setVisibility(hasPaid ? View.VISIBLE : View.GONE);
                v.getLlNotJoinContainer().setVisibility(hasPaid ? View.GONE : View.VISIBLE);
                viewHolder.getLlPayContainer().setVisibility(hasPaid ? View.GONE : View.VISIBLE);
            }
        }));

        //设置价格
        viewHolder.getTvPrice().setText(m.getTvPrice().getValue() > 0 ? "立即参加 ￥" + String.valueOf(m.getTvPrice().getValue()) : "立即参加");
        viewHolder.getTvPrice().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A priced lecture opens the payment method sheet with the price as its argument;
                // otherwise the join request is sent directly as a free join.
                if (m.getTvPrice().getValue() > 0) {
                    PaymentBottomDialog dialog = new PaymentBottomDialog();
                    Bundle bd = new Bundle();
                    bd.putDouble("arg_key_price", m.getTvPrice().getValue());
                    dialog.setArguments(bd);

                    dialog.setPayTypeListener(new PaymentBottomDialog.IPayTypeListener() {
                        @Override
                        public void paymentType(int type) {
                            // Type 0 is WX payment. On success the host callback runs first, then
                            // the payment request starts with the returned pay info, and for
                            // lecture type 1 the join info goes to the host. No refresh is asked
                            // for here.
                            if (type == 0) {
                                Toast.makeText(activity, "正在跳转到支付页面...", Toast.LENGTH_SHORT).show();
                                JoinLectureMessage msg = new JoinLectureMessage(topicId, PaymentMethod.PaymentMethodWX);
                                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<JoinLectureMessage>() {
                                    @Override
                                    public void receiveResult(Boolean success, ErrorCode code, String message, JoinLectureMessage result) {
                                        if (success) {

                                            callBack.onJoinLectureMessageReceiveSucceed();
                                            WeChatPay.weChatPayReq(activity, result.getPayInfo());
                                            if (model.getLectureType().getValue() == 1) {
                                                callBack.onLectureJoinInfoReceived(result.getJoinInfo());
                                            }
                                        } else {
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else if (type == 1) {
                                // Type 1 is wallet payment. Success needs no further step: lecture
                                // type 1 shows the join dialog, other types show a toast, and the
                                // host is asked to refresh in both cases. Any other type value
                                // sends nothing.
                                JoinLectureMessage msg = new JoinLectureMessage(topicId, PaymentMethod.PaymentMethodWALLET);
                                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<JoinLectureMessage>() {
                                    @Override
                                    public void receiveResult(Boolean success, ErrorCode code, String message, JoinLectureMessage result) {
                                        if (success) {
                                            if (model.getLectureType().getValue() == 1) {
                                                showJoinLectureDialog(activity, result.getJoinInfo());
                                            } else {
                                                Toast.makeText(activity, "加入成功~", Toast.LENGTH_SHORT).show();
                                            }
                                            callBack.shouldRefresh();
                                        } else {
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }

                        }
                    });
                    // Shown through the activity's fragment manager under a fixed tag.
                    dialog.show(activity.getSupportFragmentManager(), "payment_bottom_dialog");
                } else {
                    //免费的话
                    JoinLectureMessage msg = new JoinLectureMessage(topicId, PaymentMethod.PaymentMethodFree);
                    // Free joins are handled the same way as a successful wallet payment: a join
                    // dialog for lecture type 1, a toast otherwise, then a refresh.
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<JoinLectureMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, JoinLectureMessage result) {
                            if (success) {
                                if(model.getLectureType().getValue() == 1) {
                                    showJoinLectureDialog(activity,result.getJoinInfo());
                                } else {
                                    Toast.makeText(activity, "加入成功~", Toast.LENGTH_SHORT).show();
                                }
                                callBack.shouldRefresh();
                            } else {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        // The share-for-free-entry section shows only when model allows it.
        if (model.getCanShareJoin().getValue()) {
            viewHolder.getLlShare().setVisibility(View.VISIBLE);

            // A negative remaining count hides the counter and shows the other label. Zero or more
            // shows how many more people are still needed, e.g. 3 gives "(还需3人支援)".
            if (model.getTvRemainCount().getValue() < 0) {
                viewHolder.getTvShare().setText("免费攻略");
                //隐藏计数
                viewHolder.getTvRemainCount().setVisibility(View.GONE);
            } else {
                viewHolder.getTvShare().setText("已分享");
                //显示计数
                viewHolder.getTvRemainCount().setVisibility(View.VISIBLE);
                viewHolder.getTvRemainCount().setText("(还需" + model.getTvRemainCount().getValue() + "人支援)");
            }

            viewHolder.getLlShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(activity, "circle_post_detail_get_free_lecture_by_share_btn");
                    // Sharing starts only from the dialog's confirm button. The host gets m, an
                    // empty circle share content and the circle target, and is left to fill and
                    // send the share.
                    SweetAlertDialog dialog = new SweetAlertDialog(activity, 0);
                    dialog.bigger().setTitleText("分享至朋友圈，只要有五位好友查看过，即可免费参加。你喜欢的活动值得分享~").setConfirmText("分享").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            MobclickAgent.onEvent(activity, "circel_post_detail_share_free_lecture_btn");
                            callBack.onShareWXCircleClick(m, new CircleShareContent(), SHARE_MEDIA.WEIXIN_CIRCLE);
                            sweetAlertDialog.dismiss();
                        }
                    });
                    dialog.show();

                    // Set on every tap, so only the latest listener is used; after a successful
                    // share it checks whether a phone number is on file.
                    UMShare.setShareSuccessListener(new UMShare.ShareSuccessListener() {
                        @Override
                        public void onSuccess() {

                            boolean isMobileExist = false;
                            // Counts as having a phone when a stored account is non-empty or an
                            // earlier check stored the flag; either way no request is sent.
                            if (!TextUtils.isEmpty(sp.getSp().getString("c_account", "")) || sp.getSp().getBoolean("is_wx_mobile_exist", false)) {
                                isMobileExist = true;
                            }

                            if (!isMobileExist) {
                                IsMobileExistMessage mobileExistMessage = new IsMobileExistMessage();
                                BaseManager.postRequest(mobileExistMessage, new BaseManager.ResultReceiver<IsMobileExistMessage>() {
                                    @Override
                                    public void receiveResult(Boolean success, ErrorCode code, String message, IsMobileExistMessage result) {
                                        if (success) {
                                            // When the server already has a number the flag is
                                            // saved so later shares skip the check; otherwise the
                                            // phone dialog is posted to the UI thread.
                                            if (result.isIsExist()) {
                                                sp.updateSp("is_wx_mobile_exist", true);
                                            } else {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showSubmitPhoneNumDialog(activity, sp);
                                                    }
                                                });
                                            }
                                        } else {
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });

        } else {
            viewHolder.getLlShare().setVisibility(View.GONE);
        }

    }

    /**
     * Asks for a phone number after a free-entry share. Bad input only shows a toast and leaves
     * the dialog open. A successful submit saves the flag and closes it; a failed one keeps it
     * open so the user can try again.
     */
    private static void showSubmitPhoneNumDialog(final BaseActivity activity, final SPreferences sp) {
        final SweetAlertDialog submitPhoneNumDialog = new SweetAlertDialog(activity, 0);
        submitPhoneNumDialog.bigger().setTitleText("填写手机号码，获得免费参加资格后小橙会第一时间通知您").setInputTextType(InputType.TYPE_CLASS_PHONE).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                String phoneNum = sweetAlertDialog.getInputText().getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(activity, activity.getString(R.string.msg_login_phone_null), Toast.LENGTH_SHORT).show();
                } else if (phoneNum.length() != 11) {
                    Toast.makeText(activity, activity.getString(R.string.msg_login_phone_error_another), Toast.LENGTH_SHORT).show();
                } else {
                    SubmitWxMobileMessage msg = new SubmitWxMobileMessage(phoneNum);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SubmitWxMobileMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, SubmitWxMobileMessage result) {
                            if (success) {
                                Toast.makeText(activity, "填写成功~", Toast.LENGTH_SHORT).show();
                                sp.updateSp("is_wx_mobile_exist", true);
                                sweetAlertDialog.dismiss();

                            } else {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        submitPhoneNumDialog.show();
        // Cannot be closed by tapping outside, so it closes only through its own buttons or after
        // a successful submit.
        submitPhoneNumDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shared by the wallet and free join paths, and public so other screens can show the same
     * dialog. The join info is passed as a Serializable argument under "lecture_join_info".
     */
    public static void showJoinLectureDialog(BaseActivity activity, LectureJoinInfo info) {
        Bundle bd = new Bundle();
        bd.putSerializable("lecture_join_info",info);
        JoinLectureDialog joinLectureDialog = new JoinLectureDialog();
        joinLectureDialog.setArguments(bd);
        joinLectureDialog.show(activity.getSupportFragmentManager(),"join_lecture_dialog");
    }

}
