/*
 * Shows one circle topic (a normal post, video, article, lecture or wish group) with its replies
 * in a single list, and lets the viewer comment, reward, vote, share and play voice replies.
 * onCreate builds the input-bar add-ons and registers a binder for each row type, then loadTopic
 * fetches the topic; applyCircleTopicToModelList fills `model` and fires onDataLoaded. New
 * comments come from the input bar (text, uploaded image, uploaded voice), from child activities
 * via onActivityResult, and from chat room messages in onMsgRecived. All of them pass through
 * updateReplyList, which places each comment by floor and fetches any skipped floors. onResume
 * adds most listeners to `subscription` and onPause clears them, so those handlers only run while
 * the page is resumed.
 */
package com.ralvilia.app.ui.circle;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ClientAccessPoint;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailSummaryViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostImageViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostReplyViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostReplyViewModel;
import com.obnotro.generatedUI.view.circle.PostDetailLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.PostDetailLectureSummaryViewModel;
import com.obnotro.generatedUI.view.circle.VoteOptionSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.VoteOptionSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishDetailTopSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishDetailTopSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishUserSummaryViewModel;
import com.obnotro.neteastsdk.NetEastIM;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.obnotro.npruntime.file.Cache;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.AppMsgAttachment;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.AudioUtils;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.FilePickUtil;
import com.ralvilia.app.common.FileUtils;
import com.ralvilia.app.common.GPSTracker;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.VideoPlayer;
import com.ralvilia.app.common.VideoUtils;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.event.WXPayResultEvent;
import com.ralvilia.app.pay.WeChatPay;
import com.ralvilia.app.recorder.NewAudioPlayer;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.share.UMShareGridItem;
import com.ralvilia.app.share.UMShareManager;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.dialog.InputPriceDialog;
import com.ralvilia.app.ui.dialog.JoinLectureDialog;
import com.ralvilia.app.ui.dialog.PaymentBottomDialog;
import com.ralvilia.app.ui.dialog.PaymentDialog;
import com.ralvilia.app.ui.dialog.ShareRedPocketDialog;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.job.PostPosition;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.redpocket.RedPocketDetail;
import com.ralvilia.app.ui.redpocket.SendRedPocket;
import com.ralvilia.app.ui.square.TopicSummaryCommon;
import com.ralvilia.app.ui.topic.TopicSearch;
import com.ralvilia.app.widget.CommonInputBar;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.bubblelayout.BubbleLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.CancelTopicCommentMessage;
import com.ralvilia.generatedAPI.API.circle.CheckCircleTopicCommentVoiceMessage;
import com.ralvilia.generatedAPI.API.circle.CommentCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.FinishLectureMessage;
import com.ralvilia.generatedAPI.API.circle.GetCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.GetTopicCommentsByFloorsMessage;
import com.ralvilia.generatedAPI.API.circle.PraiseTopicCommentMessage;
import com.ralvilia.generatedAPI.API.circle.RewardUserMessage;
import com.ralvilia.generatedAPI.API.circle.UpdateCircleTopicVisitMessage;
import com.ralvilia.generatedAPI.API.enums.CommentType;
import com.ralvilia.generatedAPI.API.enums.CreateTopicType;
import com.ralvilia.generatedAPI.API.enums.LectureSpeakerType;
import com.ralvilia.generatedAPI.API.enums.PackageType;
import com.ralvilia.generatedAPI.API.enums.PaymentMethod;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.API.enums.WishStatus;
import com.ralvilia.generatedAPI.API.model.BriefTopic;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.model.Image;
import com.ralvilia.generatedAPI.API.model.Lecture;
import com.ralvilia.generatedAPI.API.model.LectureJoinInfo;
import com.ralvilia.generatedAPI.API.model.LectureSpeaker;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.API.model.RedPackage;
import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.ralvilia.generatedAPI.API.model.Vote;
import com.ralvilia.generatedAPI.API.model.WishDetail;
import com.ralvilia.generatedAPI.API.model.WishTopicDetail;
import com.ralvilia.generatedAPI.API.model.WishUser;
import com.ralvilia.generatedAPI.API.square.VoteMessage;
import com.ralvilia.generatedAPI.API.util.UploadImageMessage;
import com.ralvilia.generatedAPI.API.util.UploadVoiceMessage;
import com.ralvilia.generatedAPI.API.wish.UpdateWishGroupVisitMessage;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.wordpress.android.editor.EditorFragment;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorWebViewAbstract;
import org.wordpress.android.util.helpers.MediaFile;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the chat room receive listener so live comments reach the list. It also implements
 * the editor fragment listeners so the embedded editor can render the post body read-only and
 * report its content height through resize.
 */
