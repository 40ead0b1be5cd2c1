/*
 * Runs a chat screen shared by club and private chats: a reply list fed by pages that subclasses
 * load and by IM push messages, and an input bar that sends text, voice, image, vote, position,
 * topic and reward messages. onCreate must call initBaseData before initView, because the header
 * and the input bar read chatType, chatTitle and showSuccessDialog; loadData runs last. Text,
 * voice and image sends go through sendingMessageQueue: a temporary "sending" item is appended,
 * only the queue head is posted, and the server reply either replaces that item or marks it failed
 * before the next queued message is posted. IM messages are inserted by id, except the user's own
 * active basic messages, because the server reply already placed those. The shared field
 * newestTimestamp decides whether each newly shown summary displays its time, using a 3600-second
 * gap.
 */
package com.ralvilia.app.ui.club;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatApplyClubRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatImageLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatImageRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatJobPocketLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatJobPocketRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecallSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecallSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRewardSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRewardSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatTextLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatTextRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoiceLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoiceRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoteLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoteRightSummaryViewModel;
import com.obnotro.generatedUI.view.club.ClubPostDetailViewHolder;
import com.obnotro.generatedUI.view.club.ClubPostDetailViewModel;
import com.obnotro.neteastsdk.NetEastIM;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.obnotro.npruntime.file.Cache;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.FileUtils;
import com.ralvilia.app.common.GPSTracker;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.event.WXPayResultEvent;
import com.ralvilia.app.pay.WeChatPay;
import com.ralvilia.app.recorder.NewAudioPlayer;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.circle.CreateVote;
import com.ralvilia.app.ui.dialog.InputPriceDialog;
import com.ralvilia.app.ui.dialog.PaymentBottomDialog;
import com.ralvilia.app.ui.dialog.PaymentDialog;
import com.ralvilia.app.ui.job.PostPosition;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.redpocket.SendRedPocket;
import com.ralvilia.app.ui.topic.TopicSearch;
import com.ralvilia.app.widget.CommonInputBar;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.chat.CancelChatMessageMessage;
import com.ralvilia.generatedAPI.API.chat.CreateChatMessageMessage;
import com.ralvilia.generatedAPI.API.chat.UpdateChatVisitMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.ChatMessage;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.model.Image;
import com.ralvilia.generatedAPI.API.model.RequestRewardUser;
import com.ralvilia.generatedAPI.API.model.RequestVote;
import com.ralvilia.generatedAPI.API.util.UploadImageMessage;
import com.ralvilia.generatedAPI.API.util.UploadVoiceMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Shared chat detail screen for club and private chats.
 * Subclasses provide the initial data, the loading of messages and the handling of incoming IM messages.
 */
public abstract class BaseChatPostDetail extends BaseActivity implements NetEastIM.ReceiveChatMsgListener {

    //For substantial variable declaration
    protected ClubPostDetailViewModel model = new ClubPostDetailViewModel();
    /**
     * Bound to model in onResume and unbound in onPause, so the view reflects model changes only
     * while the screen is resumed.
     */
    protected ClubPostDetailViewHolder viewHolder;

    //For local and intermediate variable declaration, including fragment
    private CommonInputBar inputBar;// call fragment's method
    /**
     * Obtained through getInstance, and used both to record outgoing voice and to play voice
     * items; the voice binders receive the same instance.
     */
    private NewAudioPlayer newAudioPlayer;

    /**
     * Passed with urlFileCacheMap to both voice binders, which use them when handling voice files.
     */
    private Cache tempFileCache;
    private List<CommonInputBar.AddOn> addOnList;
    /**
     * Holds every stream subscribed in onResume and is cleared in onPause, so each resume
     * subscribes afresh without duplicates. netEastEventSubscription is cleared only in onDestroy
     * and so lives as long as the activity.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private CompositeSubscription netEastEventSubscription = new CompositeSubscription();

    /**
     * Emits true on every touch of the reply list. It is handed to ClubPostDetailViewBinder in
     * registerBinder.
     */
    private PublishSubject<Boolean> isHideCommentDialog = PublishSubject.create();
    /**
     * Subclasses emit chat titles here. A PublishSubject delivers only to current subscribers, so
     * a title emitted while paused (after subscription.clear) is dropped.
     */
    protected PublishSubject<String> titleSubscription = PublishSubject.create();

    private RecyclerView mRecyclerView;

    /**
     * Filled through the voice binders and passed to CommonDataHelper.deleteTempFileCache in
     * onDestroy.
     */
    private Map<String, File> urlFileCacheMap = new HashMap();

    protected String chatTitle;
    protected ChatType chatType;
    /**
     * Sent with every CreateChatMessageMessage, with the visit update in goBack, and with the
     * invite and red-pocket intents.
     */
    protected long chatId = 0;
    /**
     * Counts pages added by addLoadedPage. The value 0 means no page has been added yet, and only
     * then does addLoadedPage scroll to the end.
     */
    protected int currentPage = 0;
    /**
     * Compared with each message's user id to choose the right-hand (own) or left-hand summary
     * layout. It is 0 when the stored id is not numeric.
     */
    protected Long uid;
    /**
     * createdAt, in seconds, of the last message handled by the send, server and IM paths. A
     * message shows its timestamp when its createdAt is at least REPLY_MSG_TIMESTAMP_GAP past this
     * value; starting from 0, any createdAt of 3600 or more shows it.
     */
    protected long newestTimestamp;
    /**
     * Read by initHeader in club chats, so it has to be set before initView runs, which means in
     * initBaseData.
     */
    protected boolean showSuccessDialog = false;

    /**
     * Flipped at the end of each slide animation. slideSuccessDialog reads it to choose the
     * direction, so a call made during the 300 ms animation still sees the old value.
     */
    private boolean isShowingSuccessDialog = false;
    /**
     * While true, a Reloading state from the list does not call loadData again.
     */
    protected boolean isLoadingData = false;
    /**
     * Measured in seconds, matching createdAt (createTempChatMessage divides milliseconds by
     * 1000). For messages at 1000 and 4600 the gap is 3600, so the second one shows its time; at
     * 1000 and 4599 it does not.
     */
    protected final int REPLY_MSG_TIMESTAMP_GAP = 60 * 60;

    // Reply message tracking
    private long toMessageId = 0l;
    /**
     * Together with toMessageId, holds the reply target set by onReplyClicked. A toMessageId of 0
     * means no reply. Both are cleared when the edit text loses focus.
     */
    private String toUserName = "";

    // Queue keeps the created chat msg until the msg gets acked
    // Map<index in the list where the msg is sent, Map.entrySet<key, value> of created chat message>
    private ConcurrentLinkedQueue<Map<Integer, CreateChatMessageMessage>> sendingMessageQueue
            = new ConcurrentLinkedQueue<>();

