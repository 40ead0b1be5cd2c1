/*
 * Shows a club list screen that starts with recommended club groups for the user's city and
 * switches to paged keyword search results when a search is submitted from the search bar. Both
 * modes write into one model list, which the list view renders through binders registered by
 * view-model type: collapsible group panels, club summaries, dividers and an empty-page
 * placeholder. Paging state (currentPage, keyWords, isSearchResultPage) is shared between the
 * modes, so each mode resets currentPage to 0 before its first request. The append signal,
 * subscribed only while the screen is resumed, loads the next page of whichever mode is active.
 */
package com.ralvilia.app.ui.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.club.ApplyClubItemSummaryViewHolder;
import com.obnotro.generatedUI.view.club.ApplyClubItemSummaryViewModel;
import com.obnotro.generatedUI.view.club.ClubListViewHolder;
import com.obnotro.generatedUI.view.club.ClubListViewModel;
import com.obnotro.generatedUI.view.club.RecommendClubsPanelViewHolder;
import com.obnotro.generatedUI.view.club.RecommendClubsPanelViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.ListItemDividerViewHolder;
import com.obnotro.generatedUI.view.shared.ListItemDividerViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GPSTracker;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.generatedAPI.API.club.GetRecommendClubsMessage;
import com.ralvilia.generatedAPI.API.club.SearchClubMessage;
import com.ralvilia.generatedAPI.API.model.ClubGroup;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ClubList extends BaseActivity {
    private ClubListViewHolder viewHolder;
    /**
     * Holds the item list the screen shows; bound to the view in onResume and unbound in onPause.
     */
    private ClubListViewModel model = new ClubListViewModel();
    /**
     * Holds the subscriptions made in onResume; clearing it in onPause keeps a pause and resume
     * cycle from attaching a second loading-state listener.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Recommendation panels gathered across pages, kept apart from the model so that clearing the
     * search text can restore them without a request; each publish hands the model a new list
     * copied from it.
     */
    private List<Object> recommendListData = new ArrayList<>();
    /**
     * True while search results are shown; decides whether an append loads search pages or
     * recommendation pages.
     */
    private boolean isSearchResultPage = false;

    /**
     * Next page index to request for the active mode; it advances after each successful response
     * and goes back to 0 when a mode starts over.
     */
    private int currentPage = 0;
    /**
     * Last submitted trimmed keyword, reused when further search pages are appended.
     */
    private String keyWords = "";
    /**
     * Keeps a second search request from starting while one is running; the response for the
     * current sequence clears it.
     */
    private boolean isDoingSearch = false;
    /**
     * Counts submitted searches, so a response for an earlier query is ignored.
     */
    private int searchSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view holder is built first because initView, registerBinder and the first
        // recommendation request (page 0, since currentPage starts at 0) all go through it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_club_club_list);
        viewHolder = new ClubListViewHolder(this, findViewById(R.id.root_view));
        initView();
        registerBinder();
        loadRecommendClubs(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);
        // A pull-to-reload only stops the indicator by setting NotLoading, with no fetch; an
        // append loads page currentPage of the active mode.
        subscriptions.add(viewHolder.getClubItemList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                switch (loadingState) {
                    case Reloading:
                        viewHolder.getClubItemList().setLoadingState(RefreshListViewHolder.LoadingState.NotLoading);
                        break;
                    case Appending:
                        if (isSearchResultPage)
                            loadSearchData(keyWords);
                        else
                            loadRecommendClubs(true);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 both restart recommendations from page 0; any other code,
        // including the 0 used for the instruction page, does nothing here.
        switch (requestCode) {
            case 1:
                reloadRecommendClubs();
                break;
            case 2:
                reloadRecommendClubs();
                break;
        }
    }

    private void initView() {
        initHeader();
        initSearchBar();
    }

    private void goBack() {
        finish();
    }

    /**
     * The list picks a binder by the item's view-model class; this registers binders for the
     * panel, club summary, empty-page and divider types that the two load methods put in the list.
     */
    private void registerBinder() {
        viewHolder.getClubItemList().registerBinder(RecommendClubsPanelViewHolder.class,
                RecommendClubsPanelViewModel.class,
                new DynamicContentViewHolder.Binder<RecommendClubsPanelViewHolder, RecommendClubsPanelViewModel>() {
                    @Override
                    public void bind(final RecommendClubsPanelViewHolder v, final RecommendClubsPanelViewModel m) {
                        v.getTvPanelName().setText(m.getTvPanelName().getValue());
                        // Each panel holds its own nested list, so summary binding is registered
                        // on it as well, using the same summary binder as the top-level list.
                        v.getPanelList().registerBinder(ApplyClubItemSummaryViewHolder.class,
                                ApplyClubItemSummaryViewModel.class,
                                new DynamicContentViewHolder.Binder<ApplyClubItemSummaryViewHolder, ApplyClubItemSummaryViewModel>() {
                                    @Override
                                    public void bind(ApplyClubItemSummaryViewHolder vv, ApplyClubItemSummaryViewModel mm) {
                                        ApplyClubItemSummaryBinder binder = new ApplyClubItemSummaryBinder(vv,
                                                mm, ClubList.this, false, null);
                                        binder.bindView();
                                    }
                                });
                        v.getLlPanelContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Toggles the panel open or closed; the arrow flips between two
                                // angles, so 0 becomes 180 and 180 becomes 0.
                                m.setIsShowList(!m.getIsShowList().getValue());
                                v.getIvArrow().setRotation(180 - v.getIvArrow().getRotation());
                            }
                        });
                        // Nested-list visibility follows the model flag through a subscription
                        // owned by the panel view holder, so both a click and the initial true set
                        // when panels are built show or hide the list.
                        v.getSubscription().add(m.getIsShowList().subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isShowList) {
                                v.getPanelList().getRootView().setVisibility(isShowList ? View.VISIBLE : View.GONE);
                            }
                        }));
                    }
                });

        viewHolder.getClubItemList().registerBinder(ApplyClubItemSummaryViewHolder.class,
                ApplyClubItemSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<ApplyClubItemSummaryViewHolder, ApplyClubItemSummaryViewModel>() {
                    @Override
                    public void bind(ApplyClubItemSummaryViewHolder v, ApplyClubItemSummaryViewModel m) {
                        ApplyClubItemSummaryBinder binder = new ApplyClubItemSummaryBinder(v, m, ClubList.this, false,
                                null);
                        binder.bindView();
                    }
                });

        viewHolder.getClubItemList().registerBinder(ListEmptyPageViewHolder.class,
                ListEmptyPageViewModel.class,
                new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
                    @Override
                    public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                        v.getEmptyTitle().setText(m.getEmptyTitle().getValue());
                        v.getEmptyImage().setImageResource(m.getEmptyImage().getValue());
                        // Empty pages on this screen show no action button.
                        v.getEmptyBtnImage().setVisibility(View.GONE);
                    }
                });

        viewHolder.getClubItemList().registerBinder(ListItemDividerViewHolder.class,
                ListItemDividerViewModel.class,
                new DynamicContentViewHolder.Binder<ListItemDividerViewHolder, ListItemDividerViewModel>() {
                    @Override
                    public void bind(ListItemDividerViewHolder v, ListItemDividerViewModel m) {
                        // A divider is drawn as a filled gap 25dp high across the full width.
                        v.getRootView().setBackgroundColor(Color.parseColor("#f9f9f9"));
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(25));
                        v.getRootView().setLayoutParams(lp);
                    }
                });
    }

    /**
     * Puts an instruction icon to the right of the title and wires the back area; tapping the
     * title opens the instruction page with type 0.
     */
    private void initHeader() {
        viewHolder.getHeader().getTitle().setText("社团列表");
        viewHolder.getHeader().getTitle().setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.icon_club_instruction), null);
        viewHolder.getHeader().getTitle().setCompoundDrawablePadding(PixelUtil.dp2px((4)));
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        viewHolder.getHeader().getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NPFragmentActivity.ActivityLauncher(ClubList.this, InstructionPage.class)
                        .setSerializable("instruction_type", 0).startActivityForResult(0);
            }
        });
    }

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
                // Emptying the box, by typing or through the cancel button, leaves search mode and
                // shows the cached recommendations without a request; currentPage returns to 0, so
                // the next append fetches recommendation page 0 again and replaces the cache.
                if (TextUtils.isEmpty(s.toString())) {
                    isSearchResultPage = false;
                    currentPage = 0;
                    loadRecommendClubs(false);
                    viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.GONE);
                } else {
                    viewHolder.getSearchBar().getRlCancelBtn().setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.getSearchBar().getKeywords().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits, but the listener returns true for
                // every action, so it consumes the other editor actions too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = viewHolder.getSearchBar().getKeywords().getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        toast(getResources().getString(R.string.empty_keywords));
                    } else {
                        // A new search starts at page 0, bumps searchSeq so any pending response
                        // is dropped, and clears isDoingSearch so the in-flight guard doesn't
                        // block this request.
                        currentPage = 0;
                        keyWords = keyword;
                        searchSeq++;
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
                // Setting empty text runs afterTextChanged, which restores the recommendations.
                viewHolder.getSearchBar().getKeywords().setText("");
            }
        });

        // Shows the soft keyboard when the search box gains focus and hides it when focus leaves;
        // the load callbacks move focus to the root view, which is what hides it once results
        // arrive.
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
        // Focusing the box at startup opens the keyboard at once through the listener above.
        viewHolder.getSearchBar().getKeywords().requestFocus();
    }

    /**
     * With shouldRefresh false, republishes the cached panels. Otherwise requests page currentPage
     * for the current city, or for an empty string when no city is known. On success, page 0
     * replaces the cache and later pages add to it; each group becomes an expanded panel holding
     * its clubs. currentPage advances even when no groups come back. For example, two successful
     * calls starting from page 0 leave the groups of pages 0 and 1 in the cache and currentPage at
     * 2.
     */
    private void loadRecommendClubs(boolean shouldRefresh) {
        if (!shouldRefresh) {
            isSearchResultPage = false;
            model.getClubItemList().setList(new ArrayList<>(recommendListData));
        } else {
            GetRecommendClubsMessage msg = new GetRecommendClubsMessage(
                    GPSTracker.getCity() != null ? GPSTracker.getCity() : "", currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetRecommendClubsMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetRecommendClubsMessage result) {
                    if (success) {
                        // Moving focus off the search box hides the keyboard through its focus
                        // listener.
                        viewHolder.getRootView().requestFocus();
                        if (currentPage == 0) {
                            recommendListData.clear();
                        }
                        if (result.getClubGroups() != null && result.getClubGroups().size() > 0) {
                            for (ClubGroup group : result.getClubGroups()) {
                                RecommendClubsPanelViewModel m = new RecommendClubsPanelViewModel();
                                m.setTvPanelName(group.getGroupName());
                                m.setIsShowList(true);
                                m.getPanelList().setList(ApplyClubItemSummaryBinder.generateApplyClubItemList(group.getClubs()));
                                recommendListData.add(m);
                            }
                        }
                        currentPage++;
                        isSearchResultPage = false;
                        model.getClubItemList().setList(new ArrayList<Object>(recommendListData));
                    } else {
                        // On failure the page and the cache stay as they were, so the next append
                        // asks for the same page again.
                        toast(message);
                    }
                }
            });
        }
    }

    private void reloadRecommendClubs() {
        // Starting from page 0 makes the response replace the cached panels instead of adding to
        // them.
        currentPage = 0;
        loadRecommendClubs(true);
    }

    /**
     * Requests page currentPage of results for keyword unless a request is already running, and
     * captures the sequence number so a response that arrives after a newer submission is dropped.
     * Page 0 clears the shown list first. Each non-empty page adds a divider followed by its
     * clubs, so two pages read divider, clubs, divider, clubs.
     */
    private void loadSearchData(final String keyword) {
        if (!isDoingSearch) {
            isDoingSearch = true;
            final int seq = searchSeq;
            SearchClubMessage msg = new SearchClubMessage(keyword, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<SearchClubMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, SearchClubMessage result) {
                    if (seq != searchSeq) {
                        // Returns without resetting isDoingSearch, because the newer search has
                        // already reset it and now owns it.
                        return;
                    }
                    if (success) {
                        isSearchResultPage = true;
                        viewHolder.getRootView().requestFocus();
                        if (currentPage == 0) {
                            model.getClubItemList().getCurrentList().clear();
                        }
                        // Works on the list the model already holds and then republishes it, so
                        // appended pages keep the earlier results.
                        List<Object> dataList = model.getClubItemList().getCurrentList();
                        if (result.getClubs() != null && result.getClubs().size() > 0) {
                            dataList.add(new ListItemDividerViewModel());
                            dataList.addAll(ApplyClubItemSummaryBinder.generateApplyClubItemList(result.getClubs()));
                        }

                        // When nothing has been added, a placeholder item whose title includes the
                        // keyword is shown instead.
                        if (dataList.size() == 0) {
                            ListEmptyPageViewModel emptyModel = new ListEmptyPageViewModel();
                            String emptyTitle = "未找到与\"" + keyword + "\"相关的结果";
                            emptyModel.setEmptyTitle(emptyTitle);
                            emptyModel.setEmptyImage(R.drawable.img_search_empty_summary);
                            dataList.add(emptyModel);
                        }
                        model.getClubItemList().setList(dataList);
                        currentPage++;
                    } else {
                        // currentPage is left unchanged on failure, so a later append retries the
                        // same page.
                        toast(message);
                    }
                    isDoingSearch = false;
                }
            });
        }
    }
}
