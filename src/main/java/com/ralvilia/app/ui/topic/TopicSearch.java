/*
 * Lets the user search topics by keyword, page through the results, tick one, and then either post
 * a recommendation to the server or return the chosen id to the caller; which of these happens
 * depends on "recommend_topic_type" from the launching intent. Editing the keyword box only
 * toggles the clear button, and emptying it restores an initial prompt page; the keyboard's search
 * action starts a fresh search at page 0. loadSearchData requests one page, and its response
 * updates the shared list model and advances currentPage, unless searchGeneration has moved on
 * since the request. While the activity is resumed, a loading-state subscription cancels
 * pull-to-refresh and fetches the next page when the list asks to append, but only on a results
 * page.
 */
package com.ralvilia.app.ui.topic;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.TopicSearchSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.TopicSearchSummaryViewModel;
import com.obnotro.generatedUI.view.circle.TopicSearchViewHolder;
import com.obnotro.generatedUI.view.circle.TopicSearchViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.circle.RecommendTopicMessage;
import com.ralvilia.generatedAPI.API.circle.SearchByKeywordsMessage;
import com.ralvilia.generatedAPI.API.model.CircleTopicComment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索话题帖子
 */

public class TopicSearch extends BaseActivity {
    /**
     * These values are compared against recommendTopicType; any other value, including the default
     * 0, makes the recommend button show an error toast.
     */
    public static final int RECOMMEND_TO_CHAT = -1;//由聊天中推荐帖子
    public static final int RECOMMEND_TO_TOPIC = -2;//由帖子内部推荐帖子

    private int recommendTopicType;
    private TopicSearchViewHolder viewHolder;
    private TopicSearchViewModel model = new TopicSearchViewModel();
    /**
     * Holds the loading-state subscription. It is added in onResume and cleared in onPause, so
     * subscriptions do not pile up across resumes.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Zero-based page number sent with each request. A new search resets it to 0, and each
     * successful response increments it.
     */
    private int currentPage = 0;//当前分页页码
    /**
     * Set while a search is pending, until its response arrives, whether it succeeds or fails. A new
     * keyword supersedes the pending request, whose result is then ignored.
     */
    private boolean isDoingSearch = false;//标识是否正在搜索中
    /**
     * Incremented by every keyboard search. A response whose captured value no longer matches is
     * dropped: if the search for "a" captures 1 and a search for "b" raises the counter to 2, the
     * late response for "a" is ignored.
     */
    private int searchGeneration = 0;
    /**
     * Set by a successful response and cleared by loadInitialPage; append requests are honoured
     * only while it is true.
     */
    private boolean isSearchResultPage = false;//标识是否为搜索结果页
    private String keyWords = "";//关键字
    /**
     * Topic id from the intent (default 0); picking this same topic is refused.
     */
    private long topicId = 0;//推荐动作，为被推荐的帖子id
    /**
     * 0 means no row is picked. It is reset by each new search and by the initial page.
     */
    private long selectedTopicId = 0;//推荐动作，为推荐出去的帖子id
    /**
     * Built once and reused each time the prompt page is shown.
     */
    private ListEmptyPageViewModel initialEmptyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendTopicType = getIntent().getIntExtra("recommend_topic_type", 0);
        topicId = getIntent().getLongExtra("topicId", 0);

        setContentView(R.layout.layout_circle_topic_search);

        viewHolder = new TopicSearchViewHolder(this, findViewById(R.id.root_view));

        initHeader();

        viewHolder.getTopicList().registerBinder(TopicSearchSummaryViewHolder.class, TopicSearchSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<TopicSearchSummaryViewHolder, TopicSearchSummaryViewModel>() {
                    @Override
                    public void bind(final TopicSearchSummaryViewHolder v, final TopicSearchSummaryViewModel m) {
                        // Empty fields are hidden. Filled fields highlight the current keyWords,
                        // read when the row is bound.
                        if (TextUtils.isEmpty(m.getTitle().getValue())){
                            v.getTitle().setVisibility(View.GONE);
                        }else {
                            v.getTitle().setVisibility(View.VISIBLE);
                            v.getTitle().setText(com.ralvilia.app.common.TextUtils.matcherSearchKeywords(getResources().getColor(R.color.search_keywords_highlight), m.getTitle().getValue(), keyWords));
                        }
                        if (TextUtils.isEmpty(m.getContent().getValue())){
                            v.getContent().setVisibility(View.GONE);
                        }else {
                            v.getContent().setVisibility(View.VISIBLE);
                            v.getContent().setText(com.ralvilia.app.common.TextUtils.matcherSearchKeywords(getResources().getColor(R.color.search_keywords_highlight), m.getContent().getValue(), keyWords));
                        }

                        // The check icon follows the row model's observable, and the subscription
                        // is owned by the row's view holder.
                        v.getSubscription().add(m.getIvCheck().subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isCheched) {
                                v.getIvCheck().setImageResource(isCheched ? R.drawable.topic_search_summary_checked : R.drawable.topic_search_summary_unchecked);
                            }
                        }));