    /**
     * Setup runs in a fixed order: caches and the audio player, the layout, the view lookups,
     * initBaseData, initView, loadData, then the event bus and the IM session watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        tempFileCache = new Cache(this);
        newAudioPlayer = NewAudioPlayer.getInstance(this);
        super.onCreate(savedInstanceState);
        // The numeric check keeps Long.valueOf from throwing NumberFormatException on a
        // non-numeric stored value; such a value and a missing key both give uid 0.
        String spUid = sp.getSp().getString("c_uid", "0");
        uid = StringUtils.isNumeric(spUid) ? Long.valueOf(spUid) : 0;
        setContentView(R.layout.layout_club_club_post_detail);

        // Looked up before initView, because initInputBar installs a touch listener on this
        // RecyclerView.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        viewHolder = new ClubPostDetailViewHolder(this, findViewById(R.id.root_view));

        // Init data of model
        initBaseData();

        // initView relies on the data set by initBaseData (e.g. chatType)
        initView();

        //Load entry message
        loadData();

        // Delivers SelectEvent and WXPayResultEvent to the onEventMainThread methods below until
        // onDestroy unregisters this activity.
        EventBus.getDefault().register(this);

        netEastEventSubscription.add(
                model.getIsSessionIdLoaded()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isSessionLoaded) {
                                // A club chat needs the team id from getNeteastId. A private chat
                                // needs both the user's and the related user's accid. A
                                // session-loaded emission without these ids leaves the listener
                                // unset, and a later emission can still set it.
                                if(isSessionLoaded && ((chatType == ChatType.ChatTypeClub && model.getNeteastId().getValue() != null)
                                        || (chatType == ChatType.ChatTypePrivate
                                                && model.getUserAccid().getValue() != null && model.getRelatedUserAccid().getValue() != null))) {
                                    // From this point, IM messages arrive at onMsgReceived and are
                                    // passed to the subclass's onIMMessageReceived.
                                    NetEastIM.getInstance().setReceiveChatMsgListener(BaseChatPostDetail.this);
                                }
                            }
                        })
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding happens here and not in onCreate because onPause unbinds. Every subscription
        // below is likewise recreated on each resume.
        viewHolder.bindViewModel(model);

        subscription.add(titleSubscription.subscribe(new Action1<String>() {
            @Override
            public void call(String title) {
                if (!TextUtils.isEmpty(title)) {
                    viewHolder.getHeader().getTitle().setText(title);
                }
            }
        }));

        subscription.add(viewHolder.getReplyList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // Only Reloading loads data. Appending is switched straight back to NotLoading, so
                // scrolling to the list end never triggers a load.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    if (!isLoadingData) {
                        loadData();
                    }
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    viewHolder.getReplyList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                }
            }
        }));

        subscription.add(inputBar.textSent().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Text made only of whitespace is rejected with a toast, and nothing is created or
                // queued.
                if (s.trim().length() == 0) {
                    toast("消息不能为空");
                } else {
                    // Only text messages carry the reply target, passed as null when toMessageId
                    // is 0. The voice and image messages below always pass null in that position.
                    CreateChatMessageMessage msg = new CreateChatMessageMessage(
                            chatType,
                            chatId,
                            CommentType.CommentTypeText,
                            s,
                            0,
                            null,
                            toMessageId > 0 ? toMessageId : null,
                            GPSTracker.getCity(),
                            null,
                            null,
                            null
                    );
                    // Goes through the send queue, which shows a temporary item at once and
                    // replaces it when the server answers.
                    sendBasicMessage(msg);
                }
            }
        }));

        subscription.add(inputBar.voiceSent().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer status) {
                // Status 2 starts recording and shows a toast if it cannot start. Status 3 and
                // status 0 both end the recording, passing false and true respectively. Any other
                // status is ignored.
                if (status == 2) {
                    if (!newAudioPlayer.getRecorder().startRecord()) {
                        toast("开启录音失败");
                    }
                } else if (status == 3) {
                    newAudioPlayer.getRecorder().completeRecord(false);
                } else if (status == 0) {
                    newAudioPlayer.getRecorder().completeRecord(true);
                }
            }
        }));

        subscription.add(newAudioPlayer.getTimeOutCountDown().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer timeOutCountDown) {
                // A positive countdown shows the seconds left in the volume text; zero or less
                // ends recording through audioTimeout.
                if (timeOutCountDown > 0) {
                    inputBar.setSoundVolumeText("还可以说" + timeOutCountDown + "秒");
                } else {
                    inputBar.audioTimeout();
                }
            }
        }));

        // Observed on the main thread because the handler shows toasts and starts a request.
        subscription.add(
                newAudioPlayer.getAudioFileSubject()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NewAudioPlayer.AudioFile>() {
                            @Override
                            public void call(final NewAudioPlayer.AudioFile audioFile) {
                                final long audioLength = audioFile.getAudioLength();

                                // The length is in milliseconds. A length of 0 or less is dropped
                                // silently, and under 1000 shows a toast. Otherwise the file is
                                // uploaded and the whole seconds are sent: 4500 ms gives
                                // voice_seconds 4.
                                if (audioLength > 0) {
                                    if (audioLength < 1000L) {
                                        toast("录音时间太短");
                                    } else {
                                        final UploadVoiceMessage msg = new UploadVoiceMessage(
                                                audioFile.getFile(),
                                                "chat"
                                        );
                                        // The chat message is created only after the upload
                                        // returns a URL, so an upload failure shows a toast and
                                        // leaves no item in the list.
                                        BaseManager.postRequest(
                                                msg,
                                                new BaseManager.ResultReceiver<UploadVoiceMessage>() {
                                                    @Override
                                                    public void receiveResult(Boolean success, ErrorCode code,
                                                                              String message, final UploadVoiceMessage result) {
                                                        if (success) {
                                                            CreateChatMessageMessage msg = new CreateChatMessageMessage(
                                                                    chatType,
                                                                    chatId,
                                                                    CommentType.CommentTypeVoice,
                                                                    result.getVoiceURL(),
                                                                    (int)(audioLength / 1000L),
                                                                    null,
                                                                    null,
                                                                    GPSTracker.getCity(),
                                                                    null,
                                                                    null,
                                                                    null
                                                            );
                                                            sendBasicMessage(msg);
                                                        } else {
                                                            toast(message);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                            }
                        })
        );

        subscription.add(inputBar.clickEditText().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tapping the edit text or the emoji button scrolls to the last item after 500 ms.
                scrollToEnd(500);
            }
        }));
        subscription.add(inputBar.clickEmoji().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                scrollToEnd(500);
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: unbinding and clearing the subscriptions stops all UI streams until
        // the next resume.
        viewHolder.unbindViewModel();
        subscription.clear();

        // Voice playback stops when the screen is paused, so audio does not continue in the
        // background.
        if (newAudioPlayer.getPlayer().isPlaying()) {
            newAudioPlayer.getPlayer().stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases what lives for the whole activity: the event-bus registration, the IM session
        // watcher, and the voice files tracked in urlFileCacheMap.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        netEastEventSubscription.clear();
        CommonDataHelper.deleteTempFileCache(urlFileCacheMap, BaseChatPostDetail.class.getSimpleName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs goBack(false), which sets the result and finishes; the key is still passed to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(false);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order matters: the header and input bar depend on chatType from initBaseData, and
     * registerBinder must run before list items are bound.
     */
    private void initView() {
        initHeader();

        initInputBar();

        registerBinder();
    }