public class CirclePostDetail extends BaseActivity implements NetEastIM.ReciveMsgListerner, EditorFragmentAbstract.EditorFragmentListener,
		EditorFragmentAbstract.EditorDragAndDropListener {
	/**
	 * The topic id key is read in onCreate and written back into the result intent by goBack,
	 * which also writes the praise count key. The share info key carries an optional ShareInfo
	 * that takes precedence over the one returned with the topic.
	 */
	public static final String INTENT_ARG_KEY_TOPIC_ID = "topicId";
	public static final String INTENT_ARG_KEY_PRAISE_COUNT = "topic_praise_count";
	public static final String INTENT_ARG_KEY_SHARE_INFO = "share_info";
	
	/**
	 * Launches without share info. A null requestCode starts the page without expecting a result.
	 */
	public static void actionStart(Activity context, long topicId, Integer requestCode) {
		actionStart(context, topicId, null, requestCode);
	}

	/**
	 * Attaches share info only when it is given, and requestCode chooses between
	 * startActivityForResult and a plain startActivity. Recommended-topic cards in the reply list
	 * reopen this same activity through here with REQUEST_CODE_FOR_POST_DETAIL_PAGE, which
	 * onActivityResult handles by rejoining this page's chat room.
	 */
	public static void actionStart(Activity context, long topicId, ShareInfo shareInfo, Integer requestCode) {
		Intent intent = new Intent(context, CirclePostDetail.class);
		intent.putExtra(INTENT_ARG_KEY_TOPIC_ID, topicId);
		if (shareInfo != null) {
			intent.putExtra(INTENT_ARG_KEY_SHARE_INFO, shareInfo);
		}
		if (requestCode != null) {
			context.startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}

	private CirclePostDetailViewHolder viewHolder;

	/**
	 * Page-level view model holding the topic fields, chat room id, lecture flags and the reply
	 * list. Once a topic is applied, position 0 of the reply list holds a summary model (post,
	 * lecture or wish) and later positions hold CirclePostReplyViewModel rows, which several index
	 * loops below rely on by starting at 1.
	 */
	private CirclePostDetailViewModel model = new CirclePostDetailViewModel();
	/**
	 * Filled in onResume and cleared in onPause. The chat room subscription is kept separately in
	 * netEastEventSubscription so it survives pauses and is only cleared in onDestroy.
	 */
	private CompositeSubscription subscription = new CompositeSubscription();
	private CompositeSubscription netEastEventSubscription = new CompositeSubscription();

	RecyclerView replyList;

	private CommonInputBar inputBar;
	/**
	 * Add-on buttons shown by the input bar. The list can grow after the topic loads, when the
	 * lecture finish and task buttons are appended, which is why setAddOns is called again at that
	 * point.
	 */
	private List<CommonInputBar.AddOn> addOnList = new ArrayList<CommonInputBar.AddOn>();

	/**
	 * Paths of images waiting to be uploaded. onResume subscribes the current subject, completes
	 * it and swaps in a new one, so paths pushed while paused (onActivityResult runs before
	 * onResume) are replayed to the upload subscriber once. Paths pushed while the page is already
	 * resumed are held by the new subject until the next onResume.
	 */
	private ReplaySubject<String> uploadImageFile = ReplaySubject.create();

	/**
	 * Length in whole seconds of the last accepted recording, set by the audio file subscriber and
	 * sent as the duration of the voice comment.
	 */
	long audioFileTime;
	/**
	 * Local recording URIs waiting for upload. As a PublishSubject it only delivers to the
	 * subscriber bound in onResume.
	 */
	private PublishSubject<Uri> uploadVoiceFile = PublishSubject.create();
	/**
	 * Every bound reply row listens here and hides both of its long-press popups when true is
	 * emitted; a touch-down on any row content or on the list root emits true.
	 */
	private PublishSubject<Boolean> isHideCommentDialog = PublishSubject.create();
	/**
	 * Completed by its own subscriber after the first true, so resize checks hasCompleted and
	 * emits at most once.
	 */
	private PublishSubject<Boolean> isWebViewInited = PublishSubject.create();
	/**
	 * Emits true after each applied topic; only the onResume subscription reacts, by revealing the
	 * header actions and setting the title.
	 */
	private PublishSubject<Boolean> onDataLoaded = PublishSubject.create();


	HeadPop headPop;

	Cache tempFileCache;

	/**
	 * Maps a remote voice URL to its downloaded local file. playVoiceMsg only starts playback for
	 * URLs found here, and onDestroy hands the map to CommonDataHelper to delete the files.
	 */
	Map<String, File> urlFileCacheMap = new HashMap<String, File>();
	NewAudioPlayer newAudioPlayer;

	/**
	 * Error texts from downloads and recording; shown as toasts on the main thread while the view
	 * holder binding from onResume is active.
	 */
	PublishSubject<String> errorPublisher = PublishSubject.create();

	/**
	 * Current user's id, compared with reply and topic owner ids to detect the viewer's own
	 * content; 0 when the stored value is not numeric.
	 */
	private Long uid = 0L;
	/**
	 * Id from the launch intent, used for every loadTopic request. topicId below is filled only
	 * from the server response and is used for comments, rewards and shares.
	 */
	private long intentArgTopicId;

	/**
	 * createAt of the last reply seen, loaded from preferences in initReadFloorTimestamp. It is
	 * set to Long.MAX_VALUE when a reply arrives while the list is scrolled to the bottom.
	 */
	private long readFloorTimestamp = 0;
	/**
	 * Whether the viewer has joined the lecture. Unpaid viewers get only the lecture summary row,
	 * and their incoming chat room comments are ignored.
	 */
	private boolean hasPaid = false;

	/**
	 * Reset to true in each onResume; image taps set it to false so the playing voice message
	 * keeps going while the picture viewer is in front, because onPause only stops playback when
	 * this is true.
	 */
	private boolean isStopAudioPlayer = true;
	/**
	 * Makes the canFinishLecture handler add its buttons only on the first emission, so reloading
	 * the topic does not append duplicate add-ons.
	 */
	private boolean hasLoadTopic = false;

	private CirclePostDetailSummaryViewModel summaryViewModel;
	private PostDetailLectureSummaryViewModel lectureSummaryViewModel;
	/**
	 * Reply target chosen by tapping or long-pressing another user's message. Its user id is sent
	 * with text, image and voice comments; it is cleared when the edit box loses focus.
	 */
	private CirclePostReplyViewModel currentReplyModel;

	private TopicType topicType;
	private long topicId;
	private ShareInfo shareInfo;
	/**
	 * Recorded in onPause so onResume can scroll back to the newest reply if the user was at the
	 * bottom.
	 */
	private boolean scrolledToBottomOnPause = false;
	/**
	 * Holds a position in replyModels found with indexOf, not a floor number. It advances as
	 * automatic playback moves to the next message, and is -1 until a voice message is tapped.
	 */
	private int voicePlayingFloor = -1;
	private boolean isJoinLectureByWX = false; //是否是微信支付后加入微讲座的
	private boolean isWishModified = false;
	private float density;
	/**
	 * Join info handed over by the lecture summary binder; shown in a dialog when a successful
	 * payment result event arrives.
	 */
	private LectureJoinInfo WXPayLectureJoinInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tempFileCache = new Cache(this);
		super.onCreate(savedInstanceState);
		density = getResources().getDisplayMetrics().density;
		newAudioPlayer = NewAudioPlayer.getInstance(this);

		// Without the extra the id is 0.
		intentArgTopicId= getIntent().getLongExtra(INTENT_ARG_KEY_TOPIC_ID, 0);
		shareInfo = (ShareInfo) getIntent().getSerializableExtra(INTENT_ARG_KEY_SHARE_INFO);
		// A non-numeric stored value, including the default "0" path, leaves uid at 0, which
		// matches no real user id compared below.
		String spUid = sp.getSp().getString("c_uid", "0");
		uid = StringUtils.isNumeric(spUid) ? Long.valueOf(spUid) : 0;

		setContentView(R.layout.layout_circle_circle_post_detail);
		replyList = (RecyclerView) findViewById(R.id.reply_list);

		viewHolder = new CirclePostDetailViewHolder(this, findViewById(R.id.root_view));
		viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
		viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.header_right_more_black);
		// Hidden until onDataLoaded shows it with the share action, so the menu cannot be opened
		// before a topic is loaded.
		viewHolder.getHeader().getRightArea().setVisibility(View.INVISIBLE);
		viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The loading overlay stays visible until the onDataLoaded handler hides it.
		viewHolder.getFlLoadingContainer().setVisibility(View.VISIBLE);
		viewHolder.getIvAnimationBtn().setVisibility(View.GONE);
		viewHolder.getIvAnimationBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows a heart locally and, once the chat room id is known, sends a custom
				// message to the room. onMsgRecived turns every incoming custom message into a
				// heart, so other viewers see it as well.
				BubbleLayout bl = (BubbleLayout) viewHolder.getBubbleArea();
				bl.addHeart();
				if (model.getNeteastChatRoomId().getValue() != null) {
					NetEastIM.getInstance().sendMsg(
							model.getNeteastChatRoomId().getValue() + "",
							ChatRoomMessageBuilder.createChatRoomCustomMessage(
									model.getNeteastChatRoomId().getValue().toString(),
									new AppMsgAttachment("JZNimCustomAttachmentTypeHeart")));
				}
			}
		});

		viewHolder.getIvLectureWalletBtn().setVisibility(View.GONE);
		// Rewards the topic author; the topic id is passed with a null comment id so the reward
		// targets the topic itself. Lectures take avatar and name from `model`, other types from
		// summaryViewModel, and the viewer cannot reward their own topic.
		viewHolder.getIvLectureWalletBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (topicType == TopicType.TopicTypeLecture) {
					if (uid.equals(model.getUserId().getValue())) {
						toast("不能给自己打赏哦");
					}else{
					showPaymentDialog(model.getAvatarURL().getValue(), model.getUserName().getValue(), topicId, null);
					}
				} else {
					if (uid.equals(model.getUserId().getValue())) {
						toast("不能给自己打赏哦");
					}else{
					showPaymentDialog(summaryViewModel.getAvatar().getValue(), summaryViewModel.getName().getValue(), topicId, null);
					}
				}
			}
		});

		// The input bar is a fragment from the layout. Add-ons are appended in display order:
		// photo, camera, red packet, recommend topic, the conditional position button and vote.
		inputBar = (CommonInputBar) getSupportFragmentManager().findFragmentById(R.id.input_bar);
		addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_addon_photo, "照片", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.pickSingleImage(CirclePostDetail.this, SysConstant.REQUEST_CODE_FOR_PICK_SINGLE_IMAGE);
			}
		}));
		addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_camera, "拍摄", inputBar.getCameraClickListener()));
		addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_send_red_pocket, "红包", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(CirclePostDetail.this, "common_input_bar_red_pocket_btn");
				inputBar.toggleInputMode();
				inputBar.clearEditFocus();

				// The red packet screen returns the created comment, which onActivityResult
				// inserts with updateReplyList.
				Intent intent = new Intent(CirclePostDetail.this, SendRedPocket.class);
				intent.putExtra("topicId", topicId);
				intent.putExtra("is_lecture_page_to_send_red_pocket", topicType == TopicType.TopicTypeLecture);
				startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_SEND_RED_POCKET);
			}
		}));
		addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_recommend_topic, "推荐帖子", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_recommend_topic_btn");

				Intent intent = new Intent(CirclePostDetail.this, TopicSearch.class);
				intent.putExtra("recommend_topic_type", -2);
				intent.putExtra(INTENT_ARG_KEY_TOPIC_ID, topicId);
				startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_TOPIC_SEARCH);
			}
		}));

		// The position add-on is only added when both checks hold; the comment returned from
		// PostPosition is inserted in onActivityResult.
		if (ac.isHr()&& ac.getHrStatus() == 3) {
			MobclickAgent.onEvent(CirclePostDetail.this, "common_input_bar_position_btn");
			addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_post_position, "职位", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inputBar.toggleInputMode();
					inputBar.clearEditFocus();

					Intent intent = new Intent(CirclePostDetail.this, PostPosition.class);
					intent.putExtra(INTENT_ARG_KEY_TOPIC_ID, topicId);
					startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_POST_POSITION);
				}
			}));
		}
		addVoteToInputBar();

		// Waits for the first canFinishLecture value after a load. When true, it appends the
		// finish and task buttons, which post FinishLectureMessage with different comment types
		// and insert the returned comment into the list.
		viewHolder.getSubscription().add(
				model.getCanFinishLecture().subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean canFinishLecture) {
						if (!hasLoadTopic) {
							hasLoadTopic = true;

							if (canFinishLecture) {
								addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_end_topic, "结束", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										MobclickAgent.onEvent(CirclePostDetail.this, "common_input_bar_end_lecture_btn");

										FinishLectureMessage msg = new FinishLectureMessage(topicId, CommentType.CommentTypeFinish);
										BaseManager.postRequest(msg, new BaseManager.ResultReceiver<FinishLectureMessage>() {
											@Override
											public void receiveResult(Boolean success, ErrorCode code, String message, FinishLectureMessage result) {
												if (success) {
													updateReplyList(result.getComment(), false);
													toast("操作成功");
												} else {
													toast(message);
												}
											}
										});
									}
								}));
								addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_join_task, "体验", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										MobclickAgent.onEvent(CirclePostDetail.this, "common_input_bar_task_btn");

										FinishLectureMessage msg = new FinishLectureMessage(topicId, CommentType.CommentTypeTask);
										BaseManager.postRequest(msg, new BaseManager.ResultReceiver<FinishLectureMessage>() {
											@Override
											public void receiveResult(Boolean success, ErrorCode code, String message, FinishLectureMessage result) {
												if (success) {
													updateReplyList(result.getComment(), false);
													toast("操作成功");
												} else {
													toast(message);
												}
											}
										});
									}
								}));
							}
							// Re-applies the add-ons so the appended lecture buttons appear.
							inputBar.setAddOns(addOnList);
						}
					}
				})
		);

		// Initial add-ons, shown before any topic is loaded.
		inputBar.setAddOns(addOnList);
		inputBar.SetTextHint("请输入评论");
		inputBar.toggleInputMode();
		// topicType is still null here because loadTopic has not returned, so this expression
		// evaluates to VISIBLE.
		inputBar.getView().setVisibility(topicType == TopicType.TopicTypeLecture && !hasPaid?View.GONE:View.VISIBLE);

		// Binder for the post summary row. An image tap inside it clears isStopAudioPlayer so the
		// picture viewer does not stop voice playback.
		viewHolder.getReplyList().registerBinder(CirclePostDetailSummaryViewHolder.class, CirclePostDetailSummaryViewModel.class,
				new DynamicContentViewHolder.Binder<CirclePostDetailSummaryViewHolder, CirclePostDetailSummaryViewModel>() {
					@Override
					public void bind(CirclePostDetailSummaryViewHolder v, CirclePostDetailSummaryViewModel m) {
						CirclePostDetailSummaryBinder.bind(
								CirclePostDetail.this,
								model,
								v,
								m,
								topicId,
								sp,
								mEditorFragment,
								new CirclePostDetailSummaryBinder.OnImageClickListener() {
									@Override
									public void onImageClick() {
										isStopAudioPlayer = false;
									}
								}
						);
					}
				});

		// Binder for the lecture summary row. Its callbacks reload the topic, keep lecture join
		// info for after payment, mark that a join was paid through the external payment flow (so
		// a success event reloads the topic), and route sharing through shareTopic.
		viewHolder.getReplyList().registerBinder(PostDetailLectureSummaryViewHolder.class, PostDetailLectureSummaryViewModel.class,
				new DynamicContentViewHolder.Binder<PostDetailLectureSummaryViewHolder, PostDetailLectureSummaryViewModel>() {
					@Override
					public void bind(PostDetailLectureSummaryViewHolder v, PostDetailLectureSummaryViewModel m) {
						PostDetailLectureSummaryBinder.bind(
								CirclePostDetail.this,
								viewHolder,
								model,
								v,
								m,
								sp,
								mEditorFragment,
								urlFileCacheMap,
								errorPublisher,
								tempFileCache,
								newAudioPlayer,
								inputBar,
								topicId,
								new PostDetailLectureSummaryBinder.LectureSummaryCallBack() {
									@Override
									public void onImageClick() {
										isStopAudioPlayer = false;
									}

									@Override
									public void shouldRefresh() {
										loadTopic();
									}

									@Override
									public void onLectureJoinInfoReceived(LectureJoinInfo lectureJoinInfo) {
										WXPayLectureJoinInfo = lectureJoinInfo;
									}

									@Override
									public void onJoinLectureMessageReceiveSucceed() {
										isJoinLectureByWX = true;
									}

									@Override
									public void onShareWXCircleClick(PostDetailLectureSummaryViewModel lectureModel, BaseShareContent content, SHARE_MEDIA platform) {
										CirclePostDetail.this.shareTopic(content, platform);
									}
								}
						);
					}
				});

		// Binder for the wish group summary row.
		viewHolder.getReplyList().registerBinder(WishDetailTopSummaryViewHolder.class, WishDetailTopSummaryViewModel.class,
				new DynamicContentViewHolder.Binder<WishDetailTopSummaryViewHolder, WishDetailTopSummaryViewModel>() {
					@Override
					public void bind(WishDetailTopSummaryViewHolder v, WishDetailTopSummaryViewModel m) {
						WishDetailTopSummaryBinder.bind(CirclePostDetail.this, viewHolder, v, m, sp);
					}
				});

		// Binder for each reply row. Rows are recycled, so every bind resets side, visibility and
		// listeners for the row's message type; per-row subscriptions go into the holder's
		// subscription.
		viewHolder.getReplyList().registerBinder(CirclePostReplyViewHolder.class, CirclePostReplyViewModel.class,
				new DynamicContentViewHolder.Binder<CirclePostReplyViewHolder, CirclePostReplyViewModel>() {
					@Override
					public void bind(final CirclePostReplyViewHolder v, final CirclePostReplyViewModel m) {
						// In lectures, speakers sit on the left and every other author on the
						// right; in other topics, only the viewer's own replies sit on the right.
						// Example: a lecture reply by a listener who is not the viewer gives
						// isSpeaker false, and since the topic is a lecture, isLeftReply is false.
						boolean isSelf = uid.equals(m.getUserId().getValue());
						boolean isSpeaker = topicType == TopicType.TopicTypeLecture &&
								m.getSpeakerType().getValue() != null && m.getSpeakerType().getValue() > 0;
						final boolean isLeftReply = isSpeaker || (topicType != TopicType.TopicTypeLecture && !isSelf);

						// The side is only switched when the recycled row is on the other side,
						// because setLeftReplyLayout and setRightReplyLayout reverse the child
						// order every time they run.
						if (isLeftReply) {
							if (isCurrentReplyLayoutRight(v)) {
								setLeftReplyLayout(v);
							}
						} else {
							if (!isCurrentReplyLayoutRight(v)) {
								setRightReplyLayout(v);
							}
						}

						v.getSubscription().add(RxView.clicks(v.getAvatar()).subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								new NPFragmentActivity.ActivityLauncher(CirclePostDetail.this, PersonalPageFragment.class)
										.setSerializable("user_id", m.getUserId().getValue()).startActivityForResult(222);
							}
						}));

						// The grade icon needs both isHr and hasCertified. Each of these two
						// subscribers only acts once the other value is present, so whichever
						// arrives last draws the icon.
						v.getSubscription().add(m.getIsHr().subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean aBoolean) {
								if (m.getHasCertified().getValue() != null) {
									if (!m.getIsHr().getValue()) {
										v.getGrade().setVisibility(View.GONE);
									} else {
										v.getGrade().setImageResource(m.getHasCertified().getValue() ?
												R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);
									}
								}
							}
						}));

						v.getSubscription().add(m.getHasCertified().subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean aBoolean) {
								if (m.getIsHr().getValue() != null) {
									if (!m.getIsHr().getValue()) {
										v.getGrade().setVisibility(View.GONE);
									} else {
										v.getGrade().setVisibility(isLeftReply ? View.VISIBLE:View.GONE);
										v.getGrade().setImageResource(m.getHasCertified().getValue() ?
												R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);
									}
								}
							}
						}));

						v.getSubscription().add(m.getGender().subscribe(new Action1<Integer>() {
							@Override
							public void call(Integer sex) {
								// A null gender hides the icon; the male value picks the boy
								// label, and any other value picks the girl label.
								if (m.getGender().getValue() == null) {
									v.getGender().setVisibility(View.GONE);
								} else {
									v.getGender().setImageResource(sex == Sex.SexMale.value ? R.drawable.label_boy : R.drawable.label_girl);
								}
							}
						}));

						v.getSubscription().add(m.getTvClub().subscribe(new Action1<String>() {
							@Override
							public void call(String s) {
								if (StringUtils.isEmpty(s)) {
									v.getTvClub().setVisibility(View.GONE);
								} else {
									v.getTvClub().setVisibility(View.VISIBLE);
									v.getTvClub().setText(s);
								}
							}
						}));

						// One 13dp icon per badge URL. Existing children are removed first,
						// because a recycled row still holds the previous row's icons.
						v.getSubscription().add(m.getBadgeIcons().subscribe(new Action1<List>() {
							@Override
							public void call(List list) {
								v.getMedalContainer().setVisibility(DataUtil.isEmptyList(list) ? View.GONE : View.VISIBLE);
								if (!DataUtil.isEmptyList(list)) {
									LinearLayout medalContainer = (LinearLayout) v.getMedalContainer();
									if (medalContainer.getChildCount() > 0) {
										medalContainer.removeAllViews();
									}
									for (Object o : list) {
										String badgeUrl = (String) o;
										int size = PixelUtil.dp2px(13);
										ImageView iv = new ImageView(CirclePostDetail.this);
										iv.setScaleType(ImageView.ScaleType.FIT_XY);
										LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
										lp.leftMargin = lp.rightMargin = PixelUtil.dp2px(2.5f);
										iv.setLayoutParams(lp);
										medalContainer.addView(iv);
										GlideUtil.getInstance().loadImage(CirclePostDetail.this, iv, badgeUrl, false);
									}
								}
							}
						}));

						// Tapping the viewer's own text clears the reply target; tapping someone
						// else's makes it the target and switches the bar to text input.
						v.getSubscription().add(RxView.clicks(v.getTextMsg())
										.subscribe(new Action1<Void>() {
											@Override
											public void call(Void aVoid) {
												if (isSelf){
													inputBar.SetTextHint("请输入评论");
													currentReplyModel =null;
												}else {
													currentReplyModel = m;
													inputBar.SetTextHint("回复 "+m.getName().getValue()+":");
													inputBar.setInputMode(0);
												}

											}
										})
						);

						GlideUtil.getInstance().loadCircleImage(CirclePostDetail.this, v.getAvatar(), m.getAvatar().getValue());
						if (isSpeaker) {
							v.getIvMicrophone().setVisibility(View.VISIBLE);
							int subscriptIcon = m.getSpeakerType().getValue() == LectureSpeakerType.SpeakerTypeGuest.value ?
									R.drawable.lecture_reply_avatar_subscript_guest :
									R.drawable.lecture_reply_avatar_subscript_speaker;
							v.getIvMicrophone().setImageResource(subscriptIcon);
						} else {
							v.getIvMicrophone().setVisibility(View.GONE);
						}
						// Whether the time label shows is decided by shouldShowCreateAtInReply,
						// which keeps a growing list of rows that show it.
						v.getSubscription().add(m.getCreateAt().subscribe(new Action1<Long>() {
							@Override
							public void call(Long aLong) {
								if (shouldShowCreateAtInReply(m.getCircleTopicCommentId().getValue())) {
									v.getCreateAt().setVisibility(View.VISIBLE);
									v.getCreateAt().setText(TimeUtil.formatDateTimeForCircle(m.getCreateAt().getValue(), -1));
								} else {
									v.getCreateAt().setVisibility(View.GONE);
								}
							}
						}));
						v.getName().setText(m.getName().getValue());
						v.getFloor().setVisibility(View.GONE);

						// createReplyModel always stores a one-element type list, so the first
						// element is the row's type.
						CommentType msgType = m.getMsgType().getValue().get(0);

						// Reward, received red packet and wish events render as a centered strip
						// instead of a chat bubble; the reward container below is their
						// counterpart.
						v.getRlMainContainer().setVisibility(
								msgType == CommentType.CommentTypeReward ||
										msgType == CommentType.CommentTypeReceiveRedPackage ||
										msgType == CommentType.CommentTypeCreateWish ||
										msgType == CommentType.CommentTypeCompleteWish ? View.GONE:View.VISIBLE);

						v.getTextMsg().setVisibility(
								msgType == CommentType.CommentTypeText ||
										msgType == CommentType.CommentTypeUnsupported ? View.VISIBLE:View.GONE);
						v.getImageMsg().setVisibility(msgType == CommentType.CommentTypeImage ? View.VISIBLE:View.GONE);

						v.getLlVoiceMsgContainer().setVisibility(msgType == CommentType.CommentTypeVoice ? View.VISIBLE:View.GONE);
						v.getMyVoiceMsgContainer().setVisibility(msgType == CommentType.CommentTypeVoice ? View.VISIBLE:View.GONE);

						v.getLlRewardContainer().setVisibility(
								msgType == CommentType.CommentTypeReward ||
										msgType == CommentType.CommentTypeReceiveRedPackage ||
										msgType == CommentType.CommentTypeCreateWish ||
										msgType == CommentType.CommentTypeCompleteWish ? View.VISIBLE:View.GONE);

						v.getLlLectureReplyEnd().setVisibility(msgType == CommentType.CommentTypeFinish ? View.VISIBLE:View.GONE);
						v.getLlLectureReplyJoin().setVisibility(msgType == CommentType.CommentTypeTask ? View.VISIBLE:View.GONE);
						v.getRlJobMsgArea().setVisibility(msgType == CommentType.CommentTypePost ? View.VISIBLE:View.GONE);
						v.getRlRedPacketMsgArea().setVisibility(msgType == CommentType.CommentTypePackage ? View.VISIBLE:View.GONE);
						v.getRlVoteMsgArea().setVisibility(msgType == CommentType.CommentTypeVote ? View.VISIBLE:View.GONE);
						v.getLlTopicContainer().setVisibility(msgType == CommentType.CommentTypeRecommendTopic ? View.VISIBLE:View.GONE);
						switch (msgType) {
							case CommentTypeText:
							case CommentTypeUnsupported:
								
								// Adds the reply prefix with the target's name. Left-side rows
								// color only the name: the span starts after the two-character
								// prefix. Example: for the name "Ann" the span covers characters 2
								// to 5.
								if (StringUtils.isEmpty(m.getBeRepliedName().getValue())){
									  v.getTextMsg().setText(m.getContext().getValue());
									}else {
									if (!isLeftReply) {
										  v.getTextMsg().setText("回复" + m.getBeRepliedName().getValue() + "：" + m.getContext().getValue());
										}else{

										SpannableString spannableString = new SpannableString(
												"回复" + m.getBeRepliedName().getValue() + "：" + m.getContext().getValue());
												ForegroundColorSpan span2 = new ForegroundColorSpan(TopicSummaryCommon.getColor() );
												spannableString.setSpan(span2,2,2 + m.getBeRepliedName().getValue().length() ,
												Spannable.SPAN_INCLUSIVE_INCLUSIVE);
												v.getTextMsg().setText(spannableString);


								}}

								// Right and left bubbles use different praised backgrounds and
								// text colors, and asymmetric padding leaves room for the bubble's
								// tail side.
								if (!isLeftReply) {

									v.getSubscription().add(m.getIsSpeakerPraised().subscribe(new Action1<Boolean>() {
										@Override
										public void call(Boolean isPraised) {
											v.getTextMsg().setBackgroundResource(isPraised ? R.drawable.bg_text_msg_right_praised :
													R.drawable.bg_text_msg_right);
											v.getTextMsg().setTextColor(isPraised ? Color.parseColor("#6ec386") : Color.parseColor("#ffffff"));
										}
									}));
									v.getTextMsg().setPadding(20,20, 40, 20);

								} else {
									v.getSubscription().add(m.getIsSpeakerPraised().subscribe(new Action1<Boolean>() {
										@Override
										public void call(Boolean isPraised) {
											v.getTextMsg().setBackgroundResource(isPraised ? R.drawable.bg_text_msg_left_parised :
													R.drawable.bg_text_msg_left);
											v.getTextMsg().setTextColor(isPraised ? Color.parseColor("#6ec386") : Color.parseColor("#000000"));
										}
									}));
									v.getTextMsg().setPadding(40,20, 20, 20);

									}

								break;
							case CommentTypeImage:
								// Shows the thumbnail when image info exists, otherwise treats the
								// text content as the image URL.
								if (m.getImageInfo().getValue() != null) {
									final Image imageInfo = m.getImageInfo().getValue().get(0);
									GlideUtil.getInstance().loadImage(CirclePostDetail.this, v.getImageMsg(), imageInfo.getThumbnail_url(), false);
								} else {
									GlideUtil.getInstance().loadImage(CirclePostDetail.this, v.getImageMsg(), m.getContext().getValue(), false);
								}
								// Collects the full URLs of all image replies, skipping the
								// summary at index 0, and opens the viewer at the tapped one.
								// Example: rows [summary, text, image A, image B], and B is
								// tapped, so urls = [A, B] and index = 1.
								v.bind(RxView.clicks(v.getImageMsg()).subscribe(new Action1<Void>() {
									@Override
									public void call(Void aVoid) {
										ArrayList<String> urls = new ArrayList<String>();
										int index = 0;
										for (int i = 1; i < model.getReplyList().getCount(); i++) {
											CirclePostReplyViewModel replyModel = (CirclePostReplyViewModel) model.getReplyList().getCurrentList().get(i);
											CommentType type = replyModel.getMsgType().getValue().get(0);
											if (type == CommentType.CommentTypeImage) {
												if (replyModel.getImageInfo().getValue() != null) {
													Image imageModel = replyModel.getImageInfo().getValue().get(0);
													urls.add(imageModel.getUrl());
												} else {
													urls.add(replyModel.getContext().getValue());
												}
											}
											if (replyModel == m) {
												index = urls.size() - 1;
											}
										}
										isStopAudioPlayer = false;
										Intent intent = new Intent(CirclePostDetail.this, PictureActivity.class);
										intent.putStringArrayListExtra("images", urls);
										intent.putExtra("index", index);
										startActivity(intent);

									}
								}));
								break;
							case CommentTypeVoice:
								final String url = m.getContext().getValue();
								// Remote voice URLs are downloaded into a new aac temp file on
								// every bind, and the map entry is overwritten. Non-http content
								// is not downloaded, so it is never in urlFileCacheMap.
								boolean isUrl = url.startsWith("http");
								if (isUrl) {
									ClientAccessPoint.download(url, tempFileCache.generateFile("aac").getPath())
											.subscribe(new Action1<File>() {
												@Override
												public void call(File file) {
													urlFileCacheMap.put(url, file);
												}
											}, new Action1<Throwable>() {
												@Override
												public void call(Throwable throwable) {
													errorPublisher.onNext(throwable.getMessage());
												}
											});
								}

								// A voice reply not yet marked as heard shows the unread dot on
								// both sides; playVoiceMsg sets it after the server confirms.
								v.getSubscription().add(m.getIsnotify().subscribe(new Action1<Boolean>() {
									@Override
									public void call(Boolean aBoolean) {
										v.getNotifyPoint().setVisibility(aBoolean ? View.GONE :View.VISIBLE);
										v.getNotifyPointRight().setVisibility(aBoolean ? View.GONE :View.VISIBLE);
									}
								}));
								if (!isLeftReply) {
									v.getMyVoiceMsgContainer().setVisibility(View.VISIBLE);
									v.getLlVoiceMsgContainer().setVisibility(View.GONE);
									v.getSubscription().add(m.getIsSpeakerPraised().subscribe(new Action1<Boolean>() {
										@Override
										public void call(Boolean isPraised) {
											v.getRlMyVoiceMsg().setBackgroundResource(isPraised ? R.drawable.bg_text_msg_right_praised :
													R.drawable.bg_voice_msg_right);
										}
									}));

									v.bind(v.getMySecond(), "Text", m.getSeconds().map(new Func1<Integer, String>() {
										@Override
										public String call(Integer integer) {
											return integer + "\"";
										}
									}));

										// Bubble width follows the duration in seconds.
										AudioUtils.setAudioBkSize(m.getSeconds().getValue(),CirclePostDetail.this,v.getRlMyVoiceMsg());
									bindVoiceClick(v, m, v.getRlMyVoiceMsg());
								} else {
									v.getLlVoiceMsgContainer().setVisibility(View.VISIBLE);
									v.getMyVoiceMsgContainer().setVisibility(View.GONE);
									v.getSubscription().add(m.getIsSpeakerPraised().subscribe(new Action1<Boolean>() {
										@Override
										public void call(Boolean isPraised) {
											v.getVoiceMsgContainer().setBackgroundResource(isPraised ? R.drawable.bg_voice_msg_left_praised :
													R.drawable.bg_voice_msg_left);
										}
									}));
									v.bind(v.getTvSecond(), "Text",
											m.getSeconds().map(new Func1<Integer, String>() {
												@Override
												public String call(Integer integer) {
													return integer + "\"";
												}
											}));
									AudioUtils.setAudioBkSize(m.getSeconds().getValue(), CirclePostDetail.this,v.getVoiceMsgContainer());
									bindVoiceClick(v, m, v.getLlVoiceMsgContainer());
								}

								// Each row's indicator gets its own animation background. The
								// playing subscriber below casts these backgrounds to
								// AnimationDrawable, so both must stay animation resources.
								v.getAntiVoice().setBackground(null);
								v.getViewMyAniVoice().setBackground(null);
								v.getAntiVoice().setBackgroundResource(R.drawable.voice_play_other);
								v.getViewMyAniVoice().setBackgroundResource(R.drawable.voice_play_mine);
								v.bind(m.getPlaying()
										.subscribeOn(AndroidSchedulers.mainThread())
										.subscribe(new Action1<Boolean>() {
											@Override
											public void call(Boolean playing) {
												// Starts both indicators while playing. On stop it
												// rewinds each one to frame 0, so the idle icon
												// shows.
												Drawable antiVoiceDrawable = v.getAntiVoice().getBackground();
												AnimationDrawable antiVoiceAnimationDrawable = (AnimationDrawable) antiVoiceDrawable;
												Drawable selfVoiceDrawable = v.getViewMyAniVoice().getBackground();
												AnimationDrawable selfAnimationDrawable = (AnimationDrawable) selfVoiceDrawable;
												if (playing) {
													antiVoiceAnimationDrawable.start();
													selfAnimationDrawable.start();
												} else {
													antiVoiceAnimationDrawable.stop();
													antiVoiceAnimationDrawable.selectDrawable(0);
													selfAnimationDrawable.stop();
													selfAnimationDrawable.selectDrawable(0);
												}
											}
										}));
								break;
							case CommentTypeReward:
							case CommentTypeReceiveRedPackage:
							case CommentTypeCreateWish:
							case CommentTypeCompleteWish:
								// Inactive comments also land here, because createReplyModel maps
								// them to the reward type. They show a recall notice naming the
								// author, or the viewer when the comment is their own.
								if (m.getIsActive().getValue()) {
									v.getIvRewardIcon().setVisibility(
											(msgType == CommentType.CommentTypeReceiveRedPackage ||
											  msgType == CommentType.CommentTypeReward)?View.VISIBLE:View.GONE);
									v.getTvRewardDesc().setText(m.getContext().getValue());
								} else {
									v.getIvRewardIcon().setVisibility(View.GONE);
									v.getTvRewardDesc().setText(isSelf ? "你撤回了一条消息" : "\"" + m.getName().getValue() + "\"撤回了一条消息");
								}
								break;
							case CommentTypeFinish:
								// A finished-lecture card offers a reward to that row's author and
								// the share dialog.
								v.getTvLectureReplyReward().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										showPaymentDialog(m.getAvatar().getValue(), m.getName().getValue(), topicId, null);
									}
								});
								v.getTvLectureReplyShare().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										doUMShare();
									}
								});
								break;
							case CommentTypeTask:
								// A task card opens CircleTopicCombine for the lecture's topic
								// group.
								v.getTvLectureReplyJoin().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(CirclePostDetail.this, CircleTopicCombine.class);
										intent.putExtra("circleId", model.getTopicGroupId().getValue());
										startActivity(intent);
									}
								});
								break;
							case CommentTypePost:
								// A job card. The full-time value picks the full-time background,
								// and any other work type picks the internship style; tapping
								// opens the position detail without the apply flow.
								final Post post = m.getPost().getValue().get(0);
								v.getTvJobTitle().setText(post.getTitle());
								v.getTvJobCompany().setText(post.getCompany_name());
								if ("全职".equals(post.getWork_type())) {
									v.getRlJobMsgArea().setBackgroundResource(
											!isLeftReply ? R.drawable.bg_job_msg_full_time_right : R.drawable.bg_job_msg_full_time_left);
								} else {
									v.getRlJobMsgArea().setBackgroundResource(
											!isLeftReply ? R.drawable.bg_job_msg_internship_right : R.drawable.bg_job_msg_internship_left);
								}
								v.getRlJobMsgArea().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(CirclePostDetail.this, PositionDetail.class);
										intent.putExtra("positionId", post.getPost_id());
										intent.putExtra("isApply", false);
										startActivity(intent);
									}
								});
								break;
							case CommentTypePackage:
								final RedPackage redPacket = m.getRedPacket().getValue().get(0);
								v.getTvRedPacketTitle().setText(redPacket.getTitle());
								v.getTvTypeDesc().setText(redPacket.getTypeDesc());
								v.getTvFromInfo().setText(redPacket.getFromInfo() + "的红包");
								v.getRlRedPacketMsgArea().setBackgroundResource(
										!isLeftReply ? R.drawable.bg_red_packet_msg_right : R.drawable.bg_red_packet_msg_left);
								v.getRlRedPacketMsgArea()
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												final Intent intent = new Intent(CirclePostDetail.this, RedPocketDetail.class);
												intent.putExtra("red_pocket_id", redPacket.getPackageId());
												// A share-type packet not yet received, sent by
												// someone else, first asks the viewer to share. The
												// detail page only opens from the share success
												// listener; other packets open directly.
												if (redPacket.getType() == PackageType.PackageTypeShare && !redPacket.isIsReceived() && !isSelf) {
													ShareRedPocketDialog dialog = new ShareRedPocketDialog();
													Bundle bd = new Bundle();
													bd.putString("share_dialog_subtitle", "(这是一个分享红包)");
													dialog.setArguments(bd);
													dialog.setClickListener(new ShareRedPocketDialog.ClickListener() {
														@Override
														public void onClick(BaseShareContent baseShareContent, SHARE_MEDIA share_media) {
															shareTopic(baseShareContent, share_media);
														}
													});
													dialog.show(getSupportFragmentManager(), "share_dialog");

													UMShare.setShareSuccessListener(new UMShare.ShareSuccessListener() {
														@Override
														public void onSuccess() {
															startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_RED_POCKET_DETAIL);
														}
													});
												} else {
													startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_RED_POCKET_DETAIL);
												}
											}
										});
								break;
							case CommentTypeVote:
								v.getTvVoteTitle().setText(m.getTvVoteTitle().getValue());
								ViewGroupViewHolder voteOptionList = v.getVoteOptionList();
								// The option binder is rebuilt on every bind, so it captures this
								// row's model; each option redraws when the row's isVoted changes.
								DynamicContentViewHolder.Binder voteOptionBinder = new DynamicContentViewHolder.Binder<VoteOptionSummaryViewHolder, VoteOptionSummaryViewModel>() {
									@Override
									public void bind(final VoteOptionSummaryViewHolder vI, final VoteOptionSummaryViewModel mI) {
										final int pillarLength = PixelUtil.dp2px(210);
										vI.getSubscription().add(
												m.getIsVoted().subscribe(new Action1<Boolean>() {
													@Override
													public void call(Boolean isVoted) {
														if (isVoted) {
															vI.getRlNotVoteArea().setVisibility(View.GONE);
															vI.getRlVotedArea().setVisibility(View.VISIBLE);
															vI.getTvVotedText().setText(mI.getContent().getValue());
															vI.getTvRatio().setText(mI.getRatio().getValue() + "%");
															RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vI.getPillar().getLayoutParams();
															// The bar length scales a 210dp maximum by the
															// option's percentage. Example: ratio 40 gives 40%
															// of 210dp, about 84dp in pixels. The chosen option
															// is drawn opaque and the others translucent.
															lp.width = (pillarLength * mI.getRatio().getValue()) / 100;
															vI.getPillar().setLayoutParams(lp);
															vI.getPillar().setBackgroundColor(
																	mI.getOptionIndex().getValue().equals(m.getOptionIndex().getValue()) ?
																			Color.parseColor("#e630d439") : Color.parseColor("#6630d439"));
														} else {
															vI.getRlNotVoteArea().setVisibility(View.VISIBLE);
															vI.getRlVotedArea().setVisibility(View.GONE);
															vI.getTvText().setText(mI.getContent().getValue());
															vI.getTvText().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
															vI.getRootView().setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	// Tapping an unvoted option posts the vote. The
																	// returned vote is written back into the row with
																	// setVoteDataToReplyModel, which flips isVoted and
																	// recomputes all ratios.
																	VoteMessage msg = new VoteMessage(m.getVoteId().getValue(), mI.getOptionIndex().getValue());
																	BaseManager.postRequest(msg, new BaseManager.ResultReceiver<VoteMessage>() {
																		@Override
																		public void receiveResult(Boolean success, ErrorCode code, String message, VoteMessage result) {
																			if (success) {
																				if (result.getVote() != null) {
																					setVoteDataToReplyModel(m, result.getVote());
																				}
																			} else {
																				toast(message);
																			}

																		}
																	});
																}
															});
														}
													}
												})
										);
									}
								};

								voteOptionList.registerBinder(VoteOptionSummaryViewHolder.class, VoteOptionSummaryViewModel.class, voteOptionBinder);
								break;
							case CommentTypeRecommendTopic:

								v.getLlTopicContainer().setBackgroundResource(
										!isLeftReply ? R.drawable.bg_recommend_topic_right : R.drawable.bg_recommend_topic_left);

								if (!TextUtils.isEmpty(m.getTvTopicTitle().getValue())) {
									v.getTvTopicTitle().setVisibility(View.VISIBLE);
									v.getTvTopicTitle().setText(m.getTvTopicTitle().getValue());
								} else {
									v.getTvTopicTitle().setVisibility(View.GONE);
								}

								if (!TextUtils.isEmpty(m.getTvTopicContent().getValue())) {
									v.getTvTopicContent().setVisibility(View.VISIBLE);
									v.getTvTopicContent().setText(m.getTvTopicContent().getValue());
								} else {
									v.getTvTopicContent().setVisibility(View.GONE);
								}

								// Without an image, the content gets an 11dp bottom margin; with
								// one, the margin is 0.
								RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getTvTopicContent().getLayoutParams();
								if (!TextUtils.isEmpty(m.getIvTopicImg().getValue())) {
									v.getIvTopicImg().setVisibility(View.VISIBLE);
									GlideUtil.getInstance().loadImage(CirclePostDetail.this, v.getIvTopicImg(), m.getIvTopicImg().getValue(), false);
									lp.bottomMargin = 0;
								} else {
									v.getIvTopicImg().setVisibility(View.GONE);
									lp.bottomMargin = PixelUtil.dp2px(11f);
								}
								v.getTvTopicContent().setLayoutParams(lp);

								v.getTvTopicCircleName().setText("来自•" + m.getTvTopicCircleName().getValue());

								v.getLlTopicContainer().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										actionStart(CirclePostDetail.this, m.getRecommendTopicId().getValue(), CommonDataHelper.REQUEST_CODE_FOR_POST_DETAIL_PAGE);
									}
								});
								break;
							// Types without a case show their text content in a plain bubble.
							default:
								v.getTextMsg().setVisibility(View.VISIBLE);
								v.getTextMsg().setText(m.getContext().getValue());
								v.getTextMsg().setBackgroundResource(
										!isLeftReply ? R.drawable.bg_text_msg_right : R.drawable.bg_text_msg_left);
								v.getTextMsg().setTextColor(Color.parseColor("#000000"));
								v.getTextMsg().setPadding(40,20, 20, 20);
								break;
						}

						v.getSubscription().add(m.getPraiseCount().subscribe(new Action1<Integer>() {
							@Override
							public void call(Integer praiseCount) {
								// The praise area only shows for counts above zero; both sides
								// receive the same count.
								v.getRlLectureReplyExtraArea().setVisibility(praiseCount > 0 ? View.VISIBLE:View.GONE);
								v.getTvLectureReplyPraiseCount().setText(String.valueOf(praiseCount));
								v.getTvRightLectureReplyPraiseCount().setText(String.valueOf(praiseCount));
							}
						}));

						// Both praise icons post a praise for this row; the count rises only after
						// the server accepts.
						View.OnClickListener praiseIconListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								sendPraiseTopicComment(m);
							}
						};

						v.getIvLectureReplyPraiseIcon().setOnClickListener(praiseIconListener);
						v.getIvRightLectureReplyPraiseIcon().setOnClickListener(praiseIconListener);

						v.getSubscription().add(m.getIsSpeakerPraised().subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean isSpeakerPraised) {
								v.getTvBePraisedBySpeaker().setVisibility(isSpeakerPraised ? View.VISIBLE:View.GONE);
								v.getTvRightBePraisedBySpeaker().setVisibility(isSpeakerPraised ? View.VISIBLE:View.GONE);
								v.getTvBePraisedBySpeaker().setText(topicType == TopicType.TopicTypeLecture ? "被主讲人点赞":"被楼主点赞");
								v.getTvRightBePraisedBySpeaker().setText(topicType == TopicType.TopicTypeLecture ? "被主讲人点赞":"被楼主点赞");
							}
						}));

						v.getSubscription().add(isHideCommentDialog.subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean isHide) {
								if (isHide) {
									v.getLeftDialog().setVisibility(View.GONE);
									v.getRightDialog().setVisibility(View.GONE);
								}
							}
						}));
						// A touch-down hides any open long-press popup. It returns false, so the
						// clicks and long-clicks on the same view still fire.
						View.OnTouchListener touchListener = new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									isHideCommentDialog.onNext(true);
								}
								return false;
							}
						};

						// Unsupported messages get no long-press menu on their text; every other
						// content area gets one.
						if (msgType != CommentType.CommentTypeUnsupported) {
							addClickDialog(RxView.longClicks(v.getTextMsg()), v, m, isSelf);
						}
						addClickDialog(RxView.longClicks(v.getImageMsg()), v, m, isSelf);
						addClickDialog(RxView.longClicks(v.getLlVoiceMsgContainer()), v, m, isSelf);
						addClickDialog(RxView.longClicks(v.getRlMyVoiceMsg()), v, m, isSelf);
						addClickDialog(RxView.longClicks(v.getLlTopicContainer()), v, m, isSelf);
						addClickDialog(RxView.longClicks(v.getRlJobMsgArea()), v, m, isSelf);
						addClickDialog(RxView.longClicks(v.getRlVoteMsgArea()), v, m, isSelf);

						v.getTextMsg().setOnTouchListener(touchListener);
						v.getImageMsg().setOnTouchListener(touchListener);
						v.getLlVoiceMsgContainer().setOnTouchListener(touchListener);
						v.getRlMyVoiceMsg().setOnTouchListener(touchListener);
						v.getLlTopicContainer().setOnTouchListener(touchListener);
						v.getRlJobMsgArea().setOnTouchListener(touchListener);
						v.getRlVoteMsgArea().setOnTouchListener(touchListener);
					}
				});

		// Touching the list collapses the input bar, drops edit focus and hides popups, and
		// returns false so scrolling still works.
		viewHolder.getReplyList().getRootView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				inputBar.toggleInputMode();
				inputBar.clearEditFocus();
				isHideCommentDialog.onNext(true);

				return false;
			}
		});

		// Reads the stored read timestamp before the first load, then requests the topic.
		initReadFloorTimestamp();
		loadTopic();

		// Completes the subject after the first true.
		viewHolder.getSubscription().add(
				isWebViewInited.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						if (aBoolean) {
							isWebViewInited.onCompleted();
						}
					}
				})
		);
		// Joins the topic's chat room once its id is known and routes messages to onMsgRecived.
		// Since this is only cleared in onDestroy, it stays joined across pauses until onPause
		// sees the activity finishing.
		netEastEventSubscription.add(
				model.getNeteastChatRoomId().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						if (aLong != null) {
							NetEastIM.getInstance().joinChatRoom(aLong + "");
							NetEastIM.getInstance().setReciveMsgListerner(CirclePostDetail.this);
						}
					}

				})
		);
		// Receives image selection and payment result events in the two onEventMainThread
		// handlers.
		EventBus.getDefault().register(this);
	}

	/**
	 * The editor fragment is captured on attach, so the summary binders and resize can reach it.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if ( fragment instanceof EditorFragmentAbstract) {
			mEditorFragment = (EditorFragmentAbstract) fragment;
		}
	}

	/**
	 * Unregisters events, stops the chat room subscription and deletes the downloaded voice files.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

		netEastEventSubscription.clear();

		CommonDataHelper.deleteTempFileCache(urlFileCacheMap,CirclePostDetail.class.getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		isStopAudioPlayer = true;
		MobclickAgent.onPageStart("circle_topic_list_detail");

		// Rebinds the model unbound in onPause. The listeners added below are all removed again
		// there.
		viewHolder.bindViewModel(model);
		subscription.add(
				onDataLoaded.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isLoaded) {
						if (isLoaded) {
							View.OnClickListener backClickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									goBack();
								}
							};
							View.OnClickListener shareClickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_share_button");
									doUMShare();
								}
							};
							// Video topics replace the header with the video preview and its own
							// back and share icons; other types reveal the header's right area.
							if (topicType == TopicType.TopicTypeVideo) {
								viewHolder.getVideoPreviewContainer().setVisibility(View.VISIBLE);
								viewHolder.getHeader().getRootView().setVisibility(View.GONE);

								viewHolder.getVideoBackIcon().setOnClickListener(backClickListener);
								viewHolder.getVideoShareIcon().setOnClickListener(shareClickListener);
							} else {
								viewHolder.getHeader().getRightArea().setVisibility(View.VISIBLE);
								viewHolder.getHeader().getLeftArea().setOnClickListener(backClickListener);
								viewHolder.getHeader().getRightArea().setOnClickListener(shareClickListener);
							}

							String title = "";
							viewHolder.getFlLoadingContainer().setVisibility(View.GONE);
							if (topicType == TopicType.TopicTypeNormal ||
									topicType == TopicType.TopicTypeArticle ||
									topicType == TopicType.TopicTypeVideo) {
								// The bubble area, heart and reward buttons only appear for
								// normal, article and video topics.
								viewHolder.getBubbleArea().setVisibility(View.VISIBLE);
								viewHolder.getIvAnimationBtn().setVisibility(View.VISIBLE);
								viewHolder.getIvLectureWalletBtn().setVisibility(View.VISIBLE);
								title = "帖子详情";
							} else if (topicType == TopicType.TopicTypeLecture) {
								// Lecture type values 0, 1 and 2 each choose their own title; any
								// other value leaves the title empty.
								if (model.getLectureType().getValue() == 0) {
									title = "微讲座";
								}else if (model.getLectureType().getValue() == 1) {
									title = "活动";
								}else if (model.getLectureType().getValue() == 2) {
									title = "宣讲会";
								}
							} else if (topicType == TopicType.TopicTypeWishGroup) {
								title = "心愿详情";
								viewHolder.getIvSameWishBtn().setVisibility(View.VISIBLE);
							}
							viewHolder.getHeader().getTitle().setText(title);
						}
					}
				}));

		subscription.add(
				model.getIsPlayNextVoiceMsg().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isPlayNextVoiceMsg) {
						// Only true triggers the next message; the audio player's stop callback
						// sets this flag.
						if (isPlayNextVoiceMsg) {
							playNextVoiceMsg(isPlayNextVoiceMsg);
						}
					}
				})
		);

		subscription.add(
				RxView.clicks(viewHolder.getHeader().getLeftArea()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						goBack();
					}
				}));

		subscription.add(
				RxView.clicks(viewHolder.getHeader().getRootView()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// Tapping the header jumps to the top of the list.
						replyList.scrollToPosition(0);
					}
				}));

		viewHolder.bind(errorPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
			@Override
			public void call(String s) {
				ToastManager.toast(CirclePostDetail.this, s);
			}
		}));

		subscription.add(
				model.getVideoUrl().subscribe(new Action1<String>() {
					@Override
					public void call(final String s) {
						if (s != null && !s.isEmpty()) {
							// A non-empty URL makes the preview open the video player.
							viewHolder.addSubscription(RxView.clicks(viewHolder.getVideoUrl()).subscribe(new Action1<Void>() {
								@Override
								public void call(Void aVoid) {
									VideoPlayer.actionStart(CirclePostDetail.this, s);
								}
							}));
						}
					}
				})
		);

		subscription.add(
				model.getVideoThumbUrl().subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						if (s != null && !s.isEmpty()) {
							GlideUtil.getInstance().loadImage(CirclePostDetail.this, viewHolder.getVideoPreview(), s, false);
						}
					}
				})
		);

		inputBar.getInputBarEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus resets the hint and reply target, so a later comment is not sent as
				// a reply by accident.
				if (hasFocus) {
					if (currentReplyModel != null) {
						inputBar.SetTextHint("回复 " + currentReplyModel.getName().getValue() + ":");
					}
				} else {
					inputBar.SetTextHint("请输入评论");
					currentReplyModel = null;
				}

			}
		});

		subscription.add(
				inputBar.textSent().subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						// Whitespace-only text is rejected. Otherwise it is posted as a text
						// comment with the reply target's user id (or null), 0 seconds and the
						// current city, and the returned comment is inserted.
						if (s.trim().length() == 0) {
							ToastManager.toast(CirclePostDetail.this, "评论不能为空");
						} else {
							CommentCircleTopicMessage msg = new CommentCircleTopicMessage(topicId, s, CommentType.CommentTypeText,
									currentReplyModel == null ? null : currentReplyModel.getUserId().getValue(), 0,
									GPSTracker.getCity());

							BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CommentCircleTopicMessage>() {
								@Override
								public void receiveResult(Boolean success, ErrorCode code, String message, CommentCircleTopicMessage result) {
									if (success) {
										updateReplyList(result.getResponse(), false);
									} else {
										toast(message);
									}

								}
							});
						}
					}
				})
		);
		subscription.add(
				inputBar.voiceSent().
						subscribe(new Action1<Integer>() {
							@Override
							public void call(Integer i) {
								// Input bar codes: 2 stops any playback and starts recording, 3
								// calls completeRecord(false), 0 calls completeRecord(true), and
								// any other value is ignored.
								if (i.intValue() == 2) {
									MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_voice_button");
									if (newAudioPlayer.isPlaying()) {
										newAudioPlayer.stopPlay();
									}
									if (!newAudioPlayer.getRecorder().startRecord()){
										toast("开启录音失败");
									}
								} else if (i.intValue() == 3) {
									newAudioPlayer.getRecorder().completeRecord(false);
								} else if (i.intValue() == 0) {
									newAudioPlayer.getRecorder().completeRecord(true);
								}
							}
						})
		);
		subscription.add(
				newAudioPlayer.getAudioFileSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewAudioPlayer.AudioFile>() {
					@Override
					public void call(NewAudioPlayer.AudioFile audioFile) {
						// Length is in milliseconds. Zero or less is ignored, up to 1000 is
						// rejected as too short, and longer ones are truncated to seconds.
						// Example: 4500 ms gives audioFileTime 4 before the upload is queued.
						long audioLength = audioFile.getAudioLength();
						if (audioLength > 0) {
							if (audioLength <= 1000) {
								errorPublisher.onNext("录音时间太短");
							}else {
								audioFileTime = audioLength/1000;
								uploadVoiceFile.onNext(Uri.fromFile(audioFile.getFile()));
							}
						}
					}
				})
		);

		subscription.add(
				newAudioPlayer.getTimeOutCountDown().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer timeOutCountDown) {
						// A positive value shows the remaining seconds; zero or less ends
						// recording through audioTimeout.
						if (timeOutCountDown>0){
							inputBar.setSoundVolumeText("还可以说"+timeOutCountDown+"秒");
						}else {
							inputBar.audioTimeout();
						}
					}
				})
		);
		subscription.add(
				inputBar.clickEditText().subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								scrollToEnd(500);
							}
						})
		);

		subscription.add(
				inputBar.clickEmoji().subscribe(
						new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								scrollToEnd(500);
							}
						})
		);

		viewHolder.bind(
				uploadImageFile.subscribe(new Action1<String>() {
					@Override
					public void call(String path) {
						MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_picture_button");
						// Two steps: the upload returns a URL, which is then posted as an image
						// comment; either failure only shows a toast.
						UploadImageMessage msg = new UploadImageMessage(new File(path), "circle");
						BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadImageMessage>() {
							@Override
							public void receiveResult(Boolean success, ErrorCode code, String message, UploadImageMessage result) {
								if (success) {
									CommentCircleTopicMessage msg = new CommentCircleTopicMessage (topicId, result.getImageURL(), CommentType.CommentTypeImage,
											currentReplyModel == null ? null : currentReplyModel.getUserId().getValue(), 0, GPSTracker.getCity());
									BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CommentCircleTopicMessage>() {
										@Override
										public void receiveResult(Boolean success, ErrorCode code, String message, CommentCircleTopicMessage result) {
											if (success) {
												updateReplyList(result.getResponse(), false);
											} else {
												toast(message);
											}

										}
									});

								} else {
									toast(message);
								}

							}
						});

					}
				})
		);
		// Completing and replacing the subject makes paths queued while paused replay to this
		// subscriber once, while later paths wait for the next onResume.
		uploadImageFile.onCompleted();
		uploadImageFile = ReplaySubject.create();


		viewHolder.bind(
				uploadVoiceFile.subscribe(new Action1<Uri>() {
					@Override
					public void call(final Uri uri) {
						// Posts the voice upload from the UI thread, then comments with its URL
						// and the recorded length.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								UploadVoiceMessage msg = new UploadVoiceMessage(new File(uri.getPath()), "circle");
								BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadVoiceMessage>() {
									@Override
									public void receiveResult(Boolean success, ErrorCode code, String message, UploadVoiceMessage result) {
										if (success) {
											CommentCircleTopicMessage msg = new CommentCircleTopicMessage(topicId, result.getVoiceURL(), CommentType.CommentTypeVoice,
													currentReplyModel == null ? null : currentReplyModel.getUserId().getValue(),
													(int)audioFileTime, GPSTracker.getCity());
											BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CommentCircleTopicMessage>() {
												@Override
												public void receiveResult(Boolean success, ErrorCode code, String message, CommentCircleTopicMessage result) {
													if (success) {
														updateReplyList(result.getResponse(), false);
													} else {
														toast(message);
													}

												}
											});
										} else {
											toast(message);
										}

									}
								});
							}
						});
					}
				})
		);

		// Restores the bottom position recorded in onPause once layout has settled.
		if(scrolledToBottomOnPause) {
			scrollToEnd(500);
			scrolledToBottomOnPause = false;
		}
	}


	/**
	 * Comment ids whose rows show a time label, in the order they were chosen; it only grows.
	 */
	private List<Long> replyShownCreateAtList = new ArrayList<>();

	/**
	 * The first row asked about always shows its time. Later rows show it once their createAt is
	 * at least 3600 past the last shown one, walking forward from it. Example: last shown at 1000
	 * and rows at 2000 and 4700 give 3700, so the 4700 row shows and becomes the new reference.
	 */
	private boolean shouldShowCreateAtInReply(Long replyModelCommendID) {
		if(replyShownCreateAtList.isEmpty())
		{
			replyShownCreateAtList.add(replyModelCommendID);
			return true;
		}else if(replyShownCreateAtList.contains(replyModelCommendID)) {
			return true;
		}
		else {
			List<Object> replyList = model.getReplyList().getCurrentList();
			int currentIndex = indexOfReplyId(replyList, replyModelCommendID);
			int latestShownIndex = indexOfReplyId(replyList, replyShownCreateAtList.get(replyShownCreateAtList.size() - 1));
			// Rows above the last shown one, or a last id no longer in the list, get no label
			// unless they are already recorded.
			if (latestShownIndex < 0 || currentIndex < latestShownIndex) {
				return false;
			}
			long consult = ((CirclePostReplyViewModel) replyList.get(latestShownIndex)).getCreateAt().getValue();
			for (int i = latestShownIndex + 1; i <= currentIndex; ++i) {
				long createAt = ((CirclePostReplyViewModel) replyList.get(i)).getCreateAt().getValue();
				if (createAt - consult >= 3600L) {
					Long commendID = ((CirclePostReplyViewModel) replyList.get(i)).getCircleTopicCommentId().getValue();
					replyShownCreateAtList.add(commendID);
					if (i == currentIndex) {
						return true;
					}
					consult = createAt;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the list position of the reply with this comment id, skipping non-reply rows; it
	 * returns -1 for a null id or no match.
	 */
	private int indexOfReplyId(List<Object> list, Long commentId) {
		for (int i = 0; i < list.size(); i++) {
			Object o = list.get(i);
			if (o instanceof CirclePostReplyViewModel && commentId != null
					&& commentId.equals(((CirclePostReplyViewModel) o).getCircleTopicCommentId().getValue())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a finishing page leaves the chat room and drops the listener, so a paused page
		// keeps receiving live comments.
		if(isFinishing()) {
			NetEastIM.getInstance().joinChatRoom(null);
			NetEastIM.getInstance().setReciveMsgListerner(null);
		}
		scrolledToBottomOnPause = isScolledToBottom();
		viewHolder.unbindViewModel();
		subscription.clear();
		// Playback keeps going when an image viewer was opened from this page.
		if (newAudioPlayer.isPlaying() && isStopAudioPlayer) {
			newAudioPlayer.stopPlay();
		}
		MobclickAgent.onPageEnd("circle_topic_list_detail");
	}

	/**
	 * Only the invalid-parameters error closes the page, 3 seconds after the toast; other errors
	 * leave it open.
	 */
	private void timeDelayAndFinishView(ErrorCode code) {
		if(code==ErrorCode.ERROR_INVALID_PARAMETERS){
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					finish();
					timer.cancel();
				}
			}, 3000);
		}
	}

	/**
	 * Always requests the id from the launch intent, so reloads after edits or payments refetch
	 * the same topic and rebuild the whole list.
	 */
	private void loadTopic() {
		GetCircleTopicMessage msg = new GetCircleTopicMessage(intentArgTopicId);

		BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetCircleTopicMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message, GetCircleTopicMessage result) {
				if (success) {
					CircleTopic topic = result.getTopic();
					applyCircleTopicToModelList(topic);
				} else {
					ToastManager.toast(CirclePostDetail.this, message);
					timeDelayAndFinishView(code);
				}

			}
		});
	}

	/**
	 * Rebuilds the list from a fetched topic and fires onDataLoaded. topicId and topicType are set
	 * first, because the binders and createReplyModel read them.
	 */
	private void applyCircleTopicToModelList(CircleTopic topic) {
		topicId = topic.getTopicId();

		model.getReplyList().getCurrentList().clear();
		// A ShareInfo passed in the intent takes precedence over the topic's own.
		if (shareInfo == null) {
			shareInfo = topic.getShareInfo();
		}

		topicType = topic.getType();
		switch (topicType) {
			case TopicTypeNormal:
			case TopicTypeVideo:
			case TopicTypeArticle:
				createSummaryViewModel(topic);
				applyNormalTopicModel(topic);
				break;
			case TopicTypeLecture:
				Lecture lecture = topic.getLecture();
				// Unpaid viewers get only the summary row; paid viewers also get the comments.
				hasPaid = lecture.isIsJoined();
				applyModel(topic);
				model.setLectureType(topic.getLecture().getType());
				model.setTopicGroupId(lecture.getTopicGroupId());
				model.setHasPaid(lecture.isIsJoined());
				// A null canFinishLecture counts as false; the first value emitted decides whether
				// the lecture buttons are added.
				model.setCanFinishLecture(lecture.isCanFinishLecture() != null && lecture.isCanFinishLecture());
				model.setCanShareJoin(lecture.getCanShareJoin());
				// -1 marks an unknown remaining count.
				model.setTvRemainCount(lecture.getRemainSupportCount() != null ? lecture.getRemainSupportCount() : -1);
				if (topic.getImages() != null && topic.getImages().size() > 0) {
					model.setImages(createImageListModel(topic.getImages()));
				}
				// Built before the replies, because createReplyModel falls back to this model's
				// speaker list to label speakers.
				lectureSummaryViewModel = createLectureSummaryModel(topic);
				lectureSummaryViewModel.setPlaying(false);

				List<Object> list = new ArrayList<>();
				list.add(lectureSummaryViewModel);
				if (hasPaid) {
					list = createReplyListModel(topic.getComments());
					list.add(0, lectureSummaryViewModel);
				}
				model.getReplyList().setList(list);
				break;
			case TopicTypeWishGroup:
				// A wish topic without wish detail returns before onDataLoaded, so the list stays
				// empty and the loading overlay remains.
				if (topic.getWishDetail() == null) return;

				applyModel(topic);
				model.setWishUserId(topic.getWishDetail().getWishDetail().getUser().getUserId());
				WishDetailTopSummaryViewModel topModel = createWishDetailTopSummaryModel(topic);
				List<Object> list1 = createReplyListModel(topic.getComments());
				list1.add(0, topModel);
				model.getReplyList().setList(list1);
				break;
		}

		// Records the newest reply's time as read for this topic.
		updateReadFloorTimestamp();
		onDataLoaded.onNext(true);
	}

	/**
	 * Builds the lecture summary row from the lecture plus topic-level title, counts, praise
	 * avatars and images.
	 */
	private PostDetailLectureSummaryViewModel createLectureSummaryModel(CircleTopic msg) {
		PostDetailLectureSummaryViewModel m = PostDetailLectureSummaryViewModel.fromModel(msg.getLecture());

		m.setSpeakers(msg.getLecture().getSpeakers());

		// lecture room
		if(msg.getLecture().getLectureRoom()!=null){
			List<Object> lectureRoom = new ArrayList<>();
			lectureRoom.add(msg.getLecture().getLectureRoom());
			m.setLectureRoom(lectureRoom);
		}

		if(!TextUtils.isEmpty(msg.getContent())){
			m.setContent(msg.getContent());
		}

		if (msg.getImages() != null && msg.getImages().size() > 0 ) {
			m.setImages(createImageListModel(msg.getImages()));

			// The secondary image list holds every image after the first. Example: 3 images put
			// images 2 and 3 in LlImageList.
			if (m.getImages().getValue().size() > 1) {

		   List<Object> list = new ArrayList<>();
			  for (int i = 1; i < m.getImages().getValue().size(); i++) {

				  list.add(m.getImages().getValue().get(i));
			  }
				  m.getLlImageList().setList(list);
			  }

		}


		m.setTvLectureTitle(msg.getTitle());
		m.setJoinedAvatars(msg.getLecture().getJoinedAvatars());
		m.setBrowseCount(msg.getPvCount());
		m.setPraiseCount(msg.getPraiseCount());
		m.setCommentCount(msg.getCommentCount());
		m.setPraises(msg.getPraiseAvatarURLs());
		// A positive praisedAt means the viewer has praised the topic.
		m.setIsPraised(msg.getPraisedAt() > 0);
		return m;
	}

	private WishDetailTopSummaryViewModel createWishDetailTopSummaryModel(CircleTopic msg) {
		WishTopicDetail wishTopicDetail = msg.getWishDetail();
		WishDetail wishDetail = wishTopicDetail.getWishDetail();
		final WishDetailTopSummaryViewModel m = WishDetailTopSummaryViewModel.fromModel(wishDetail);
		m.setWishStatus(wishDetail.getStatus().value);
		m.setHasSameWish(wishTopicDetail.getHasSameWish());
		m.setUserId(wishDetail.getUser().getUserId());

		m.getWishUsersList().setList(createWishUsersList(wishTopicDetail.getWishUsers()));
		m.getWishTopicList().setList(createWishTopicList(wishTopicDetail.getTopics()));
		return m;
	}

	/**
	 * Returns null rather than an empty list when there are no wish users.
	 */
	private List<Object> createWishUsersList(List<WishUser> wishUsers) {
		List<Object> wishUsersList;
		if (DataUtil.isEmptyList(wishUsers)) {
			wishUsersList = null;
		} else {
			wishUsersList = new ArrayList<>();
			for (WishUser wishUser : wishUsers) {
				WishUserSummaryViewModel m = new WishUserSummaryViewModel();
				m.setTopicId(wishUser.getTopicId());
				m.setAvatar(wishUser.getUser().getAvatarFile());
				m.setIsCreator(wishUser.getIsCreator());
				m.setHasCompleteWish(wishUser.getIsCompleted());
				wishUsersList.add(m);
			}
		}
		return wishUsersList;
	}

	private List<Object> createWishTopicList(List<BriefTopic> topics) {
		List<Object> topicList;
		if (DataUtil.isEmptyList(topics)) {
			topicList = null;
		} else {
			topicList = new ArrayList<>();
			for (BriefTopic topic : topics) {
				TopicStickTopSummaryViewModel m = new TopicStickTopSummaryViewModel();
				m.setTopicId(topic.getTopicId());
				// Falls back to the content when a brief topic has no title.
				m.setTitle(!TextUtils.isEmpty(topic.getTitle()) ? topic.getTitle() : topic.getContent());
				topicList.add(m);
			}
		}
		return topicList;
	}

	/**
	 * summaryViewModel must already exist (createSummaryViewModel runs first), because it is
	 * inserted at position 0.
	 */
	private void applyNormalTopicModel(CircleTopic msg) {
		applyModel(msg);
		// images
		if (msg.getImages() != null && msg.getImages().size() > 0 ) {
			model.setImages(createImageListModel(msg.getImages()));
		}
		List<Object> o = createReplyListModel(msg.getComments());
		o.add(0, summaryViewModel);
		model.getReplyList().setList(o);
	}

	private void applyModel(CircleTopic msg) {
		model.applyFrom(msg);

		CommonUserInfo info = msg.getUser();
		model.setUserId(info.getUserId());
		model.setUserName(info.getUserName());
		model.setAvatarURL(info.getAvatarFile());
		model.setShareUserName(info.getUserName());
	}

	/**
	 * The article is wrapped in a one-item list even when it is null.
	 */
	private void createSummaryViewModel(CircleTopic msg) {
		summaryViewModel = CirclePostDetailSummaryViewModel.fromModel(msg);
		CommonDataHelper.setCommonUserInfoToCirclePostDetailSummaryModel(summaryViewModel, msg.getUser());
		summaryViewModel.setIsPraised(msg.getPraisedAt() > 0);
		summaryViewModel.setPraises(msg.getPraiseAvatarURLs());

		if (msg.getImages() != null && msg.getImages().size() > 0 ) {
			summaryViewModel.setImages(createImageListModel(msg.getImages()));
		}
		List<Object> article = new ArrayList<>();
		article.add(msg.getArticle());
		summaryViewModel.setArticle(article);
	}

	/**
	 * One CirclePostImageViewModel per image, in input order.
	 */
	private List<Object> createImageListModel(List<Image> l) {
		List<Object> r = new ArrayList<Object>();
		for (Image image : l) {
			CirclePostImageViewModel m = CirclePostImageViewModel.fromModel(image);
			r.add(m);
		}
		return r;
	}

	/**
	 * Returns an empty list for null or empty comments, so callers can insert the summary at index
	 * 0.
	 */
	private List<Object> createReplyListModel(List<CircleTopicComment> l) {
		List<Object> r = new ArrayList<Object>();
		if (!DataUtil.isEmptyList(l)) {
			for (CircleTopicComment c : l) {
				CirclePostReplyViewModel m = createReplyModel(c);
				r.add(m);
			}
		}
		return r;
	}

	private CirclePostReplyViewModel createReplyModel(CircleTopicComment comment) {
		CirclePostReplyViewModel m = CirclePostReplyViewModel.fromModel(comment);
		CommonDataHelper.setCommonUserInfoToCirclePostReplyModel(m, comment.getUser());
		// A null active flag counts as active. An inactive comment is retyped as a reward so it
		// renders as a recall strip.
		m.setIsActive(comment.isActive() == null || comment.isActive());
		List<CommentType> typeList = new ArrayList<>();
		typeList.add(m.getIsActive().getValue() ? comment.getCommentType() : CommentType.CommentTypeReward);
		m.setMsgType(typeList);
		m.setPlaying(false);

		// Uses the comment's own speaker type when present. Otherwise, in lectures, the first
		// speaker whose user id matches the author provides it; with no match, the speaker type is
		// left unset.
		if (comment.getSpeakerType() != null) {
			m.setSpeakerType(comment.getSpeakerType().value);
		} else if (topicType == TopicType.TopicTypeLecture &&
				lectureSummaryViewModel != null && lectureSummaryViewModel.getSpeakers().getValue() != null) {
			List<LectureSpeaker> speakers = lectureSummaryViewModel.getSpeakers().getValue();
			for (LectureSpeaker speaker : speakers) {
				if (speaker.getUserId().equals(comment.getUser().getUserId())) {
					m.setSpeakerType(speaker.getSpeakerType().value);
					break;
				}
			}
		}

		// Image, job, red packet, vote and recommended topic data are stored only when present;
		// the reply binder reads the first element for its type.
		if (comment.getImage() != null) {
			List<Object> imageInfo = new ArrayList<Object>();
			imageInfo.add(comment.getImage());
			m.setImageInfo(imageInfo);
		}
		if (comment.getPost() != null) {
			List<Object> post = new ArrayList<Object>();
			post.add(comment.getPost());
			m.setPost(post);
		}
		if (comment.getRedPackage() != null) {
			List<Object> redPacket = new ArrayList<Object>();
			redPacket.add(comment.getRedPackage());
			m.setRedPacket(redPacket);
		}
		if(comment.getVote() != null) {
			Vote vote = comment.getVote();
			setVoteDataToReplyModel(m,vote);
		}

		if(comment.getRecommendTopic() != null) {
			BriefTopic briefTopic = comment.getRecommendTopic();
			setRecommendTopicToModel(m, briefTopic);
		}
		return m;
	}

	private void setRecommendTopicToModel(CirclePostReplyViewModel m, BriefTopic briefTopic) {
		// Missing title, content or image become empty strings, which the binder treats as hidden.
		m.setTvTopicTitle(briefTopic.getTitle() != null ? briefTopic.getTitle():"");
		m.setTvTopicContent(briefTopic.getContent() != null ? briefTopic.getContent():"");
		m.setIvTopicImg(briefTopic.getImageUrl() != null ? briefTopic.getImageUrl():"");
		m.setTvTopicCircleName(briefTopic.getCircleName());
		m.setRecommendTopicId(briefTopic.getTopicId());
		m.setRecommendTopicType(briefTopic.getType().value);
	}

	/**
	 * Copies the vote fields and rebuilds the option list with percentages.
	 */
	private void setVoteDataToReplyModel(CirclePostReplyViewModel m, Vote vote) {
		m.setVoteId(vote.getVote_id());
		m.setTvVoteTitle(vote.getTitle());
		m.setOptionIndex(vote.getOptionIndex());
		m.setIsVoted(vote.isVoted());

		int totalOptionCount = 0;
		int tempRatios = 0;
		List<Object> optionList = new ArrayList<>();
		for (int i = 0; i < vote.getOptions().size(); i++) {
			totalOptionCount += vote.getOptions().get(i).getOptionCount();
		}
		// Every option but the last gets a truncated percentage, and the last gets the remainder,
		// so the total is 100. Example: counts 1, 1, 1 give 33, 33 and 34. A total of zero gives 0
		// for every option.
		for (int i = 0; i < vote.getOptions().size(); i++) {
			int ratioI;
			if (totalOptionCount > 0) {
				if (i < vote.getOptions().size() - 1) {
					ratioI = calculatePercentage(vote.getOptions().get(i).getOptionCount(), totalOptionCount);
					tempRatios += ratioI;
				} else {
					ratioI = 100 - tempRatios;
				}
			}else {
				ratioI = 0;
			}
			VoteOptionSummaryViewModel vm = createVoteSummaryModel(vote.getOptions().get(i).getContent(), vote.getOptions().get(i).getOptionIndex(), ratioI);
			optionList.add(vm);
		}
		m.getVoteOptionList().setList(optionList);
	}

	/**
	 * Truncates toward zero. Example: 2 of 3 gives 66.666, which becomes 66.
	 */
	private int calculatePercentage(int optionCount, int totalOptionCount) {
		double result = (double) 100 * (double) optionCount / (double) totalOptionCount;
		BigDecimal bd = new BigDecimal(result);
		return bd.setScale(0, RoundingMode.DOWN).intValue();
	}

	private VoteOptionSummaryViewModel createVoteSummaryModel(String content, int optionIndex, int ratio) {
		VoteOptionSummaryViewModel m = new VoteOptionSummaryViewModel();
		m.setOptionIndex(optionIndex);
		m.setContent(content);
		m.setRatio(ratio);
		return m;
	}

	/**
	 * Reads the stored timestamp for this topic if one was saved; otherwise it stays 0.
	 */
	private void initReadFloorTimestamp() {
		Object o = AppContext.getInstance().getValueFromSp(String.valueOf(SP_CIRCLE_POST_DETAIL_READ_FLOOR_TIMESTAMP_KEY) + String.valueOf(topicId));
		if (o != null) {
			readFloorTimestamp = (long) o;
		}
	}

	/**
	 * Stores the last row's createAt when the list holds more than the summary, so the next visit
	 * knows what was read.
	 */
	private void updateReadFloorTimestamp() {
		List<Object> l = model.getReplyList().getCurrentList();
		if (l != null && l.size() > 1) {
			CirclePostReplyViewModel model = (CirclePostReplyViewModel) l.get(l.size() - 1);
			AppContext.getInstance().updateAppSp(String.valueOf(SP_CIRCLE_POST_DETAIL_READ_FLOOR_TIMESTAMP_KEY) + String.valueOf(topicId),
					(long) model.getCreateAt().getValue());
		}
	}

	private void scrollToLastRead() {
		List<Object> l = model.getReplyList().getCurrentList();
		if (l != null && l.size() > 1) {
			int pos = -1;
			int lastIndex = l.size() - 1;
			CirclePostReplyViewModel model = (CirclePostReplyViewModel) l.get(lastIndex);
			if (readFloorTimestamp < (long) model.getCreateAt().getValue()) {
				for (int i = 1; i < l.size(); i++) {
					model = (CirclePostReplyViewModel) l.get(i);
					if ((long) model.getCreateAt().getValue() >= readFloorTimestamp) {
						pos = i;
						break;
					}
				}
				if (pos >= 0) {
					final int fPos = pos == lastIndex ? pos : (pos + 1);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							replyList.scrollToPosition(fPos);
						}
					}, 200);
				}
			} else {
				scrollToEnd(200);
			}
		}
	}

	/**
	 * Delayed so the list has laid out after setList before scrolling to its last position.
	 */
	private void scrollToEnd(long delay) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				replyList.scrollToPosition(model.getReplyList().getCurrentList().size() - 1);
			}
		}, delay);
	}

	/**
	 * True when the last laid-out child's adapter position is the list's last index.
	 */
	private boolean isScolledToBottom() {
		int count = replyList.getLayoutManager().getChildCount();
		View child = replyList.getLayoutManager().getChildAt(count - 1);
		int pos = replyList.getChildAdapterPosition(child);
		return pos == model.getReplyList().getCurrentList().size() - 1;
	}

	/**
	 * A row is on the right when its outer container has ALIGN_PARENT_RIGHT set.
	 */
	private boolean isCurrentReplyLayoutRight(CirclePostReplyViewHolder v) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getContainer1().getLayoutParams();
		return lp.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] != 0;
	}

	/**
	 * Mirrors a row to the left: removes right alignment, reverses the children, left-aligns the
	 * content and places it right of the avatar. Running it twice reverses the children back, so
	 * callers check the current side first.
	 */
	private void setLeftReplyLayout(CirclePostReplyViewHolder v) {
		v.getRlRightLectureReplyDescArea().setVisibility(View.GONE);
		v.getRlLectureReplyDescArea().setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getContainer1().getLayoutParams();
		lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		v.getContainer1().setLayoutParams(lp);
		UIHelper.reverseChildsInViewGroup((LinearLayout) v.getContainer1());
		RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) v.getRlAvatarArea().getLayoutParams();
		avatarLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		v.getRlAvatarArea().setLayoutParams(avatarLp);
		((LinearLayout) v.getContainer()).setGravity(Gravity.LEFT);
		RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) v.getContainer().getLayoutParams();
		containerLp.removeRule(RelativeLayout.LEFT_OF);
		containerLp.addRule(RelativeLayout.RIGHT_OF, v.getRlAvatarArea().getId());
		v.getContainer().setLayoutParams(containerLp);
	}

	/**
	 * Mirror of setLeftReplyLayout for the right side, under the same rule of only running when
	 * switching sides.
	 */
	private void setRightReplyLayout(CirclePostReplyViewHolder v) {
		v.getRlLectureReplyDescArea().setVisibility(View.GONE);
		v.getRlRightLectureReplyDescArea().setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getContainer1().getLayoutParams();
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		v.getContainer1().setLayoutParams(lp);
		UIHelper.reverseChildsInViewGroup((LinearLayout) v.getContainer1());
		RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) v.getRlAvatarArea().getLayoutParams();
		avatarLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		v.getRlAvatarArea().setLayoutParams(avatarLp);
		((LinearLayout) v.getContainer()).setGravity(Gravity.RIGHT);
		RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) v.getContainer().getLayoutParams();
		containerLp.removeRule(RelativeLayout.RIGHT_OF);
		containerLp.addRule(RelativeLayout.LEFT_OF, v.getRlAvatarArea().getId());
		v.getContainer().setLayoutParams(containerLp);
	}

	/**
	 * Inserts or replaces one row. It checks the bottom position first, because the list change
	 * moves it; when the user was at the bottom, it marks everything read and scrolls to the new
	 * end.
	 */
	private void updateReplyListModel(final int index, final CirclePostReplyViewModel circlePostReplyViewModel, boolean isReplace) {
				boolean scrollToBottom = isScolledToBottom();

				if (scrollToBottom) {
					readFloorTimestamp = Long.MAX_VALUE;
				}
				List<Object> replyList = model.getReplyList().getCurrentList();
				if (isReplace) {
					replyList.set(index, circlePostReplyViewModel);
				} else {
					replyList.add(index, circlePostReplyViewModel);
				}

				model.getReplyList().setList(replyList);

				updateReadFloorTimestamp();

				if (scrollToBottom) {
					scrollToEnd(500);
				}
				// Only new active comments raise the comment count; replacements and recalls do
				// not, and wish groups keep no count here.
				if (circlePostReplyViewModel.getIsActive().getValue() && !isReplace) {
					if (topicType == TopicType.TopicTypeLecture) {
						lectureSummaryViewModel.setCommentCount(lectureSummaryViewModel.getCommentCount().getValue() + 1);
					} else if (topicType != TopicType.TopicTypeWishGroup) {
						summaryViewModel.setCommentCount(summaryViewModel.getCommentCount().getValue() + 1);
					}
				}
	}

	/**
	 * Inserts fetched gap comments starting at list index startFloor, skipping any whose id
	 * already appears from index startFloor - 1 (but at least 1) to the end, so a comment also
	 * delivered live is not added twice.
	 */
	private void updateReplyListModelByComments(final List<CirclePostReplyViewModel> newReplyListModel, final int startFloor) {
				boolean scrollToBottom = isScolledToBottom();

				if (scrollToBottom) {
					readFloorTimestamp = Long.MAX_VALUE;
				}
				List<Object> list = model.getReplyList().getCurrentList();

				for (int i = startFloor, j = 0; i < newReplyListModel.size() + startFloor; i++, j++) {
					boolean isSame = false;
					for (int k = list.size(); k >= startFloor && k > 1; k--) {
						CirclePostReplyViewModel circlePostReplyViewModel = (CirclePostReplyViewModel) list.get(k - 1);
						if (circlePostReplyViewModel.getCircleTopicCommentId().getValue().longValue() == newReplyListModel.get(j).getCircleTopicCommentId().getValue().longValue()) {
							isSame = true;
							break;
						}
					}

					if (!isSame) {
						list.add(i, newReplyListModel.get(j));
					}
				}

				model.getReplyList().setList(list);

				if (scrollToBottom) {
					scrollToEnd(500);
				}
	}

	/**
	 * Places a comment by floor. If it skips floors past the newest row, the gap is fetched first;
	 * then it replaces the row with the same id or inserts after the last row with a lower floor.
	 * Example: floors [summary, 1, 2, 3] and a new floor 4 insert at index 4.
	 */
	private void updateReplyList(final CircleTopicComment comment, final boolean fromIM) {
		if (comment.getPraiseCount() == null) {
			comment.setPraiseCount(0);
		}
		final List<Object> list = model.getReplyList().getCurrentList();
		final CirclePostReplyViewModel m = createReplyModel(comment);

		if (list.size() >= 1) {
			int latestFloorHere = 0;
			synchronized (this) {
				if (list.size() > 1) {
					latestFloorHere = ((CirclePostReplyViewModel) list.get(list.size() - 1)).getFloor().getValue();
				}
				// latestFloorHere is 0 when only the summary exists. Example: newest 3, incoming
				// 6, so floors after 3 up to 6 are requested and inserted from index 4.
				int offsetFloor = comment.getFloor() - latestFloorHere;

				if (offsetFloor > 1) {
					final int fromFloor = latestFloorHere;
					GetTopicCommentsByFloorsMessage msg = new GetTopicCommentsByFloorsMessage(topicId, latestFloorHere, comment.getFloor());
					BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetTopicCommentsByFloorsMessage>() {
						@Override
						public void receiveResult(Boolean success, ErrorCode code, String message, GetTopicCommentsByFloorsMessage result) {
							if (success) {
								List<CircleTopicComment> comments = result.getComments();
								updateReplyListByComments(comments, fromFloor + 1);
							} else {
								toast(message);
							}
						}
					});
				}
			}

		}
		// List changes run on the UI thread. Scanning from the end stops at index 1, so a comment
		// older than every row is inserted right after the summary.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = list.size(); i >= 1; i--) {
					if (i == 1) {
						updateReplyListModel(1, m, false);
						break;
					}
					CirclePostReplyViewModel circlePostReplyViewModel = (CirclePostReplyViewModel) list.get(i - 1);
					if (circlePostReplyViewModel.getCircleTopicCommentId().getValue().longValue() == comment.getCommentId()) {
						updateReplyListModel(i - 1, m, true);
						break;
					} else if (circlePostReplyViewModel.getFloor().getValue().intValue() < comment.getFloor()) {
						updateReplyListModel(i, m, false);
						break;
					}
				}
			}
		});
	}

	/**
	 * A null praise count becomes 0 so the binder can compare it. Models are built here, and the
	 * list is changed on the UI thread.
	 */
	private void updateReplyListByComments(List<CircleTopicComment> comments, final int startFloor) {
		final List<CirclePostReplyViewModel> newReplyModelList = new ArrayList<>();
		for (CircleTopicComment c : comments) {
			if (c.getPraiseCount() == null) {
				c.setPraiseCount(0);
			}
			CirclePostReplyViewModel m = createReplyModel(c);
			newReplyModelList.add(m);
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateReplyListModelByComments(newReplyModelList, startFloor);
			}
		});
	}

	/**
	 * Handles only text and custom messages for this topic's room; in lectures they must also be
	 * paid. A text message carries a comment as JSON; a custom message adds a heart.
	 */
	@Override
	public void onMsgRecived(String chatRoomId, ChatRoomMessage message) {
		if (model != null && (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.custom) &&
				chatRoomId.equals(String.valueOf(model.getNeteastChatRoomId().getValue()))) {
			boolean isLecture = topicType == TopicType.TopicTypeLecture;
			boolean isPaid = isLecture && hasPaid;
			if (!isLecture || isPaid) {
				CircleTopicComment comment = null;
				if (message.getMsgType() == MsgTypeEnum.text) {
					try {
						// Bad JSON leaves comment null, and isValidComment then drops it.
						JSONObject o = new JSONObject(message.getContent());
						comment = new CircleTopicComment(o);
					} catch (Exception e) {
					}
					if (isValidComment(comment)) {
						if (comment.getCommentType() == CommentType.CommentTypeVoice) {
							// A voice comment arriving live is marked unheard, so it shows the
							// unread dot.
							comment.setIsVoiceChecked(false);
						}
						if(comment.getCommentType() == CommentType.CommentTypeReceiveRedPackage){
							boolean isSelf = uid.equals(comment.getUser().getUserId());
							comment.setComment(isSelf ? "你领取了一个红包" : comment.getUser().getUserName() + "领取了一个红包");
						}
						if (comment.getCommentType() == CommentType.CommentTypeUnsupported) {
							comment.setComment("不支持的评论类型，请下载最新版本查看");
						}
						updateReplyList(comment, false);
					}
				}
				// Any custom message in the room adds a heart.
				if (message.getMsgType() == MsgTypeEnum.custom) {
					BubbleLayout bl = (BubbleLayout) viewHolder.getBubbleArea();
					bl.addHeart();
				}
			}
		}
	}

	/**
	 * Returns false for null. A null type becomes text and is accepted; other types must be in the
	 * list, so wish creation and completion events from the room are dropped.
	 */
	private boolean isValidComment(CircleTopicComment comment) {
		if (comment != null) {
			if (comment.getCommentType() == null) {
				comment.setCommentType(CommentType.CommentTypeText);
			} else {
				CommentType type = comment.getCommentType();
				if (!(type == CommentType.CommentTypeText ||
						type == CommentType.CommentTypeImage ||
						type == CommentType.CommentTypeVoice ||
						type == CommentType.CommentTypeReward ||
						type == CommentType.CommentTypeFinish||
						type == CommentType.CommentTypeTask ||
						type == CommentType.CommentTypeVote ||
						type == CommentType.CommentTypePost ||
						type == CommentType.CommentTypePackage ||
						type == CommentType.CommentTypeRecommendTopic ||
						type == CommentType.CommentTypeReceiveRedPackage||
						type == CommentType.CommentTypeUnsupported)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs goBack, which finishes the page before the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Writes the praise count and topic id into the result, sends visit updates and finishes.
	 */
	private void goBack() {
		if (summaryViewModel != null) {
			getIntent().putExtra(INTENT_ARG_KEY_PRAISE_COUNT, summaryViewModel.getPraiseCount().getValue());
		}

		getIntent().putExtra(INTENT_ARG_KEY_TOPIC_ID, topicId);

		if(topicType == TopicType.TopicTypeWishGroup && model.getReplyList().getCurrentList() != null &&
				model.getReplyList().getCurrentList().size() > 0){
			Object obj = model.getReplyList().getCurrentList().get(0);
			if(obj instanceof WishDetailTopSummaryViewModel) {
				WishDetailTopSummaryViewModel m = (WishDetailTopSummaryViewModel) obj;
				int wishStatus = m.getWishStatus().getValue();
				// For wish groups, the result carries the launch id, the wish status and whether
				// the wish was changed here.
				getIntent().putExtra(INTENT_ARG_KEY_TOPIC_ID, intentArgTopicId);
				getIntent().putExtra("wish_status", wishStatus);
				getIntent().putExtra("should_refresh_wish_page", isWishModified);
			}
		}
		// The result is always RESULT_CANCELED; callers read the extras regardless of the code.
		setResult(RESULT_CANCELED, getIntent());

		// Visit updates are sent without waiting for their results; only a failed wish group
		// update shows a toast.
		UpdateCircleTopicVisitMessage msg = new UpdateCircleTopicVisitMessage(topicId);
		BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UpdateCircleTopicVisitMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message, UpdateCircleTopicVisitMessage result) {
			}
		});

		if(model.getReplyList().getCurrentList() != null && model.getReplyList().getCurrentList().size() > 0
				&& model.getReplyList().getCurrentList().get(0) instanceof WishDetailTopSummaryViewModel) {
			WishDetailTopSummaryViewModel topModel = (WishDetailTopSummaryViewModel) model.getReplyList().getCurrentList().get(0);
			UpdateWishGroupVisitMessage wishGroupVisitMessage = new UpdateWishGroupVisitMessage(topModel.getWishGroupId().getValue());
			BaseManager.postRequest(wishGroupVisitMessage, new BaseManager.ResultReceiver<UpdateWishGroupVisitMessage>() {
				@Override
				public void receiveResult(Boolean success, ErrorCode code, String message, UpdateWishGroupVisitMessage result) {
					if (!success) {
						toast(message);
					}
				}
			});
		}
		finish();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(SelectEvent event)
	{
		// Only chat selections are used; the first item's path is compressed into the cache
		// directory and queued for upload.
		if(event.getType()== SelectEvent.Type.Chat){
			String absolutePath = ((ImageItem) event.getList().get(0)).getImagePath();
			if (!TextUtils.isEmpty(absolutePath)) {
				String compressedImgPath = PictureUtil.generateCompressedImage(absolutePath, getCacheDir());
				uploadImageFile.onNext(compressedImgPath);
			}
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(WXPayResultEvent resultEvent) {
		switch (resultEvent) {
			// After payment succeeds, the pay area is disabled, the join dialog is shown if join
			// info was kept, and the topic is reloaded once when the join went through this
			// payment.
			case SUCCESS:
				toast("支付成功");
				viewHolder.getLlPayContainer().setClickable(false);
				if (WXPayLectureJoinInfo != null) showJoinLectureDialog(WXPayLectureJoinInfo);
				if(isJoinLectureByWX) {
					loadTopic();
					isJoinLectureByWX = false;
				}
				break;
			case CANCEL:
				toast("您已放弃支付");
				break;
			default:
				toast("支付失败");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 999 takes the first clip item's path and queues it for upload.
		if (requestCode == 999 && resultCode == RESULT_OK) {
			if (data != null) {
				ClipData clip = data.getClipData();
				Uri imageUri = clip.getItemAt(0).getUri();
				uploadImageFile.onNext(imageUri.getPath());
			}
		}

		switch (requestCode) {
			case SysConstant.REQUEST_CODE_FOR_PICK_SINGLE_IMAGE:
				if (resultCode == RESULT_OK) {
					Uri mediaUri = data.getData();
					String path = FileUtils.getPath(this, mediaUri);
					if (path == null) {
						toast("不支持的内容或格式");
					} else {
						String compressedImgPath = PictureUtil.generateCompressedImage(path, getCacheDir());
						uploadImageFile.onNext(compressedImgPath);
					}
				}
				break;
			// Request 241 takes the camera photo from the input bar, compresses it at quality 70
			// into a new cache file named from the time plus a random number, clears any cached
			// image at that path, and queues the file for upload.
			case 241:
				if (resultCode == RESULT_OK) {
					final String tempPath = ImageUtils.getImageAbsolutePath(this, inputBar.getOrigUri());

					Uri uri = Uri.fromFile(new File(getCacheDir(), "compressed" + new Date().getTime() + "_" + (int) (Math.random() * 1000) + ".jpg"));
					PictureUtil.compressImage(tempPath, uri.getPath(), 70);

					String compressedImgPath = "file://" + uri.getPath();
					ImageUtils.clearImageCache(compressedImgPath);

					Uri localFileUri = Uri.parse(compressedImgPath);

					uploadImageFile.onNext(localFileUri.getPath());
				}
				break;
			case CommonDataHelper.REQUEST_CODE_FOR_POST_DETAIL_PAGE:
				// Returning from another detail page rejoins this topic's room, since that page
				// left its room on finishing; the case then falls through to reload on RESULT_OK.
				NetEastIM.getInstance().joinChatRoom(model.getNeteastChatRoomId().getValue() + "");
				NetEastIM.getInstance().setReciveMsgListerner(CirclePostDetail.this);
			case SysConstant.REQUEST_CODE_TO_CREATE_WISH:
				if (resultCode == RESULT_OK) {
					isWishModified = true;
					loadTopic();
				}

				break;
			case CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE:
				// Deletes the temporary video and thumbnail from the wish flow, then reloads when
				// a topic was created.
				if (WishDetailTopSummaryBinder.videoTempPath != null) {
					new File(WishDetailTopSummaryBinder.videoTempPath).delete();
					WishDetailTopSummaryBinder.videoTempPath = null;
				}
				if (WishDetailTopSummaryBinder.videoThumbnailPath != null) {
					new File(WishDetailTopSummaryBinder.videoThumbnailPath).delete();
					WishDetailTopSummaryBinder.videoThumbnailPath = null;
				}
				boolean isCreateNewTopic = data != null && data.getBooleanExtra("is_create_topic", false);
				if (isCreateNewTopic) {
					loadTopic();
				}

				break;
			case CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO:
				if (resultCode != RESULT_OK) {
					break;
				}
				// Builds a thumbnail for the recorded video and opens topic creation as a wish
				// record, passing the wish detail id when the first row is a wish summary.
				VideoUtils.generateTempJpg(WishDetailTopSummaryBinder.videoTempPath, WishDetailTopSummaryBinder.videoThumbnailPath);
				Intent intent = new Intent(this, CreateCircleTopic.class);
				if (model.getReplyList().getCurrentList().get(0) instanceof WishDetailTopSummaryViewModel) {
					intent.putExtra("wish_detail_id", ((WishDetailTopSummaryViewModel) model.getReplyList().getCurrentList().get(0)).getWishDetailId().getValue());
				}
				intent.putExtra("create_topic_type", CreateTopicType.TypeWishRecord.value);
				intent.putExtra("video_path", WishDetailTopSummaryBinder.videoTempPath);
				intent.putExtra("video_thumbnail_path", WishDetailTopSummaryBinder.videoThumbnailPath);
				startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);

				break;
			case CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO:
				if (resultCode == RESULT_OK) {
					String filePath = FilePickUtil.getSmartFilePath(this, data.getData());
					File file = new File(filePath);
					// The limit is 209715200 bytes, 200 × 1024 × 1024; larger videos are rejected
					// before the format check.
					if (file.length() > 209715200L) {
						toast("视频不能大于200M");
					} else {
						if (VideoUtils.isSupportedVideo(filePath)) {
							VideoUtils.generateTempJpg(filePath, WishDetailTopSummaryBinder.videoThumbnailPath);
							intent = new Intent(this, CreateCircleTopic.class);
							if (model.getReplyList().getCurrentList().get(0) instanceof WishDetailTopSummaryViewModel) {
								intent.putExtra("wish_detail_id", ((WishDetailTopSummaryViewModel) model.getReplyList().getCurrentList().get(0)).getWishDetailId().getValue());
							}
							intent.putExtra("create_topic_type", CreateTopicType.TypeWishRecord.value);
							intent.putExtra("video_path", file.getPath());
							intent.putExtra("video_thumbnail_path", WishDetailTopSummaryBinder.videoThumbnailPath);
							startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);
						} else {
							toast("不支持的格式或编码");
						}
					}
				}
				break;
			// Red packet, position, vote and recommended-topic screens return the created comment,
			// which is placed by floor like any other.
			case CommonDataHelper.REQUEST_CODE_FOR_SEND_RED_POCKET:
				if (resultCode == RESULT_OK) {
					CircleTopicComment redPocketComment = (CircleTopicComment) data.getSerializableExtra("circle_topic_comment");
					updateReplyList(redPocketComment, false);
				}
				break;
			case CommonDataHelper.REQUEST_CODE_FOR_POST_POSITION:
				if (resultCode == RESULT_OK) {
					CircleTopicComment positionComment = (CircleTopicComment) data.getSerializableExtra("circle_topic_comment");
					updateReplyList(positionComment, false);
				}
				break;
			case CommonDataHelper.REQUEDT_CODE_FOR_CREATE_VOTE:
				if (resultCode == RESULT_OK) {
					CircleTopicComment comment = (CircleTopicComment) data.getSerializableExtra("circle_topic_comment");
					updateReplyList(comment, false);
				}
				break;
			case CommonDataHelper.REQUEST_CODE_FOR_TOPIC_SEARCH:
				if (resultCode == RESULT_OK) {
					CircleTopicComment comment = (CircleTopicComment) data.getSerializableExtra("recommend_topic_comment");
					updateReplyList(comment, false);
				}
				break;
			//编辑自己发的帖子的时候
			case SysConstant.REQUEST_CODE_FOR_EDIT_TOPIC:
				if (resultCode == RESULT_OK) {
					String title = data.getStringExtra("title");
					String content = data.getStringExtra("content");

					summaryViewModel.setPostTitle(title);
					summaryViewModel.setContent(content);

					// Resetting the stored height lets resize accept the edited body's height even
					// when it is smaller.
					webViewContentHeight = 0;
					((EditorFragment)mEditorFragment).updateVisualEditorFields();
				}
				break;
		}
	}

	// 帖子WebView内容相关

	private int webViewContentHeight = 0;// 避免重复刷新
	/**
	 * Editor fragment that renders the post body; set in onAttachFragment.
	 */
	private EditorFragmentAbstract mEditorFragment;

	@Override
	public void onMediaDropped(ArrayList<Uri> mediaUri) {

	}

	@Override
	public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

	}

	/**
	 * Puts the editor in read-only mode. A focused web view drops focus and stops any fling, so it
	 * cannot take over scrolling.
	 */
	@Override
	public void onEditorFragmentInitialized() {
		mEditorFragment.setFeaturedImageSupported(true);
		mEditorFragment.setBlogSettingMaxImageWidth("600");
		mEditorFragment.setDebugModeEnabled(false);
		mEditorFragment.setEditMode(false);

		mEditorFragment.getWebView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (replyList.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
					replyList.stopScroll();
				}
				mEditorFragment.getWebView().clearFocus();
			}
		});
		mEditorFragment.getWebView().setOnInvalidateListener(new EditorWebViewAbstract.OnInvalidateListener() {
			@Override
			public void onDraw() {
				// Each redraw reports the body's scrollHeight back through the JavaScript bridge
				// to resize.
				mEditorFragment.getWebView().loadUrl("javascript:CirclePostDetailJSCallBack.resize(document.getElementById('zss_field_content').scrollHeight)");
			}
		});
		// Exposes this activity to the page under that name; only methods marked with
		// JavascriptInterface, here resize, can be called.
		mEditorFragment.getWebView().addJavascriptInterface(this, "CirclePostDetailJSCallBack");
	}

	/**
	 * Called from the web view's JavaScript thread. It works on the UI thread, only grows the
	 * fragment, and reports the first growth on isWebViewInited.
	 */
	@JavascriptInterface
	public void resize(final int height) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (height > webViewContentHeight) {
					webViewContentHeight = height;
					if (mEditorFragment.getView() != null) {
						ViewGroup.LayoutParams lp = mEditorFragment.getView().getLayoutParams();
						// The reported height is in CSS pixels and is scaled by density. Example:
						// 500 at density 2.0 gives 1000 px.
						lp.height = (int) (height * density);
						mEditorFragment.getView().setLayoutParams(lp);
					}

					if (!isWebViewInited.hasCompleted()) {
						isWebViewInited.onNext(true);
					}
				}
			}
		});

	}

	@Override
	public void onSettingsClicked() {

	}

	@Override
	public void onAddMediaClicked() {

	}

	@Override
	public void onMediaRetryClicked(String mediaId) {

	}

	@Override
	public void onMediaUploadCancelClicked(String mediaId, boolean fromEditor) {

	}

	@Override
	public void onFeaturedImageChanged(long mediaId) {

	}

	@Override
	public void onVideoPressInfoRequested(String mediaId) {

	}

	@Override
	public String onAuthHeaderRequested(String url) {
		return null;
	}

	@Override
	public void saveMediaFile(MediaFile mediaFile) {

	}

	@Override
	public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

	}

	@Override
	public void onLinkTapped(String url, String title) {
		WebView.actionStart(this, "大角", url, null);
	}

	/**
	 * The URL list is comma separated; an unknown current URL (index -1) opens at 0.
	 */
	@Override
	public void onImageTapped(String currentImageUrl, String imageUrls) {
		String[] strs = imageUrls.split(",");
		ArrayList<String> urls = new ArrayList<>(Arrays.asList(strs));
		int index = urls.indexOf(currentImageUrl);
		Intent intent = new Intent(this, PictureActivity.class);
		intent.putStringArrayListExtra("images", urls);
		intent.putExtra("index", index > 0 ? index : 0);
		startActivity(intent);
	}

	/**
	 * Snapshot of the reply list taken when a voice message is tapped; automatic playback walks
	 * it.
	 */
	private List<Object> replyModels;

	/**
	 * A tap remembers the message's position and plays it.
	 */
	private void bindVoiceClick(CirclePostReplyViewHolder v,final CirclePostReplyViewModel m, View clickArea) {
		v.bind(RxView.clicks(clickArea)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						replyModels = model.getReplyList().getCurrentList();
						voicePlayingFloor = replyModels.indexOf(m);
						playVoiceMsg(m);
					}
				}));
	}

	/**
	 * Tapping the playing message stops it; tapping another stops the current one first. Playback
	 * then starts only for a downloaded URL.
	 */
	private void playVoiceMsg(final CirclePostReplyViewModel m) {

		if (newAudioPlayer.isPlaying()) {
			if (m.getPlaying() != null && m.getPlaying().getValue()) {
				newAudioPlayer.stopPlay();
				return;
			} else {
				newAudioPlayer.stopPlay();
			}
		}

		// Marks the message heard on the server the first time; the dot clears only after success.
		if (!m.getIsnotify().getValue()) {
			CheckCircleTopicCommentVoiceMessage msg = new CheckCircleTopicCommentVoiceMessage(m.getCircleTopicCommentId().getValue());
			BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CheckCircleTopicCommentVoiceMessage>() {
				@Override
				public void receiveResult(Boolean success, ErrorCode code, String message, CheckCircleTopicCommentVoiceMessage result) {
					if (success) {
						m.setIsnotify(true);
						Log.e("notifyPoint","post success  "+ m.getFloor().getValue());
						} else {
						Log.e("notifyPoint","post failed..."+ m.getFloor().getValue());
						Log.e("ErrorCode",code.toString());
						Log.e("message",message);
					}
				}

			});
		}

		final String url = m.getContext().getValue();
		// Uses the downloaded file when present; otherwise the path of the URL itself.
		String s1 = urlFileCacheMap.containsKey(url) ? urlFileCacheMap.get(url).getPath() : new File(Uri.parse(url).getPath()).getPath();

		if (urlFileCacheMap.containsKey(url)) {
			  newAudioPlayer.setAudioPlayListener(new NewAudioPlayer.AudioPlayListener() {
				@Override
				public void onPlaying(long curPosition) {
				}

				@Override
				public void onStop() {

					// When the player reports auto-next, the position advances and the flag
					// reaches model, whose onResume subscriber calls playNextVoiceMsg.
					if (newAudioPlayer.getIsPlayNextVoiceMsg()) {
						voicePlayingFloor++;
					}
					m.setPlaying(false);
					model.setIsPlayNextVoiceMsg(newAudioPlayer.getIsPlayNextVoiceMsg());
				}
			});
				m.setPlaying(true);
				newAudioPlayer.startPlay(s1, AudioManager.STREAM_MUSIC);
		}

	}

	/**
	 * Walks forward from voicePlayingFloor, skipping messages with 0 seconds or by the viewer, and
	 * plays the first match; it stops at the end of the snapshot.
	 */
	private void playNextVoiceMsg(boolean isPlayNextVoiceMsg) {
		if (isPlayNextVoiceMsg) {
			if (voicePlayingFloor < replyModels.size()) {
				CirclePostReplyViewModel currentReplyModel = (CirclePostReplyViewModel) replyModels.get(voicePlayingFloor);
				int seconds = currentReplyModel.getSeconds().getValue();
				boolean isSelf = uid.equals(currentReplyModel.getUserId().getValue());
				if (seconds != 0 && !isSelf) {
					playVoiceMsg(currentReplyModel);
				} else {
					voicePlayingFloor++;
					playNextVoiceMsg(isPlayNextVoiceMsg);
				}
			}
		}
	}

	/**
	 * A long press shows the author's menu (recall) for own messages and the reader's menu (reply,
	 * praise, reward) otherwise; copy is offered only for text. The menu buttons' listeners are
	 * reset on every call.
	 */
	private void addClickDialog(Observable<Void> observable, final CirclePostReplyViewHolder v, final CirclePostReplyViewModel m, final boolean isSelf) {
		v.getSubscription().add(
				observable
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								v.getLeftDialog().setVisibility(isSelf ? View.GONE : View.VISIBLE);
								v.getRightDialog().setVisibility(isSelf ? View.VISIBLE : View.GONE);

								CommentType msgType = m.getMsgType().getValue().get(0);
								if (isSelf) {
									if (msgType == CommentType.CommentTypeText) {
										v.getRightDialog().setBackgroundResource(R.drawable.dialog_comment_recall_with_copy);
										v.getClickCommentRightCopy().setVisibility(View.VISIBLE);
									} else {
										v.getRightDialog().setBackgroundResource(R.drawable.dialog_comment_recall);
										v.getClickCommentRightCopy().setVisibility(View.GONE);
									}
								} else {
									if (msgType == CommentType.CommentTypeText) {
										v.getLeftDialog().setBackgroundResource(R.drawable.dialog_topic_comment_reply_dialog_with_copy);
										v.getClickCommentCopy().setVisibility(View.VISIBLE);
									} else {
										v.getLeftDialog().setBackgroundResource(R.drawable.dialog_topic_comment_reply_long_click);
										v.getClickCommentCopy().setVisibility(View.GONE);
									}
								}
							}
						})
		);

		// Makes this message the reply target, the same as tapping it.
		v.getClickCommentReply().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_long_click_reply_btn");
				currentReplyModel = m;
				inputBar.SetTextHint("回复 " + m.getName().getValue() + ":");
				inputBar.setInputMode(0);
				v.getLeftDialog().setVisibility(View.GONE);
			}
		});
		v.getClickCommentPraise().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_long_click_praise_btn");
				sendPraiseTopicComment(m);
				v.getLeftDialog().setVisibility(View.GONE);

				// When the viewer is the topic owner, the row immediately takes the praised style
				// without waiting for the server.
				SharedPreferences sp = CirclePostDetail.this.sp.getSp();
				SPreferences preferences = CirclePostDetail.this.sp;
				String uid =  sp.getString("c_uid", "");
				if (uid.equals(model.getUserId().getValue() + "")) {
					v.getTextMsg().setBackgroundResource(R.drawable.bg_text_msg_right_praised);
					v.getTextMsg().setTextColor(Color.parseColor("#6ec386"));
					v.getVoiceMsgContainer().setBackgroundResource(R.drawable.bg_voice_msg_right_praised);
					v.getTvRightBePraisedBySpeaker().setVisibility(View.VISIBLE);
				}
			}
		});

		v.getClickCommentPay().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_long_click_pay_btn");
				showPaymentDialog(m.getAvatar().getValue(), m.getName().getValue(), null, m.getCircleTopicCommentId().getValue());
				v.getLeftDialog().setVisibility(View.GONE);
			}
		});
		// Posts the recall; only failure shows a toast here.
		v.getClickCommentRecall().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(CirclePostDetail.this, "circle_post_detail_long_click_recall_btn");
				v.getRightDialog().setVisibility(View.GONE);
				CancelTopicCommentMessage msg = new CancelTopicCommentMessage(m.getCircleTopicCommentId().getValue());
				BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CancelTopicCommentMessage>() {
					@Override
					public void receiveResult(Boolean success, ErrorCode code, String message, CancelTopicCommentMessage result) {
						if (!success) {
							toast(message);
						}
					}
				});
			}
		});
		// Copies the message content as plain text; both menus use it.
		View.OnClickListener copyClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboardManager.setPrimaryClip(ClipData.newPlainText(null, m.getContext().getValue()));
				toast("已复制到剪切板");
				v.getLeftDialog().setVisibility(View.GONE);
				v.getRightDialog().setVisibility(View.GONE);
			}
		};
		v.getClickCommentCopy().setOnClickListener(copyClickListener);
		v.getClickCommentRightCopy().setOnClickListener(copyClickListener);
	}

	/**
	 * Raises the local count only after the server accepts.
	 */
	private void sendPraiseTopicComment(final CirclePostReplyViewModel m) {
		PraiseTopicCommentMessage msg = new PraiseTopicCommentMessage(m.getCircleTopicCommentId().getValue());
		BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PraiseTopicCommentMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode code, String message, PraiseTopicCommentMessage result) {
				if (success) {
					m.setPraiseCount(m.getPraiseCount().getValue() + 1);
				} else {
					toast(message);
				}
			}
		});
	}

	/**
	 * The vote screen returns the created vote comment, which onActivityResult inserts.
	 */
	private void addVoteToInputBar(){
		addOnList.add(inputBar.new AddOn(R.drawable.np_common_input_bar_vote, "投票", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(CirclePostDetail.this, "common_input_bar_vote_btn");
				inputBar.toggleInputMode();
				inputBar.clearEditFocus();

 				Intent intent = new Intent(CirclePostDetail.this,CreateVote.class);
				intent.putExtra(INTENT_ARG_KEY_TOPIC_ID, topicId);
				intent.putExtra("vote_type", 0);
				startActivityForResult(intent, CommonDataHelper.REQUEDT_CODE_FOR_CREATE_VOTE);
			}
		}));
	}

	/**
	 * Either topicId or commentId identifies the reward target. A preset price asks for
	 * confirmation; a typed price goes straight to the payment choice.
	 */
	private void showPaymentDialog(String avatarUrl, String userName, final Long topicId, final Long commentId) {
		PaymentDialog dialog = new PaymentDialog();
		Bundle bd = new Bundle();
		bd.putString("avatar_url", avatarUrl);
		bd.putString("user_name", userName);
		dialog.setArguments(bd);
		dialog.setClickListener(new PaymentDialog.ClickListener() {
			@Override
			public void onClick(final double price) {
				// Builds the shared alert used for the confirmation.
				CirclePostDetail.this.createalert(3, 0);
				alertDialog.bigger()
						.setCancelText("取消")
						.setConfirmText("确认")
						.setTitleText("确认赞赏￥"+ price +"？")
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								showPaymentBottomDialog(topicId, commentId, price);
								alertDialog.dismiss();
							}
						}).show();
			}

			@Override
			public void onInputPrice() {
				InputPriceDialog dialog = new InputPriceDialog();
				dialog.setConfirmClickListener(new InputPriceDialog.ConfirmClickListener() {
					@Override
					public void onClick(double price) {
						showPaymentBottomDialog(topicId, commentId, price);
					}
				});
				dialog.show(getSupportFragmentManager(), "input_price_dialog");
			}
		});
		dialog.show(getSupportFragmentManager(),"payment_dialog");
	}

	/**
	 * payType 0 requests pay info and hands it to WeChatPay, with the outcome coming back as a
	 * payment result event. payType 1 pays from the wallet and inserts the returned reward comment
	 * directly. Other values do nothing.
	 */
	private void showPaymentBottomDialog(final Long topicId, final Long commentId, final Double price) {
		final PaymentBottomDialog bottomDialog = new PaymentBottomDialog();
		Bundle bd = new Bundle();
		bd.putDouble("arg_key_price", price);
		bottomDialog.setArguments(bd);
		bottomDialog.setPayTypeListener(new PaymentBottomDialog.IPayTypeListener() {
			@Override
			public void paymentType(int payType) {
				if (payType == 0) {
					RewardUserMessage msg = new RewardUserMessage(
							topicId,
							commentId,
							PaymentMethod.PaymentMethodWX,
							price);
					BaseManager.postRequest(msg, new BaseManager.ResultReceiver<RewardUserMessage>() {
						@Override
						public void receiveResult(Boolean success, ErrorCode code, String message, RewardUserMessage result) {
							if (success) {
								toast("正在跳转到支付页面...");
								WeChatPay.weChatPayReq(CirclePostDetail.this, result.getPayInfo());
							} else {
								toast(message);
							}
						}
					});
				} else if (payType == 1) {
					RewardUserMessage msg = new RewardUserMessage(
							topicId,
							commentId,
							PaymentMethod.PaymentMethodWALLET,
							price);
					BaseManager.postRequest(msg, new BaseManager.ResultReceiver<RewardUserMessage>() {
						@Override
						public void receiveResult(Boolean success, ErrorCode code, String message, RewardUserMessage result) {
							if (success) {
								updateReplyList(result.getComment(), false);
								toast("赞赏成功");
								bottomDialog.dismiss();
							} else {
								toast(message);
							}
						}
					});
				}
			}
		});
		bottomDialog.show(getSupportFragmentManager(), "payment_bottom_dialog");
	}

	private void showJoinLectureDialog(LectureJoinInfo info) {
		Bundle bd = new Bundle();
		bd.putSerializable("lecture_join_info", info);
		JoinLectureDialog joinLectureDialog = new JoinLectureDialog();
		joinLectureDialog.setArguments(bd);
		joinLectureDialog.show(getSupportFragmentManager(), "join_lecture_dialog");
	}

	/**
	 * Sharing requires a share URL; the input bar is collapsed before the share sheet opens.
	 */
	private void shareTopic(BaseShareContent baseShareContent, SHARE_MEDIA share_media) {
		if (shareInfo.getShareUrl() != null) {
			inputBar.toggleInputMode();
			inputBar.clearEditFocus();
			UMShare.shareTopicToCustomPlatform(baseShareContent, share_media, CirclePostDetail.this, shareInfo);
		}
	}

	/**
	 * Builds the share sheet: common items first, then complete, modify and delete for the
	 * viewer's own wish, then link and report, and edit for the viewer's own normal post. Complete
	 * is offered only for new wishes or wishes with topics.
	 */
	private void doUMShare() {
		boolean isShowEditButton = topicType == TopicType.TopicTypeNormal && uid.equals(model.getUserId().getValue());
		boolean isMyWishTopic = topicType == TopicType.TopicTypeWishGroup && uid.equals(model.getWishUserId().getValue());
		boolean isShowCompleteBtn = false;
		WishDetailTopSummaryViewModel wishModel = null;
		if (isMyWishTopic) {
			if(model.getReplyList().getCurrentList().get(0) instanceof WishDetailTopSummaryViewModel) {
				wishModel = (WishDetailTopSummaryViewModel) model.getReplyList().getCurrentList().get(0);
				if (wishModel.getWishStatus().getValue() == WishStatus.WishStatusNew.value ||
						wishModel.getWishStatus().getValue() == WishStatus.WishStatusHasTopics.value) {
					isShowCompleteBtn = true;
				}
			}
		}
		List<UMShareGridItem.ItemType> itemTypes = new ArrayList<>();
		itemTypes.addAll(UMShareManager.getInstance().getCommonShareItemTypeList());
		if(isMyWishTopic) {
			if(isShowCompleteBtn) {
				itemTypes.add(UMShareGridItem.ItemType.COMPLETE_WISH);
			}
			itemTypes.add(UMShareGridItem.ItemType.MODIFY_WISH);
			itemTypes.add(UMShareGridItem.ItemType.DELETE);
		}
		itemTypes.add(UMShareGridItem.ItemType.SHARE_URL);
		itemTypes.add(UMShareGridItem.ItemType.REPORT);
		if(isShowEditButton) {
			itemTypes.add(UMShareGridItem.ItemType.EDIT);
		}
		UMShareManager.showShareDialog(
				CirclePostDetail.this,
				itemTypes,
				shareInfo,
				topicId,
				summaryViewModel,
				wishModel,
				sp,
				new UMShareManager.RefreshListener() {
					@Override
					public void refresh() {
						loadTopic();
					}
				}
		);
	}

	/**
	 * Preference key prefix; the topic id is appended to keep a read time per topic.
	 */
	private static final String SP_CIRCLE_POST_DETAIL_READ_FLOOR_TIMESTAMP_KEY = "sp_circle_post_detail_read_floor_timestamp";

}
