/*
 * Binds one discussion post from a TopicSummaryViewModel onto a TopicSummaryViewHolder and wires
 * up its user actions. A caller builds it with the holder and the model, sets a
 * TopicDiscussListener, then calls bindView. bindView fills in the text, praise, reply and
 * attachment views and adds each click subscription to the holder's subscription. Opening the
 * detail page, commenting and removal go out through the listener. Avatar, company, position,
 * share and confirm-dialog actions go to the Application when it implements
 * ShareLibActivityListener. Praise and delete send requests through BaseManager and, on success,
 * write back into the model, whose observables then update the praise icon, the count and item
 * removal through holder bindings.
 */
package com.ralvilia.common.square;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.obnotro.generatedUI.view.topic.TopicReplyViewHolder;
import com.obnotro.generatedUI.view.topic.TopicReplyViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.npruntime.view.TrimEndLayout;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.ui.PictureActivity;
import com.ralvilia.app.widget.FlowImageLayout;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.HrDiscussImg;
import com.ralvilia.generatedAPI.API.model.Praises;
import com.ralvilia.generatedAPI.API.model.Reply;
import com.ralvilia.generatedAPI.API.square.DeleteDiscussMessage;
import com.ralvilia.generatedAPI.API.square.PraiseMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class TopicDiscuss {
	
	
	/**
	 * Stays null until setDiscussListener is called. Many handlers below call it without a null
	 * check, so it must be set before the user can click or the deleted flag can turn true.
	 */
	private TopicDiscussListener discussListener = null;	
	/**
	 * Taken from the root view's context at the start of bindView and used by every handler for
	 * toasts, analytics, pixel sizes and starting activities. The cast assumes the holder was
	 * inflated with an Activity context.
	 */
	private Activity activity = null;
	private TopicSummaryViewHolder viewHolder = null;
	private TopicSummaryViewModel model = null;
	/**
	 * Separator next to the company name, looked up in bindView and shown only when a company name
	 * exists.
	 */
	private View infoDivide;
	
	/**
	 * Callbacks to the hosting list. OnRemoveItem fires once the model is marked deleted.
	 * OnClickCommentIcon fires only for users allowed to modify. OnRootViewFocus fires on any
	 * touch on the company or position card. StartTopicDetailActivity receives the discussion id.
	 */
	public interface TopicDiscussListener{
		void OnRemoveItem(TopicSummaryViewModel vm);
		void OnClickCommentIcon(TopicSummaryViewModel vm);
		void OnRootViewFocus();
		void StartTopicDetailActivity(Long discuss);
	}
	
	public void setDiscussListener(TopicDiscussListener listener){
		this.discussListener = listener;
	}
	
	/**
	 * Only stores the pair. No view is touched until bindView runs.
	 */
	public TopicDiscuss(TopicSummaryViewHolder viewHolder, TopicSummaryViewModel model){
		this.viewHolder = viewHolder;
		this.model = model;
	}
	
	public void bindView(){
		// Must run first, because every later handler and pixel conversion uses this activity.
		activity = (Activity)(viewHolder.getRootView().getContext());
		NPApplication.getInstance().updateAppSp("jobfairId", -1l);
		// A deleted post stays in the list but takes no space. Later deletions are handled through
		// the deleted binding further down.
		if(model.getDeleted().getValue()){
			viewHolder.getRootView().setVisibility(View.GONE);
		}else{
			viewHolder.getRootView().setVisibility(View.VISIBLE);
		}
		viewHolder.getReplyDetailList().getRootView().setVisibility(View.GONE);
		viewHolder.getLevel().setBackgroundResource(TopicSummaryCommon.getLevelBkRes());
		viewHolder.getLevel().setText(model.getLevel().getValue());
		// The praise count is capped in the label: 1200 praises show "999+", 42 show "42". An
		// empty list passes true to hide the avatar strip.
		final int size = model.getPraises().getValue().size();
		TopicSummaryCommon.setPraiseAvatarContainerVisibility(viewHolder.getRootView(), size == 0? true:false);
		viewHolder.getPraiseCount().setText(size>999? "999+" : String.valueOf(size));
		viewHolder.getCommentIcon().setImageResource(R.drawable.topic_summary__comment_icon);
		viewHolder.getPraiseIcon().setImageResource(model.getIsPraise().getValue() ? R.drawable.topic_summary__praise_pre_icon : R.drawable.topic_summary__praise_icon);
		String describe = model.getContent().getValue();
		viewHolder.getContent().setMaxLines(10);
		viewHolder.getContent().setEllipsize(TextUtils.TruncateAt.END);
		viewHolder.getContent().setText(ShareLibUIHelper.ToSpannableString(activity, describe));
		
		// A long press copies the raw content string, not the styled text, to the clipboard and
		// confirms with a toast. A plain click opens the detail page, so both gestures are
		// subscribed on the same view.
		viewHolder.getSubscription().add(RxView.longClicks(viewHolder.getContent()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		        cmb.setPrimaryClip(ClipData.newPlainText(null, model.getContent().getValue()));
		        ShareLibUIHelper.toastNifty(activity, "已复制到剪切板");
			}
		}));
		viewHolder.getSubscription().add(RxView.clicks(viewHolder.getContent()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				discussListener.StartTopicDetailActivity(model.getDiscussId().getValue());
			}
		}));
		
		viewHolder.getMoreComment().setTextColor(TopicSummaryCommon.getColor());
		// The timestamp is in seconds and is scaled to milliseconds, so 1500000000 becomes
		// 1500000000000 before formatting.
		viewHolder.getCreateAt().setText(TimeUtil.timeStampToString(model.getCreateAt().getValue() * 1000l));
		viewHolder.getName().setText(model.getName().getValue());
		infoDivide = viewHolder.getRootView().findViewById(R.id.info_divide);
		if(!StringUtils.isEmpty(model.getCompanyName().getValue())) {
			infoDivide.setVisibility(View.VISIBLE);
			viewHolder.getCompanyName().setText(model.getCompanyName().getValue());
		} else {
			infoDivide.setVisibility(View.GONE);
		}
		
		// The avatar is loaded only for a non-null, non-empty URL. Otherwise the image view keeps
		// whatever it already shows.
		if(model.getPortrait().getValue() != null && !model.getPortrait().getValue().isEmpty()) {
			ImageLoader.getInstance().displayImage(model.getPortrait().getValue(), viewHolder.getPortrait());
		}
		// With fewer than three replies, the "more comments" link is hidden here. The reply
		// binding further down recomputes its visibility with a strictly-greater-than-3 rule
		// whenever the reply list emits.
		if(model.getReplies().getValue().size() < 3) {
			viewHolder.getMoreComment().setVisibility(View.GONE);
		}else {
			viewHolder.getMoreComment().setVisibility(View.VISIBLE);
			viewHolder.getMoreComment().setText("查看更多评论");
		}
		
		ViewGroupViewHolder replyList = viewHolder.getReplyList();
		// Binds each reply row. The first path gives "name: message" with the name coloured. The
		// second path gives "name + reply word + target: message" with both names coloured. The
		// span offsets are counted on the concatenated source string.
		DynamicContentViewHolder.Binder<TopicReplyViewHolder, TopicReplyViewModel> binder = new DynamicContentViewHolder.Binder<TopicReplyViewHolder, TopicReplyViewModel>() {
            @Override
            public void bind(final TopicReplyViewHolder viewHolder, final TopicReplyViewModel viewModel) {
            	if(viewModel.getReplyUserName().getValue() == null){
            		SpannableStringBuilder builder = new SpannableStringBuilder(ShareLibUIHelper.ToSpannableString(activity,viewModel.getUserName().getValue()+": " + viewModel.getMessage().getValue()));
            		ForegroundColorSpan username = new ForegroundColorSpan(TopicSummaryCommon.getColor());
            		// The colour span covers exactly the user name. For "Li: hi" it runs from 0 to
            		// 2 and leaves ": hi" uncoloured.
            		builder.setSpan(username, 0, viewModel.getUserName().getValue().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        			viewHolder.getMessage().setText(builder);
            	}else{
            		SpannableStringBuilder builder = new SpannableStringBuilder(ShareLibUIHelper.ToSpannableString(activity,viewModel.getUserName().getValue() + "回复"+viewModel.getReplyUserName().getValue()+": " + viewModel.getMessage().getValue()));
            		ForegroundColorSpan username = new ForegroundColorSpan(TopicSummaryCommon.getColor());
            		builder.setSpan(username, 0, viewModel.getUserName().getValue().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            		ForegroundColorSpan replayuserName = new ForegroundColorSpan(TopicSummaryCommon.getColor());
            		// skip past the user name and the two-character "reply" word
            		int mStart = viewModel.getUserName().getValue().length() + 2;
            		int mEnd = viewModel.getUserName().getValue().length() +2;
            		// The second span covers the target name. For user "Tom" replying to "Ann" it
            		// runs from 5 to 8, which is Tom's 3 characters plus 2 for the reply word, up
            		// to 5 plus Ann's 3.
            		builder.setSpan(replayuserName, mStart, viewModel.getReplyUserName().getValue().length()+mEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        			viewHolder.getMessage().setText(builder);
            	}
            	// The row whose reply id equals the id of the last reply in the model gets 6dp of
            	// bottom padding. Every other row gets none, so the extra space sits only under
            	// the final visible row.
            	final List<Reply> replies = model.getReplies().getValue();
            	viewHolder.getMessage().setPadding(ShareLibUIHelper.DipsToPx(activity, 3), 
					ShareLibUIHelper.DipsToPx(activity, 6), 							
					0, (viewModel.getReplyId().getValue().equals(replies.get(replies.size() - 1).getReply_id())) ? ShareLibUIHelper.DipsToPx(activity, 6) : 0);
            	// Rows behave like the post content: a long press copies only the message body,
            	// and a click opens the same discussion's detail page.
            	viewHolder.getSubscription().add(RxView.longClicks(viewHolder.getMessage()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						
						ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				        cmb.setPrimaryClip(ClipData.newPlainText(null, viewModel.getMessage().getValue()));
				        ShareLibUIHelper.toastNifty(activity, "已复制到剪切板");
					}
				}));
				viewHolder.getSubscription().add(RxView.clicks(viewHolder.getMessage()).subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						discussListener.StartTopicDetailActivity(model.getDiscussId().getValue());
					}
				}));
            }

        };
        // The binder has to be registered before setList below fills the container, so that each
        // TopicReplyViewModel there is bound through it.
        replyList.registerBinder(TopicReplyViewHolder.class, TopicReplyViewModel.class, binder);
        
        final List<Reply> replies = model.getReplies().getValue();
        // Only the newest three replies are shown. With 5 replies viewSize is 3 and the loop takes
        // indices 2, 3 and 4. With 2 replies it takes 0 and 1. With none it adds no rows.
        final int viewSize = replies.size()>=3 ? 3 : replies.size();
        List<Object> temp = new ArrayList<Object>();
        for(int i = replies.size()-viewSize; i < replies.size(); i++){
        	TopicReplyViewModel topicReplyViewModel = TopicReplyViewModel.fromModel(replies.get(i));
        	temp.add(topicReplyViewModel);
        }
        // Putting the converted list into the model is what makes replyList rebuild its rows.
        model.getReplyList().setList(temp);
        
		// Clicking anywhere on the item opens the detail page for this discussion id.
		viewHolder.getSubscription().add(RxView.clicks(viewHolder.getRootView()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				discussListener.StartTopicDetailActivity(model.getDiscussId().getValue());
			}
		}));
		
		// A tap on the avatar or the name passes the first HR entry to the application, so the HR
		// list must hold at least one element. If the Application does not implement
		// ShareLibActivityListener, the tap does nothing.
		viewHolder.getSubscription().add(RxView.clicks(viewHolder.getPortrait()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Application app = activity.getApplication();
				if(app instanceof ShareLibActivityListener){
					ShareLibActivityListener listener = (ShareLibActivityListener)app;
					listener.onClickHrAvatar(model.getHr().getValue().get(0));
				}
				
			}
		}));
		
		viewHolder.getSubscription().add(RxView.clicks(viewHolder.getName()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Application app = activity.getApplication();
				if(app instanceof ShareLibActivityListener){
					ShareLibActivityListener listener = (ShareLibActivityListener)app;
					listener.onClickHrAvatar(model.getHr().getValue().get(0));
				}
				
			}
		}));
		
		// An analytics event is logged on every tap, even when TopicSummaryCommon.forbiddenModify
		// blocks the action and only a toast is shown.
		viewHolder.getSubscription().add(RxView.clicks(viewHolder.getCommentIcon()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				MobclickAgent.onEvent(activity, "square_comment");
				if(TopicSummaryCommon.forbiddenModify()){
					ShareLibUIHelper.toastNifty(activity, "导师身份未认证");
				}else{
					discussListener.OnClickCommentIcon(model);
				}
			}
		}));
		viewHolder.getSubscription().add(RxView.clicks(viewHolder.getPraiseIcon()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Only an unpraised post reacts. The code has no path that removes a praise, so a
				// second tap after success does nothing.
				if (model.getIsPraise().getValue() == false) {
					MobclickAgent.onEvent(activity, "square_activity_praise");
					if(TopicSummaryCommon.forbiddenModify()){
						ShareLibUIHelper.toastNifty(activity, "导师身份未认证");
					}else{
						PraiseMessage praiseMsg = new PraiseMessage(model.getDiscussId().getValue());
						BaseManager.postRequest(praiseMsg, new BaseManager.ResultReceiver<PraiseMessage>() {

							@Override
							public void receiveResult(Boolean bSuccess,
									ErrorCode error, String errorText,
									PraiseMessage tag) {
								if(bSuccess){
									// On success, a Praises entry with the current user's avatar
									// is appended locally instead of reloading. setPraises has to
									// come before setIsPraise(true), because the isPraise binding
									// below reads the praise list when it redraws the count and
									// avatars.
									List<Praises> praises = model.getPraises().getValue();
									Praises p = new Praises();
					        		p.setAvatar_file(((NPApplication.UserInfo)NPApplication.getInstance().getUserInfo().getValue()).userAvatar);
					        		praises.add(p);
					        		model.setPraises(praises);
									model.setIsPraise(true);
								}else{
									ShareLibUIHelper.toastNifty(activity, errorText);
								}
							}
						});
					}
				}
			}
		}));
		
		
		// Whenever the reply list emits, the "more comments" link is shown only for more than 3
		// replies. For exactly 3 replies this hides it, unlike the initial check above.
		viewHolder.bind(viewHolder.getMoreComment(), "Visibility", model.getReplies().map(new Func1<List, Object>(){
			@Override
			public Object call(List arg0) {
				return ((List)arg0).size() > 3 ? View.VISIBLE:View.GONE ;
			}			
		}));
		
		// distinctUntilChanged means the map runs only when the praised flag actually changes. The
		// map also refreshes the count label, the avatar strip and its container as side effects,
		// then returns the drawable id for the icon's "Image" property.
		viewHolder.bind(viewHolder.getPraiseIcon(), "Image", model.getIsPraise().distinctUntilChanged().map(new Func1<Boolean, Object>(){
			@Override
			public Object call(Boolean arg0) {
				viewHolder.getPraiseCount().setText(model.getPraises().getValue().size()>999? "999+" : String.valueOf(model.getPraises().getValue().size()));
				TopicSummaryCommon.SetPraises(activity, model.getPraises().getValue(), 
						((TrimEndLayout)(viewHolder.getRootView()).findViewById(R.id.topic_praise_avatars)));
				TopicSummaryCommon.setPraiseAvatarContainerVisibility(viewHolder.getRootView(), model.getPraises().getValue().size() == 0 ? true : false);
				return arg0? R.drawable.topic_summary__praise_pre_icon: R.drawable.topic_summary__praise_icon;
			}
			
		}));
		
		NPApplication.UserInfo userInfo = (NPApplication.UserInfo)NPApplication.getInstance().getUserInfo().getValue();
		// The delete button appears only in the HR client, and only when the post's HR id, as a
		// string, equals the logged-in user's uid. Everyone else gets it hidden.
		if(NPApplication.getInstance().getClientType() == NPApplication.ClientType.HR && model.getHrId().getValue().toString().equals(userInfo.uid)){
			viewHolder.getDeleteButton().setVisibility(View.VISIBLE);
			viewHolder.getSubscription().add(RxView.clicks(viewHolder.getDeleteButton()).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					Application app = NPApplication.getInstance();
					if(app instanceof ShareLibActivityListener){
						final ShareLibActivityListener listener = (ShareLibActivityListener)app;
						// Deletion needs a confirm dialog provided by the application listener.
						// Only the confirm click sends the request.
						listener.onShowMsgBox("确定删除吗？", "删除", "取消", new View.OnClickListener(){
							@Override
							public void onClick(View v) {
							      // The request takes an int, so the Long discussion id is
							      // narrowed with intValue(), which keeps only its low 32 bits.
							      DeleteDiscussMessage deleteDiscussMessage = new DeleteDiscussMessage(model.getDiscussId().getValue().intValue());
							      BaseManager.postRequest(deleteDiscussMessage, 
							    		new BaseManager.ResultReceiver<DeleteDiscussMessage>() {
										@Override
										public void receiveResult(Boolean bSuccess, ErrorCode error, String errorText,
											DeleteDiscussMessage tag) {
											if(bSuccess){
												// Marking the model deleted does not remove anything
												// here. The deleted binding below reacts to the
												// change and calls OnRemoveItem.
												model.setDeleted(true);
											}
											else
											{
												ShareLibUIHelper.toastNifty(activity, errorText);
											}
										}
									});
							}							
						});
					}
				}
			}));
		}else{
			viewHolder.getDeleteButton().setVisibility(View.GONE);
		}
		
		// This binding is used for its side effect. Whenever the deleted flag emits true, the
		// listener removes the item. The returned value is the button's current visibility, so the
		// bound property stays as it is.
		viewHolder.bind(viewHolder.getDeleteButton(), "Visibility", model.getDeleted().map(new Func1<Boolean, Object>(){
			@Override
			public Object call(Boolean arg0) {
				if(arg0){
					discussListener.OnRemoveItem(model);
				}
				return viewHolder.getDeleteButton().getVisibility();
			}			
		}));
		
		final List<HrDiscussImg> discussImgs;
		String shareLogo = null;
		FlowImageLayout imageLayout = (FlowImageLayout)viewHolder.getRootView().findViewById(R.id.images);
		// All three attachment areas are hidden first, so a type that matches none of the branches
		// shows none of them and leaves shareLogo null.
		viewHolder.getCompanyView().getRootView().setVisibility(View.GONE);
		viewHolder.getPositionView().getRootView().setVisibility(View.GONE);
		imageLayout.setVisibility(View.GONE);
		// type 1: images, 2: company, 3: position
		if(model.getType().getValue() == 1){
			// Images show only when the list is non-null and non-empty. The first thumbnail's size
			// is given to the layout before loading, and that thumbnail's URL becomes the share
			// logo.
			discussImgs = model.getDiscussImages().getValue();
			if(discussImgs != null && discussImgs.size() > 0) {
				imageLayout.setVisibility(View.VISIBLE);
				imageLayout.setHorizontalSpacing(6);
				imageLayout.setVerticalSpacing(6);
				imageLayout.setVisibility(View.VISIBLE);
				imageLayout.setOneImageWidthHeight(discussImgs.get(0).getThumbnail_width(), discussImgs.get(0).getThumbnail_height());
				// The layout reports the ImageViews it created, and each one receives the
				// thumbnail at the same index. The loop assumes it gets no more views than there
				// are images.
				imageLayout.setLoadImage(discussImgs.size(), new FlowImageLayout.OnImageLayoutFinishListener(){
					@Override
					public void layoutFinish(List<ImageView> imageViews) {
						for (int i = 0; i < imageViews.size(); i++) {
							final int index = i;
							HrDiscussImg img = discussImgs.get(i);
							ImageLoader.getInstance().displayImage(img.getThumbnail_url(), imageViews.get(i));
							imageViews.get(i).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// A tap opens PictureActivity with the full-size URLs of all
									// images and the tapped position, so the viewer can page from
									// that picture.
									ArrayList<String> imgUrls = new ArrayList<String>();
									for (HrDiscussImg discussImg : discussImgs) {
										imgUrls.add(discussImg.getImg_url());
									}
									Intent intent = new Intent(activity, PictureActivity.class);
									intent.putStringArrayListExtra("images", imgUrls);
									intent.putExtra("index", index);
									activity.startActivity(intent);
								}
							});
						}
					}
				});
				shareLogo = discussImgs.get(0).getThumbnail_url();
			}
		}else if(model.getType().getValue() == 2){
			viewHolder.getCompanyView().getRootView().setVisibility(View.VISIBLE);
			ShareLibUIHelper.setCompanyNameToTextView(viewHolder.getCompanyView().getName(), model.getCompanyView().getName().getValue(), model.getCompanyView().getShortName().getValue());
			viewHolder.getCompanyView().getCity().setText(model.getCompanyView().getCity().getValue());
			viewHolder.getCompanyView().getIndustry().setText(model.getCompanyView().getIndustry().getValue());
			ImageLoader.getInstance().displayImage(model.getCompanyView().getLogo().getValue(), viewHolder.getCompanyView().getLogo());
			final List<String> benifit = model.getCompanyView().getBenefits().getValue();
			if(benifit != null && benifit.size() > 0) {
				final TrimEndLayout benefits = (TrimEndLayout) viewHolder.getCompanyView().getRootView().findViewById(R.id.benefits);
				// Existing tags are cleared before adding new ones, so binding again does not pile
				// up duplicate benefit tags.
				benefits.removeAllViews();
				for (int i=0;i<benifit.size();i++) {
					final TextView tv = new TextView(activity);
					tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					tv.setText(benifit.get(i));
					tv.setTextColor(TopicSummaryCommon.getColor());
					tv.setBackgroundResource(TopicSummaryCommon.getBenifitBkRes());
					tv.setTextSize(ShareLibUIHelper.DipsToPx(activity, 3));
					tv.setGravity(Gravity.CENTER);
					tv.setPadding(ShareLibUIHelper.DipsToPx(activity, 4), ShareLibUIHelper.DipsToPx(activity, 3), 
								 ShareLibUIHelper.DipsToPx(activity, 4), ShareLibUIHelper.DipsToPx(activity, 3));
					benefits.addView(tv);
					// Every tag after the first gets a 5dp left margin. The first tag sits flush
					// with the container's start.
					if(i >= 1){
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tv.getLayoutParams();
						params.setMargins(ShareLibUIHelper.DipsToPx(activity, 5), 0, 0, 0);
						tv.setLayoutParams(params);
					}
				}
		        
			}

			TopicSummaryCommon.SetCompanyViewColor(viewHolder.getCompanyView());
			viewHolder.getSubscription().add(RxView.clicks(viewHolder.getCompanyView().getRootView()).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					MobclickAgent.onEvent(activity, "square_company");
					Application app = activity.getApplication();
					if(app instanceof ShareLibActivityListener){
						ShareLibActivityListener listener = (ShareLibActivityListener)app;
						listener.onClickCompany(model.getCompanyView().getCompanyId().getValue());
					}
				}
			}));
			// Returning false reports the touch as unhandled, so it still reaches the view's click
			// handling after OnRootViewFocus is called.
			viewHolder.getCompanyView().getRootView().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					discussListener.OnRootViewFocus();
					return false;
				}
			});
			// For a company post, the company logo becomes the share image.
			shareLogo = model.getCompanyView().getLogo().getValue();
		}else if(model.getType().getValue() == 3){
			viewHolder.getPositionView().getRootView().setVisibility(View.VISIBLE);
			viewHolder.getPositionView().getTitle().setText(model.getPositionView().getTitle().getValue());
			viewHolder.getPositionView().getCity().setText(model.getPositionView().getCity().getValue());
			viewHolder.getPositionView().getMonthlySalaryRange().setText(model.getPositionView().getMonthlySalaryRange().getValue());
			// The needed count is not a string, so it is converted with toString before display.
			// It must not be null.
			viewHolder.getPositionView().getNeededCount().setText(model.getPositionView().getNeededCount().getValue().toString());
			viewHolder.getPositionView().getWorkType().setText(model.getPositionView().getWorkType().getValue());
			TopicSummaryCommon.SetPositionViewColor(viewHolder.getPositionView());
			viewHolder.getSubscription().add(RxView.clicks(viewHolder.getPositionView().getRootView()).subscribe(new Action1<Void>() {
				@Override
				public void call(Void aVoid) {
					MobclickAgent.onEvent(activity, "square_position");
					Application app = activity.getApplication();
					if(app instanceof ShareLibActivityListener){
						ShareLibActivityListener listener = (ShareLibActivityListener)app;
						listener.onClickPosition(model.getPositionView().getPositionId().getValue());
					}
				}
			}));
			// Same focus notice as the company card, and it too leaves the touch event unconsumed.
			viewHolder.getPositionView().getRootView().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					discussListener.OnRootViewFocus();
					return false;
				}
			});
		}
		// shareLogo is reassigned in the branches above, so it is copied to a final local that the
		// share handler can capture. For position posts it stays null.
		final String logo = shareLogo;
		
		// The praise avatar strip is drawn once at bind time. Later changes redraw it only through
		// the isPraise binding.
		TopicSummaryCommon.SetPraises(activity, model.getPraises().getValue(), 
				((TrimEndLayout)(viewHolder.getRootView()).findViewById(R.id.topic_praise_avatars)));
		
		viewHolder.getSubscription().add(RxView.clicks(viewHolder.getShareIcon()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Sharing is skipped silently when the post has no share URL. The logo passed
				// along may be null.
				if(model.getShareUrl().getValue() != null) {
					MobclickAgent.onEvent(activity, "square_activity_share");
					Application app = activity.getApplication();
					if(app instanceof ShareLibActivityListener){
						ShareLibActivityListener listener = (ShareLibActivityListener)app;
						listener.onShareDiscuss(model.getContent().getValue(), model.getShareUrl().getValue(), logo);
						
					}
				}
			}
		}));
			
	}
}