    private void initInputBar() {
        // The input bar is a fragment in the layout. It is fetched here, after setContentView, and
        // used by every stream subscribed in onResume.
        inputBar = (CommonInputBar) getSupportFragmentManager().findFragmentById(R.id.input_bar);

        addOnList = new ArrayList<>();
        // Photo, camera, red pocket and topic are always added; vote is added only in club chats,
        // and position only for HR users with status 3. This gives four to six add-ons.
        addOnList.add(
                inputBar.new AddOn(
                        R.drawable.np_common_input_bar_addon_photo,
                        "照片",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picked image returns through onActivityResult under
                                // REQUEST_CODE_FOR_PICK_SINGLE_IMAGE.
                                UIHelper.pickSingleImage(BaseChatPostDetail.this, SysConstant.REQUEST_CODE_FOR_PICK_SINGLE_IMAGE);
                            }
                        }
                )
        );
        // The camera listener comes from the input bar itself. onActivityResult handles request
        // code 241 by reading the photo from inputBar.getOrigUri().
        addOnList.add(
                inputBar.new AddOn(
                        R.drawable.np_common_input_bar_camera,
                        "拍摄",
                        inputBar.getCameraClickListener())
        );
        addOnList.add(
                inputBar.new AddOn(
                        R.drawable.np_common_input_bar_send_red_pocket,
                        "红包",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each navigating add-on first resets the input mode and clears
                                // edit focus. If the edit text had focus, the focus listener below
                                // then also clears any reply target.
                                inputBar.toggleInputMode();
                                inputBar.clearEditFocus();
                                toSendRedPocket();
                            }
                        })
        );
        addOnList.add(
                inputBar.new AddOn(
                        R.drawable.np_common_input_bar_recommend_topic,
                        "推荐帖子",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputBar.toggleInputMode();
                                inputBar.clearEditFocus();
                                toTopicSearch();
                            }
                        })
        );

        if (chatType == ChatType.ChatTypeClub) {
            addOnList.add(
                    inputBar.new AddOn(
                            R.drawable.np_common_input_bar_vote,
                            "投票",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    inputBar.toggleInputMode();
                                    inputBar.clearEditFocus();
                                    toCreateVotePage();
                                }
                            }));
        }

        if (ac.isHr() && ac.getHrStatus() == 3) {
            addOnList.add(
                    inputBar.new AddOn(
                            R.drawable.np_common_input_bar_post_position,
                            "职位",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    inputBar.toggleInputMode();
                                    inputBar.clearEditFocus();
                                    toPostPosition();
                                }
                            })
            );
        }

        // The add-on list is handed over whole; entries added later would not reach the input bar.
        inputBar.setAddOns(addOnList);

        inputBar.toggleInputMode();
        // Gaining focus shows the reply hint only when a target exists. Losing focus clears the
        // hint and the target, so a reply is kept only while the edit text stays focused.
        inputBar.getInputBarEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (toMessageId > 0) {
                        inputBar.SetTextHint("回复 " + toUserName + ":");
                    }
                } else {
                    inputBar.SetTextHint("");
                    toMessageId = 0;
                    toUserName = "";
                }
            }
        });

        // Any touch on the list collapses the input and asks bound items to hide their comment
        // dialog. Returning false leaves the event unconsumed, so the list still scrolls.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputBar.toggleInputMode();
                inputBar.clearEditFocus();
                isHideCommentDialog.onNext(true);

                return false;
            }
        });

    }

    /**
     * Posted to the UI thread so subclasses can call it from any thread. initHeader hides the
     * right area until this is called.
     */
    protected void showHeaderRightArea() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewHolder.getHeader().getRightArea().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The title falls back to the layout's text when chatTitle is empty. The right icon and its
     * target depend on chatType: club home page for club chats, the related user's personal page
     * for private chats.
     */
    private void initHeader() {
        if(!TextUtils.isEmpty(chatTitle)) {
            viewHolder.getHeader().getTitle().setText(chatTitle);
        }

        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack(false);
                    }
                }
        );

        viewHolder.getHeader().getRightArea().setVisibility(View.GONE);

        if (chatType == ChatType.ChatTypeClub) {
            viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.icon_base_chat_post_detail_head_right);
            //For clubChatPost detail header right icon
            viewHolder.getHeader().getRightArea().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ClubHomePage returns through REQUEST_CODE_FOR_CLUB_HOME_PAGE, where
                            // a changed member count or a result of 0 is handled.
                            ClubHomePage.actionStart(BaseChatPostDetail.this, chatId, true, CommonDataHelper.REQUEST_CODE_FOR_CLUB_HOME_PAGE);
                        }
                    }
            );

            //For pop up dialogue
            if (showSuccessDialog) {
                viewHolder.getSuccessDialog().getInviteBtn().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                slideSuccessDialog();
                                toInviteUserPage();
                            }
                        }
                );

                viewHolder.getSuccessDialog().getShareBtn().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                slideSuccessDialog();
                                UMShare.shareClubToWXFriends(BaseChatPostDetail.this,
                                        model.getClubName().getValue(), model.getShareUrl().getValue());
                            }
                        }
                );

                viewHolder.getSuccessDialog().getCloseBtn().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                slideSuccessDialog();
                            }
                        }
                );

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideSuccessDialog();
                    }
                }, 1000);
            }
        } else if (chatType == ChatType.ChatTypePrivate) {
            viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.icon_private_chat_post_detail_header_right_black);
            //For private chat detail header right icon
            viewHolder.getHeader().getRightArea().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The related user's id from the model is passed to
                            // PersonalPageFragment under "user_id".
                            new NPFragmentActivity.ActivityLauncher(BaseChatPostDetail.this, PersonalPageFragment.class)
                                    .setSerializable("user_id", model.getRelatedUserId().getValue())
                                    .startActivityForResult(RESULT_OK);
                        }
                    }
            );
        }
    }

    private void registerBinder() {
        // These listeners are set through static methods, so they are in place before any list
        // item binds and reaches them.
        ClubPostDetailViewBinder.setIsHideCommentDialog(isHideCommentDialog);
        ClubPostDetailViewBinder.setOnResendClickListener(new ClubPostDetailViewBinder.OnResendClickListener() {
            @Override
            public void onResendClicked(Map<Integer, CreateChatMessageMessage> messageMap) {
                resendFailedMsg(messageMap);
            }
        });
        ClubPostDetailViewBinder.setOnDialogClickListener(new ClubPostDetailViewBinder.OnDialogClickListener() {
            @Override
            public void onRecallClicked(long messageId) {
                recallMessage(messageId);
            }

            @Override
            public void onReplyClicked(long toMessageId, String toUserName) {
                // Stores the target so the next text message carries it as the reply id.
                // setInputMode(0) puts the input bar into mode 0 for typing.
                BaseChatPostDetail.this.toMessageId = toMessageId;
                BaseChatPostDetail.this.toUserName = toUserName;
                inputBar.SetTextHint("回复 " + toUserName + ":");
                inputBar.setInputMode(0);
            }

            @Override
            public void onCopyClicked(String content) {
                // The copied text is stored as a plain-text clip with no label.
                ClipboardManager clipboardManager=(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null,content));
                toast("已复制到剪切板");
            }

            @Override
            public void onRewardClicked(long toMessageId, String avatarUrl, String toUserName) {
                // Starts the reward flow: amount choice, optional confirmation, then payment
                // method in showPaymentBottomDialog.
                showPaymentDialog(toMessageId, avatarUrl, toUserName);
            }

        });

        // One binder per summary type. Left-hand types for text, voice, image, job pocket and
        // recommended topic also receive chatType, which their right-hand types do not. Reward and
        // recall items are bound inline by setting their text.
        viewHolder.getReplyList().registerBinder(ChatTextLeftSummaryViewHolder.class, ChatTextLeftSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatTextLeftSummaryViewHolder, ChatTextLeftSummaryViewModel>() {
            @Override
            public void bind(ChatTextLeftSummaryViewHolder v, ChatTextLeftSummaryViewModel m) {
                ClubPostDetailViewBinder.bindTextLeftSummary(BaseChatPostDetail.this, v, m, chatType);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatTextRightSummaryViewHolder.class, ChatTextRightSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatTextRightSummaryViewHolder, ChatTextRightSummaryViewModel>() {
            @Override
            public void bind(ChatTextRightSummaryViewHolder v, ChatTextRightSummaryViewModel m) {
                ClubPostDetailViewBinder.bindTextRightSummary(BaseChatPostDetail.this, v, m);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatVoiceLeftSummaryViewHolder.class, ChatVoiceLeftSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatVoiceLeftSummaryViewHolder, ChatVoiceLeftSummaryViewModel>() {
            @Override
            public void bind(ChatVoiceLeftSummaryViewHolder v, ChatVoiceLeftSummaryViewModel m) {
                // Voice items get the shared player and both file caches, so playback and
                // temporary voice files are coordinated through this activity.
                ClubPostDetailViewBinder.bindVoiceLeftSummary(BaseChatPostDetail.this, v, m, chatType, newAudioPlayer, tempFileCache, urlFileCacheMap);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatVoiceRightSummaryViewHolder.class, ChatVoiceRightSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatVoiceRightSummaryViewHolder, ChatVoiceRightSummaryViewModel>() {
            @Override
            public void bind(ChatVoiceRightSummaryViewHolder v, ChatVoiceRightSummaryViewModel m) {
                ClubPostDetailViewBinder.bindVoiceRightSummary(BaseChatPostDetail.this, v, m, newAudioPlayer, tempFileCache, urlFileCacheMap);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatImageLeftSummaryViewHolder.class, ChatImageLeftSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatImageLeftSummaryViewHolder, ChatImageLeftSummaryViewModel>() {
            @Override
            public void bind(ChatImageLeftSummaryViewHolder v, ChatImageLeftSummaryViewModel m) {
                // Image binders also receive the screen's model, unlike the other binders.
                ClubPostDetailViewBinder.bindImageLeftSummary(BaseChatPostDetail.this, model, v, m, chatType);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatImageRightSummaryViewHolder.class, ChatImageRightSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatImageRightSummaryViewHolder, ChatImageRightSummaryViewModel>() {
            @Override
            public void bind(ChatImageRightSummaryViewHolder v, ChatImageRightSummaryViewModel m) {
                ClubPostDetailViewBinder.bindImageRightSummary(BaseChatPostDetail.this, model, v, m);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatRewardSummaryViewHolder.class, ChatRewardSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatRewardSummaryViewHolder, ChatRewardSummaryViewModel>() {
            @Override
            public void bind(ChatRewardSummaryViewHolder v, ChatRewardSummaryViewModel m) {
                v.getRewardMsg().setText(m.getRewardMsg().getValue());
            }
        });

        viewHolder.getReplyList().registerBinder(ChatRecallSummaryViewHolder.class,ChatRecallSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatRecallSummaryViewHolder, ChatRecallSummaryViewModel>() {
            @Override
            public void bind(ChatRecallSummaryViewHolder v, ChatRecallSummaryViewModel m) {
                v.getRecallMsg().setText(m.getRecallMsg().getValue());
            }
        });

        viewHolder.getReplyList().registerBinder(ChatJobPocketLeftSummaryViewHolder.class, ChatJobPocketLeftSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatJobPocketLeftSummaryViewHolder, ChatJobPocketLeftSummaryViewModel>() {
            @Override
            public void bind(ChatJobPocketLeftSummaryViewHolder v, ChatJobPocketLeftSummaryViewModel m) {
                ClubPostDetailViewBinder.bindJobPocketLeftSummary(BaseChatPostDetail.this, v, m, chatType);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatJobPocketRightSummaryViewHolder.class, ChatJobPocketRightSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatJobPocketRightSummaryViewHolder, ChatJobPocketRightSummaryViewModel>() {
            @Override
            public void bind(ChatJobPocketRightSummaryViewHolder v, ChatJobPocketRightSummaryViewModel m) {
                ClubPostDetailViewBinder.bindJobPocketRightSummary(BaseChatPostDetail.this, v, m);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatVoteLeftSummaryViewHolder.class, ChatVoteLeftSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatVoteLeftSummaryViewHolder, ChatVoteLeftSummaryViewModel>() {
            @Override
            public void bind(ChatVoteLeftSummaryViewHolder v, ChatVoteLeftSummaryViewModel m) {
                ClubPostDetailViewBinder.bindVoteLeftSummary(BaseChatPostDetail.this, v, m);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatVoteRightSummaryViewHolder.class, ChatVoteRightSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatVoteRightSummaryViewHolder, ChatVoteRightSummaryViewModel>() {
            @Override
            public void bind(ChatVoteRightSummaryViewHolder v, ChatVoteRightSummaryViewModel m) {
                ClubPostDetailViewBinder.bindVoteRightSummary(BaseChatPostDetail.this, v, m);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatRecommendTopicLeftSummaryViewHolder.class, ChatRecommendTopicLeftSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatRecommendTopicLeftSummaryViewHolder, ChatRecommendTopicLeftSummaryViewModel>() {
            @Override
            public void bind(ChatRecommendTopicLeftSummaryViewHolder v, ChatRecommendTopicLeftSummaryViewModel m) {
                ClubPostDetailViewBinder.bindRecommendTopicLeftSummary(BaseChatPostDetail.this, v, m, chatType);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatRecommendTopicRightSummaryViewHolder.class, ChatRecommendTopicRightSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatRecommendTopicRightSummaryViewHolder, ChatRecommendTopicRightSummaryViewModel>() {
            @Override
            public void bind(ChatRecommendTopicRightSummaryViewHolder v, ChatRecommendTopicRightSummaryViewModel m) {
                ClubPostDetailViewBinder.bindRecommendTopicRightSummary(BaseChatPostDetail.this, v, m);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatApplyClubLeftSummaryViewHolder.class, ChatApplyClubLeftSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatApplyClubLeftSummaryViewHolder, ChatApplyClubLeftSummaryViewModel>() {
            @Override
            public void bind(ChatApplyClubLeftSummaryViewHolder v, ChatApplyClubLeftSummaryViewModel m) {
                ClubPostDetailViewBinder.bindApplyClubLeftSummary(BaseChatPostDetail.this, v, m);
            }
        });

        viewHolder.getReplyList().registerBinder(ChatApplyClubRightSummaryViewHolder.class, ChatApplyClubRightSummaryViewModel.class, new DynamicContentViewHolder.Binder<ChatApplyClubRightSummaryViewHolder, ChatApplyClubRightSummaryViewModel>() {
            @Override
            public void bind(ChatApplyClubRightSummaryViewHolder v, ChatApplyClubRightSummaryViewModel m) {
                ClubPostDetailViewBinder.bindApplyClubRightSummary(BaseChatPostDetail.this, v, m);
            }
        });

    }

    /**
     * Only requests the recall and shows a toast on failure. On success nothing changes here; the
     * item changes only when an inactive copy with the same id reaches updateReplyListFromIM.
     */
    private void recallMessage(long messageId) {

        CancelChatMessageMessage msg = new CancelChatMessageMessage(messageId);
        BaseManager.postRequest(
                msg,
                new BaseManager.ResultReceiver<CancelChatMessageMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message,
                                              CancelChatMessageMessage result) {
                        if(!success) {
                            toast(message);
                        }
                    }
                }
        );
    }

    /**
     * Club chats clear the team session named by the team id. Private chats clear the P2P session
     * of the related user. Nothing is cleared while the needed ids are missing.
     */
    protected void clearUnreadCount() {
        if(chatType == ChatType.ChatTypeClub && model.getNeteastId().getValue() != null) {
            NetEastIM.getInstance().clearUnreadCount(model.getNeteastId().getValue(), SessionTypeEnum.Team);
        }

        if(chatType == ChatType.ChatTypePrivate && model.getUserAccid().getValue() != null
                && model.getRelatedUserAccid().getValue() != null) {
            NetEastIM.getInstance().clearUnreadCount(model.getRelatedUserAccid().getValue(), SessionTypeEnum.P2P);
        }
    }

    /**
     * Clears unread counts, reports the visit without waiting (the callback is empty) and
     * finishes. Quitting a club returns result 0; otherwise RESULT_OK is returned along with
     * latestChatMessage, which is null if no message arrived from the server or IM this session.
     */
    private void goBack(boolean isQuitClub) {
        clearUnreadCount();

        UpdateChatVisitMessage msg = new UpdateChatVisitMessage(chatType, chatId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateChatVisitMessage>() {

            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, UpdateChatVisitMessage result) {

            }
        });

        if(isQuitClub) {
            setResult(0, getIntent());
        } else {
            getIntent().putExtra("latest_chat_message", latestChatMessage);
            setResult(RESULT_OK, getIntent());
        }

        finish();
    }

    // Slides the success dialog in or out and fades the mask accordingly
    private void slideSuccessDialog() {

        // The dialog and mask animations share one 300 ms duration. When not showing, the dialog
        // moves to translationY 478 dp and the mask fades from 0 to 0.7; when showing, the dialog
        // returns to 0 and the mask fades to 0.
        long animatorDuration = 300;

        ObjectAnimator animator = ObjectAnimator.ofFloat(
                viewHolder.getSuccessDialog().getRootView(),
                "translationY",
                isShowingSuccessDialog ? 0 : PixelUtil.dp2px(478));

        animator.setDuration(animatorDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The invite button is made unclickable for the length of the animation and
                // clickable again at its end.
                viewHolder.getSuccessDialog().getInviteBtn().setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewHolder.getSuccessDialog().getInviteBtn().setClickable(true);
                isShowingSuccessDialog = !isShowingSuccessDialog;
            }
        });
        animator.start();

        ObjectAnimator maskAnimator;

        if (isShowingSuccessDialog) {
            maskAnimator = ObjectAnimator.ofFloat(viewHolder.getDialogMask(), "alpha", 0.7f, 0f);
        } else {
            maskAnimator = ObjectAnimator.ofFloat(viewHolder.getDialogMask(), "alpha", 0f, 0.7f);
        }
        maskAnimator.setDuration(animatorDuration);
        maskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewHolder.getDialogMask().setAlpha(0f);
                viewHolder.getDialogMask().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The mask stays visible only while the flag says the dialog is shown, so a closed
                // dialog leaves no mask over the chat.
                viewHolder.getDialogMask().setVisibility(isShowingSuccessDialog ? View.VISIBLE : View.GONE);
            }
        });
        maskAnimator.start();

    }

    private void toInviteUserPage() {
        Intent intent = new Intent(this, ClubInviteUserPage.class);
        // The invite page reports the number of invited members under "club_invited_member_count"
        // through REQUEST_CODE_FOR_INVITE_USER_PAGE.
        intent.putExtra("chat_id", chatId);
        startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_INVITE_USER_PAGE);
    }
    private void toSendRedPocket() {
        Intent intent = new Intent(this, SendRedPocket.class);
        // Pocket type 2 is used for club chats and 1 for any other type. The activity is started
        // without a result, so nothing is added to the list here.
        intent.putExtra("pocket_type",
                chatType == ChatType.ChatTypeClub ? 2 : 1);
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_type", chatType.value);
        startActivity(intent);
    }
    private void toCreateVotePage() {
        Intent intent = new Intent(this, CreateVote.class);
        // The created vote comes back as the "vote_model" serializable extra under
        // REQUEDT_CODE_FOR_CREATE_VOTE.
        intent.putExtra("vote_type", 1);
        startActivityForResult(intent,
                CommonDataHelper.REQUEDT_CODE_FOR_CREATE_VOTE);
    }
    private void toPostPosition() {
        Intent intent = new Intent(this, PostPosition.class);
        // The chosen position comes back as "position_id" under REQUEST_CODE_FOR_POST_POSITION.
        intent.putExtra("position_type", 1);
        startActivityForResult(intent,
                CommonDataHelper.REQUEST_CODE_FOR_POST_POSITION);
    }

    private void toTopicSearch() {
        Intent intent = new Intent(this, TopicSearch.class);
        // The chosen topic comes back as "recommend_topic_id" under REQUEST_CODE_FOR_TOPIC_SEARCH.
        intent.putExtra("recommend_topic_type", -1);
        startActivityForResult(intent,
                CommonDataHelper.REQUEST_CODE_FOR_TOPIC_SEARCH);
    }

    /**
     * Uploads the image file at path first. Only on success is an image message built from the
     * returned URL and queued like text, so a failed upload shows a toast and adds nothing to the
     * list.
     */
    private void sendImageMessage(String path) {

        final UploadImageMessage msg = new UploadImageMessage(
                new File(path),
                "chat"
        );
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadImageMessage>() {

            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message,
                                      UploadImageMessage result) {
                if (success) {
                    CreateChatMessageMessage msg = new CreateChatMessageMessage(
                            chatType,
                            chatId,
                            CommentType.CommentTypeImage,
                            result.getImageURL(),
                            0,
                            null,
                            null,
                            GPSTracker.getCity(),
                            null,
                            null,
                            null
                    );
                    sendBasicMessage(msg);
                } else {
                    toast(message);
                }
            }
        });
    }

    /**
     * Only the head of sendingMessageQueue is ever in flight. A new message is posted at once only
     * when it is the sole entry; otherwise it waits until the head is acknowledged or fails. The
     * map key is the reply-list position where the temporary item lands, which is the list size
     * at send time. For a list of 5 items the key is 5.
     */
    private void sendBasicMessage(final CreateChatMessageMessage msg) {
        // A negative count is clamped to 0, so the key is never negative. The same count is used
        // by updateReplyListByTempItem as the append position just below.
        int msgIndex = model.getReplyList().getCount();
        if(msgIndex < 0) {
            msgIndex = 0;
        }

        // Built from the request parameters before queuing, so the temporary item shows the same
        // comment, type and city as the request.
        ChatMessage tempChatMessage = createTempChatMessage(msg);
        Map<Integer, CreateChatMessageMessage> tempChatMsgMap = new HashMap<>();
        tempChatMsgMap.put(msgIndex, msg);

        if (!sendingMessageQueue.offer(tempChatMsgMap)) {
            toast("Internal Error");
        } else {
            // 1: sending
            updateReplyListByTempItem(tempChatMessage, 1);

            // A size of 1 means the queue was empty before this offer. Otherwise the message waits
            // until the head is acknowledged or fails.
            if (sendingMessageQueue.size() == 1) {
                postSendMsgRequest(msg);
            }
        }
    }

    /**
     * For other types of msg besides basic msg
     * */
    private void sendOtherMessage(final CreateChatMessageMessage msg) {
        BaseManager.postRequest(
                msg,
                new BaseManager.ResultReceiver<CreateChatMessageMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message,
                                              CreateChatMessageMessage result) {
                        if (!success) {
                            toast(message);
                        }
                    }
                }
        );
    }

    /**
     * Either outcome moves the queue on. Success goes to updateReplyListFromServer, which replaces
     * the head's item, polls the head and posts the next. Failure marks the head's item failed,
     * polls it and posts the next.
     */
    private void postSendMsgRequest(final CreateChatMessageMessage msg) {

        BaseManager.postRequest(
                msg,
                new BaseManager.ResultReceiver<CreateChatMessageMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message,
                                              CreateChatMessageMessage result) {

                        if (success) {
                            updateReplyListFromServer(result.getChatMessage());
                        } else {
                            // 2: failed
                            updateReplyListByTempItem(null, 2);
                            toast(message);
                        }
                    }
                }
        );
    }

    /**
     * The temporary message reads "city", "comment_type", "comment" and "voice_seconds" from the
     * request's parameter map. Its id is -1, its createdAt is the current time in seconds, and it
     * carries the current reply target's user name.
     */
    private ChatMessage createTempChatMessage(CreateChatMessageMessage msg) {
        Map<String, Object> dataMap = msg.getParams();
        ChatMessage chatMessage = new ChatMessage();

        chatMessage.setMessageId(-1l);

        chatMessage.setActive(true);
        chatMessage.setUser(createTempUserInfo());
        chatMessage.setCreatedAt(System.currentTimeMillis() / 1000);

        chatMessage.setCity((String)dataMap.get("city"));

        chatMessage.setIsAdmin(false);

        chatMessage.setCommentType(CommentType.fromValue((Integer)dataMap.get("comment_type")));

        chatMessage.setComment((String) dataMap.get("comment"));

        chatMessage.setVoiceSeconds((Integer) dataMap.get("voice_seconds"));

        chatMessage.setToUserName(toUserName);
        chatMessage.setPraiseCount(0);

        // The image gets a 200 by 200 thumbnail size so an image summary can be sized before the
        // uploaded image's data is known.
        Image image = new Image();
        image.setThumbnail_width(200);
        image.setThumbnail_height(200);
        chatMessage.setImage(image);

        return chatMessage;
    }

    /**
     * Fills the sender from the stored id, name, avatar and sex, so the temporary item looks like
     * one of the user's own messages.
     */
    private CommonUserInfo createTempUserInfo() {
        CommonUserInfo userInfo = new CommonUserInfo();

        userInfo.setUserId(sp.getUserId());
        userInfo.setUserName(sp.getUserName());
        userInfo.setAvatarFile(sp.getAvatarFile());
        userInfo.setSex(Sex.fromValue(sp.getUserSex()));

        return userInfo;
    }

    /**
     * Within a page, the first message always shows its timestamp, and each later one shows it
     * when it is at least 3600 s after the previous one. For createdAt 1000, 2000 and 5600: shown,
     * hidden (gap 1000), shown (gap 3600). All summaries get status 0.
     */
    protected List<Object> createMessageModelList(List<ChatMessage> chatMessageList) {
        final List<Object> pageList = new ArrayList<>();

        for(int i = 0 ; i < chatMessageList.size(); i++) {
            ChatMessage chatMessage = chatMessageList.get(i);
            boolean isShowTimestamp = true;

            if (i > 0) {
                ChatMessage message1 = chatMessageList.get(i - 1);
                ChatMessage message2 = chatMessageList.get(i);

                isShowTimestamp = (message2.getCreatedAt() - message1.getCreatedAt()) >= REPLY_MSG_TIMESTAMP_GAP;
            }

            // The user id decides the side: equal to uid gives the right-hand (own) summary,
            // otherwise left-hand.
            BaseViewModel summaryModel = ClubPostDetailDataBinder.createSummaryModel(
                    uid.equals(chatMessage.getUser().getUserId()), chatMessage, isShowTimestamp, 0
            );
            pageList.add(summaryModel);
        }

        return pageList;
    }

    /**
     * Puts the map stored on the failed item back at the tail. Its message is posted at once only
     * when no other message is queued; otherwise sendNextMsgFromQueue posts it later.
     */
    private void resendFailedMsg(Map<Integer, CreateChatMessageMessage> messageMap) {
        if (messageMap == null || messageMap.size() == 0) {
            return;
        }

        // Add failed message back to the tail of the queue
        sendingMessageQueue.offer(messageMap);

        // Each map holds exactly one entry, as built in sendBasicMessage. Its key is still the
        // failed item's position, so a later success replaces that same item in place.
        Map.Entry<Integer, CreateChatMessageMessage> entry = messageMap.entrySet().iterator().next();
        CreateChatMessageMessage msg = entry.getValue();

        // The failed item is not switched back to sending here; it keeps its failed look until the
        // new server result replaces it or marks it failed again.
        if (sendingMessageQueue.size() == 1) {
            postSendMsgRequest(msg);
        }
    }

    private void sendNextMsgFromQueue() {
        // The head is only peeked, not removed; it stays queued until its own result polls it. An
        // empty queue posts nothing.
        Map.Entry<Integer, CreateChatMessageMessage> messageEntry = peekChatMessageMapFromQueue();

        if (messageEntry != null) {
            CreateChatMessageMessage nextCreateChatMsg = messageEntry.getValue();
            postSendMsgRequest(nextCreateChatMsg);
        }
    }

    private Map.Entry<Integer, CreateChatMessageMessage> peekChatMessageMapFromQueue() {
        Map<Integer, CreateChatMessageMessage> messageMap = sendingMessageQueue.peek();
        // Returns the single entry of the head map, or null when the queue is empty.
        return (messageMap == null) ? null : messageMap.entrySet().iterator().next();
    }

    private int getReplyListIndexOfTempChatModel() {
        Map.Entry<Integer, CreateChatMessageMessage> messageEntry = peekChatMessageMapFromQueue();
        // -1 signals an empty queue; updateReplyListByTempItem ignores negative indexes.
        return (messageEntry == null) ? -1 : messageEntry.getKey();
    }

    // msgStatus: 1 = sending, 2 = failed
    private void updateReplyListByTempItem(ChatMessage chatMessage, int msgStatus) {
        // A new temporary item goes at the tail, the position stored as its key.
        int index = msgStatus == 1 ? model.getReplyList().getCount() : getReplyListIndexOfTempChatModel();
        // For a failure, this is the head's stored position, or -1 when the queue is empty, in
        // which case nothing happens.
        if (index >= 0) {
            if (msgStatus == 1) {
                // The temporary item advances newestTimestamp, so the server copy of the same
                // message is later compared with the temporary item's time rather than the
                // previous message's.
                boolean isShowTimestamp = (chatMessage.getCreatedAt() - newestTimestamp) >= REPLY_MSG_TIMESTAMP_GAP;
                newestTimestamp = chatMessage.getCreatedAt();

                BaseViewModel summaryModel = ClubPostDetailDataBinder.createSummaryModel(
                        true, chatMessage, isShowTimestamp, msgStatus);
                // A null summary adds nothing, but the entry stays at the queue head until its
                // server result arrives.
                if (summaryModel != null) {
                    updateReplyListModel(index, summaryModel, false);
                }
            } else if (msgStatus == 2) {
                Map<Integer, CreateChatMessageMessage> tempMsgMap
                        = sendingMessageQueue.peek();

                // The head map is stored on the item as its failed-message model. It is the same
                // map type that onResendClicked passes to resendFailedMsg for re-queuing.
                List<Object> failedMsgModelList = new ArrayList<>();
                failedMsgModelList.add(tempMsgMap);

                BaseViewModel tempModel = (BaseViewModel) model.getReplyList().getCurrentList().get(index);

                // Only right-hand text, voice and image models get status 2; any other model at
                // the index is re-set unchanged.
                if (tempModel instanceof ChatTextRightSummaryViewModel) {
                    ChatTextRightSummaryViewModel rightModel
                            = (ChatTextRightSummaryViewModel) tempModel;
                    rightModel.setMsgStatus(2);
                    rightModel.setFailedMsgModel(failedMsgModelList);
                } else if (tempModel instanceof ChatVoiceRightSummaryViewModel) {
                    ChatVoiceRightSummaryViewModel rightModel = (ChatVoiceRightSummaryViewModel) tempModel;
                    rightModel.setMsgStatus(2);
                    rightModel.setFailedMsgModel(failedMsgModelList);
                } else if (tempModel instanceof ChatImageRightSummaryViewModel) {
                    ChatImageRightSummaryViewModel rightModel = (ChatImageRightSummaryViewModel) tempModel;
                    rightModel.setMsgStatus(2);
                    rightModel.setFailedMsgModel(failedMsgModelList);
                }

                // Re-setting the item at its index pushes the changed status to the list before
                // the head is removed.
                updateReplyListModel(index, tempModel, true);
                // Remove this failed message from msg queue
                sendingMessageQueue.poll();
                // Check if anymore msg in the queue needs to be sent
                sendNextMsgFromQueue();
            }
        }
    }
    /**
     * The last message from the server or IM. goBack returns it under "latest_chat_message".
     */
    protected ChatMessage latestChatMessage = null;

    private void updateReplyListFromServer(ChatMessage chatMessage) {
        latestChatMessage = chatMessage;
        boolean isShowTimeStamp = (chatMessage.getCreatedAt() - newestTimestamp) >= REPLY_MSG_TIMESTAMP_GAP;
        newestTimestamp = chatMessage.getCreatedAt();

        // Own active basic messages replace the queue head's temporary item at its stored
        // position. Only then is the head polled and the next message posted. Other server results
        // change nothing in the list here.
        boolean isSelf = uid.equals(chatMessage.getUser().getUserId());
        BaseViewModel summaryModel = ClubPostDetailDataBinder.createSummaryModel(isSelf, chatMessage, isShowTimeStamp, 0);

        if (summaryModel != null) {
            if (isSelf && isBasicCommentType(chatMessage.getCommentType()) && chatMessage.getActive()) {
                // Replace the temporary summary in the reply list
                // The key is the position of the temporary item, so the replacement lands on it.
                int index = getReplyListIndexOfTempChatModel();

                updateReplyListModel(index, summaryModel, true);
                // Remove this message from msg queue, meaning the msg is sent out
                sendingMessageQueue.poll();
                // Check if anymore msg in the queue needs to be sent
                sendNextMsgFromQueue();
            }
        }
    }

    /**
     * Decides timestamp display and side on the calling thread, then edits the list on the UI
     * thread. newestTimestamp moves forward even for a message that ends up not shown.
     */
    protected void updateReplyListFromIM(final ChatMessage chatMessage) {
        latestChatMessage = chatMessage;
        boolean isShowTimeStamp = (chatMessage.getCreatedAt() - newestTimestamp) >= REPLY_MSG_TIMESTAMP_GAP;
        newestTimestamp = chatMessage.getCreatedAt();

        boolean isSelf = uid.equals(chatMessage.getUser().getUserId());
        final BaseViewModel summaryModel = ClubPostDetailDataBinder.createSummaryModel(
                isSelf, chatMessage, isShowTimeStamp, 0);

        // Own active basic messages are skipped here because the server reply already replaced
        // their temporary item; showing them again would duplicate them.
        if (summaryModel != null && !isSelfSendingBasicComment(isSelf, chatMessage)) {
            // Check if the summary in the reply list needs to be replaced or not
            final List<Object> replyList = model.getReplyList().getCurrentList();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (replyList.size() != 0) {
                        // Walks from the newest item backwards. An equal id with an inactive
                        // message replaces the existing summary (recall); an equal active one is
                        // left as a duplicate. The first smaller id gets the message right after
                        // it: ids 10, 12, 15 plus 13 give 10, 12, 13, 15. If every item has a
                        // larger id, the loop ends without inserting.
                        for (int i = replyList.size() - 1; i >= 0; i--) {
                            BaseViewModel m = (BaseViewModel) replyList.get(i);

                            if (m.getId() == summaryModel.getId()) {
                                // A recalled message replaces its existing summary
                                if(!chatMessage.isActive()) {
                                    updateReplyListModel(i, summaryModel, true);
                                }

                                //it means we have find the message, break out from the loop
                                break;
                            }

                            if (m.getId() < summaryModel.getId()) {
                                updateReplyListModel(i + 1, summaryModel, false);
                                break;
                            }
                        }

                    } else {
                        // An empty list simply receives the message as its first item.
                        updateReplyListModel(0, summaryModel, false);
                    }
                }
            });

        }
    }

    private boolean isSelfSendingBasicComment(boolean isSelf, ChatMessage chatMessage) {
        // Same test that updateReplyListFromServer uses to decide whether a server result replaces
        // the queue head's temporary item.
        return isSelf && isBasicCommentType(chatMessage.getCommentType()) && chatMessage.getActive();
    }

    private boolean isBasicCommentType(CommentType commentType) {
        // Comment types whose value is at most 2 count as basic, the group sent through the queue.
        return (commentType.value <= 2);
    }

    /**
     * With isReplace, index i is overwritten. Otherwise, an i equal to the size appends, and any
     * other i inserts before the item now at i.
     */
    private void updateReplyListModel(int i, BaseViewModel m, boolean isReplace) {
        // Replacing needs 0 ≤ i < size, and inserting needs 0 ≤ i ≤ size. Both paths edit the
        // current list and hand it back through setList, except a tail insert, which uses
        // appendItem.
        List<Object> replyList = model.getReplyList().getCurrentList();

        if (isReplace) {
            replyList.set(i, m);
            model.getReplyList().setList(replyList);
        } else {
            if (i == replyList.size()) {
                model.getReplyList().appendItem(m);
            } else {
                replyList.add(i, m);
                model.getReplyList().setList(replyList);
            }
        }

        // Auto-scroll happens only when the list was already at its end, so a user reading older
        // messages is not pulled down.
        if (isScrolledToBottom()) {
            smoothScrollToEnd(0);
        }
    }

    protected void scrollToEnd(long delay) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // with one. addLoadedPage wraps its call in runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(model.getReplyList().getCurrentList().size() - 1);
            }
        }, delay);
    }

    protected void smoothScrollToEnd(long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.smoothScrollToPosition(model.getReplyList().getCurrentList().size() - 1);
            }
        }, delay);
    }

    private boolean isScrolledToBottom() {
        // The list is at the bottom when it can no longer scroll down
        return !mRecyclerView.canScrollVertically(1);
    }

    /**
     * A chat selection sends only the first selected image, compressed into the cache directory.
     * An empty path is ignored.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.Chat) {
            String absolutePath = ((ImageItem) event.getList().get(0)).getImagePath();
            if (!TextUtils.isEmpty(absolutePath)) {
                String compressedImgPath = PictureUtil.generateCompressedImage(absolutePath, getCacheDir());
                sendImageMessage(compressedImgPath);
            }
        }
    }

    public void onEventMainThread(WXPayResultEvent resultEvent) {
        // Any result other than SUCCESS or CANCEL is shown as a payment failure.
        switch (resultEvent) {
            case SUCCESS:
                toast("支付成功");
                break;

            case CANCEL:
                toast("您已放弃支付");
                break;

            default:
                toast("支付失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch below reads the model, so nothing is handled without one.
        if (model == null) {
            return;
        }

        CreateChatMessageMessage msg;
        switch (requestCode) {
            // picked from album
            case SysConstant.REQUEST_CODE_FOR_PICK_SINGLE_IMAGE: {
                if (resultCode == RESULT_OK) {
                    Uri mediaUri = data.getData();
                    String path = FileUtils.getPath(this, mediaUri);
                    // A URI that FileUtils cannot resolve to a file path ends with a toast, and
                    // nothing is uploaded.
                    if (path == null) {
                        toast("不支持的内容或格式");
                        break;
                    }

                    String compressedImgPath = PictureUtil.generateCompressedImage(path, getCacheDir());
                    sendImageMessage(compressedImgPath);
                }
                break;
            }

            // post position
            case CommonDataHelper.REQUEST_CODE_FOR_POST_POSITION:
                if (resultCode == RESULT_OK) {
                    // A missing extra gives id 0. Position, topic and vote messages are sent
                    // through sendOtherMessage, so they appear only when IM delivers them.
                    final long positionId = data.getLongExtra("position_id", 0);

                    msg = new CreateChatMessageMessage(
                            chatType,
                            chatId,
                            CommentType.CommentTypePost,
                            "",
                            0,
                            positionId,
                            null,
                            GPSTracker.getCity(),
                            null,
                            null,
                            null
                    );
                    sendOtherMessage(msg);
                }
                break;

            // recommend topic
            case CommonDataHelper.REQUEST_CODE_FOR_TOPIC_SEARCH:
                if (resultCode == RESULT_OK) {
                    final long topicId = data.getLongExtra("recommend_topic_id", 0);

                    msg = new CreateChatMessageMessage(
                            chatType,
                            chatId,
                            CommentType.CommentTypeRecommendTopic,
                            "",
                            0,
                            topicId,
                            null,
                            GPSTracker.getCity(),
                            null,
                            null,
                            null
                    );
                    sendOtherMessage(msg);
                }
                break;

            // create vote
            case CommonDataHelper.REQUEDT_CODE_FOR_CREATE_VOTE:
                if (resultCode == RESULT_OK) {
                    // The vote model is sent in the request's last argument; its comment is empty.
                    final RequestVote voteModel = (RequestVote) data.getSerializableExtra("vote_model");

                    msg = new CreateChatMessageMessage(
                            chatType,
                            chatId,
                            CommentType.CommentTypeVote,
                            "",
                            0,
                            null,
                            null,
                            GPSTracker.getCity(),
                            null,
                            null,
                            voteModel
                    );
                    sendOtherMessage(msg);
                }
                break;

            // club home page
            case CommonDataHelper.REQUEST_CODE_FOR_CLUB_HOME_PAGE:
                if (resultCode == RESULT_OK) {
                    int memberCount = data.getIntExtra("club_member_count", 0);
                    // The member count can only grow here. The title is rebuilt as the club name
                    // followed by the count in parentheses.
                    if(memberCount > model.getMemberCount().getValue()) {
                        model.setMemberCount(memberCount);
                        viewHolder.getHeader().getTitle().setText(model.getClubName().getValue() + " (" + String.valueOf(model.getMemberCount().getValue()) + ")");
                    }
                }

                // Result 0 equals RESULT_CANCELED, which a finished activity also returns when it
                // set no result. goBack(true) then closes this chat with result 0 as well.
                if(resultCode == 0) {
                    goBack(true);
                }

                break;

            // invite users
            case CommonDataHelper.REQUEST_CODE_FOR_INVITE_USER_PAGE:
                if(resultCode == RESULT_OK) {
                    int invitedMemberCount = data.getIntExtra("club_invited_member_count", 0);
                    // Invited members are added to the current count; a count of 0 changes
                    // nothing.
                    if(invitedMemberCount > 0) {
                        model.setMemberCount(model.getMemberCount().getValue() + invitedMemberCount);
                        viewHolder.getHeader().getTitle().setText(model.getClubName().getValue() + " (" + String.valueOf(model.getMemberCount().getValue()) + ")");
                    }
                }
                break;

            // taken with camera
            case 241:
                // The photo at the input bar's original URI is compressed at quality 70 into a
                // cache file named "compressed", the current milliseconds, "_", a random 0 to 999
                // and ".jpg". Its image cache entry is cleared, and the file path is sent.
                if(resultCode == RESULT_OK) {
                    String absolutePath = ImageUtils.getImageAbsolutePath(this, inputBar.getOrigUri());
                    Uri destination = Uri.fromFile(new File(getCacheDir(),
                            "compressed" + (new Date()).getTime() + "_" + ((int) (1000 * Math.random())) + ".jpg"));
                    PictureUtil.compressImage(
                            absolutePath,
                            destination.getPath(),
                            70
                    );
                    String path = "file://" + destination.getPath();
                    ImageUtils.clearImageCache(path);

                    Uri uri = Uri.parse(path);
                    sendImageMessage(uri.getPath());
                }
                break;
        }
    }

    /**
     * Must set what initView reads (chatType, chatTitle, showSuccessDialog), because onCreate
     * calls this just before initView.
     */
    protected abstract void initBaseData();
    /**
     * Called from onCreate and on every Reloading state while isLoadingData is false.
     */
    protected abstract void loadData();

    @Override
    public void onMsgReceived(IMMessage message) {
        // Every IM message goes to the subclass; onSessionTextMessage is available to filter and
        // parse it.
        onIMMessageReceived(message);
    }

    protected abstract void onIMMessageReceived(IMMessage message);

    /**
     * Puts a loaded page of messages in front of the list. For example, page 0 with m5..m9 and
     * then page 1 with m0..m4 gives m0..m9. Only the first page scrolls to the bottom; later pages
     * keep the view where it is. Called only on success, so a failed load retries the same page.
     */
    protected void addLoadedPage(List<ChatMessage> chatMessages) {
        List<Object> dataList = model.getReplyList().getCurrentList();
        List<Object> pageList = createMessageModelList(chatMessages);
        // Prepending keeps older pages above newer ones. The first message of each page shows its
        // timestamp, because gaps are computed only within the page.
        dataList.addAll(0, pageList);
        model.getReplyList().setList(dataList);
        if (currentPage == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scrollToEnd(100L);
                }
            });
        }
        currentPage++;
    }

    /**
     * Handles a text message of the session sessionId: its content is a chat message. A message
     * whose content fails to parse stays null, so isValidComment is called with null.
     */
    protected void onSessionTextMessage(IMMessage message, String sessionId) {
        // Only text messages from the given session are handled; any other type or session is
        // ignored.
        if (message.getMsgType() == MsgTypeEnum.text && message.getSessionId().equals(sessionId)) {
            ChatMessage chatMessage = null;
            try {
                JSONObject o = new JSONObject(message.getContent());
                chatMessage = new ChatMessage(o);
            } catch (Exception e) {
                // A parse failure is only logged; chatMessage stays null, and isValidComment
                // returns false for it.
                e.printStackTrace();
            }
            if (this.isValidComment(chatMessage)) {
                updateReplyListFromIM(chatMessage);
            }
        }
    }

    protected boolean isValidComment(ChatMessage message) {
        boolean isValid = false;

        if(message != null) {
            // A missing comment type is set to text on the message itself, so the message
            // continues as a text message.
            if(message.getCommentType() == null) {
                message.setCommentType(CommentType.CommentTypeText);
                isValid = true;
            } else {
                CommentType type = message.getCommentType();
                // Only the listed types are shown; any other non-null type makes the message
                // invalid and it is dropped.
                if(type == CommentType.CommentTypeText ||
                        type == CommentType.CommentTypeImage ||
                        type == CommentType.CommentTypeVoice ||
                        type == CommentType.CommentTypeReward ||
                        type == CommentType.CommentTypeTask ||
                        type == CommentType.CommentTypeVote ||
                        type == CommentType.CommentTypePost ||
                        type == CommentType.CommentTypePackage ||
                        type == CommentType.CommentTypeRecommendTopic ||
                        type == CommentType.CommentTypeReceiveRedPackage ||
                        type == CommentType.CommentTypeJoinChat ||
                        type == CommentType.CommentTypeQuitChat ||
                        type == CommentType.CommentTypeApplyClub ||
                        type == CommentType.CommentTypeUnsupported) {
                    isValid = true;
                }
            }
        }

        return isValid;
    }

    /**
     * A preset amount asks for confirmation in an alert before opening the payment sheet. A custom
     * amount from InputPriceDialog opens the sheet directly, without that alert.
     */
    private void showPaymentDialog(final long toMessageId, String avatarUrl, String toUserName){
        PaymentDialog dialog = new PaymentDialog();
        Bundle bd = new Bundle();
        bd.putString("avatar_url",avatarUrl);
        bd.putString("user_name",toUserName);
        dialog.setArguments(bd);

        dialog.setClickListener(new PaymentDialog.ClickListener() {
            @Override
            public void onClick(final double price) {
                createalert(3,0);
                alertDialog
                        .bigger()
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setTitleText("确认赞赏￥" + String.valueOf(price) + "？")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                showPaymentBottomDialog(toMessageId,price);
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }

            @Override
            public void onInputPrice() {
                InputPriceDialog dialog = new InputPriceDialog();
                dialog.setConfirmClickListener(new InputPriceDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(final double price) {
                        showPaymentBottomDialog(toMessageId,price);
                    }
                });
                dialog.show(getSupportFragmentManager(), "input_price_dialog");
            }
        });

        dialog.show(getSupportFragmentManager(), "payment_dialog");
    }

    /**
     * Pay type 0 selects PaymentMethodWX and any other type selects the wallet. The reward message
     * carries the rewarded message id as its reply id, and the amount and method in rewardUser.
     */
    private void showPaymentBottomDialog (final long toMessageId,final double price) {
        final PaymentBottomDialog bottomDialog = new PaymentBottomDialog();
        Bundle bd = new Bundle();
        bd.putDouble("arg_key_price", price);
        bottomDialog.setArguments(bd);
        bottomDialog.setPayTypeListener(new PaymentBottomDialog.IPayTypeListener() {
            @Override
            public void paymentType(final int type) {
                final RequestRewardUser rewardUser = new RequestRewardUser();
                rewardUser.setAmount(price);
                rewardUser.setPaymentMethod(type == 0 ? PaymentMethod.PaymentMethodWX : PaymentMethod.PaymentMethodWALLET);
                CreateChatMessageMessage msg = new CreateChatMessageMessage(
                        chatType,
                        chatId,
                        CommentType.CommentTypeReward,
                        "",
                        0,
                        null,
                        toMessageId,
                        GPSTracker.getCity(),
                        rewardUser,
                        null,
                        null
                );
                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CreateChatMessageMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message, CreateChatMessageMessage result) {
                        if (success) {
                            // For type 0, a returned payInfo starts WeChatPay.weChatPayReq and the
                            // sheet stays open; the outcome arrives as a WXPayResultEvent. Type 1
                            // reports success and closes the sheet. Type 0 without payInfo, or any
                            // other type, does nothing.
                            if (type == 0 && result.getPayInfo() != null) {
                                toast("正在跳转到支付页面...");
                                WeChatPay.weChatPayReq(BaseChatPostDetail.this, result.getPayInfo());
                            } else if (type == 1) {
                                toast("赞赏成功");
                                bottomDialog.dismiss();
                            }

                        } else {
                            toast(message);
                        }
                    }
                });
            }
        });

        bottomDialog.show(getSupportFragmentManager(), "payment_bottom_dialog");
    }
}
