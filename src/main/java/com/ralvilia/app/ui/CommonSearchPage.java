/*
 * Abstract search screen. The keyword box takes focus on entry, recommendations load while the box
 * is empty, and an IME search action passes the trimmed keyword to loadSearchData. Subclasses
 * implement initView and both loaders, and read the paging and mode fields kept here. The result
 * list's loading state is observed only between onResume and onPause. An appending event loads the
 * next search page or more recommendations, depending on isSearchResultPage.
 */
package com.ralvilia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.CommonSearchPageViewHolder;
import com.obnotro.generatedUI.view.shared.CommonSearchPageViewModel;
import com.ralvilia.app.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 通用的搜索页面
 *
 * 进入此页面直接focus keywords，关键词为空时加载推荐数据，搜索时由loadSearchData载入结果
 */
public abstract class CommonSearchPage extends BaseActivity {

    public static final String INTENT_ARG_KEY_COMMON_SEARCH_TYPE = "common_search_type";
    //用户
    public static final int SEARCH_TYPE_USER = 0x000000f1;
    //教研圈
    public static final int SEARCH_TYPE_CIRCLE = 0x000000f2;

    protected int searchType;
    protected CommonSearchPageViewHolder viewHolder;

    protected CommonSearchPageViewModel model = new CommonSearchPageViewModel();

    protected List<Object> recommendListData = new ArrayList<Object>();


    // RX Operations
    private CompositeSubscription subscriptions = new CompositeSubscription();
    // End RX Operations
    protected int currentPage = 0;


    /**
     * Chooses which loader an appending event calls; clearing the keyword box resets it to false.
     */
    protected boolean isSearchResultPage = false;

    protected String keyWords = "";

    protected boolean isDoingSearch = false;
    /**
     * Incremented on every submitted search, giving each query a new number that subclass loaders
     * can compare against.
     */
    protected int searchGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent, which matches neither search type constant.
        searchType = intent.getIntExtra(INTENT_ARG_KEY_COMMON_SEARCH_TYPE, 0);
        setContentView(R.layout.layout_shared_common_search_page);
        viewHolder = new CommonSearchPageViewHolder(this, findViewById(R.id.root_view));
        initSearchBar();
        initView();
        // The first recommendation load passes refresh true, while clearing the box later passes
        // false.
        loadRecommendData(true);
    }

    protected abstract void initView();

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
        // Subscribing here and clearing in onPause keeps exactly one subscription while the screen
        // is visible. clear, unlike unsubscribe, leaves the composite usable for the next resume.
        subscriptions.add(viewHolder.getResultList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState) {
                    case Appending:
                        // 这里搜索结果要分成已经进入结果页面和还没加载结果页面
                        if(isSearchResultPage) {
                            loadSearchData(keyWords);
                        } else {
                            // 加载列表
                            loadRecommendData(true);
                        }
                        break;
                    case Reloading:
                        // Pull to refresh需要设置状态
                        viewHolder.getResultList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    protected abstract void loadRecommendData(boolean refresh);

    protected abstract void loadSearchData(String keyword);

    private void initSearchBar() {
        viewHolder.getSearchBar().getKeywords().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString();
                // This also runs when the cancel button empties the box, so both paths return to
                // page 0 and reload recommendations with refresh false.
                if (TextUtils.isEmpty(keywords)) {
                    viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.GONE);
                    isSearchResultPage = false;
                    currentPage = 0;
                    loadRecommendData(false);

                } else {
                    viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.getSearchBar().getKeywords().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input shows a toast and leaves the current mode
                    // unchanged. The handler returns true for every action id, so every editor
                    // action is reported as consumed.
                    String keyword = viewHolder.getSearchBar().getKeywords().getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        toast(getResources().getString(R.string.empty_keywords));
                    } else {
                        // A new search restarts paging and stores the keyword that later appending
                        // events reuse.
                        currentPage = 0;
                        keyWords = keyword;
                        ++searchGeneration;
                        isDoingSearch = false;
                        loadSearchData(keyword);
                    }
                }
                return true;
            }
        });

        viewHolder.getSearchBar().getRlCancelBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.getSearchBar().getKeywords().setText("");
            }
        });

        viewHolder.getSearchBar().getCancelText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The keyboard follows focus: it is shown when the box gains focus and hidden when it
        // loses it.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        viewHolder.getSearchBar().getKeywords().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(viewHolder.getSearchBar().getKeywords(), InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(viewHolder.getSearchBar().getKeywords().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });

        // Focus is requested after the focus listener is attached, so the keyboard opens on entry
        // through that listener.
        viewHolder.getSearchBar().getKeywords().requestFocus();

    }
}
