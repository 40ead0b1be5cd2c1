/*
 * Activity for picking, typing or creating a wish label, then acting on it according to the action
 * type in the launching intent: hand the label to wish creation, move a label to a new one
 * (rename), or browse hot labels. onCreate reads the intent extras, builds the view holder, wires
 * the header, search bar and list row binder, then loads either the hot labels or the first page
 * of the user's labels. Tapping a row, or the header's create action, goes through toCreateWish or
 * renameWishLabel, which finish with RESULT_OK and put the chosen label into this activity's own
 * intent. Paging state (currentPage, isSearchResultPage, keyWords) is shared by the default list
 * and by search, and the reload methods reset it before a fresh first page is fetched.
 */
package com.ralvilia.app.ui.wish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.obnotro.generatedUI.view.wish.WishItemSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishItemSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishLabelViewHolder;
import com.obnotro.generatedUI.view.wish.WishLabelViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.wish.ChangeWishLabelMessage;
import com.ralvilia.generatedAPI.API.wish.CreateWishLabelMessage;
import com.ralvilia.generatedAPI.API.wish.GetHotLabelsMessage;
import com.ralvilia.generatedAPI.API.wish.GetWishLabelsMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class WishLabel extends BaseActivity {

    private WishLabelViewHolder viewHolder;
    /**
     * Bound to the view holder in onResume and unbound in onPause, so list updates made while
     * paused are shown on the next bind.
     */
    private WishLabelViewModel model = new WishLabelViewModel();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Cache of the default (non-search) label list. Search results are written into the model's
     * own list instead, so clearing the search box can restore this list without a request.
     */
    private List<Object> defaultListData = new ArrayList<>();
    /**
     * Chooses which loader a scroll-to-end append calls: search paging with keyWords, or default
     * paging.
     */
    private boolean isSearchResultPage = false;

    private boolean isDoingSearch = false;
    /**
     * Incremented by reloadSearchData for each new keyword; a search callback whose captured value
     * differs from this is dropped.
     */
    private int searchGeneration = 0;
    /**
     * Next page index to request, shared by default and search loading. It advances after each
     * successful page and is reset to 0 by the reload methods; page 0 replaces the list, later
     * pages append.
     */
    private int currentPage = 0;
    /**
     * Last submitted search keyword, reused when appending further search pages.
     */
    private String keyWords = "";
    private int actionType = ACTION_TYPE_CREATE_WISH;//操作类型，如新增、修改
    private long oldWishLabelId = 0;//原有wishLabelId
    private String oldWishLabelTitle = "";//原有wishLabel标题
    private String wishContentFromCreateWish = "";//心愿内容（从新建心愿过来才有）
    private boolean isFromCreateWish = false;//是否从新建心愿过来的
    public static final String INTENT_ARG_KEY_ACTION_TYPE = "action_type";
    public static final String INTENT_ARG_KEY_OLD_WISH_LABEL_ID = "old_wish_label_id";
    public static final String INTENT_ARG_KEY_OLD_WISH_LABEL_TITLE = "old_wish_label_title";
    /**
     * Key under which renameWishLabel returns the new label id in the result intent.
     */
    public static final String INTENT_ARG_KEY_NEW_WISH_LABEL_ID = "new_wish_label_id";

    private static final String INTENT_ARG_KEY_IS_FROM_CREATE_WISH = "is_from_create_wish";

    public static final int ACTION_TYPE_CREATE_WISH = 0;
    public static final int ACTION_TYPE_RENAME_LABEL = 1;
    public static final int ACTION_TYPE_VIEW_HOT_WISH_LABEL = 2;

    /**
     * A null requestCode starts the activity without a result, so the caller then gets none of the
     * RESULT_OK paths below.
     */
    public static void actionStart(Activity from, int actionType, long oldWishLabelId, String oldWishLabelTitle, Integer requestCode) {
        Intent intent = new Intent(from, WishLabel.class);
        intent.putExtra(INTENT_ARG_KEY_ACTION_TYPE, actionType);
        intent.putExtra(INTENT_ARG_KEY_OLD_WISH_LABEL_ID, oldWishLabelId);
        intent.putExtra(INTENT_ARG_KEY_OLD_WISH_LABEL_TITLE, oldWishLabelTitle);
        if (requestCode != null)
            from.startActivityForResult(intent, requestCode);
        else {
            from.startActivity(intent);
        }
    }

    /**
     * Same as the full overload with label id 0 and an empty title.
     */
    public static void actionStart(Activity from, int actionType, Integer requestCode) {
        actionStart(from, actionType, 0, "", requestCode);
    }

    /**
     * Sets the create-wish flag, so toCreateWish returns the chosen label to the caller instead of
     * opening CreateWish. It always starts for a result.
     */
    public static void actionStart(Activity from, String wishContent, int requestCode) {
        Intent intent = new Intent(from, WishLabel.class);
        intent.putExtra(INTENT_ARG_KEY_IS_FROM_CREATE_WISH, true);
        intent.putExtra(INTENT_ARG_KEY_ACTION_TYPE, ACTION_TYPE_CREATE_WISH);
        intent.putExtra("wish_content", wishContent);
        from.startActivityForResult(intent, requestCode);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView because initHeader, initSearchBar and the row binder all
        // branch on actionType and oldWishLabelTitle.
        actionType = getIntent().getIntExtra(INTENT_ARG_KEY_ACTION_TYPE, ACTION_TYPE_CREATE_WISH);
        oldWishLabelId = getIntent().getLongExtra(INTENT_ARG_KEY_OLD_WISH_LABEL_ID, 0);
        oldWishLabelTitle = getIntent().getStringExtra(INTENT_ARG_KEY_OLD_WISH_LABEL_TITLE);
        wishContentFromCreateWish = getIntent().getStringExtra("wish_content");
        isFromCreateWish = getIntent().getBooleanExtra(INTENT_ARG_KEY_IS_FROM_CREATE_WISH, false);

        setContentView(R.layout.layout_wish_wish_label);
        viewHolder = new WishLabelViewHolder(this, findViewById(R.id.root_view));

        // initView registers the row binder before loadData can deliver rows.
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("wish_label");

        viewHolder.bindViewModel(model);

        // Added to the composite so onPause's clear() ends it; each onResume subscribes again.
        subscriptions.add(viewHolder.getWishList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // No pull-to-refresh: a reload request is turned straight back to NotLoading
                // without fetching.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    viewHolder.getWishList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    // Appending only fetches when at least 15 rows are shown; e.g. a first page of
                    // 9 rows is treated as having nothing more to load.
                    if (model.getWishList().getCurrentList().size() >= 15) {
                        if (isSearchResultPage) {
                            loadSearchData(keyWords);
                        } else {
                            loadDefaultData(true);
                        }
                    }
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("wish_label");

        viewHolder.unbindViewModel();
        subscriptions.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the CreateWish screen opened by toCreateWish succeeds, this screen passes the
        // success on to its own caller and closes.
        if (requestCode == SysConstant.REQUEST_CODE_TO_CREATE_WISH && resultCode == RESULT_OK) {
            //新建心愿成功
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    private void initView() {
        initHeader();
        initSearchBar();
        registerBinder();
    }

    private void initHeader() {
        // Title by action type: hot labels, rename, otherwise the default label-picker title.
        viewHolder.getHeader().getTitle().setText(actionType == ACTION_TYPE_VIEW_HOT_WISH_LABEL ? "热门心愿集" : (actionType == ACTION_TYPE_RENAME_LABEL ? "修改标题" : "心愿集"));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.shared_navigation_bar_right_arrow_black);
        // Hidden and, below, made non-clickable until the search box holds text; afterTextChanged
        // toggles both together.
        viewHolder.getHeader().getRightIcon().setVisibility(View.GONE);

        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(WishLabel.this, "wish_label_create_wish");
                createWishLabel();
            }
        });
        viewHolder.getHeader().getRightArea().setClickable(false);
    }

    private void createWishLabel() {
        // The trimmed search box text becomes the new label title; the server response supplies
        // the id and title used afterwards.
        CreateWishLabelMessage msg = new CreateWishLabelMessage(viewHolder.getSearchBar().getKeywords().getText().toString().trim());
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CreateWishLabelMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, CreateWishLabelMessage result) {
                if (success) {
                    // In hot-label mode a successful create does nothing further here.
                    if (actionType == ACTION_TYPE_CREATE_WISH) {
                        toCreateWish(result.getLabel().getLabelId(), result.getLabel().getTitle());
                    } else if (actionType == ACTION_TYPE_RENAME_LABEL) {
                        renameWishLabel(result.getLabel().getLabelId());
                    }
                } else {
                    toast(message);
                }
            }
        });
    }

    private void toCreateWish(long wishLabelId, String wishLabelTitle) {
        if (isFromCreateWish) {
            // Extras are written onto the intent that launched this activity, and that same intent
            // is returned as the result data.
            getIntent().putExtra("wish_label_id", wishLabelId);
            getIntent().putExtra("wish_label_title", wishLabelTitle);
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            // Opens CreateWish for a result; its success is handled in onActivityResult, which
            // then closes this screen too.
            CreateWish.actionStart(WishLabel.this, wishLabelId, null, wishLabelTitle, wishContentFromCreateWish, true, SysConstant.REQUEST_CODE_TO_CREATE_WISH);
        }
    }

    private void renameWishLabel(final long newWishLabelId) {
        // Asks the server to move from the original label (from the intent) to newWishLabelId; on
        // success the new id is returned under INTENT_ARG_KEY_NEW_WISH_LABEL_ID.
        ChangeWishLabelMessage msg = new ChangeWishLabelMessage(oldWishLabelId, newWishLabelId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ChangeWishLabelMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, ChangeWishLabelMessage result) {
                if (success) {
                    getIntent().putExtra(INTENT_ARG_KEY_NEW_WISH_LABEL_ID, newWishLabelId);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    toast(message);
                }
            }
        });
    }

    private void initSearchBar() {
        // Hot-label mode hides the search bar, so neither searching nor creating is possible
        // there.
        if (actionType == ACTION_TYPE_VIEW_HOT_WISH_LABEL) {
            viewHolder.getSearchBar().getRootView().setVisibility(View.GONE);
        } else {
            viewHolder.getSearchBar().getRootView().setBackgroundColor(Color.parseColor("#f9f9f9"));
            viewHolder.getSearchBar().getLlMainContainer().setBackgroundResource(R.drawable.bg_search_bar_white);
            viewHolder.getSearchBar().getIvSearchIcon().setVisibility(View.GONE);

            viewHolder.getSearchBar().getKeywords().setHint("#选择或输入心愿集名称#");
            // In rename mode the box is prefilled with the old title and the cursor put at its
            // end; the && means the title length is read only in rename mode.
            if (actionType == ACTION_TYPE_RENAME_LABEL && oldWishLabelTitle.length() > 0) {
                viewHolder.getSearchBar().getKeywords().setText(oldWishLabelTitle);
                viewHolder.getSearchBar().getKeywords().setSelection(oldWishLabelTitle.length());
            }

            viewHolder.getSearchBar().getKeywords().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty box restores the cached default list without a request
                    // (shouldRefresh false) and turns the create action off.
                    if (TextUtils.isEmpty(s.toString())) {
                        reloadDefaultData(false);
                        viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.GONE);
                        viewHolder.getHeader().getRightIcon().setVisibility(View.GONE);
                        viewHolder.getHeader().getRightArea().setClickable(false);
                    } else {
                        viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.VISIBLE);
                        viewHolder.getHeader().getRightIcon().setVisibility(View.VISIBLE);
                        viewHolder.getHeader().getRightArea().setClickable(true);
                    }
                }
            });

            // The LengthFilter caps input at 12 characters. The second filter only shows a toast
            // once the box already holds 12, and returning null keeps the input as given, so e.g.
            // typing a 13th character shows the toast while the length cap drops it.
            viewHolder.getSearchBar().getKeywords().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (dest.length() >= 12) {
                        toast("心愿集名称最多12个字");
                    }
                    return null;
                }
            }});

            viewHolder.getSearchBar().getKeywords().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action starts a search, but returning true consumes
                    // every editor action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keyword = viewHolder.getSearchBar().getKeywords().getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            toast(getResources().getString(R.string.empty_keywords));
                        } else {
                            // Stored so scroll-to-end appends can request further pages for the
                            // same keyword.
                            WishLabel.this.keyWords = keyword;
                            reloadSearchData(keyword);
                        }
                    }
                    return true;
                }
            });
            viewHolder.getSearchBar().getRlCancelBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text triggers afterTextChanged's empty branch, which restores
                    // the default list.
                    viewHolder.getSearchBar().getKeywords().setText("");
                }
            });
        }
    }

    private void goBack() {
        finish();
    }

    private void registerBinder() {
        viewHolder.getWishList().registerBinder(WishItemSummaryViewHolder.class, WishItemSummaryViewModel.class, new DynamicContentViewHolder.Binder<WishItemSummaryViewHolder, WishItemSummaryViewModel>() {
            @Override
            public void bind(WishItemSummaryViewHolder v, final WishItemSummaryViewModel m) {
                // The label title is shown between # marks; the count is hidden when it is zero.
                v.getTvWishCollection().setText("#" + m.getTvWishCollection().getValue() + "#");
                v.getTvWishCount().setText(m.getTvWishCount().getValue() + "条心愿");
                v.getTvWishCount().setVisibility(m.getTvWishCount().getValue() > 0 ? View.VISIBLE : View.GONE);
                // The "me" tag and the arrow are mutually exclusive: the user's own labels show
                // the tag instead of the arrow, except in hot-label mode, where every row shows
                // the arrow.
                v.getTvMe().setVisibility(m.getIsMine().getValue() && actionType != ACTION_TYPE_VIEW_HOT_WISH_LABEL ? View.VISIBLE : View.GONE);
                v.getIvArrow().setVisibility(m.getIsMine().getValue() && actionType != ACTION_TYPE_VIEW_HOT_WISH_LABEL ? View.GONE : View.VISIBLE);
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Choosing a row does the same as creating the typed label: hand it on or
                        // rename to it.
                        if (actionType == ACTION_TYPE_CREATE_WISH) {
                            toCreateWish(m.getLabelId().getValue(), m.getTvWishCollection().getValue());
                        } else if (actionType == ACTION_TYPE_RENAME_LABEL) {
                            renameWishLabel(m.getLabelId().getValue());
                        } else if (actionType == ACTION_TYPE_VIEW_HOT_WISH_LABEL) {
                            // In hot-label mode the row opens the wish wall for that label, with
                            // request code 0.
                            WishWall.actionStart(WishLabel.this, m.getLabelId().getValue(), m.getTvWishCollection().getValue(), 0);
                        }
                    }
                });
            }
        });
    }

    private void loadData() {
        if (actionType == ACTION_TYPE_VIEW_HOT_WISH_LABEL) {
            loadHotWishLabels();
        } else
            loadDefaultData(true);
    }

    /**
     * A single request whose labels are appended to defaultListData without clearing it first; the
     * model is then given that same list object.
     */
    private void loadHotWishLabels() {
        GetHotLabelsMessage msg = new GetHotLabelsMessage();
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetHotLabelsMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetHotLabelsMessage result) {
                if (!success) {
                    toast(message);
                } else {
                    for (com.ralvilia.generatedAPI.API.model.WishLabel wishLabel : result.getHotLabels()) {
                        defaultListData.add(WishItemSummaryViewModel.fromModel(wishLabel));
                    }
                    model.getWishList().setList(defaultListData);
                }
            }
        });
    }

    /**
     * With shouldRefresh false, the cached list is shown again without a request; with true, page
     * currentPage is fetched with a null keyword.
     */
    private void loadDefaultData(boolean shouldRefresh) {
        if (!shouldRefresh) {
            isSearchResultPage = false;
            // A copy is handed to the model because loadSearchData changes the model's current
            // list in place; sharing the cache would let search results leak into it.
            model.getWishList().setList(new ArrayList<>(defaultListData));
        } else {
            GetWishLabelsMessage msg = new GetWishLabelsMessage(currentPage, null);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetWishLabelsMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetWishLabelsMessage result) {
                    if (success) {
                        // A first-page response replaces the cache; later pages are appended to
                        // it.
                        if (currentPage == 0) {
                            defaultListData.clear();
                        }
                        if (result.getLabels() != null && result.getLabels().size() > 0) {
                            for (com.ralvilia.generatedAPI.API.model.WishLabel wishLabel : result.getLabels()) {
                                defaultListData.add(WishItemSummaryViewModel.fromModel(wishLabel));
                            }
                        }
                        // The page advances even when the response is empty, so the next append
                        // asks for the page after it.
                        ++currentPage;
                        model.getWishList().setList(new ArrayList<>(defaultListData));
                    } else {
                        toast(message);
                    }
                }
            });
        }
    }

    /**
     * Resets paging before loading. With shouldRefresh false the cache is only shown again, and
     * because currentPage is now 0, the next default append re-fetches page 0, which clears and
     * refills the cache.
     */
    private void reloadDefaultData(boolean shouldRefresh) {
        isSearchResultPage = false;
        currentPage = 0;
        loadDefaultData(shouldRefresh);
    }

    private void loadSearchData(String keywords) {
        // Only one search request runs at a time. Appends made while one is pending return at once;
        // a new keyword supersedes the pending request, whose result is then ignored.
        // The flag is cleared in the callback on both success and failure.
        if (isDoingSearch) {
            return;
        } else {
            isDoingSearch = true;
        }

        // Captured at request time and compared in the callback to detect a newer search.
        final int generation = searchGeneration;
        GetWishLabelsMessage msg = new GetWishLabelsMessage(currentPage, keywords);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetWishLabelsMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetWishLabelsMessage result) {
                // A stale response is dropped without touching isDoingSearch, which
                // reloadSearchData has already reset for the newer request.
                if (generation != searchGeneration) {
                    return;
                }
                if (success) {
                    isSearchResultPage = true;
                    // A first page clears the model's list in place; later pages append to the
                    // rows already shown. Since loadDefaultData gave the model a copy,
                    // defaultListData is left unchanged.
                    if (currentPage == 0) {
                        model.getWishList().getCurrentList().clear();
                    }

                    List<Object> dataList = model.getWishList().getCurrentList();

                    if (result.getLabels() != null && result.getLabels().size() > 0) {
                        for (com.ralvilia.generatedAPI.API.model.WishLabel wishLabel : result.getLabels()) {
                            dataList.add(WishItemSummaryViewModel.fromModel(wishLabel));
                        }
                    }
                    ++currentPage;
                    model.getWishList().setList(dataList);
                } else {
                    toast(message);
                }
                isDoingSearch = false;
            }
        });
    }

    /**
     * Order matters: reset the page, bump the generation so a pending response is ignored, then
     * clear the busy flag so the guard in loadSearchData lets this request through.
     */
    private void reloadSearchData(String keywords) {
        currentPage = 0;
        ++searchGeneration;
        isDoingSearch = false;
        loadSearchData(keywords);
    }
}
