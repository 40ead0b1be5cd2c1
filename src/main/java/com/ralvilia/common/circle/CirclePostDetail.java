/*
 * Shows one circle topic with its images, praise avatars and floor-numbered replies, lets the user
 * praise it and comment, and keeps replies live through a RongIM chat room whose id is built from
 * the environment and the topic id. onCreate reads the intent, registers row binders, starts
 * loadTopic and joins the chat room; topicLoaded turning true is what installs this activity as
 * the message listener. onResume binds model fields to views and wires clicks and input into a
 * subscription that onPause clears, so that wiring is rebuilt on every resume. Sent and received
 * comments both go through updateReplyList, which inserts by floor, stores the last reply's time
 * per topic, and through readFloorTimestamp decides where the list scrolls. Commenting needs
 * circle membership, and non-members are routed through validateApplyCircle to join first.
 */
package com.ralvilia.common.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostImageViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostImageViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostReplyViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostReplyViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.npruntime.view.TrimEndLayout;
import com.obnotro.npruntime.widget.CommonInputBar;
import com.obnotro.rongimsdk.RongIM;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.PictureActivity;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.circle.ApplyCircleMessage;
import com.ralvilia.generatedAPI.API.circle.CommentCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.GetCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.PraiseCircleTopicMessage;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
import com.ralvilia.generatedAPI.API.model.Image;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 *
 * 圈子中的帖子详情列表
 *
 */

public class CirclePostDetail extends NPActivity implements RongIM.ReciveMsgListerner{
    public static final String INTENT_ARG_KEY_TOPIC_ID = "topicId";
    public static final String INTENT_ARG_KEY_CIRCLE_ID = "circleId";
    /**
     * Boolean extra saying whether the user is already in the circle; goBack writes the current
     * isJoined back under this same key.
     */
    public static final String INTENT_ARG_KET_IS_JOINED = "isJoined";

    /**
     * Result extra set to true by the setIsJoindResult subscriber once a join succeeds.
     */
    public static final String ACTIVITY_RESULT_ARG_KEY_IS_JOINED = "isJoined";

    private CirclePostDetailViewModel model = new CirclePostDetailViewModel();
    private CirclePostDetailViewHolder viewHolder;
    private long topicId;
    /**
     * Holds the view and input subscriptions made in onResume; onPause clears it, so none of them
     * outlive a resume.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Unlike subscription, this lives from onCreate until onDestroy and only carries the
     * topicLoaded watcher.
     */
    private CompositeSubscription rongIMEventSubscription = new CompositeSubscription();

    CommonInputBar inputBar;

    /**
     * Prefix of a per-topic preference key: the topic id is appended, and the stored value is the
     * createAt of the last reply in the list.
     */
    private static final String SP_CIRCLE_POST_DETAIL_READ_FLOOR_TIMESTAMP_KEY = "sp_circle_post_detail_read_floor_timestamp";
    /**
     * 0 means no pending scroll, Long.MAX_VALUE means scroll to the bottom, and any other value is
     * the last seen reply time; setOnReplayLayoutComplete uses it once and then sets it back to 0.
     */
    private long readFloorTimestamp = 0;

    /**
     * A PublishSubject keeps no value, so its subscriber, added only in onResume, sees a join
     * result only when it arrives while the activity is resumed.
     */
    private PublishSubject<Boolean> setIsJoindResult = PublishSubject.create();
    /**
     * Starts false; the first true, from a successful load or from the first bound reply, makes
     * the onCreate subscriber register this activity with RongIM.
     */
    private BehaviorSubject<Boolean> topicLoaded = BehaviorSubject.create(false);

