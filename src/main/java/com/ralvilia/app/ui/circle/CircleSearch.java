/*
 * Runs a search screen for circles and their posts. When the query box is empty, it lists the
 * saved search history first (up to 12 entries), followed by a recommendation block fetched from
 * the server. A keyword can be submitted from the keyboard's search action or by tapping a history
 * entry. Each submitted keyword is recorded in a cached history list and sent as a paged keyword
 * search, whose results replace or extend the same list model. Each row type in that list is drawn
 * by a binder registered in onCreate. A sequence counter and a busy flag, shared by the search
 * triggers and the response callback, cause responses to superseded searches to be dropped.
 */
package com.ralvilia.app.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSearchViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSearchViewModel;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewModel;
import com.obnotro.generatedUI.view.circle.SearchEmptySummaryViewHolder;
import com.obnotro.generatedUI.view.circle.SearchEmptySummaryViewModel;
import com.obnotro.generatedUI.view.circle.SearchKeywordsContainerViewHolder;
import com.obnotro.generatedUI.view.circle.SearchKeywordsContainerViewModel;
import com.obnotro.generatedUI.view.circle.SearchListShowMoreSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.SearchListShowMoreSummaryViewModel;
import com.obnotro.generatedUI.view.circle.SearchListTitleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.SearchListTitleSummaryViewModel;
import com.obnotro.generatedUI.view.circle.SearchListTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.SearchListTopicSummaryViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TextUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.GetRecommendItemsMessage;
import com.ralvilia.generatedAPI.API.circle.SearchByKeywordsMessage;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.CommunityService;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CircleSearch extends BaseActivity {

    /**
     * Recommendation block from the first load, kept so that later history views and empty search
     * results can show it again without another request. It stays null if that request fails.
     */
    private SearchKeywordsContainerViewModel recommendItemModel;
	private CircleSearchViewHolder viewHolder;
	private CircleSearchViewModel model = new CircleSearchViewModel();
	private CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * History keywords with the most recent first, read from and written back to the app cache
	 * under the same key; may be null when nothing was cached.
	 */
	private ArrayList<String> searchList;
    private AppContext mAppContext = AppContext.getInstance();
    /**
     * Next result page to request. Every new search resets it to 0, and each successful response
     * advances it, so page 0 decides whether the list is cleared and titled.
     */
    private int currentPage = 0;
    /**
     * Set true once a search succeeds and false again when the empty-query view is rebuilt; it
     * gates the append-on-scroll paging in onResume.
     */
    boolean isSearchResultPage = false;
    /**
     * Set while a search request is in flight. doSearch returns at once while it is set, and every
     * non-stale response clears it.
     */
    private boolean isDoingSearch = false;
    /**
     * Each new search trigger bumps this counter; a response whose captured value differs from it
     * is discarded.
     */
    private int searchSeq = 0;
    /**
     * Last submitted keyword, used to highlight matches in rows and to fetch further pages.
     */
    private String keyWords = "";

	/**
	 * Prepended to a topic title whenever the essence icon is made visible for that row.
	 */
	private final String ESSENCE_TITLE_LEFT_PADDING = "     ";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_circle_circle_search);
		// searchList may be null here; setHistoryModeltoList and addKeywordsToSearchList both
		// accept a null list.
		searchList = (ArrayList<String>) mAppContext.getCache("circle_search_history");
		viewHolder = new CircleSearchViewHolder(this, findViewById(R.id.root_view));
		// Circle rows delegate to CircleSummary and receive the current keyword so that matches
		// can be highlighted.
		viewHolder.getCircleList().registerBinder(CircleSummaryViewHolder.class, CircleSummaryViewModel.class, new DynamicContentViewHolder.Binder<CircleSummaryViewHolder, CircleSummaryViewModel>() {
			@Override
			public void bind(CircleSummaryViewHolder viewHolder, CircleSummaryViewModel viewModel) {
                CircleSummary summary = new CircleSummary(CircleSearch.this, viewHolder, viewModel, true,keyWords,null);
                summary.bindView();
            }
		});

		viewHolder.getCircleList().registerBinder(SearchListTitleSummaryViewHolder.class, SearchListTitleSummaryViewModel.class, new DynamicContentViewHolder.Binder<SearchListTitleSummaryViewHolder, SearchListTitleSummaryViewModel>() {
			@Override
			public void bind(SearchListTitleSummaryViewHolder viewHolder, SearchListTitleSummaryViewModel viewModel) {
				viewHolder.getTitle().setText(viewModel.getTitle().getValue());
				viewHolder.getTitle().getPaint().setFakeBoldText(true);
			}
		});

		viewHolder.getCircleList().registerBinder(SearchListTopicSummaryViewHolder.class, SearchListTopicSummaryViewModel.class, new DynamicContentViewHolder.Binder<SearchListTopicSummaryViewHolder, SearchListTopicSummaryViewModel>() {
			@Override
			public void bind(SearchListTopicSummaryViewHolder viewHolder, final SearchListTopicSummaryViewModel viewModel) {
				// The essence padding is added before highlighting, so the keyword highlight is
				// computed on the padded string.
				if (viewModel.getTitle().getValue() != null)
					viewHolder.getTitle().setText(TextUtils.matcherSearchKeywords(getResources().getColor(R.color.search_keywords_highlight), (viewModel.getIvEssence().getValue()) ? ESSENCE_TITLE_LEFT_PADDING + viewModel.getTitle().getValue() : viewModel.getTitle().getValue(), keyWords));
				viewHolder.getIvEssence().setVisibility((viewModel.getIvEssence().getValue()) ? View.VISIBLE : View.GONE);
				viewHolder.getContent().setText(TextUtils.matcherSearchKeywords(getResources().getColor(R.color.search_keywords_highlight), viewModel.getContent().getValue(), keyWords));
				viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CirclePostDetail.actionStart(CircleSearch.this, viewModel.getTopicId().getValue(), null);
					}
				});
				viewHolder.getTvCircle().setText("【" + viewModel.getTvCircle().getValue() + "】");
				viewHolder.getTvCircle().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(CircleSearch.this, CircleDetail.class);
						intent.putExtra("circleId", viewModel.getCircleId().getValue());
						startActivity(intent);
					}
				});
				// The label text is set only when the model carries a non-empty label.
				if (!android.text.TextUtils.isEmpty(viewModel.getTvLabel().getValue())) {
					viewHolder.getTvLabel().setText("【" + viewModel.getTvLabel().getValue() + "】");
				}
			}
		});
		viewHolder.getCircleList().registerBinder(SearchListShowMoreSummaryViewHolder.class, SearchListShowMoreSummaryViewModel.class, new DynamicContentViewHolder.Binder<SearchListShowMoreSummaryViewHolder, SearchListShowMoreSummaryViewModel>() {
			@Override
			public void bind(final SearchListShowMoreSummaryViewHolder viewHolder, final SearchListShowMoreSummaryViewModel viewModel) {
				// When more circles exist, the row shows a "see more" prompt in the darker color
				// and gets a click listener. Otherwise it shows an end-of-list text in the lighter
				// color and gets no listener.
				viewHolder.getTvShowMore().setText(viewModel.getHasMoreCircle().getValue() ? "查看更多..." : "没有更多了");
				viewHolder.getTvShowMore().setTextColor(getResources().getColor(viewModel.getHasMoreCircle().getValue() ? R.color.color_333 : R.color.color_999));
				if (viewModel.getHasMoreCircle().getValue()) {
					viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Opens SearchedCircleListFragment in a host activity, using the
							// keyword stored in this row's model rather than the keyWords field.
							new NPFragmentActivity.ActivityLauncher(CircleSearch.this, SearchedCircleListFragment.class)
									.setBoolean("circle_list_by_search", true)
									.setString("circle_search_page_key_words", viewModel.getKeywords().getValue())
									.startActivityForResult(0);

						}
					});
				}
			}
		});

		viewHolder.getCircleList().registerBinder(SearchKeywordsContainerViewHolder.class, SearchKeywordsContainerViewModel.class, new DynamicContentViewHolder.Binder<SearchKeywordsContainerViewHolder, SearchKeywordsContainerViewModel>() {
			@Override
			public void bind(final SearchKeywordsContainerViewHolder viewHolder, final SearchKeywordsContainerViewModel viewModel) {
				// One container type serves both the history block and the recommendation block.
				// isRecommendItemList picks the title and hides the divider and delete-history
				// control for recommendations.
				viewHolder.getTitle().setText(viewModel.getIsRecommendItemList().getValue() ? R.string.hot_circle_search_title : R.string.circle_search_history_title);
				viewHolder.getDivider().setVisibility(viewModel.getIsRecommendItemList().getValue() ? View.GONE : View.VISIBLE);
				viewHolder.getRlDelHistory().setVisibility(viewModel.getIsRecommendItemList().getValue() ? View.GONE : View.VISIBLE);
				final FlowLayout container = (FlowLayout) viewHolder.getHotCircleContainer();
				// Child views are rebuilt only for a non-empty list. The list holds
				// CommunityService objects for recommendations and Strings for history, so the
				// casts below depend on the flag.
				if (null != viewModel.getKeywordsList().getValue() && viewModel.getKeywordsList().getValue().size() > 0) {
					container.removeAllViews();
					for (Object obj : viewModel.getKeywordsList().getValue()) {
						if (viewModel.getIsRecommendItemList().getValue()) {
							final CommunityService communityService = (CommunityService) obj;
							LinearLayout ll = (LinearLayout) LayoutInflater.from(CircleSearch.this).inflate(R.layout.search_circle_recommend_item_summary, container, false);
							ImageView iv = (ImageView) ll.findViewById(R.id.icon);
							TextView tv = (TextView) ll.findViewById(R.id.title);
							GlideUtil.getInstance().loadImage(CircleSearch.this, iv, communityService.getIconUrl(), false);
							tv.setText(communityService.getTitle());
							ll.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Only the two listed action types navigate; for any other
									// action type the tap does nothing.
									switch (communityService.getActionType()) {
										case CommunityActionToTopicGroup:
											CircleTopicCombine.actionStart(CircleSearch.this, communityService.getParameterId(), null);
											break;
										case CommunityActionToTopicList:
											CircleDetail.actionStart(CircleSearch.this, communityService.getParameterId(), "", TopicFilterType.TopicFilterTypeAll);
											break;
									}
								}
							});
							container.addView(ll);
						} else {
							final TextView tv = (TextView) LayoutInflater.from(CircleSearch.this).inflate(R.layout.search_circle_history_summary, container, false);
							tv.setText((String) obj);
							tv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Mirrors the keyboard search action: it fills the query box
									// and resets paging, sequence and busy flag before searching.
									CircleSearch.this.viewHolder.getKeywords().setText(tv.getText().toString());
                                    currentPage = 0;
                                    searchSeq++;
                                    isDoingSearch = false;
									doSearch(tv.getText().toString());
								}
							});
							container.addView(tv);
						}
					}
				}

				// The listener is set even for the recommendation block, whose delete control is
				// hidden above.
				viewHolder.getRlDelHistory().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showConfirmDialog();
					}
				});
			}
		});

		viewHolder.getCircleList().registerBinder(SearchEmptySummaryViewHolder.class, SearchEmptySummaryViewModel.class, new DynamicContentViewHolder.Binder<SearchEmptySummaryViewHolder, SearchEmptySummaryViewModel>() {
			@Override
			public void bind(SearchEmptySummaryViewHolder viewHolder, SearchEmptySummaryViewModel viewModel) {
				viewHolder.getEmptyTitle().setText(viewModel.getEmptyTitle().getValue());
			}
		});

		viewHolder.getKeywords().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Resets paging to page 0 and bumps searchSeq so that any pending response is
				// ignored. It also clears the busy flag so the pending request cannot block
				// doSearch. Every action returns true and so is consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					currentPage = 0;
					searchSeq++;
					isDoingSearch = false;
					doSearch(viewHolder.getKeywords().getText().toString().trim());
				}
				return true;
			}
		});
		viewHolder.getKeywords().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Emptying the text, including through the cancel button, switches back to the
				// history and recommendation view without a network request.
				if (android.text.TextUtils.isEmpty(editable.toString())) {
					//加载历史&热门搜索
					loadData(false);
					viewHolder.getRlCancelBtn().setVisibility(View.GONE);
				} else {
					viewHolder.getRlCancelBtn().setVisibility(View.VISIBLE);
				}
			}
		});
		viewHolder.getRlCancelBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewHolder.getKeywords().setText("");
				viewHolder.getKeywords().requestFocus();
			}
		});
		// Focus drives the soft keyboard: gaining focus shows it and losing it hides it. The
		// root-view focus requests elsewhere are how the keyboard gets dismissed.
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		viewHolder.getKeywords().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					imm.showSoftInput(viewHolder.getKeywords(), InputMethodManager.SHOW_IMPLICIT);
				} else {
					imm.hideSoftInputFromWindow(viewHolder.getKeywords().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		viewHolder.getKeywords().requestFocus();
		// The first load is the only one that fetches recommendations from the server.
		loadData(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		viewHolder.bindViewModel(model);
		subscriptions.add(RxView.clicks(viewHolder.getCancelText()).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				goBack();
			}
		}));
		// Releasing a touch anywhere on the root moves focus off the query box, which hides the
		// keyboard.
		subscriptions.add(RxView.touches(viewHolder.getRootView()).subscribe(new Action1<MotionEvent>() {
			@Override
			public void call(MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					viewHolder.getRootView().requestFocus();
				}
			}
		}));
		// Any drag of the list also moves focus to the root, hiding the keyboard.
		subscriptions.add(viewHolder.getCircleList().getDragState().subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean state) {
				viewHolder.getRootView().requestFocus();
			}
		}));
        subscriptions.add(viewHolder.getCircleList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState){
                    // Reload requests are answered by resetting the state to NotLoading at once,
                    // without fetching anything.
                    case Reloading:{
                        viewHolder.getCircleList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                        break;
                    }
                    case Appending: {
                        // Further pages are requested only on the results view with at least 4
                        // rows listed. keyWords and currentPage supply the query.
                        if (isSearchResultPage &&
                                model.getCircleList().getCurrentList().size() >= 4) {
                            loadSearchData(keyWords);
                        }
                        break;
                    }
                }
            }
        }));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume, which binds and subscribes again; clearing here keeps listeners
		// from being added twice across pause and resume.
		viewHolder.unbindViewModel();
		subscriptions.clear();
	}

	//返回
	private void goBack() {
		finish();
		UIHelper.myTransitionShow(this, 7);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				goBack();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

   /**
    * Only one keyword search runs at a time: a new keyword supersedes the pending request, whose
    * result is then ignored.
    */
   private void doSearch(String keyword){
       // Callers that start a new search clear this flag first. Otherwise, a call made while a
       // request is pending does nothing.
       if (isDoingSearch){
           return;
       }

       String keywords = keyword.trim();
       keyWords = keywords;
       // An empty or all-space keyword only shows a toast. keyWords is still updated, but no
       // history entry or request is made.
       if (StringUtils.isEmpty(keywords)) {
           toast(getResources().getString(R.string.empty_keywords));
       }else {
           //请求搜索
           isDoingSearch = true;
           // History is saved before the request is sent, so the keyword is recorded even if the
           // search fails.
           updateSearchHistory(keywords);
           loadSearchData(keywords);
       }
   }

   private void loadSearchData(final String keywords){
       // Captured when the request is sent and compared with the field in the callback.
       final int seq = searchSeq;
       SearchByKeywordsMessage msg = new SearchByKeywordsMessage(keywords, currentPage);
       BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SearchByKeywordsMessage>() {
           @Override
           public void receiveResult(Boolean success, ErrorCode errorCode, String errorMsg, SearchByKeywordsMessage result) {
               // For a stale response, the busy flag is left as is, because the newer trigger
               // already reset it.
               if (seq != searchSeq) {
                   return;
               }
               if (success) {
                   //有搜索结果
                   isSearchResultPage = true;
                   viewHolder.getRootView().requestFocus();
                   //去掉之前列表的热门圈的数据
                   if (currentPage == 0){
                       model.getCircleList().getCurrentList().clear();
                   }
                   List<Object> dataList = model.getCircleList().getCurrentList();
                   if (null != result.getCircles() && result.getCircles().size() > 0) {
                       //加入圈子数据
                       addCirclesDataToList(dataList, result, keywords);
                   }
                   if (result.getTopics().size() > 0) {
                       //加入圈子帖子数据
                       addTopicsDataToList(dataList, result);
                   }
                   // Empty text is shown only for a first page with no circles and no topics;
                   // later empty pages add nothing. Example: a 12-character keyword is shown as
                   // its first 9 characters plus "..." inside the quotes, while a 9-character
                   // keyword is shown whole.
                   if ((null == result.getCircles() || result.getCircles().size() == 0) && result.getTopics().size() == 0 && currentPage == 0) {
                       //圈子和帖子都没有;显示空布局
                       SearchEmptySummaryViewModel emptyModel = new SearchEmptySummaryViewModel();
                       //如果搜索关键字不少于10个字符，只显示前9个字符
                         emptyModel.setEmptyTitle(keywords.length()<10 ? "未找到与" +
                                "" + "\"" + keywords + "\""+"相关的结果" :"未找到与" + "" + "\""+keywords.substring(0,9) +"..." +"\""+ "相关的结果");
                       dataList.add(emptyModel);
                       if (null != recommendItemModel){
                           dataList.add(recommendItemModel);
                       }
                   }
                   // Advances after any successful response, even one that added no rows.
                   currentPage++;
                   model.getCircleList().setList(dataList);
               } else {
                   toast(errorMsg);
                   // On failure, the current rows are set again unchanged and the error message is
                   // toasted.
                   model.getCircleList().setList(model.getCircleList().getCurrentList());
               }
               isDoingSearch = false;
           }
       });
   }

    /**
     * Copies the admin's avatar, name and contact onto the row model and starts the row unchecked.
     */
    private CircleSummaryViewModel parseData(Circle circle) {
        CircleSummaryViewModel model = CircleSummaryViewModel.fromModel(circle);
        model.setAdminAvatar(circle.getAdmin().getAvatarFile());
        model.setAdminName(circle.getAdmin().getUsername());
        model.setAdminContact(circle.getAdmin().getContactInfo());
        model.setIvCircleChecked(false);
        return model;
    }

    private void addCirclesDataToList(List<Object> dataList,SearchByKeywordsMessage result,String keywords){
        SearchListTitleSummaryViewModel circleTitleModel = new SearchListTitleSummaryViewModel();
        circleTitleModel.setTitle("圈子");
        dataList.add(circleTitleModel);
        // At most 3 circles are listed here. The show-more row carries the server's more-circles
        // flag and the keyword.
        for (int i = 0; i < result.getCircles().size() && i < 3; i++) {
            dataList.add(parseData((Circle) result.getCircles().get(i)));
        }
        //加入查看更多
        SearchListShowMoreSummaryViewModel showMoreModel = new SearchListShowMoreSummaryViewModel();
        showMoreModel.setHasMoreCircle(result.isHasMoreCircle());
        showMoreModel.setKeywords(keywords);
        dataList.add(showMoreModel);
    }

    private void addTopicsDataToList(List<Object> dataList,SearchByKeywordsMessage result){
        // The topics title is added only on page 0, so appended pages continue the same section.
        if (currentPage == 0){
            SearchListTitleSummaryViewModel topicTitleModel = new SearchListTitleSummaryViewModel();
            topicTitleModel.setTitle("帖子");
            dataList.add(topicTitleModel);
        }
        for (CircleTopic topic : result.getTopics()) {
            final SearchListTopicSummaryViewModel viewModel = SearchListTopicSummaryViewModel.fromModel(topic);
            viewModel.setTopicType(topic.getType().value);
            //封装数据
            List<Object> circleTopicObject = new ArrayList<Object>();
            circleTopicObject.add(topic);
            viewModel.setCircleTopicObject(circleTopicObject);
            dataList.add(viewModel);
        }
    }
	
	
	/**
	 * Builds the empty-query view. With isFirstLoad true, it fetches recommendations and shows the
	 * list only if that request succeeds. Otherwise it clears result state and shows history plus
	 * the saved recommendation block at once.
	 */
	private void loadData(boolean isFirstLoad) {
		final List<Object> l = new ArrayList<Object>();
		//设置搜索历史
		setHistoryModeltoList(l, searchList);
		//设置热门搜索
        if (!isFirstLoad){
            isSearchResultPage = false;
            model.getCircleList().getCurrentList().clear();
            if (recommendItemModel != null){
                l.add(recommendItemModel);
            }
            model.getCircleList().setList(l);
        }else {
            GetRecommendItemsMessage msg = new GetRecommendItemsMessage();
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetRecommendItemsMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode errorCode, String errorMsg, GetRecommendItemsMessage result) {
                    if (success) {
                        SearchKeywordsContainerViewModel m = new SearchKeywordsContainerViewModel();
                        List<Object> dataList = new ArrayList<Object>();
                        for (CommunityService communityService : result.getCommunityServices()) {
                            dataList.add(communityService);
                        }
                        m.setKeywordsList(dataList);
                        m.setIsRecommendItemList(true);
                        recommendItemModel = m;
                        // History was already inserted at index 0, so the recommendation block
                        // comes after it.
                        l.add(m);
                        model.getCircleList().setList(l);
                    }
                }
            });
        }
	}

	private void setHistoryModeltoList(List<Object> dataList, ArrayList<String> cacheList) {
		//设置前12个搜索历史
		if (null != cacheList && cacheList.size() > 0) {
			SearchKeywordsContainerViewModel historyModel = new SearchKeywordsContainerViewModel();
			List<String> historyKeywords = new ArrayList<String>();
			// Shows at most 12 entries: with 20 cached, entries 0 to 11, the most recent, are
			// shown.
			for (int i = 0; i < cacheList.size() && i < 12; i++) {
				historyKeywords.add(cacheList.get(i));
			}
			historyModel.setKeywordsList(historyKeywords);
			historyModel.setIsRecommendItemList(false);
			// History goes first; clearSearchHistory depends on this by removing row 0.
			dataList.add(0, historyModel);
		}
	}

	/**
	 * Linear scan for an exact, case-sensitive match. Returns its index, or Integer.MAX_VALUE when
	 * the keyword is absent.
	 */
	private int isCircleNameExist(List<String> circleNames, String keyword) {
		int length = Integer.MAX_VALUE;
		for (int i = 0; i < circleNames.size(); i++) {
			String circleName = circleNames.get(i);
			if (keyword.equals(circleName)) {
				length = i;
				break;
			}
		}
		return length;
	}

	private void addKeywordsToSearchList(String keywords) {
		if (null != searchList) {
			//检查当前关键字在搜索列表中是否存在
			int index = isCircleNameExist(searchList, keywords);
			// Moving an existing keyword to the front keeps entries unique: with [a, b, c],
			// searching b gives [b, a, c].
			if (index != Integer.MAX_VALUE) {
				searchList.remove(index);
			}
			searchList.add(0, keywords);
		} else {
			searchList = new ArrayList<String>();
			searchList.add(keywords);
		}
	}

	/*
    * 显示确认清除对话框
    */
	private void showConfirmDialog() {
		// createalert prepares the inherited alertDialog that is configured and shown below.
		createalert(3, 0);
		alertDialog.bigger().setCancelText("取消").setConfirmText("确定").setTitleText("确定清空搜索历史吗？").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				clearSearchHistory();
				alertDialog.dismiss();
			}
		}).show();
	}

	/*
    * 更新搜索历史
    */
	private void updateSearchHistory(String keywords) {
		addKeywordsToSearchList(keywords);
		// The whole list is written back to the cache after every submitted search.
		mAppContext.updateCache(searchList, "circle_search_history");
	}

	/*
    * 清除搜索历史
    */
	private void clearSearchHistory() {
		// Removes the cached history and empties the in-memory list, then drops the first shown
		// row, which is the history block while the empty-query view is on screen.
		mAppContext.removeCache("circle_search_history");
		searchList.clear();
		List<Object> dataList = model.getCircleList().getCurrentList();
		//去掉搜索历史
		dataList.remove(0);
		model.getCircleList().setList(dataList);
	}
}
