package com.ralvilia.app.ui.wish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.wish.MyWishLabelSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.MyWishLabelSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishFragmentViewHolder;
import com.obnotro.generatedUI.view.wish.WishFragmentViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.interfaces.OnUnreadCountChangedListener;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.shared.ListEmptyPage;
import com.ralvilia.generatedAPI.API.wish.GetMyWishLabelsMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Lists the current user's wish labels page by page and reports to the footer bar how many labels
 * have unread messages.
 */
public class WishFragment extends BaseFragment implements IRefreshable {
    private int currentPage = 0;
    /**
     * Prevents overlapping requests: while one is in flight, further loadData calls return without
     * doing anything; a reload supersedes it, and its result is then ignored.
     */
    private boolean isLoadingData = false;
    private int loadGeneration = 0;

    private WishFragmentViewModel model = new WishFragmentViewModel();
    private WishFragmentViewHolder viewHolder;

    private CompositeSubscription subscription = new CompositeSubscription();

    private OnUnreadCountChangedListener unreadCountChangedListener;
    /**
     * Counts labels with unread messages across all loaded pages. It is reset when page 0 arrives.
     */
    private int totalUnreadCount = 0;

    public void setOnUnreadCountChangedListener(OnUnreadCountChangedListener l) {
        unreadCountChangedListener = l;
    }

    /**
     * Called from the request callback, so the listener call is posted to the UI thread. The
     * listener always receives the running total, not a per-page count.
     */
    private void notifyFootbarUnreadCount() {
        if (unreadCountChangedListener != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unreadCountChangedListener.onUnreadCountChanged(totalUnreadCount);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_wish_wish_fragment, container, false);
        viewHolder = new WishFragmentViewHolder(getActivity(), v);

        registerBinder();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("wish_fragment");
        viewHolder.bindViewModel(model);
        // This subscription is removed in onPause, so it is added again on each resume without
        // piling up.
        subscription.add(viewHolder.getList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) reloadData();
                else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    // only fetch the next page once at least a full page is shown
                    if (model.getList().getCurrentList().size() >= 15) loadData();
                }
            }
        }));
        // Reloading on every resume keeps counts and unread marks current after returning from a
        // label's detail screen.
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("wish_fragment");
        viewHolder.unbindViewModel();
        subscription.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void registerBinder() {
        viewHolder.getList().registerBinder(MyWishLabelSummaryViewHolder.class, MyWishLabelSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<MyWishLabelSummaryViewHolder, MyWishLabelSummaryViewModel>() {
                    @Override
                    public void bind(MyWishLabelSummaryViewHolder v, final MyWishLabelSummaryViewModel m) {
                        v.getTvTitle().setText(m.getTvTitle().getValue());
                        v.getTvWishCount().setText("- " + String.valueOf((m.getTvWishCount().getValue())) + "个心愿 -");

                        v.getNotifyPoint().setVisibility(m.getNotifyPoint().getValue() ? View.VISIBLE : View.GONE);

                        v.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null request code means no result is expected. The refreshed
                                // data comes from the reload in onResume.
                                MyWishLabelDetail.actionStart(getActivity(), m.getLabelId().getValue(), null);
                            }
                        });
                    }
                });

        viewHolder.getList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class,
                new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
                    @Override
                    public void bind(ListEmptyPageViewHolder v, final ListEmptyPageViewModel m) {
                        ListEmptyPage emptyPage = new ListEmptyPage(v, m);
                        emptyPage.bind();
                        emptyPage.setEmptyPageListener(new ListEmptyPage.EmptyPageListener() {
                            @Override
                            public void ClickImageButton() {
                                MobclickAgent.onEvent(getActivity(),"wish_fragment_empty_page_create_wish_btn");
                                // The empty page's button opens the label picker.
                                WishLabel.actionStart(getActivity(), WishLabel.ACTION_TYPE_CREATE_WISH, Integer.valueOf(SysConstant.REQUEST_CODE_TO_WISH_LABEL));

                            }
                        });
                    }
                });
    }

    private void loadData() {
        // A request that arrives while another is running is dropped, not queued.
        if (!isLoadingData) {
            isLoadingData = true;
            GetMyWishLabelsMessage msg = new GetMyWishLabelsMessage(currentPage);
            final int generation = loadGeneration;
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetMyWishLabelsMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetMyWishLabelsMessage result) {
                    // A response to a request made before the last reload no longer applies.
                    if (generation != loadGeneration) {
                        return;
                    }
                    if (getActivity() == null) {
                        isLoadingData = false;
                        return;
                    }
                    if (success) {
                        if (currentPage == 0) {
                            // Page 0 replaces the list, so the unread count restarts with it.
                            totalUnreadCount = 0;
                            model.getList().getCurrentList().clear();
                        }
                        List<Object> dataList = model.getList().getCurrentList();
                        for (com.ralvilia.generatedAPI.API.model.WishLabel wishLabel : result.getWishLabels()) {
                            MyWishLabelSummaryViewModel m = MyWishLabelSummaryViewModel.fromModel(wishLabel);
                            dataList.add(m);
                            // Each flagged label counts once. For example, 3 flagged labels on
                            // page 0 and 1 on page 1 give a total of 4.
                            if (wishLabel.isHasUnreadMsg()) totalUnreadCount++;
                        }

                        // An empty first load gets a single placeholder row whose button starts
                        // creating a wish.
                        if (dataList.size() == 0) {
                            dataList.add(ListEmptyPage.createEmptyPage(com.ralvilia.app.R.drawable.my_wish_list_empty_img,
                                    getResources().getString(R.string.wish_list_empty_title),
                                    com.ralvilia.app.R.drawable.my_wish_list_empty_button));
                        }
                        // The page counter advances only on success, so a failed page is requested
                        // again.
                        currentPage++;
                        model.getList().setList(dataList);
                        notifyFootbarUnreadCount();
                    } else toast(message);
                    // The flag is cleared on both success and failure so the next refresh or
                    // append can run.
                    isLoadingData = false;
                }
            });
        }
    }

    private void reloadData() {
        loadGeneration++;
        isLoadingData = false;
        currentPage = 0;
        loadData();
    }

    @Override
    public void refresh(String[] params) {

    }

}
