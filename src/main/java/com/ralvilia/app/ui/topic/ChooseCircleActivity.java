/*
 * Lets the user pick a circle for a topic whose details arrive as Intent extras, then posts that
 * topic to the chosen circle. onCreate reads the extras, registers three list binders
 * (random-circle chips, search-result rows, an empty-search notice) and starts the random-circle
 * request. The list in model is replaced wholesale with either the cached random container or the
 * accumulated search results. The shared selection is circleId: chip clicks, the default first
 * chip, search-row clicks and every non-empty search page all write it, and sendTopic reads it to
 * pick one of three posting paths. requestInProgress holds the pending posting request so that
 * goBack can cancel it.
 */
package com.ralvilia.app.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.BaseManager.ResultReceiver;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder.Binder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder.LoadingState;
import com.obnotro.generatedUI.view.circle.ChooseCircleContainerSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.ChooseCircleContainerSummaryViewModel;
import com.obnotro.generatedUI.view.circle.ChooseCircleViewHolder;
import com.obnotro.generatedUI.view.circle.ChooseCircleViewModel;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewModel;
import com.obnotro.generatedUI.view.circle.SearchEmptySummaryViewHolder;
import com.obnotro.generatedUI.view.circle.SearchEmptySummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CircleSummary;
import com.ralvilia.app.ui.circle.CircleSummary.OnCircleClickListener;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.generatedAPI.API.circle.CreateCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.GetMyCirclesByRandomMessage;
import com.ralvilia.generatedAPI.API.circle.SearchCircleMessage;
import com.ralvilia.generatedAPI.API.enums.CreateTopicType;
import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.API.model.Article;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.util.UploadImageMessage;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ChooseCircleActivity extends BaseActivity{

	/**
	 * Created in onCreate, but bound to model only between onResume and onPause.
	 */
	private ChooseCircleViewHolder viewHolder;
	
	private ChooseCircleViewModel model=new ChooseCircleViewModel();
	
	/**
	 * Last successfully loaded random-circle container. showChooseCircleContainer shows it again
	 * when the search box is cleared, so until the first load succeeds it is an empty container.
	 */
	private ChooseCircleContainerSummaryViewModel tempCirclesModel=new ChooseCircleContainerSummaryViewModel();
	
	/**
	 * Holds the loading-state subscription added in onResume; onPause clears it, so resumes do not
	 * stack listeners.
	 */
	private CompositeSubscription subscriptions=new CompositeSubscription();
	
	/**
	 * Handle of the running posting request (image upload or topic creation). Each callback resets
	 * it to null, and goBack cancels it while it is set.
	 */
	private RequestHandle requestInProgress=null;
	
	/**
	 * Page index sent with the next search request. The IME search action resets it to 0, and each
	 * successful page increments it, so page 0 replaces the list and later pages append to it.
	 */
	private int currentPage=0;
	private String keyWords="";
	/**
	 * Selected circle; 0 means nothing is selected, and sendTopic refuses to post in that case.
	 */
	private long circleId=0;
	private long wishDetailId=0;
	private long taskId = 0;
	/**
	 * Raw value that is converted with CreateTopicType.fromValue when each create request is
	 * built.
	 */
	private int createTopicType=0;
	private String title;//话题标题
	private String content;//话题内容
	private String articleImageUrl;
	private String articleTitle;
	private String articleUrl;
	private String videoUrl;
	private String videoThumbnail;
	/**
	 * Set after a successful search and cleared by showChooseCircleContainer. Only while it is
	 * true does an Appending list state load another search page.
	 */
	private boolean isSearchResultPage=false;
	
	/**
	 * Read only by the normal-topic path, which opens the circle detail page after posting.
	 */
	private boolean shouldJumpToCircleDetail = true;
	
	public static final String SHOULD_JUMP_TO_CIRCLE_DETAIL_PAGE = "should_jump_to_circle_detail_page";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_circle_choose_circle);
		
		viewHolder=new ChooseCircleViewHolder(this, findViewById(R.id.root_view));
		
		// Missing extras default to 0, null or true. A 0 wishDetailId or taskId is sent as null in
		// the create requests, and a non-null articleUrl or videoUrl decides which posting path
		// sendTopic takes.
		wishDetailId=getIntent().getLongExtra("wish_detail_id", 0);
		taskId=getIntent().getLongExtra("circle_topic_task_id", 0);
		createTopicType=getIntent().getIntExtra("create_topic_type", 0);
		title=getIntent().getStringExtra("circle_topic_title");
		content=getIntent().getStringExtra("circle_topic_content");
		articleImageUrl = getIntent().getStringExtra("circle_topic_article_img_url");
		articleTitle = getIntent().getStringExtra("circle_topic_artitle_title");
		articleUrl = getIntent().getStringExtra("circle_topic_article_url");
		videoUrl = getIntent().getStringExtra("create_topic_video_url");
		videoThumbnail = getIntent().getStringExtra("create_topic_video_thumb_url");
		shouldJumpToCircleDetail = getIntent().getBooleanExtra(SHOULD_JUMP_TO_CIRCLE_DETAIL_PAGE, true);
		
		// Renders the random circles as chips in a FlowLayout. Each bind rebuilds the chips and
		// reselects the first one.
		viewHolder.getCircleList().registerBinder(ChooseCircleContainerSummaryViewHolder.class, ChooseCircleContainerSummaryViewModel.class, new Binder<ChooseCircleContainerSummaryViewHolder, ChooseCircleContainerSummaryViewModel>() {

			@Override
			public void bind(final ChooseCircleContainerSummaryViewHolder v, final ChooseCircleContainerSummaryViewModel m) {
				v.getTitle().setText(R.string.create_topic_random_circle_list_title);
				
				v.getLlRefresh().setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Reloads random circles, which replaces both the list and the
						// tempCirclesModel cache.
						loadRandomCircleData();
					}
				});
				
				final FlowLayout container = (FlowLayout) v.getCircleContainer();
				
				if (m.getCirclesList().getValue() != null &&
						m.getCirclesList().getValue().size() > 0){//有内容才显示关注的圈子
					
					// Without this, rebinding the same holder would append a second set of chips.
					container.removeAllViews();//添加前清空原有内容
					
					for(int i = 0; i < m.getCirclesList().getValue().size(); i++){
						
						final Circle circle = (Circle)m.getCirclesList().getValue().get(i);
						
						final TextView tv = (TextView) LayoutInflater.from(ChooseCircleActivity.this).
								inflate(R.layout.search_circle_item_summary, container, false);
						tv.setText(circle.getName());
						// Stores the circle id on the chip, so the click handler and the default
						// selection below both read it back from the view.
						tv.setTag(R.string.search_flag_tv_circle_id, circle.getCircleId());
						tv.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Resets every chip to the unchecked colours before highlighting
								// the tapped one, so a single chip looks selected.
								for(int i = 0; i < container.getChildCount(); i++){
									TextView textView = (TextView) container.getChildAt(i);
									textView.setTextColor(Color.parseColor("#666666"));
									textView.setBackground(getResources().getDrawable(R.drawable.search_circle_item_bg_outline_unchecked));
								}
								
								tv.setTextColor(Color.parseColor("#53cac3"));
								tv.setBackground(getResources().getDrawable(R.drawable.search_circle_item_bg_outline_checked));
								
								circleId = (Long) tv.getTag(R.string.search_flag_tv_circle_id);
							}
						});
						
						container.addView(tv);
					}
					
					//mark the first one as default choosen one.
					TextView defChoosenTv = (TextView) container.getChildAt(0);
					defChoosenTv.setTextColor(Color.parseColor("#53cac3"));
					defChoosenTv.setBackground(getResources().getDrawable(R.drawable.search_circle_item_bg_outline_checked));
					
					circleId = (Long) defChoosenTv.getTag(R.string.search_flag_tv_circle_id);
				}
				
				
				
			}
		});
		
		// Binder for search-result rows; each row shows a tick icon that follows its model's
		// checked flag.
		viewHolder.getCircleList().registerBinder(CircleSummaryViewHolder.class,
				CircleSummaryViewModel.class,
				new Binder<CircleSummaryViewHolder, CircleSummaryViewModel>() {

					@Override
					public void bind(final CircleSummaryViewHolder v, final CircleSummaryViewModel m) {						
						v.getIvShowDetail().setVisibility(View.GONE);
						
						//bind checked
						v.getSubscription().add(m.getIvCircleChecked().subscribe(new Action1<Boolean>(){
							@Override
							public void call(Boolean isChecked){
								v.getIvCircleChecked().setVisibility(isChecked? View.VISIBLE : View.GONE);
							}
						}));
						
						// keyWords is passed at bind time, so rows see the keywords of the search
						// that produced them.
						CircleSummary summary = new CircleSummary(ChooseCircleActivity.this,v, m, true,keyWords,new OnCircleClickListener() {
							
							@Override
							public void onCircleClick(final long selectedCircleId, String selectedCircleName) {
								// A tapped row becomes the selection, and its name replaces the
								// search text. The text is non-empty, so the TextWatcher does not
								// switch back to the random list.
								circleId=selectedCircleId;
								viewHolder.getKeywords().setText(selectedCircleName);
								
								//clear all the other circles check state
								final List<Object> dataList =model.getCircleList().getCurrentList();
								CircleSummaryViewModel oldSummaryModel;
								for(Object obj : dataList){
									if(obj instanceof CircleSummaryViewModel){
										oldSummaryModel = (CircleSummaryViewModel) obj;
										oldSummaryModel.setIvCircleChecked(false);
									}
								}
								m.setIvCircleChecked(true);
							}
						});
						
						summary.bindView();
					}
		});
		
		//binder for search empty
		viewHolder.getCircleList().registerBinder(SearchEmptySummaryViewHolder.class, SearchEmptySummaryViewModel.class,
				new Binder<SearchEmptySummaryViewHolder, SearchEmptySummaryViewModel>() {

					@Override
					public void bind(SearchEmptySummaryViewHolder v, SearchEmptySummaryViewModel m) {						
						// Shows the title built in loadSearchData, which quotes the keywords that
						// found nothing.
						v.getEmptyTitle().setText(m.getEmptyTitle().getValue());
					}
		});
		
		//加下关键字输入框的事件
		viewHolder.getKeywords().addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			/// 如果没有输入任何内容，切换回随机圈子列表
			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the box leaves search mode and shows the cached random container.
				// currentPage is not reset here; the IME search action resets it.
				if(TextUtils.isEmpty(s)) {
					showChooseCircleContainer();
				}
			}
		});
		
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		viewHolder.getKeywords().setOnFocusChangeListener(new OnFocusChangeListener() {  
            @Override  
            public void onFocusChange(View v, boolean hasFocus) {  
                // Ties the keyboard to the box's focus: it is shown on gaining focus and hidden on
                // losing it.
                if(hasFocus) { 
                    imm.showSoftInput(viewHolder.getKeywords(), 0);  
                } else {  
                    imm.hideSoftInputFromWindow(viewHolder.getKeywords().getWindowToken(), 0); //强制隐藏键盘  
                }  
            }
        });
		
			
		viewHolder.getKeywords().setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				
				// Only the search action starts a new search, always from page 0. Returning true
				// consumes every editor action, including those that do not search.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					currentPage=0;
					doSearch(viewHolder.getKeywords().getText().toString().trim());
				}
				return true;
			}
		});
		
		initHeader();
		
		//加载随机圈子
		loadRandomCircleData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Binding here and unbinding in onPause keeps list updates tied to the visible activity.
		viewHolder.bindViewModel(model);
		subscriptions.add(viewHolder.getCircleList().getLoadingState().subscribe(new Action1<LoadingState>() { 
			@Override
			public void call(LoadingState loadingState) { 
				
				// A Reloading state is set straight back to NotLoading without any fetch.
				// Appending fetches the next page only in search mode, so the random list never
				// pages.
				switch(loadingState){
				case Reloading:
					viewHolder.getCircleList().setLoadingState(LoadingState.NotLoading);
					break;
				case Appending:
					if (isSearchResultPage){ //加载更多
						loadSearchData(keyWords);
					}
				}
			}
		}));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the loading-state subscription; onResume adds a new one.
		viewHolder.unbindViewModel();
		subscriptions.clear();
	}
	
	private void initHeader(){
		viewHolder.getHeader().getTitle().setText(R.string.create_topic_header_title);
		viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
		viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
		viewHolder.getHeader().getRightText().setText(R.string.create_topic_header_right_text_finish);
		
		viewHolder.getHeader().getLeftArea().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		
		viewHolder.getHeader().getRightArea().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//发布话题、文章或视频
				sendTopic();
			}
		});
	}
	
	private void doSearch(String keyword){
		
		// An empty keyword after trimming only shows a toast; the list and currentPage stay
		// unchanged.
		keyWords=keyword.trim();
		
		if(TextUtils.isEmpty(keyWords)){
			
			toast(getResources().getString(R.string.empty_keywords));
		} else{
			
			loadSearchData(keyWords);
		}
	}
	
	private void loadSearchData(final String keywords){
		// The page index is read when the request is built; the callback increments it only on
		// success.
		SearchCircleMessage msg=new SearchCircleMessage(keywords,currentPage);
		BaseManager.postRequest(msg, new ResultReceiver<SearchCircleMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode, String message, SearchCircleMessage result) {
				
				if (success){ 
					
					// Enters search mode and requests focus for the root view. If the root takes
					// focus, the keyword box's focus listener hides the keyboard.
					isSearchResultPage=true;
					viewHolder.getRootView().requestFocus();
					
					// Page 0 starts a fresh result list, dropping the random container or earlier
					// results.
					if (currentPage==0){ //清空原始数据
						
						model.getCircleList().getCurrentList().clear();
					}
					
					// This is the model's own current list, changed in place and then submitted
					// again through setList.
					List<Object> dataList = model.getCircleList().getCurrentList();
					
					if (result.getCircles()!=null && result.getCircles().size()>0){
						
						for(Circle circle:result.getCircles()){
							
							dataList.add(parseCircleData(circle));
						}
						
						// Every non-empty page clears the selection, including appended pages. For
						// example, if page 0 returns 3 circles, the list holds 3 unchecked rows
						// and currentPage becomes 1; the next Appending state requests page 1 and
						// appends its rows.
						circleId = 0;//如果是搜索搜索出来的圈子，默认都不选中
					}
					
					//如果搜索到的圈子为空，同样的，要显示一个空的ViewModel（是特殊的搜索为空的）
					if ((result.getCircles()==null||result.getCircles().size()==0)&&currentPage==0){
						
						SearchEmptySummaryViewModel emptyModel=new SearchEmptySummaryViewModel();
						String emptyTitle = "未找到与\"" + keywords + "\"相关的结果";
						emptyModel.setEmptyTitle(emptyTitle);
						
						dataList.add(emptyModel);
					}
					
					currentPage++;
					
					model.getCircleList().setList(dataList);
					
				} else{
					// On failure, shows the server message and submits the unchanged current list
					// again.
					toast(message);
					
					//重新提交当前列表
					model.getCircleList().setList(model.getCircleList().getCurrentList());
				}
			}
		});
	}
	
	private CircleSummaryViewModel parseCircleData(Circle circle){
		
		// Copies the admin's avatar, name and contact from the nested admin object into the row
		// model.
		CircleSummaryViewModel m=CircleSummaryViewModel.fromModel(circle);
		m.setAdminAvatar(circle.getAdmin().getAvatarFile());
		m.setAdminName(circle.getAdmin().getUsername());
		m.setAdminContact(circle.getAdmin().getContactInfo());
		
		//默认所有的圈子都是未选中的状态
		m.setIvCircleChecked(false);
		
		return m;
	}
	
	private void goBack(){
		// Cancels a pending upload or topic post so that its callback does not finish the activity
		// later.
		if(requestInProgress!=null) {
			requestInProgress.cancel(true);
		}
		// Marks the activity's own intent with is_create_topic false, then finishes.
		getIntent().putExtra("is_create_topic", false);
		finish();
	}
	
	private void sendTopic(){
		
		// Order of precedence: an article URL wins over a video URL, which wins over a normal
		// topic. If both URLs are set, only the article is posted.
		if (circleId==0){ //选择一个圈子
			toast("请选择一个圈子哦~");
		} else{
			
			//发长文
			if(articleUrl != null){
				sendLongTopic();
				return;
			}
			
			if(videoUrl != null){
				sendVideoTopic();
				return;
			}
			
			sendCircleTopic();
		}
	}
	
	private void sendLongTopic(){
		
		// Two chained requests: first the image at the path articleImageUrl is uploaded, then an
		// article topic is created with the returned URL as its logo. requestInProgress moves from
		// the upload handle to the create handle, so goBack cancels whichever step is running.
		File file=new File(articleImageUrl);
		UploadImageMessage fileMsg=new UploadImageMessage(file, "circle");
		requestInProgress=BaseManager.postRequest(fileMsg, new ResultReceiver<UploadImageMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode, String message, UploadImageMessage result) {
				requestInProgress=null;
				if (success){
					String articleLogoUrl=result.getImageURL();
					
					//文章消息体
					Article article=new Article();
					article.setArticleUrl(articleUrl);
					article.setTitle(articleTitle);
					article.setLogoUrl(articleLogoUrl);
					
					//组装消息体
					CreateCircleTopicMessage msg=new CreateCircleTopicMessage(null,
							CreateTopicType.fromValue(createTopicType),
							circleId, 
							wishDetailId>0?wishDetailId:null,
									null, 
									content, 
									TopicType.TopicTypeArticle, 
									null, 
									null, article,
									null);
					
					requestInProgress=BaseManager.postRequest(msg, new ResultReceiver<CreateCircleTopicMessage>() {
						@Override
						public void receiveResult(Boolean success, ErrorCode errorCode, String message,	final CreateCircleTopicMessage result) {
							requestInProgress=null;
							
							if (success){
								
								getIntent().putExtra("is_create_topic", true);
								// Finishes with result code 3 and is_create_topic true. This path
								// adds no circleId extra and shows no progress dialog.
								setResult(3, getIntent());
								finish();
							} else{
								toast(message);
							}
						}
					});
				} else{
					toast(message);
				}
			}
		});
	}
	
	private void sendVideoTopic(){
		
		// The video topic sends title, content, video URL and thumbnail, plus the task id when it
		// is non-zero.
		CreateCircleTopicMessage msg=new CreateCircleTopicMessage(null,
				CreateTopicType.fromValue(createTopicType), 
				circleId,
				wishDetailId>0?wishDetailId:null,
						title, 
						content,
						TopicType.TopicTypeVideo, 
						videoUrl,
						videoThumbnail,						
						null,
						taskId!=0?taskId : null);
		
		// The dialog is dismissed in the callback on both success and failure.
		startProgressDialog();
		requestInProgress=BaseManager.postRequest(msg, new ResultReceiver<CreateCircleTopicMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode, String message,
					CreateCircleTopicMessage result) {
				requestInProgress=null;
				stopProgressDialog();
				
				if(success) {
					// Puts the chosen circle into the returned intent before finishing with
					// RESULT_OK.
					getIntent().putExtra("circleId", circleId);//发送成功，返回所选圈子
					getIntent().putExtra("is_create_topic", true);
					setResult(RESULT_OK, getIntent());
					finish();
				}
				else {
					toast(message);
				}
			}
		});
	}
	
	/** 
	 * @Title:  sendCircleTopic 
	 * @Description : 发布普通话题
	 */
	private void sendCircleTopic(){

		// The normal topic sends title and content only; the video, thumbnail and article slots
		// are null.
		CreateCircleTopicMessage msg = new CreateCircleTopicMessage(null, CreateTopicType.fromValue(createTopicType), circleId, 
				wishDetailId>0?wishDetailId:null, 
				title,  
				content, 
				TopicType.TopicTypeNormal, 
				null, null, null,
				taskId != 0 ? taskId : null);
		
		startProgressDialog();
		requestInProgress = BaseManager.postRequest(msg, new ResultReceiver<CreateCircleTopicMessage>() {
			
			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode,
					String message, CreateCircleTopicMessage result) {
				requestInProgress = null;
				stopProgressDialog();
				// On success, the same circleId and is_create_topic extras are returned with
				// RESULT_OK.
				if(success) {
					getIntent().putExtra("circleId", circleId);//发送成功，返回所选圈子
					getIntent().putExtra("is_create_topic", true);
					setResult(RESULT_OK, getIntent());
					// The detail page is started before finish, with the same circleId that is put
					// in the returned intent.
					if(shouldJumpToCircleDetail){
						toCircleDetailPage(circleId);
					}
					finish();
				} 
				else {
					toast(message);
				}
			}
		});
	}
	
	/** 
	 * @Title:  loadRandomCircleData 
	 * @Description : 从网络中加载随机圈子数据 
	 */
	private void loadRandomCircleData(){
		
		GetMyCirclesByRandomMessage msg=new GetMyCirclesByRandomMessage(0L);
		BaseManager.postRequest(msg, new ResultReceiver<GetMyCirclesByRandomMessage>() {
			@Override
			public void receiveResult(Boolean success, ErrorCode errorCode, String message,
					GetMyCirclesByRandomMessage result) {
				
				// Only success replaces the list, with a single container, and refreshes the
				// cache. A failure leaves both unchanged.
				if (success){
					
					List<Object> list=new ArrayList<Object>();
					List<Object> circls=new ArrayList<Object>();
					// Copied into an Object list because that is the type the container view model
					// takes.
					for (Circle circle:result.getCircles()){
						circls.add(circle);
					}
					
					ChooseCircleContainerSummaryViewModel m = new ChooseCircleContainerSummaryViewModel();
					m.setCirclesList(circls);
					
					list.add(m);
					model.getCircleList().setList(list);
					//将刷新过的数据缓存一下，以便随时切回来
					tempCirclesModel=m;
				}
			}
		});
	}

	/** 
	 * @Title:  showChooseCircleContainer 
	 * @Description : 显示ChooseCircleContainerSummaryViewModel  
	 */
	private void showChooseCircleContainer(){
		
		//更改列表搜索状态
		isSearchResultPage=false;
		
		List<Object> list = new ArrayList<Object>();
		// The list is rebuilt from the cache without a network call.
		list.add(tempCirclesModel);
		
		model.getCircleList().setList(list);
	}
	
	/**
	 * 跳转至圈子详情页
	 * @param circleId 当前圈子Id
	 */
	private void toCircleDetailPage(long circleId){
		
		// Opens the detail page for the circle that was just posted to.
		Intent intent = new Intent(this, CircleDetail.class);
		intent.putExtra("circleId", circleId);
		startActivity(intent);
	}
}