                        v.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Selection is single-choice: every row in the current list is
                                // unchecked, and then the tapped row is checked.
                                selectedTopicId = m.getTopicId().getValue();

                                for (Object obj : model.getTopicList().getCurrentList()) {
                                    TopicSearchSummaryViewModel vm = (TopicSearchSummaryViewModel)obj;
                                    vm.setIvCheck(false);
                                }

                                m.setIvCheck(true);
                            }
                        });
                    }
                }
        );

        viewHolder.getTopicList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class,
                new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
                    @Override
                    public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                        // Used both for the prompt page and for the "no results" page. The image
                        // is shown only when one is set; the prompt page sets none, so its image
                        // is hidden.
                        v.getEmptySubtitle().setVisibility(View.VISIBLE);
                        v.getEmptyBtnImage().setVisibility(View.GONE);

                        if (m.getEmptyImage().getValue() != null) {
                            v.getEmptyImage().setVisibility(View.VISIBLE);
                            v.getEmptyImage().setImageResource(m.getEmptyImage().getValue());
                        } else {
                            v.getEmptyImage().setVisibility(View.GONE);
                        }

                        v.getEmptyTitle().setText(m.getEmptyTitle().getValue());
                        v.getEmptySubtitle().setText(m.getEmptySubtitle().getValue());
                    }
                }
        );

        viewHolder.getEdKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The page is reset and the generation bumped so that older responses are
                    // discarded. isDoingSearch is cleared so that doSearch is not skipped while an
                    // older request is still pending. True is returned for every editor action.
                    currentPage = 0;
                    ++searchGeneration;
                    isDoingSearch = false;
                    doSearch(viewHolder.getEdKeyword().getText().toString().trim());//搜索匹配数据
                }

                return true;
            }
        });

        viewHolder.getEdKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, including through the clear button, goes back to the prompt
                // page and hides the clear button.
                if (TextUtils.isEmpty(s.toString().trim())){
                    loadInitialPage();
                    viewHolder.getRlCancel().setVisibility(View.GONE);
                }else{
                    viewHolder.getRlCancel().setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.getRlCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.getEdKeyword().setText("");
            }
        });

        loadInitialPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
        // A Reloading state is switched straight back to NotLoading, so pull-to-refresh has no
        // effect. Appending requests the next page for the last searched keyWords, but only on a
        // results page.
        subscriptions.add(viewHolder.getTopicList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState) {
                    case Reloading:
                        viewHolder.getTopicList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                        break;
                    case Appending:
                        if (isSearchResultPage) {
                            loadSearchData(keyWords);
                        }
                        break;
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear() unsubscribes and empties the composite while leaving it usable, so onResume can
        // add to it again.
        subscriptions.clear();
    }

    private void initHeader() {
        viewHolder.getHeader().getTitle().setText("搜索帖子");

        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);

        viewHolder.getHeader().getRightText().setVisibility(View.VISIBLE);
        viewHolder.getHeader().getRightText().setText("推荐");
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order: nothing picked, then the current topic picked, then the
                // recommend type decides between posting to the server and returning the id.
                if (selectedTopicId == 0) {
                    toast("请选择一个帖子吧~");
                } else if (selectedTopicId == topicId) {
                    toast("不能推荐当前帖子哟~");
                } else {
                    if (recommendTopicType == RECOMMEND_TO_TOPIC) {
                        sendRecommendMessage();
                    } else if (recommendTopicType == RECOMMEND_TO_CHAT) {
                        goBack(selectedTopicId);
                    } else {
                        toast("发生未知错误");
                    }
                }
            }
        });
    }

    /**
     * 发送推荐
     */
    private void sendRecommendMessage() {
        // The button stays unclickable until the response arrives, which blocks duplicate posts;
        // it is re-enabled whether the post succeeds or fails.
        viewHolder.getHeader().getRightArea().setClickable(false);

        RecommendTopicMessage msg = new RecommendTopicMessage(topicId, selectedTopicId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<RecommendTopicMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, RecommendTopicMessage result) {
                if (success) {
                    toast("推荐成功~");
                    // The comment returned by the server becomes the "recommend_topic_comment"
                    // extra; if it is null, the activity finishes without setting a result.
                    goBack(result.getComment());
                } else {
                    toast(message);
                }

                viewHolder.getHeader().getRightArea().setClickable(true);
            }
        });
    }

    private void goBack(CircleTopicComment comment) {
        if (comment != null) {
            getIntent().putExtra("recommend_topic_comment", comment);
            setResult(Activity.RESULT_OK, getIntent());
        }

        finish();
    }

    private void goBack(long topicId) {
        // RESULT_OK and "recommend_topic_id" are set only for a positive id.
        if (topicId > 0) {
            getIntent().putExtra("recommend_topic_id", topicId);

            setResult(Activity.RESULT_OK, getIntent());
        }

        finish();
    }

    private void goBack() {
        finish();
    }

    /**
     * 触发搜索
     *
     * @param keyword 搜索词
     */
    private void doSearch(String keyword) {
        // Calls are ignored while a request is pending. selectedTopicId and keyWords are updated
        // even for an empty keyword, which only shows a toast and releases the flag.
        if (!isDoingSearch) {
            selectedTopicId = 0;
            isDoingSearch = true;
            keyWords = keyword;
            if (TextUtils.isEmpty(keyword)) {
                toast(getResources().getString(R.string.empty_keywords));
                isDoingSearch = false;
            } else {
                loadSearchData(keyword);
            }
        }
    }

    /**
     * 加载搜索数据
     */
    private void loadSearchData(final String keyword) {
        // Captures the generation when the request is sent, so receiveResult can tell whether a
        // newer search has replaced this one.
        final int generation = searchGeneration;
        SearchByKeywordsMessage msg = new SearchByKeywordsMessage(keyword, currentPage);

        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SearchByKeywordsMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, SearchByKeywordsMessage result) {
                if (generation != searchGeneration) {
                    return;
                }
                if (success) {
                    isSearchResultPage = true;
                    // Page 0 replaces whatever was shown, including the prompt page; later pages
                    // append to it.
                    if (currentPage == 0) {
                        model.getTopicList().getCurrentList().clear();
                    }

                    List<Object> dataList = model.getTopicList().getCurrentList();

                    if (result.getTopics().size() > 0) {
                        //添加Topic数据
                        addTopicsDataToList(dataList, result);
                    }

                    //第一页没有搜索结果时显示空页面
                    if (result.getTopics().size() == 0 && currentPage == 0) {
                        ListEmptyPageViewModel emptyModel = new ListEmptyPageViewModel();
                        emptyModel.setEmptyImage(R.drawable.img_topic_search_empty);
                        emptyModel.setEmptyTitle("未找到与\"" + keyword + "\"相关的结果");
                        emptyModel.setEmptySubtitle("换个关键词吧~");
                        dataList.add(emptyModel);
                    }

                    currentPage++;
                    model.getTopicList().setList(dataList);
                } else {
                    toast(message);
                    // The current list is put back unchanged. currentPage is not advanced, so the
                    // next append asks for the same page again.
                    model.getTopicList().setList(model.getTopicList().getCurrentList());
                }

                // Reached only when the generation matched, for both success and failure.
                isDoingSearch = false;
            }
        });
    }

    /**
     * 将topic数据添加到列表中
     */
    private void addTopicsDataToList(List<Object> dataList, SearchByKeywordsMessage result) {
        // Each topic becomes an unchecked row that carries its topic id for selection.
        for (int i = 0; i < result.getTopics().size(); i++) {
            TopicSearchSummaryViewModel m = new TopicSearchSummaryViewModel();
            m.setTitle(result.getTopics().get(i).getTitle());
            m.setContent(result.getTopics().get(i).getBriefContent());
            m.setIvCheck(false);
            m.setTopicId(result.getTopics().get(i).getTopicId());

            dataList.add(m);
        }
    }

    /**
     * 加载初始化页面
     */
    private void loadInitialPage() {
        isSearchResultPage = false;
        selectedTopicId = 0;

        // The old rows are cleared, and the prompt page is installed as the only item.
        model.getTopicList().getCurrentList().clear();

        if (initialEmptyModel == null) {
            initialEmptyModel = new ListEmptyPageViewModel();
            initialEmptyModel.setEmptyImage(null);
            initialEmptyModel.setEmptyTitle("搜索你想推荐的帖子");
            initialEmptyModel.setEmptySubtitle("让更多伙伴一起阅读，成长");
        }

        List<Object> l = new ArrayList<Object>();
        l.add(initialEmptyModel);

        model.getTopicList().setList(l);
    }
}
