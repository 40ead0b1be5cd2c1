/*
 * Shows one tab of the topic square as a paged, pull-to-refresh list that mixes banner, vote,
 * circle-post and discussion rows. onCreateView registers a binder for each row model type,
 * prepares the shared comment input bar and requests page 0. LoadTopicPage converts server items
 * into row models and either replaces or appends to the list. onResume binds the model and
 * subscribes to loading, drag, layout and tab-index events, and onPause clears them again. The
 * comment bar, with its emoji panel and soft keyboard, is opened from a discussion row's comment
 * icon and closed by moving focus to the list. Detail screens report back through
 * onActivityResult, which patches the matching row.
 */
package com.ralvilia.common.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.topic.TopicBannerViewHolder;
import com.obnotro.generatedUI.view.topic.TopicBannerViewModel;
import com.obnotro.generatedUI.view.topic.TopicCircleViewHolder;
import com.obnotro.generatedUI.view.topic.TopicCircleViewModel;
import com.obnotro.generatedUI.view.topic.TopicMainViewHolder;
import com.obnotro.generatedUI.view.topic.TopicMainViewModel;
import com.obnotro.generatedUI.view.topic.TopicReplyViewModel;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicVoteViewHolder;
import com.obnotro.generatedUI.view.topic.TopicVoteViewModel;
import com.obnotro.npruntime.android.NPActivity;
import com.obnotro.npruntime.android.NPApplication;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewLayoutChangeEvent;
import com.ralvilia.app.widget.EmojiView;
import com.ralvilia.app.widget.EmoticonsEditText;
import com.ralvilia.common.ShareLibActivityListener;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.common.circle.CirclePostDetail;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.Reply;
import com.ralvilia.generatedAPI.API.model.SquareItem;
import com.ralvilia.generatedAPI.API.square.ReplyMessage;
import com.ralvilia.generatedAPI.API.square.TopMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class TopicFragment extends Fragment {
	/**
	 * OnSoftInput(true) fires when the comment bar opens and OnSoftInput(false) when the edit text
	 * loses focus. After a load with unread messages, exactly one unread passes the last message
	 * id, and more than one passes the count.
	 */
	public interface Listener{
		void OnSoftInput(boolean up);
		void OnNewMessage(Long user_id);
		void OnNewMessage(int from_user_count);
	};
	
	private TopicMainViewHolder viewHolder;
	private TopicMainViewModel model = new TopicMainViewModel();
	private CompositeSubscription subscriptions = new CompositeSubscription();
	private Listener listener = null;
	/**
	 * Page number sent with the next request. It is reset to 0 on reload and advanced only after a
	 * successful load.
	 */
	private int current_topic_page = 0; 
	private TopicSummaryCommon.Type type = TopicSummaryCommon.Type.ALL;
	/**
	 * -1 means not set. isCurrentFragmentSelected needs both index and currentIndex to be
	 * non-negative and equal.
	 */
	private int index = -1;
	private int currentIndex = -1;
	/**
	 * A BehaviorSubject replays its latest value to each new subscriber, so currentIndex gets the
	 * current selection as soon as onResume subscribes.
	 */
	private BehaviorSubject<Integer> indexObservable = null;

	public void setListener(Listener li){
		listener = li;
	}
	
	public void setType(TopicSummaryCommon.Type t){
		this.type = t;
	}
	
	public void setIndex(int i){
		this.index = i;
	}
	
	public void setIndexObservable(BehaviorSubject<Integer> io){
		this.indexObservable = io;
	}
	
	@Override
	public void onCreate(Bundle savedBundle) {
		super.onCreate(savedBundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewHolder = new TopicMainViewHolder(getActivity(), inflater.inflate(R.layout.layout_topic_topic_main, container, false));
		
		// Each registration maps a view model class to its holder class and binder, so the list
		// picks the binder from the runtime type of every item.
		viewHolder.getTopicList().registerBinder(TopicBannerViewHolder.class, TopicBannerViewModel.class,
				new DynamicContentViewHolder.Binder<TopicBannerViewHolder, TopicBannerViewModel>() {
					@Override
					public void bind(TopicBannerViewHolder viewHolder, TopicBannerViewModel viewModel) {
						TopicBanner banner = new TopicBanner(viewHolder, viewModel);
						banner.bindView();
					}
				});
		
		viewHolder.getTopicList().registerBinder(TopicVoteViewHolder.class, TopicVoteViewModel.class,
				new DynamicContentViewHolder.Binder<TopicVoteViewHolder, TopicVoteViewModel>() {
					@Override
					public void bind(TopicVoteViewHolder viewHolder, TopicVoteViewModel viewModel) {
						TopicVote vote = new TopicVote(viewHolder, viewModel);
						vote.bindView();
					}
				});
		
		viewHolder.getTopicList().registerBinder(TopicCircleViewHolder.class, TopicCircleViewModel.class, 
				new DynamicContentViewHolder.Binder<TopicCircleViewHolder, TopicCircleViewModel>() {
					@Override
					public void bind(TopicCircleViewHolder viewHolder, TopicCircleViewModel viewModel) {
						TopicCircle circle = new TopicCircle(viewHolder, viewModel);
						circle.bindView();
						// TopicCircle reads the listener only on click, so setting it after
						// bindView is enough.
						circle.setCircleListener(new TopicCircle.TopicCircleListener() {
							@Override
							public void StartActivityToCircleDetail(Long topicId) {
								Intent intent = new Intent(getActivity(), CirclePostDetail.class);
								intent.putExtra("topicId", topicId);
								intent.putExtra("is_from_square", true);
								// Request code 2 is matched in onActivityResult to refresh this
								// post's comment count.
								startActivityForResult(intent, 2);
							}
						});
					}
				});
		
		viewHolder.getTopicList().registerBinder(TopicSummaryViewHolder.class, TopicSummaryViewModel.class,
				new DynamicContentViewHolder.Binder<TopicSummaryViewHolder, TopicSummaryViewModel>() {
					@Override
					public void bind(TopicSummaryViewHolder v, TopicSummaryViewModel m) {
						final TopicDiscuss discuss = new TopicDiscuss(v, m);
						discuss.bindView();
						discuss.setDiscussListener(new TopicDiscuss.TopicDiscussListener() {
							@Override
							public void OnRootViewFocus() {
								viewHolder.getTopicList().getRootView().requestFocus();
							}
							@Override
							public void OnRemoveItem(TopicSummaryViewModel vm) {
								// Removes the item by equals from the current list, then sets the
								// list again so the view redraws without it.
								List<Object> l = model.getTopicList().getCurrentList();
								l.remove(vm);
								model.getTopicList().setList(l);
							}
							@Override
							public void OnClickCommentIcon(final TopicSummaryViewModel summaryViewModel) {
								// Each tap on a comment icon replaces the send handler, so Send
								// always posts to the discussion whose icon was tapped last.
								listener.OnSoftInput(true);
								input.setVisibility(View.VISIBLE);
			                    commentEditText.requestFocus();
			                    sendCommentView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										String comment = commentEditText.getText().toString();
										// Text over 200 characters is rejected with a toast and
										// left in the box for editing. Otherwise an empty text
										// gets a toast, a non-empty one is posted, and in both
										// cases the box is cleared and focus moves to the list.
										// That focus move makes the edit text's focus listener
										// close the bar.
										if (comment.length() > 200) {
											ShareLibUIHelper.toastNifty(getActivity(), "不能大于200个字");
										}else {
											if (comment.isEmpty() == false){
												ReplyMessage replyMsg = new ReplyMessage(summaryViewModel.getDiscussId().getValue(), comment, null,null);
												BaseManager.postRequest(replyMsg, new BaseManager.ResultReceiver<ReplyMessage>() {
													@Override
													public void receiveResult(Boolean success, ErrorCode code, String message, ReplyMessage result) {
														if (success) {
															List<Reply> replies = summaryViewModel.getReplies().getValue();
															replies.add(result.getSaved_reply());
															summaryViewModel.setReplies(replies);
															// Only the newest replies, at most three, are shown.
															// For example, 5 replies give loopCnt 3 and indexes
															// 2 to 4, while 2 replies give indexes 0 to 1.
															int loopCnt = 3;
															if (replies.size() < 3)
																loopCnt = replies.size();
															List<Object> temp = new ArrayList<Object>();
															for(int index = replies.size() - loopCnt;index < replies.size();index++){
																TopicReplyViewModel topicReplyViewModel = TopicReplyViewModel.fromModel(replies.get(index));
																temp.add(topicReplyViewModel);
															}
															summaryViewModel.getReplyList().setList(temp);
														} 
														else{
															ShareLibUIHelper.toastNifty(getActivity(), message);
														}
													}
												});
											}
											else{
												ShareLibUIHelper.toastNifty(getActivity(), "评论不能为空");
											}
											commentEditText.setText("");
											viewHolder.getTopicList().getRootView().requestFocus();
										}
									}
								});
			                } 
			                @Override
							public void StartTopicDetailActivity(Long discussId) {
								Intent intent = new Intent(getActivity(), TopicDetail.class);
								intent.putExtra("DiscussId", discussId);
								// Request code 0 is matched in onActivityResult to update or mark
								// this discussion as deleted.
								startActivityForResult(intent,0);
							}
			            });
					}
				});
		// InitInput needs the inflated holder, so it runs after it. The first load uses page 0.
		InitInput();
		LoadTopicPage();
		return viewHolder.getRootView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Binding and subscriptions happen here and are undone in onPause, so a paused fragment
		// receives no list or layout events.
		viewHolder.bindViewModel(model);
		subscriptions.add(viewHolder.getTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
			@Override
			public void call(RefreshListViewHolder.LoadingState loadingState) {
		    	// Reloading restarts from page 0, and LoadTopicPage then replaces the list.
		    	// Appending requests the page after the last successful one.
		    	if (loadingState == RefreshListViewHolder.LoadingState.Reloading){
		    		current_topic_page = 0;
	    			LoadTopicPage();
	    		}
		    	else if (loadingState == RefreshListViewHolder.LoadingState.Appending){
		    		LoadTopicPage();
		    	}
		    }
		}));
		
		subscriptions.add(viewHolder.getTopicList().getDragState().subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {
				viewHolder.getTopicList().getRootView().requestFocus();
			}
		}));
		
	    subscriptions.add(RxView.layoutChangeEvents(viewHolder.getRootView()).subscribe(new Action1<ViewLayoutChangeEvent>() {
			@Override
			public void call(ViewLayoutChangeEvent viewLayoutChangeEvent) {
				// Moves focus to the list, which closes the comment bar, only when this tab is the
				// selected one, the root's bottom edge moved down by more than getInputMiniHight,
				// and the emoji panel is hidden. A window resized back after the keyboard hides is
				// one such case.
				if (isCurrentFragmentSelected() && (viewLayoutChangeEvent.bottom() - viewLayoutChangeEvent.oldBottom()) > getInputMiniHight() && 
						emojiLayout.getVisibility() == View.GONE)
					viewHolder.getTopicList().getRootView().requestFocus();
			}
	    }));
	    
	    if (indexObservable != null){
	    	subscriptions.add(indexObservable.subscribe(new Action1<Integer>() {
				@Override
				public void call(Integer integer) {
					currentIndex = integer;
				}
			}));
	    }
	    
	}

	@Override
	public void onPause() {
		super.onPause();
		viewHolder.unbindViewModel();
		// clear() unsubscribes everything but leaves the composite usable, so onResume can add new
		// subscriptions.
		subscriptions.clear();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent d) {
		// Results without data are ignored.
		if(d != null){
			if(requestCode == 0){
				DiscussMessage discussMessage = (DiscussMessage) d.getSerializableExtra("DiscussMessage");
				if (discussMessage != null) {
					// Updates the row matching the returned discussion and applies the detail
					// screen's deleted flag, which defaults to false.
					TopicSummaryCommon.UpdateModelByDiscussMessage((NPActivity)getActivity(), discussMessage).setDeleted(d.getBooleanExtra("deleted", false));
				}
			}
			else if(requestCode == 2){
				// A missing topicId reads as 0. Every circle row with a matching id gets the
				// returned comment count, which also defaults to 0.
				long topicId = d.getLongExtra("topicId", 0);
	            for(int i = 0;i < model.getTopicList().getCount(); i++){
	            	Object object = model.getTopicList().getCurrentList().get(i);
	        		if(object instanceof TopicCircleViewModel){
	        			TopicCircleViewModel topic = (TopicCircleViewModel)object;
			            if(topic.getTopicId().getValue().equals(topicId)){
			            	int commentCount = d.getIntExtra("topic_comment_count", 0);
			            	topic.setCommentCount(commentCount);
			            }
	        		}
	           }
			}
		}
	}
	
	
	private View input;
	private EmojiView emojiView;
	private EmoticonsEditText commentEditText;
	private ImageButton emojiButton;
	private RelativeLayout emojiLayout;
	private TextView sendCommentView;
	@SuppressWarnings("deprecation")
	private void InitInput(){
		// These views sit inside the fragment's root and are reused by every discussion row. The
		// bar stays hidden until a comment icon is tapped.
		input = viewHolder.getRootView().findViewById(R.id.view_input);
		emojiView = (EmojiView)viewHolder.getRootView().findViewById(R.id.emoji_view);
		
		commentEditText = (EmoticonsEditText)viewHolder.getRootView().findViewById(R.id.et_chat_text);
		emojiButton = (ImageButton)viewHolder.getRootView().findViewById(R.id.ib_emoji);
		emojiLayout = (RelativeLayout)viewHolder.getRootView().findViewById(R.id.layout_more);
		sendCommentView = (TextView) viewHolder.getRootView().findViewById(R.id.tv_send);
		input.setVisibility(View.GONE);
		
		final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Resize mode makes the window shrink and grow with the keyboard, which produces the
	    // layout changes watched in onResume.
	    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    // Making the list focusable lets requestFocus take focus from the edit text, which sets
	    // off its hiding branch.
	    viewHolder.getTopicList().getRootView().setFocusable(true);  
	    viewHolder.getTopicList().getRootView().setFocusableInTouchMode(true);
	    
	    emojiView.init(commentEditText);
		// Switches between the emoji panel and the keyboard, so only one of them is shown at a
		// time.
		emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commentEditText.requestFocus();
				if (emojiLayout.getVisibility() == View.GONE) {
					emojiLayout.setVisibility(View.VISIBLE);
					imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
				}
				else
				{
					emojiLayout.setVisibility(View.GONE);
					imm.showSoftInput(commentEditText, 0);
				}
			}
		});
		
		commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On gaining focus, the keyboard is shown unless the emoji panel is already up.
                // Losing focus hides the panel, the keyboard and the whole bar, and tells the
                // listener.
                if (b) {
                    if (emojiLayout.getVisibility() == View.GONE) {
                    	imm.showSoftInput(commentEditText, 0);
                    }
                } else {
                	emojiLayout.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
                    input.setVisibility(View.GONE);
                    listener.OnSoftInput(false);
                }
            }
        });
		// Tapping the text while the emoji panel is open swaps the panel for the keyboard.
		commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentEditText.requestFocus();
                if(emojiLayout.getVisibility()==View.VISIBLE){
                	emojiLayout.setVisibility(View.GONE);
                	imm.showSoftInput(commentEditText, 0);
                }
            }
        });
	}
	
	private void LoadTopicPage(){
		// request category: 0 all, 1 topic, 2 company, 3 position
		int category = 0;
		// ALL, and any type not listed here, keeps category 0.
		if (type == TopicSummaryCommon.Type.TOPIC)
			category = 1;
		else if (type == TopicSummaryCommon.Type.COMPANY)
			category = 2;
		else if (type == TopicSummaryCommon.Type.POSITION)
			category = 3;
		TopMessage msg = new TopMessage(current_topic_page, category);
		BaseManager.postRequest(msg, new BaseManager.ResultReceiver<TopMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode code,String message, TopMessage result) {
				if (success) {
					List<Object> l = new ArrayList<Object>();
					// Page 0 starts a fresh list, and later pages append to the rows already
					// shown.
					if (current_topic_page > 0)
						l.addAll(model.getTopicList().getCurrentList());
					for(SquareItem item : result.getItems()){
						// Items whose type code matches none of the four kinds, or whose payload
						// for that kind is null, are skipped.
						if(item.getItemType() == TopicSummaryCommon.ItemType.ACTIVITY.getValue() && item.getActivity() != null){
							l.add(TopicBannerViewModel.fromModel(item.getActivity()));
						}
						else if(item.getItemType() == TopicSummaryCommon.ItemType.VOTE.getValue() && item.getVote() != null){
							TopicVoteViewModel voteViewModel = TopicVoteViewModel.fromModel(item.getVote());
							TopicVote.setVoteProgressBarResult(item.getVote(), voteViewModel);
							l.add(voteViewModel);
						}
						else if(item.getItemType() == TopicSummaryCommon.ItemType.TOPIC_CIRCLE.getValue() && item.getTopic() != null){
							l.add(TopicCircleViewModel.fromModel(item.getTopic()));
						}
						else if(item.getItemType() == TopicSummaryCommon.ItemType.TOPIC_DISCUSS.getValue() && item.getDiscussMessage() != null){
							l.add(TopicSummaryCommon.DiscussMsgToSummaryViewModel((NPActivity) getActivity(),item.getDiscussMessage()));
						}
					}

					model.getTopicList().setList(l);
					
					int unreadCount = result.getAddition().getUnreadCount();
					if (unreadCount > 0 && listener != null)
					{
						if (unreadCount == 1)
							listener.OnNewMessage(result.getAddition().getLastMessageId());
						else
							listener.OnNewMessage(unreadCount);
					}
					// Advanced only on success, so a failed append requests the same page again
					// next time.
					current_topic_page++;
				}
				else{
					ShareLibUIHelper.toastNifty(getActivity(), message);
					// On failure the current contents are set again unchanged and the page counter
					// stays where it was.
					model.getTopicList().setList(model.getTopicList().getCurrentList());
				}
			}
		});
	}
	
	private boolean isCurrentFragmentSelected(){
		// For example, index 1 with currentIndex 1 gives true, and either value at -1 gives false.
		if (index >= 0 && currentIndex >= 0 &&  index == currentIndex) 	return true;
		else															return false;
	}
	
	private int getInputMiniHight(){
		ShareLibActivityListener appListener = (ShareLibActivityListener)NPApplication.getInstance();
		int mainFootbar = appListener.getAppMainFootbarHeight();
		// The threshold is at least 200. A footbar height of 150 gives 200, and 260 gives 260.
		if (mainFootbar <= 200) mainFootbar = 200;
		return mainFootbar; 
	}
}