    /**
     * While true, text sent from the input bar is dropped without any message, so a second join
     * cannot start during the first.
     */
    boolean joinInProgress = false;
    boolean isJoined = false;
    public static final String INTENT_ARG_KEY_COMMENT_COUNT = "topic_comment_count";
    public static final String INTENT_ARG_KEY_QUESTION_ARGS = "question";
    public static final String INTENT_ARG_KEY_IS_FROM_SQUARE = "is_from_square";
    /**
     * When true, comments are posted even if isJoined is false; the server can still reject them
     * with a nonzero code, which leads to the join flow.
     */
    boolean isFromSquare = false;
    /**
     * Stays 0 until applyModel copies the loaded topic's circle id, so a join started before the
     * load finishes uses 0.
     */
    private Long circleId = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A missing extra gives topic id 0, which is still sent to the server by loadTopic.
        topicId = getIntent().getLongExtra(INTENT_ARG_KEY_TOPIC_ID, 0);
        isJoined = getIntent().getBooleanExtra(INTENT_ARG_KET_IS_JOINED, false);
        isFromSquare = getIntent().getBooleanExtra(INTENT_ARG_KEY_IS_FROM_SQUARE, false);
        setContentView(R.layout.layout_circle_circle_post_detail);
        viewHolder = new CirclePostDetailViewHolder(this, findViewById(R.id.root_view));
        // The layout must contain a CommonInputBar fragment with this id; otherwise the cast
        // result is null and the next calls fail.
        inputBar = (CommonInputBar)getSupportFragmentManager().findFragmentById(R.id.input_bar);
        inputBar.EnableImage(false);
        inputBar.EnableVoice(false);
        inputBar.SetTextHint("请输入评论");
        viewHolder.getHeader().getTitle().setText("帖子详情");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_black);
        viewHolder.getImageList().registerBinder(CirclePostImageViewHolder.class, CirclePostImageViewModel.class, new DynamicContentViewHolder.Binder<CirclePostImageViewHolder, CirclePostImageViewModel>() {
            @Override
            public void bind(final CirclePostImageViewHolder v, final CirclePostImageViewModel m) {
                ViewGroup.LayoutParams lp = v.getImage().getLayoutParams();
                // Scales the row height to keep the image's aspect ratio over the available width;
                // with width 861 px and an 800x600 image it becomes 861*600/800 = 645 (integer
                // division, multiplying first to keep precision).
                lp.height = getImageWidth() * m.getHeight().getValue() / m.getWidth().getValue();
                v.getImage().setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(m.getImage().getValue(), v.getImage());

                // The click subscription belongs to the row holder's own subscription, so it
                // follows that row rather than the activity's resume cycle.
                v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ArrayList<String> s = new ArrayList<>();
                        int index = 0;
                        // Gathers every image URL in order and finds the tapped row by identity
                        // (==), so two rows with the same URL still open at the right position.
                        for (int i = 0;i < model.getImageList().getCurrentList().size(); i++){
                            s.add(((CirclePostImageViewModel) model.getImageList().getCurrentList().get(i)).getImage().getValue());
                            if (model.getImageList().getCurrentList().get(i) == m){
                                index = i;
                            }
                        }

                        Intent intent = new Intent(CirclePostDetail.this, PictureActivity.class);
                        intent.putStringArrayListExtra("images", s);
                        intent.putExtra("index", index);
                        startActivity(intent);
                    }
                }));
            }
        });

        viewHolder.getReplyList().registerBinder(CirclePostReplyViewHolder.class, CirclePostReplyViewModel.class, new DynamicContentViewHolder.Binder<CirclePostReplyViewHolder, CirclePostReplyViewModel>() {
            @Override
            public void bind(final CirclePostReplyViewHolder v, final CirclePostReplyViewModel m) {
                // Compares the signed-in user's uid with the reply's user id turned into a string;
                // only the user's own replies get the mirrored layout.
                if (NPApplication.getInstance().getUserInfo().getValue().uid.equals(String.valueOf(m.getUserId().getValue()))) {
                    setMineReplayLayout(v);
                }
                ImageLoader.getInstance().displayImage(m.getAvatar().getValue(), v.getAvatar());
                v.getCreateAt().setText(TimeUtil.formatDateTimeForCircle(m.getCreateAt().getValue()));
                v.getName().setText(m.getName().getValue());
                v.getContent().setText(m.getContent().getValue());
                v.getFloor().setText(String.valueOf(m.getFloor().getValue()) + "楼");
                // Each bound row is offered to the scroll logic, which acts on at most one row per
                // readFloorTimestamp value.
                setOnReplayLayoutComplete(v, m);
                // Binding a reply also counts as the topic being loaded, so the listener may be
                // installed before loadTopic's callback runs.
                if(!topicLoaded.getValue()){
                    topicLoaded.onNext(true);
                }
            }
        });
        // Any touch on the scroll area collapses the input bar; returning false leaves the touch
        // to the ScrollView so scrolling still works.
        viewHolder.getScrollCotainer().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputBar.toggleInputMode();
                inputBar.clearEditFocus();
                return false;
            }
        });

        // The stored read time must be loaded before loadTopic, because the first reply binds
        // consult readFloorTimestamp.
        initReadFloorTimestamp();
        loadTopic();
        // Switches to the main thread before registering; the initial false is ignored, and each
        // later true registers the listener again.
        rongIMEventSubscription.add(topicLoaded.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean) {
                    RongIM.getInstance().setReciveMsgListerner(CirclePostDetail.this);
                }
            }
        }));
        // The token is given to RongIM before joining the topic's chat room, the same room id that
        // sent comments are broadcast to.
        RongIM.getInstance().setToken(getRongIMTokenFromLocal());
        RongIM.getInstance().joinChatRoom(getRongIMChatRoomId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These RongIM hooks are tied to the whole activity and are released only here, handing
        // null to both joinChatRoom and setReciveMsgListerner.
        rongIMEventSubscription.clear();
        RongIM.getInstance().joinChatRoom(null);
        RongIM.getInstance().setReciveMsgListerner(null);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // If the user was at the bottom when paused, MAX_VALUE makes the last reply's bind scroll
        // to the bottom, since every createAt is <= MAX_VALUE.
        if (scrollToBottomOnResume){
            readFloorTimestamp = Long.MAX_VALUE;
            scrollToBottomOnResume = false;
        }
        MobclickAgent.onPageStart("circle_topic_list_detail");
        // Rebinding on each resume is needed because onPause unbinds the model and clears every
        // subscription below.
        viewHolder.bindViewModel(model);
        subscription.add(RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goBack();
            }
        }));
        subscription.add(model.getAvatar().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ImageLoader.getInstance().displayImage(s, viewHolder.getAvatar());
            }
        }));
        subscription.add(model.getName().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                viewHolder.getName().setText(s);
            }
        }));
        subscription.add(model.getCreateAt().subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                viewHolder.getCreateAt().setText(TimeUtil.formatDateTimeForCircle(aLong));
            }
        }));
        subscription.add(model.getPostTitle().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // A null or empty title hides the view instead of showing a blank line; the
                // content below follows the same rule.
                if (s != null && s.length() > 0){
                    viewHolder.getPostTitle().setVisibility(View.VISIBLE);
                    viewHolder.getPostTitle().setText(s);
                }
                else{
                    viewHolder.getPostTitle().setVisibility(View.GONE);
                }
            }
        }));
        subscription.add(model.getContent().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s != null && s.length() > 0) {
                    viewHolder.getContent().setVisibility(View.VISIBLE);
                    viewHolder.getContent().setText(s);
                }
                else{
                    viewHolder.getContent().setVisibility(View.GONE);
                }
            }
        }));
        subscription.add(model.getIsPraised().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                viewHolder.getPraiseIcon().setImageResource(aBoolean ? R.drawable.icon_circle_post_detail_praised : R.drawable.icon_circle_post_detail_not_praised);
            }
        }));
        subscription.add(model.getPraiseCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                viewHolder.getPraiseCount().setText(integer.toString());
            }
        }));
        subscription.add(model.getCommentCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                viewHolder.getCommentCount().setText(integer.toString());
            }
        }));
        // Rebuilds the avatar row only for a non-empty list, so an empty list leaves earlier
        // avatars on screen; a null entry shows the default portrait.
        subscription.add(model.getPraises().subscribe(new Action1<List>() {
            @Override
            public void call(List list) {
                if (list != null && list.size() > 0){
                    TrimEndLayout lo = (TrimEndLayout)viewHolder.getPraiseAvatarContainer();
                    lo.removeAllViews();
                    for(Object avatarFile : list){
                        ImageView iv = new ImageView(CirclePostDetail.this);
                        if (avatarFile != null ) {
                            ImageLoader.getInstance().displayImage((String) avatarFile, iv);
                        } else {
                            iv.setImageResource(R.drawable.topic_summary__portrait);
                        }
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The view is added before its LayoutParams are read, because
                        // ViewGroup.addView gives the child default params; reading them first
                        // would return null.
                        lo.addView(iv);
                        iv.setPadding(0,0,ShareLibUIHelper.DipsToPx(CirclePostDetail.this, 4),0);
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        // Each avatar is 34 dp wide and 30 dp high, with 4 dp of right padding
                        // inside that width as spacing.
                        layoutParams.height = ShareLibUIHelper.DipsToPx(CirclePostDetail.this, 30);
                        layoutParams.width = ShareLibUIHelper.DipsToPx(CirclePostDetail.this, 34);
                        iv.setLayoutParams(layoutParams);
                    }
                }
            }
        }));
        // Only a not-yet-praised topic reacts; the icon is made unclickable until the request
        // returns so a double tap cannot send two praises.
        subscription.add(RxView.clicks(viewHolder.getPraiseIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!model.getIsPraised().getValue()){
                    viewHolder.getPraiseIcon().setClickable(false);
                    PraiseCircleTopicMessage msg = new PraiseCircleTopicMessage(topicId);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PraiseCircleTopicMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode error, String msg, PraiseCircleTopicMessage result) {
                            if (success){
                                model.setIsPraised(true);
                                // Updates locally instead of reloading: count goes up by one and
                                // the user's avatar is put first in the existing list, which is
                                // then set back on the model.
                                model.setPraiseCount(model.getPraiseCount().getValue() + 1);
                                List<Object> l = model.getPraises().getValue();
                                l.add(0, NPApplication.getInstance().getUserInfo().getValue().userAvatar);
                                model.setPraises(l);
                            }
                            else{
                                ShareLibUIHelper.toastNifty(CirclePostDetail.this, msg);
                            }
                            // Re-enabled after both success and failure, so a failed praise can be
                            // tried again.
                            viewHolder.getPraiseIcon().setClickable(true);
                        }
                    });
                }
            }
        }));

        subscription.add(inputBar.textSent().subscribe(new Action1<String>() {
            @Override
            public void call(final String s) {
                // Sent text is ignored while a join is in progress, and empty text gets a toast
                // instead of a request.
                if (!joinInProgress) {
                    if (s.length() == 0) {
                        ShareLibUIHelper.toastNifty(CirclePostDetail.this, "评论不能为空");
                    } else {
                        // Members and square entries post directly; response code 0 means the
                        // comment was accepted, and any other code means the server wants the user
                        // to join first.
                        if (isJoined || isFromSquare) {
                            CommentCircleTopicMessage msg = new CommentCircleTopicMessage(topicId, s);
                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CommentCircleTopicMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode error, String errMsg, CommentCircleTopicMessage result) {
                                    if (success) {
                                        if (result.getResponse().getCode() == 0) {
                                            updateReplyList(result.getResponse().getComment(), false);
                                        } else {
                                            if (result.getResponse().getQuestion() != null) {
                                                // Converts the returned question into the Bundle
                                                // that validateApplyCircle hands to QuestionDialog
                                                // as its arguments.
                                                Bundle bd = CommonDataHelper.parserChoiceQuestionToBd(result.getResponse().getQuestion(), circleId);

                                                validateApplyCircle(s, bd, circleId);
                                            } else {
                                                validateApplyCircle(s, null, circleId);
                                            }
                                        }
                                    }else {
                                        ShareLibUIHelper.toastNifty(CirclePostDetail.this, errMsg);
                                    }

                                }
                            });

                            // The input bar collapses as soon as the request is sent, without
                            // waiting for its result.
                            inputBar.toggleInputMode();
                            inputBar.clearEditFocus();
                        } else {
                            // Non-members use the question bundle passed in the intent; a missing
                            // bundle gives null, which leads to the plain confirm box.
                            Bundle bd = getIntent().getBundleExtra(INTENT_ARG_KEY_QUESTION_ARGS);
                            validateApplyCircle(s, bd, circleId);
                        }
                    }
                }
            }
        }));

        // Waits 500 ms before scrolling to the content's bottom, so the scroll uses the height
        // after the input area has changed; the emoji click below does the same.
        subscription.add(inputBar.clickEditText().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                final ScrollView scrollView = (ScrollView)viewHolder.getScrollCotainer();
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,scrollView.getChildAt(0).getHeight());
                    }
                }, 500);
            }
        }));

        subscription.add(inputBar.clickEmoji().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                final ScrollView scrollView = (ScrollView)viewHolder.getScrollCotainer();
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,scrollView.getChildAt(0).getHeight());
                    }
                }, 500);
            }
        }));

        // On a successful join it shows a toast and sets a result carrying isJoined true under
        // RESULT_CANCELED, so callers must read the extra rather than the result code.
        subscription.add(setIsJoindResult.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean){
                    ShareLibUIHelper.toastNifty(CirclePostDetail.this, "加入成功");
                    Intent intent = new Intent();
                    intent.putExtra(ACTIVITY_RESULT_ARG_KEY_IS_JOINED, true);
                    setResult(RESULT_CANCELED, intent);
                }
            }
        }));
    }

    /**
     * Puts the unsent text back into the input bar, then either asks to join with a confirm box
     * (bd null) or shows the circle's QuestionDialog.
     */
    private void validateApplyCircle(final String text, final Bundle bd, final Long circleId) {
        inputBar.toggleInputMode();
        inputBar.clearEditFocus();
        inputBar.SetText(text);
        if (bd == null) {
            ((ShareLibActivityListener) getApplication()).onShowMsgBox(
                    "需要加入圈子才能发表评论, 是否加入圈子?", 
                    "加入",
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Set only once the user taps join, and cleared when the response
                            // arrives whether it succeeded or not.
                            joinInProgress = true;
                            ApplyCircleMessage msg = new ApplyCircleMessage(circleId);
                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ApplyCircleMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode error, String errMsg, ApplyCircleMessage result) {
                                    if (success) {
                                        setIsJoindResult.onNext(true);
                                        // After this, the next send goes straight to posting the
                                        // comment.
                                        isJoined = true;
                                    } else {
                                        ShareLibUIHelper.toastNifty(CirclePostDetail.this, errMsg);
                                    }

                                    joinInProgress = false;
                                }
                            });
                        }
                    }
            );
        } else {
            // Set before the dialog opens and cleared only when the dialog's observable emits;
            // isJoined then takes the emitted value, including false.
            joinInProgress = true;
            QuestionDialog dialog = new QuestionDialog();
            dialog.setArguments(bd);
            dialog.getIsJoinSucceedObservable().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        setIsJoindResult.onNext(true);
                    }
                    isJoined = aBoolean;
                    joinInProgress = false;
                }
            });
            dialog.show(getSupportFragmentManager(), "question_dialog");
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        viewHolder.unbindViewModel();
        subscription.clear();
        MobclickAgent.onPageEnd("circle_topic_list_detail");
        // Remembers whether the user was at the bottom so onResume can restore that position
        // through readFloorTimestamp.
        scrollToBottomOnResume = isScolledToBottom();
    }

    private void loadTopic(){
        GetCircleTopicMessage msg = new GetCircleTopicMessage(topicId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetCircleTopicMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode error, String msg, GetCircleTopicMessage result) {
                if (success){
                    applyModel(result.getTopic());
                    // Saves the newest reply time for the next visit, while the in-memory
                    // readFloorTimestamp keeps the earlier value so this visit scrolls to the
                    // first new reply.
                    updateReadFloorTimestamp();
                    topicLoaded.onNext(true);
                }
                else{
                    // On failure the user sees a toast, and finish is called from the Timer's
                    // thread after 3000 ms, then the timer is cancelled.
                    ShareLibUIHelper.toastNifty(CirclePostDetail.this, "该帖已删除");
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            timer.cancel();
                        }
                    },3000);

                }
            }
        });
    }

    /**
     * The reply list is set before circleId, so replies may bind and scroll while circleId still
     * holds its old value.
     */
    private void applyModel(CircleTopic msg){
        model.applyFrom(msg);
        model.setPraises(msg.getPraiseAvatarURLs());
        model.getImageList().setList(createImageListModel(msg.getImages()));
        model.getReplyList().setList(createReplyListModel(msg.getComments()));
        circleId = msg.getCircleId();
        
    }

    private List<Object> createImageListModel(List<Image> l){
        List<Object> r = new ArrayList<>();
        for(Image image : l){
            CirclePostImageViewModel m = CirclePostImageViewModel.fromModel(image);
            r.add(m);
        }
        return r;
    }

    private List<Object> createReplyListModel(List<CircleTopicComment> l){
        List<Object> r = new ArrayList<>();
        for(CircleTopicComment c : l){
            CirclePostReplyViewModel m = CirclePostReplyViewModel.fromModel(c);
            r.add(m);
        }
        return r;
    }

    /**
     * Image width is the screen width less 73 dp of side space; on a 1080 px screen at density 3
     * that is 1080 - 219 = 861 px.
     */
    private int getImageWidth(){
        return ShareLibUIHelper.GetScreenSize(this).x - ShareLibUIHelper.DipsToPx(this, 73);
    }

    /**
     * The preference value is per topic; if none is stored, readFloorTimestamp stays 0 and no
     * automatic scroll happens.
     */
    private void initReadFloorTimestamp(){
        Object o = NPApplication.getInstance().getValueFromSp(SP_CIRCLE_POST_DETAIL_READ_FLOOR_TIMESTAMP_KEY + String.valueOf(topicId));
        if (o != null){
            readFloorTimestamp = (Long)o;
        }
    }

    /**
     * An empty reply list stores nothing, leaving any earlier saved time in place.
     */
    private void updateReadFloorTimestamp(){
        List<Object> l = model.getReplyList().getCurrentList();
        if (l == null || l.size() == 0){
            return;
        }
        // This local variable hides the model field for the rest of the method.
        CirclePostReplyViewModel model = (CirclePostReplyViewModel)l.get(l.size() - 1);
        NPApplication.getInstance().updateAppSp(SP_CIRCLE_POST_DETAIL_READ_FLOOR_TIMESTAMP_KEY + String.valueOf(topicId), model.getCreateAt().getValue().longValue());
    }

    /**
     * Runs for each bound reply while readFloorTimestamp > 0 and posts at most one scroll before
     * resetting it to 0.
     */
    private void setOnReplayLayoutComplete(final CirclePostReplyViewHolder v, final CirclePostReplyViewModel m){
        if (readFloorTimestamp > 0){
            Runnable runnable = null;
            CirclePostReplyViewModel lastReplayModel = (CirclePostReplyViewModel) model.getReplyList().getCurrentList().get(model.getReplyList().getCurrentList().size() - 1);
            // If the last reply is not newer than the saved time (no new replies, or MAX_VALUE),
            // only the last row's bind scrolls to the bottom.
            if ((Long)lastReplayModel.getCreateAt().getValue() <= readFloorTimestamp){
                if (lastReplayModel == m){
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            ScrollView view = (ScrollView)viewHolder.getScrollCotainer();
                            viewHolder.getScrollCotainer().scrollTo(0, view.getChildAt(0).getHeight());
                        }
                    };
                }
            } else {
                // Otherwise the first bound reply newer than the saved time is used; with saved
                // 1000 and replies at 900, 1100, 1200, the 1100 row is scrolled into view.
                if ((Long)m.getCreateAt().getValue() > readFloorTimestamp){
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            int[] position = new int[2];
                            v.getRootView().getLocationInWindow(position);
                            // Scrolls so the row sits near the middle: a row at window y 2400 on a
                            // 1920 px screen gives 2400 - 960 = 1440.
                            int scrollOffset = position[1] - ShareLibUIHelper.GetScreenSize(CirclePostDetail.this).y / 2;
                            viewHolder.getScrollCotainer().scrollTo(0, scrollOffset);
                        }
                    };
                }
            }

            if (runnable != null) {
                // Posting to the row defers the scroll until after layout, when heights and
                // positions are measured.
                v.getRootView().post(runnable);
                readFloorTimestamp = 0;
            }
        }
    }

    /**
     * Counts as bottom within 50 dp: with content 3000, viewport 1800 and 50 dp = 150 px, any
     * scrollY above 1050 qualifies.
     */
    private boolean isScolledToBottom(){
        ScrollView scrollView = (ScrollView)viewHolder.getScrollCotainer();
        return scrollView.getScrollY() > scrollView.getChildAt(0).getHeight() - scrollView.getHeight() - ShareLibUIHelper.DipsToPx(this, 50);
    }

    /**
     * Mirrors a reply row for the user's own replies: avatar on the right, text block to its left,
     * and name placed after the floor label.
     */
    private void setMineReplayLayout(CirclePostReplyViewHolder v){
        RelativeLayout.LayoutParams lp;

        // 把头像放到最右边
        lp = (RelativeLayout.LayoutParams) v.getAvatar().getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        v.getAvatar().setLayoutParams(lp);

        //把名字和楼层放到最右边
        LinearLayout container = (LinearLayout) v.getRootView().findViewById(R.id.container);
        container.setGravity(Gravity.RIGHT);
        lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        lp.removeRule(RelativeLayout.RIGHT_OF);
        lp.addRule(RelativeLayout.LEFT_OF, v.getAvatar().getId());
        container.setLayoutParams(lp);

        // 把名字控件放到楼层之前
        RelativeLayout container1 = (RelativeLayout) v.getRootView().findViewById(R.id.container1);
        container1.removeView(v.getName());
        // Re-adding the name at child index 1 changes its order in container1 before the RIGHT_OF
        // rules below are reset.
        container1.addView(v.getName(), 1);
        lp = (RelativeLayout.LayoutParams) v.getFloor().getLayoutParams();
        lp.removeRule(RelativeLayout.RIGHT_OF);
        lp.setMargins(0, 0, 0, 0); //代码改变布局时，重置margin
        v.getFloor().setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) v.getName().getLayoutParams();
        lp.removeRule(RelativeLayout.RIGHT_OF);
        lp.addRule(RelativeLayout.RIGHT_OF, v.getFloor().getId());
        lp.setMargins(ShareLibUIHelper.DipsToPx(this,8), 0, 0, 0); //代码改变布局时，重置margin
        v.getName().setLayoutParams(lp);
    }

    private void updateReplyListModel(int index, CirclePostReplyViewModel circlePostReplyViewModel){

        // If the user was at the bottom, MAX_VALUE makes the rebind scroll down so the new reply
        // is visible.
        if (isScolledToBottom()){
            readFloorTimestamp = Long.MAX_VALUE;
        }
        List<Object> list = model.getReplyList().getCurrentList();
        list.add(index, circlePostReplyViewModel);
        // The current list is changed in place and then set again so the reply views rebind, after
        // which the new last reply time is saved.
        model.getReplyList().setList(list);
        updateReadFloorTimestamp();
    }

    /**
     * Finds the insertion point by floor, scanning from the end: with floors 1,2,4 and a new floor
     * 3, the floor 2 entry at i=2 is smaller, so it is inserted at index 2 giving 1,2,3,4.
     */
    private void updateReplyList(final CircleTopicComment comment, final boolean fromRongIM){
        //放在主线程中去进行操作， 防止多线程操作View
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Object> list = model.getReplyList().getCurrentList();
                for (int i = list.size(); i >= 0; i--) {
                    // Reaching index 0 means no reply has a smaller floor, so the comment goes
                    // first.
                    if (i == 0) {
                        updateReplyListModel(0, CirclePostReplyViewModel.fromModel(comment));
                        break;
                    } else {
                        CirclePostReplyViewModel circlePostReplyViewModel = (CirclePostReplyViewModel) list.get(i - 1);
                        // A comment whose floor is already listed is not inserted a second time.
                        if (circlePostReplyViewModel.getFloor().getValue().intValue() == comment.getFloor().intValue()) {
                            break;
                        }
                        if (circlePostReplyViewModel.getFloor().getValue().intValue() < comment.getFloor().intValue()) {
                            updateReplyListModel(i, CirclePostReplyViewModel.fromModel(comment));
                            break;
                        }
                    }
                }
                // Only comments posted here are broadcast, so a comment received from the chat
                // room is not sent back out.
                if( !fromRongIM) {
                    // Sends the comment's JSON map as the text; onMsgRecived rebuilds a
                    // CircleTopicComment from the same JSON.
                    JSONObject o = new JSONObject(comment.getJsonMap());
                    RongIM.getInstance().sendMsg(getRongIMChatRoomId(), TextMessage.obtain(o.toString()));
                }
                // The comment count is raised by one after the scan, and goBack reports it to the
                // caller.
                model.setCommentCount(model.getCommentCount().getValue() + 1);
            }
        });

    }

    /**
     * Room id is environment + "_CircleTopic_" + topicId; for environment E and topic 42 it is
     * "E_CircleTopic_42".
     */
    private String getRongIMChatRoomId(){
        return NPApplication.getInstance().getEnvironment() + "_" + String.valueOf("CircleTopic_") + String.valueOf(topicId);
    }

    @Override
    public void onMsgRecived(String chatRoomId, MessageContent content) {
        // Only text messages for this topic's room are handled; messages for other rooms or of
        // other types are ignored.
        if (chatRoomId.equals(getRongIMChatRoomId()) && content instanceof TextMessage) {
            CircleTopicComment comment = null;
            // A message that fails to parse leaves comment null and is dropped without notice.
            try {
                JSONObject o = new JSONObject(((TextMessage) content).getContent());
                comment = new CircleTopicComment(o);
            }catch (Exception e){
            }
            if(comment != null) {
                updateReplyList(comment, true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back runs goBack, which sets the result and finishes, and the key event is still passed
        // on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes count, topic id and isJoined into the starting intent and returns it as the result
     * under RESULT_CANCELED.
     */
    private void goBack(){
        getIntent().putExtra(INTENT_ARG_KEY_COMMENT_COUNT, model.getCommentCount().getValue());
        getIntent().putExtra(INTENT_ARG_KEY_TOPIC_ID, topicId);
        getIntent().putExtra(INTENT_ARG_KET_IS_JOINED, isJoined);
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    /**
     * Written in onPause and read and reset in onResume.
     */
    private boolean scrollToBottomOnResume = false;

    /**
     * Returns the stored RongIM token string, or null when none is saved.
     */
    private static String getRongIMTokenFromLocal(){
        Object o = NPApplication.getInstance().getValueFromSp("c_rongim_token");
        if (o == null){
            o = null;
        }
        else{
            o = (String)o;
        }
        return (String)o;
    }
}
