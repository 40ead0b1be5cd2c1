/*
 * Shows one topic passed in by the caller and pages through its replies. It also lets the user
 * praise the topic, share it, comment on it, reply to another user or delete their own reply.
 * onCreate builds a header view for the topic and a footer input bar, then calls refresh; loadMore
 * sends a detail request. successRequest gets each response tagged with a type string, fills the
 * reply list and updates the praise and reply counts. mReplyToId, mReplyType and mReplyToName hold
 * the reply target that the send button reads; list taps set or clear them. The topic object is
 * changed in place and handed back to the caller when the screen closes.
 */
package com.ralvilia.app.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.adapter.base.BaseListAdapter;
import com.ralvilia.app.adapter.base.ViewHolder;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.api.URLs;
import com.ralvilia.app.async.TCommon;
import com.ralvilia.app.bean.TopicInfo;
import com.ralvilia.app.bean.TopicReplyInfo;
import com.ralvilia.app.common.FaceTextUtils;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.DeletePop;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.app.widget.FlowImageLayout;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row taps go to onItemClick, which onCreate registers on the list.
 */
public class TopicDetail extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Deserialized from the "topic_item" extra in onCreate; its praise count, reply count and
	 * praise state are changed in place, and setResult returns it under the same key.
	 */
	private TopicInfo.Topic topic;
	private String topicId;
	
	/** 回复对象 */
	private String mReplyType;
	/**
	 * A null mReplyToId means the next send comments on the topic itself; when set, the send adds
	 * it as "uid" and mReplyType as "port_from".
	 */
	private String mReplyToId;
	private String mReplyToName;

	/**
	 * Non-null only while a detail request is pending: loadMore skips when it is set and
	 * successRequest clears it, so at most one page request runs at a time.
	 */
	private TCommon<TopicReplyInfo> asyncDetail;

	protected AutoPull2RefreshListView mListView;
	private BaseListAdapter<TopicReplyInfo.TopicReply> mAdapter;
	private List<TopicReplyInfo.TopicReply> mList = new ArrayList<TopicReplyInfo.TopicReply>();
	/**
	 * An empty string means the next request is for the first page; otherwise it holds the reply
	 * id of the last loaded reply, sent as "pages".
	 */
	private String lastId = "";
	/**
	 * Id of the current user from shared preferences, compared with reply uids and the topic
	 * author's id to spot the user's own content.
	 */
	String uid;
	
	TextView mReplyTv;
	TextView mFavoriteTv;

	protected RelativeLayout mMore;
	protected EmojiView mEmojiView;
	protected TextView mSend;
	protected ImageButton mEmoji;
	protected EmoticonsEditText mReply;
	
	protected LinearLayout mFoot;

	private Animation animFavorite;

	/** 点击输入框时收起表情面板 */
	public View.OnTouchListener editTextTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mMore.getVisibility() == View.VISIBLE) {
					mMore.setVisibility(View.GONE);
				}
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_topic_detail);

		uid = sp.getSp().getString(sp.UID, "");
		// The intent must carry extras with a "topic_item" entry; if either is missing, this line
		// or the getId call below throws.
		topic = (TopicInfo.Topic) getIntent().getExtras().getSerializable("topic_item");
		topicId = topic.getId();

		initBaseHeader(1, 0);
		setHeaderTxt(null, "吐槽详情", null);
		// The header back button goes through setResult so the updated topic is returned just as
		// with the system back key.
		setHeaderListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				setResult();
			}
		}, null);

		mListView = (AutoPull2RefreshListView) findViewById(R.id.list_view);
		mFoot = (LinearLayout) findViewById(R.id.ll_foot_container);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
		// The list and footer must exist before initHeadView, which adds the header to mListView
		// and wires listeners that use mReply.
		initFootLayout();
		initHeadView();

		// init data list
		mAdapter = new BaseListAdapter<TopicReplyInfo.TopicReply>(this, mList) {
			public View bindView(int position, View convertView,
					ViewGroup parent) {
				TopicReplyInfo.TopicReply item = list.get(position);

				int layoutId = R.layout.news_topic_item_reply;
				// A recycled view without a tag is dropped and a fresh row is inflated.
				if (convertView == null || convertView.getTag() == null)
					convertView = inflater.inflate(layoutId, null);

				TextView mContent = ViewHolder.get(convertView, R.id.tv_item_reply_content);
				ImageView mAvatar = ViewHolder.get(convertView, R.id.iv_item_reply_avatar);
				ImgLoader.display(mAvatar, item.getAvatar(), R.drawable.ic_user_avator_default);
				TextView mName = ViewHolder.get(convertView, R.id.tv_item_reply_name);
				TextView mTime = ViewHolder.get(convertView, R.id.tv_item_reply_time);

				String replyName = item.getReplyNme();
				// A non-empty replyName marks a reply to another user. The line shows the
				// two-character reply word in black, the target name in the hyperlink colour, then
				// the content with emoticons in black. mContent is cleared first, before the span
				// calls run.
				if (replyName.length() > 0) {
					int black = TopicDetail.this.getResources().getColor(R.color.black_33);
					int hyperlink = TopicDetail.this.getResources().getColor(R.color.hyperlinks);
					mContent.setText("");
					TextUtils.setColorAndSizeSpan(mContent, "回复", 0, 2, black);
					TextUtils.setColorAndSizeSpan(mContent, replyName, 0,
							replyName.length(), hyperlink);
					SpannableString spannableString = FaceTextUtils
							.toSpannableString(context, item.getContent());
					TextUtils.setColorAndSizeSpan(mContent, spannableString, 0, item
							.getContent().length(), black);
				} else {
					SpannableString spannableString = FaceTextUtils
							.toSpannableString(context, item.getContent());
					mContent.setText(spannableString);
				}

				UIHelper.setText("匿名", mName , item.getName());
				UIHelper.setText(mTime,TimeUtil.formatDateTime(item.getCreatetime()));
				return convertView;
			}
		};
		mListView.setAdapter(mAdapter);
		// A touch-down anywhere on the list hides the keyboard and drops any reply target;
		// returning false keeps scrolling and item clicks working.
		mListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					hintSoftInput();
				}
				return false;
			}
		});
		mListView.setOnItemClickListener(this);

		// More pages load on their own when the list reaches its end.
		mListView.setCanLoadMore(true);
		mListView.setAutoLoadMore(true);
		mListView.setMoveToFirstItemAfterRefresh(false);
		mListView.setDoRefreshOnUIChanged(false);
		mListView.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
			@Override public void onLoadMore() {
				loadMore();
			}
		});
		mListView.setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
			@Override public void onRefresh() {
				refresh();
			}
		});
		// Loads the first page; its counts replace the ones the header shows from the passed-in
		// topic.
		refresh();
	}

	private void initHeadView() {
		View headView = LayoutInflater.from(TopicDetail.this).inflate(R.layout.news_topic_detail_head, null);
		animFavorite = AnimationUtils.loadAnimation(TopicDetail.this, R.anim.favorite);
		ImageView mAvatar = (ImageView) headView.findViewById(R.id.iv_item_topic_avatar);
		mAvatar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only a topic with an author object opens that author's home page; other taps do
				// nothing.
				if(topic.getHrUser()!=null){
					UIHelper.showHRHome(TopicDetail.this,topic.getHrUser());
				}
			}
		});
		if(topic.getHrUser()!=null&&!StringUtils.isEmptyOrNull(topic.getHrUser().getAvatarFile())){
			ImgLoader.display(mAvatar,topic.getHrUser().getAvatarFile(), R.drawable.ic_user_avator_default);
		} else {
			ImgLoader.displayDrawable(mAvatar, R.drawable.ic_user_avator_default);
		}
		TextView mName = (TextView) headView.findViewById(R.id.tv_item_topic_name);
		TextView mTime = (TextView) headView.findViewById(R.id.tv_item_topic_time);

		RelativeLayout mTuWen = (RelativeLayout) headView.findViewById(R.id.rl_topic_item_type2);
		RelativeLayout mBlog= (RelativeLayout) headView.findViewById(R.id.rl_topic_item_type1);
		
		//图文
		if(topic.getType().equals("1")||
		   topic.getType().equals("2")){ 
			// Types "1" and "2" show text with an image grid; any other type is shown as HTML in
			// the WebView branch below.
			mBlog.setVisibility(View.GONE);
			mTuWen.setVisibility(View.VISIBLE);
			
			TextView mText = (TextView) headView.findViewById(R.id.tv_item_topic_text);
			SpannableString spannableString = FaceTextUtils.toSpannableString(this, topic.getContent());
			mText.setText(spannableString);

			FlowImageLayout imageLayout = (FlowImageLayout)headView.findViewById(R.id.fl_topic_item_photo);
			imageLayout.setHorizontalSpacing(6);
			imageLayout.setVerticalSpacing(6);
			imageLayout.setOneImageWidthHeight(800, 640);
			// A null image list counts as zero images; layoutFinish gets one ImageView per image
			// and reads topic.getTopicImage() at the same positions.
			imageLayout.setLoadImage(topic.getTopicImage() == null ? 0 
					: topic.getTopicImage().size(), 
					new FlowImageLayout.OnImageLayoutFinishListener() {	
				@Override
				public void layoutFinish(final List<ImageView> images) {
					for (int i=0; i<images.size(); i++) {
						// Copied to a final local so each listener opens the viewer at its own
						// index, e.g. the third thumbnail starts the viewer at index 2.
						final int m=i;
						TopicInfo.TopicImage imageItem = topic.getTopicImage().get(i);
						ImgLoader.display(images.get(i), imageItem.getThumbnails());
						images.get(i).setOnClickListener(new View.OnClickListener() {
							public void onClick(View arg0) {
								List<TopicInfo.TopicImage> topicImages = topic.getTopicImage();
								// The viewer gets the full image URLs of all images, collected at
								// click time, not the thumbnails shown in the grid.
								ArrayList<String> urls = new ArrayList<String>();
								for (TopicInfo.TopicImage ti : topicImages) {
									urls.add(ti.getImgUrl());
								}
								UIHelper.showPictureClear(TopicDetail.this, urls, m);
							}
						});
					}
				}
			});
		}else {
			mTuWen.setVisibility(View.GONE);
			mBlog.setVisibility(View.VISIBLE);
			
			WebView mWeb = (WebView) headView.findViewById(R.id.wv_blog);
			mWeb.loadDataWithBaseURL(null, topic.getContent(), "text/html", "utf-8", null);
			mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			mWeb.getSettings().setBuiltInZoomControls(false);
		}

		// share
		RelativeLayout mShare = (RelativeLayout) headView.findViewById(R.id.rl_topic_item_share);
		mShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String shareWords = topic.getContent();
				// Content longer than 22 characters is cut to its first 21: a 30-character text
				// shares 21 characters, while a 22-character text is shared whole.
				if (shareWords.length() > 22) {
					shareWords = shareWords.substring(0, 21);
				}
				UIHelper.share(TopicDetail.this,
						"就业助手", shareWords, topic.getShareurl(),
						R.drawable.app_icon);
			}
		});

		// topic detail reply
		RelativeLayout mReplyLayout = (RelativeLayout) headView.findViewById(R.id.rl_topic_item_reply);
		mReplyLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The header reply button clears any reply target, so the next send comments on
				// the topic.
				mReplyToId = null;
				mReplyType = null;
				mReplyToName = null;
				mReply.setHint("评论");
				mReply.setFocusable(true);
				mReply.setFocusableInTouchMode(true);
				mReply.requestFocus();
				imm.showSoftInput(mReply, 0);		
			}
		});
		
		// favorite
		RelativeLayout mFavorite = (RelativeLayout) headView.findViewById(R.id.rl_topic_item_favorite);
		final ImageView mFavoriteIv = (ImageView) headView.findViewById(R.id.iv_topic_item_favorite);		
		mReplyTv = (TextView) headView.findViewById(R.id.tv_topic_item_reply);
		mFavoriteTv = (TextView) headView.findViewById(R.id.tv_topic_item_favorite_count);
		if(topic.getHrUser()!=null){
			UIHelper.setText(mName, topic.getHrUser().getUserName());	
		}
		UIHelper.setText(mTime ,TimeUtil.formatDateTime(topic.getCreatetime()));
		
		UIHelper.setText(mFavoriteTv ,topic.getPraiseCount());
		UIHelper.setText(mReplyTv ,topic.getReplyCount());
		int i = topic.getPraiseState() ? R.drawable.ic_topic_item_heart_pre :
			R.drawable.ic_topic_item_heart_nor;
		mFavoriteIv.setBackgroundDrawable(getResources().getDrawable(i));
		mFavorite.setOnClickListener(new View.OnClickListener() {	
			
			@Override public void onClick(View arg0) {
				// Praise can only be added, not taken back: a tap after praising does nothing, and
				// the author of the topic gets a message instead.
				if (!topic.getPraiseState()) {
					if(topic.getHrUser()!=null&&uid.equals(""+topic.getHrUser().getId())){
						toastNifty(TopicDetail.this, "不能给自己点赞哦");
					}else{
						// The heart and count change before the request is sent, e.g. "7" becomes
						// "8"; the count must hold an integer string or Integer.valueOf throws.
						mFavoriteIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_topic_item_heart_pre));
						mFavoriteIv.startAnimation(animFavorite);
						topic.setPraiseCount("" + (Integer.valueOf(topic.getPraiseCount()) + 1));
						topic.setPraiseState(true);
						UIHelper.setText(mFavoriteTv, topic.getPraiseCount());
						// No type tag is given here, unlike the requests whose tags successRequest
						// matches.
						TCommon<Response> asyncFavorite = new TCommon<Response>(null, URLs.POST_TOPIC_FAVORITE, Response.class);
						asyncFavorite.setOperation(TCommon.Op.POST);
						asyncFavorite.setParams(new HashMap<String, Object>() {{
								put("id", topic.getId());
							}});
						asyncFavorite.execute();
					}
				}
			}
		});
		
		mListView.addHeaderView(headView);
	}
	
	private void initFootLayout() {
		// The input bar layout is inflated straight into mFoot, and the views below are looked up
		// inside it.
		LayoutInflater.from(this).inflate(R.layout.other_chat_edit_no_pic_no_voice, mFoot);
		mReply = (EmoticonsEditText) mFoot.findViewById(R.id.et_chat_text);
		mReply.setOnTouchListener(editTextTouchListener);
		mSend = (TextView) mFoot.findViewById(R.id.tv_send);
		mMore = (RelativeLayout) mFoot.findViewById(R.id.layout_more);
		mEmojiView = (EmojiView)mFoot.findViewById(R.id.emoji_view);
		// Binds the emoji panel to mReply so picked emoticons go into the input.
		mEmojiView.init(mReply);
		mEmoji = (ImageButton) mFoot.findViewById(R.id.ib_emoji);
		mEmoji.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Swaps the emoji panel and the keyboard: closing a visible panel focuses the
				// input and toggles the keyboard on; opening it hides the keyboard.
				if (mMore.getVisibility() == View.VISIBLE) {
					mMore.setVisibility(View.GONE);
					if (!mReply.hasFocus())
						mReply.requestFocus();
					imm.toggleSoftInputFromWindow(
							mReply.getWindowToken(), 1, 0);
				} else if (mMore.getVisibility() == View.GONE) {
					mMore.setVisibility(View.VISIBLE);
					imm.hideSoftInputFromWindow(
							mReply.getWindowToken(), 0);
				}
			}
		});
		mSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Tagged "topic_reply_to" so successRequest can reload the list once the reply is
				// accepted.
				TCommon<Response> asyncReply = new TCommon<Response>(
						TopicDetail.this, 
						URLs.POST_TOPIC_REPLY, 
						Response.class, 
						"topic_reply_to");
				asyncReply.setOperation(TCommon.Op.POST);
				asyncReply.setParams(new HashMap<String, Object>() {{
						// Content and target are read while the request is built, before the input
						// is cleared below.
						String content = mReply.getText().toString();
						put("id", topic.getId());
						put("content", content);
						if (mReplyToId != null) {
							put("uid", mReplyToId);
							put("port_from", mReplyType);
						}
					}});
				asyncReply.execute();
				// The input and target are reset at once, without waiting for the response.
				mReply.setText("");
				mReply.setHint("评论");
				mReplyToId = null;
				mReplyToName = null;
			}
		});
	}
	
	/** 隐藏键盘并清除回复对象 */
	protected void hintSoftInput() {
		mReply.clearFocus();
		imm.hideSoftInputFromWindow(mReply.getWindowToken(), 0);
		mReply.setHint("评论");
		mReplyToId = null;
		mReplyType = null;
		mReplyToName = null;
	}
	
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Position 1 is the topic header, and positions from 2 upward map to mList index position
		// - 2, e.g. position 4 is the third reply.
		if (position == 1) {
			hintSoftInput();
		} else if (position-2 < mList.size()) {
			final TopicReplyInfo.TopicReply item = (TopicReplyInfo.TopicReply) arg0.getItemAtPosition(position);
			// Tapping someone else's reply makes its author the reply target; tapping one's own
			// reply offers to delete it.
			if (!uid.equals(item.getUid())) {
				mReplyToId = item.getUid();
				mReplyType = item.getPortFrom();
				mReplyToName = item.getName();
				mReply.setHint("回复" + mReplyToName + "：");
				mReply.setFocusable(true);
				mReply.setFocusableInTouchMode(true);
				mReply.requestFocus();
				imm.showSoftInput(mReply, 0);
				// Scrolls the list to the tapped reply.
				mListView.setSelection(position);
			} else {
				DeletePop dp = new DeletePop(this, 
						findViewById(R.id.lay_title_bar), "删除我的回复");
				dp.setOnItemClickListener(new DeletePop.OnItemClickListener() {
					public void onClick(Object... args) {
						// args[0] equal to true is the confirm choice. The reply leaves the list
						// and the count drops at once, e.g. "5" shows "4". A failed delete only
						// shows the server's error message in successRequest.
						if (args[0].equals(true)) {
							TCommon<Response> asyncDelReply = new TCommon<Response>(
									TopicDetail.this, 
									URLs.GET_TOPIC_REPLY_DEL,
									Response.class,
									"topic_reply_del");
							asyncDelReply.setOperation(TCommon.Op.GET);
							asyncDelReply.setParams(new HashMap<String, Object>() {{
									put("id", item.getReplyId());
									put("discuss_id", topic.getId());
								}});
							asyncDelReply.execute();
							mList.remove(item);
							mAdapter.notifyDataSetChanged();
							String rc = topic.getReplyCount();
							int t_rc = Integer.valueOf(rc);
							topic.setReplyCount((t_rc - 1) + "");
							UIHelper.setText(mReplyTv, (t_rc - 1) + "");
						}
					}
				});
			}
		}
	}

	public void refresh() {
		// Emptying lastId makes the next request fetch the first page and makes successRequest
		// replace the list instead of appending.
		lastId = "";
		loadMore();
	}

	protected void loadMore() {
		// Skipped while a request is pending.
		if (asyncDetail == null) {
			asyncDetail = new TCommon<TopicReplyInfo>(this, URLs.GET_TOPIC_DETAIL, 
					TopicReplyInfo.class, "topoc_reply_detail");
			// Params are built here, so the page key is lastId as it stands when the request is
			// created.
			asyncDetail.setParams(new HashMap<String, Object>() {{
				put("id", topicId);
				if (!lastId.equals(""))
					put("pages", lastId);
			}});
			asyncDetail.execute();
		}
	}

	@Override
	public <T extends Response> void successRequest(T t) {
		super.successRequest(t);
		// The first type param is the tag given to the TCommon constructor and tells which request
		// this response answers.
		String type = t.getTypeParams()[0];

		// select topic_detail info with reply
		if (type.equals("topoc_reply_detail")) {
			// An empty lastId means a first-page load, so the pull-to-refresh state ends;
			// otherwise the load-more state ends.
			if (lastId.equals("")) {
				mListView.onRefreshComplete();
			} else {
				mListView.onLoadMoreComplete();
			}
			// Clearing the pending request lets the next loadMore run.
			asyncDetail = null;

			TopicReplyInfo info = (TopicReplyInfo) t;
			// Server counts overwrite the local ones, including any praise or delete already
			// applied on screen.
			String pc = info.getTopicCountInfo().getPraiseCount();
			String rc = info.getTopicCountInfo().getReplyCount();
			topic.setPraiseCount(pc);
			topic.setReplyCount(rc);
			UIHelper.setText(mFavoriteTv, pc);
			UIHelper.setText(mReplyTv, rc);
			// A null reply list leaves the current list as it is; the first page replaces the list
			// and later pages append to it.
			if (info.getReplys() != null) {
				if (lastId.equals("")) {
					mList.clear();
				}
				mList.addAll(info.getReplys());
			}
			if (mList.size() > 0) {
				// The last reply's id becomes the next page key, e.g. a list ending with reply id
				// 88 makes the next request send pages=88.
				lastId = mList.get(mList.size() - 1).getReplyId();
			}
			mAdapter.notifyDataSetChanged();
			
		} else if (type.equals("topic_reply_del")) { // topic reply delete
			if (!t.isSuccess()) {
				toastNifty(this, t.getErrorMsg());
			}
		} else if (type.equals("topic_reply_to")) { //topic reply to
			if (t.isSuccess()) {
				refresh();
			} else {
				toastNifty(this, t.getErrorMsg());
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super; setResult calls finish after handing the topic back.
		setResult();
	}
	
	private void setResult() {
		Intent data = new Intent();
		data.putExtra("topic_item", topic);
		// The caller gets the changed topic under "topic_item" with RESULT_TOPIC_UPDATE.
		setResult(SysConstant.RESULT_TOPIC_UPDATE, data);
		finish();
	}
}
