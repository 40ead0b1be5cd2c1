/*
 * Fragment showing a paged list of wishes, either across all labels or, when started with a
 * positive label id, for that one label with its own title bar and an add button. onCreate reads
 * the arguments set by actionStart. onCreateView builds the view, registers binders for a
 * hot-label strip, a wish summary and an empty-page placeholder, then requests page 0. Each
 * GetAllWishesMessage reply is mapped into those row models in the model's list, with the
 * hot-label strip placed only on page 0. Refresh, load-more and returns from the label or
 * create-wish screens all go through loadData under the same page and generation counters.
 */
package com.ralvilia.app.ui.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.wish.HotWishLabelGroupViewHolder;
import com.obnotro.generatedUI.view.wish.HotWishLabelGroupViewModel;
import com.obnotro.generatedUI.view.wish.HotWishLabelSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.HotWishLabelSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishWallViewHolder;
import com.obnotro.generatedUI.view.wish.WishWallViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.shared.ListEmptyPage;
import com.ralvilia.generatedAPI.API.model.WishDetail;
import com.ralvilia.generatedAPI.API.wish.GetAllWishesMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class WishWall extends BaseFragment {
    private WishWallViewHolder viewHolder;
    /**
     * Kept across pause and resume; onResume rebinds it, so rows are kept.
     */
    private WishWallViewModel model = new WishWallViewModel();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Index of the next page to request; 0 means the next successful reply rebuilds the list from
     * scratch.
     */
    private int currentPage = 0;
    /**
     * Each request remembers the value at send time. reloadData bumps it, so a reply to an older
     * request is ignored, for example a page 3 reply arriving after the user has pulled to
     * refresh.
     */
    private int loadGeneration = 0;
    /**
     * A value of 0 or less means no label: the header is hidden and requests carry no label id.
     */
    private long wishLabelId = 0;
    private String headerTitle = "";

    /**
     * Opens this fragment inside an NPFragmentActivity, passing the label id and title under the
     * keys that onCreate reads back.
     */
    public static void actionStart(Activity activity, long wishLabelId, String headerTitle, int requestCode)
    {
        NPFragmentActivity.ActivityLauncher componentLauncher = new NPFragmentActivity.ActivityLauncher(activity, WishWall.class);
        componentLauncher.setSerializable("wish_label_id", wishLabelId)
                .setSerializable("wish_wall_header_title", headerTitle)
                .startActivityForResult(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults, which gives the headerless wall
        // across all labels.
        if (getArguments() != null) {
            wishLabelId = getArguments().getLong("wish_label_id", 0);
            headerTitle = getArguments().getString("wish_wall_header_title", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_wish_wish_wall, container, false);
        viewHolder = new WishWallViewHolder(getActivity(), v);

        initView();
        // Requests page 0 every time the view is created.
        loadData();

        return v;
    }

    private void initView() {
        initHeader();

        registerBinder();
    }

    private void initHeader() {
        // Only a label wall shows the header with back and add buttons; the title falls back to a
        // fixed text when no title was passed.
        if (this.wishLabelId <= 0) {
            viewHolder.getHeader().getRootView().setVisibility(View.GONE);
        } else {
            viewHolder.getHeader().getRootView().setVisibility(View.VISIBLE);
            viewHolder.getHeader().getTitle().setText(TextUtils.isEmpty(headerTitle) ? "心愿墙" : headerTitle);
            viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
            viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.shared_navigation_bar_icon_right_add);

            viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "wish_wall_create_new_wish");
                    // Started with REQUEST_CODE_TO_CREATE_WISH, so onActivityResult can reload the
                    // list when a wish is created.
                    CreateWish.actionStart(getActivity(), wishLabelId, headerTitle, true, SysConstant.REQUEST_CODE_TO_CREATE_WISH);
                }
            });
        }
    }

    private void goBack()
    {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("wish_wall");
        // Rebound on every resume because onPause unbinds it.
        viewHolder.bindViewModel(model);

        // Reloading restarts from page 0. Appending asks for the next page only once the list
        // holds at least 15 rows. The hot-label strip counts as a row, so a page 0 with the strip
        // and 14 wishes allows appending.
        subscriptions.add(viewHolder.getWishList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    reloadData();
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    if (model.getWishList().getCurrentList().size() >= 15) {
                        loadData();
                    }
                }
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("wish_wall");
        viewHolder.unbindViewModel();
        // Clearing unsubscribes but keeps the composite usable for the next onResume.
        subscriptions.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from either the label screen or the create-wish screen reloads from
        // page 0; any other result is ignored.
        if (requestCode == SysConstant.REQUEST_CODE_TO_WISH_LABEL && resultCode == Activity.RESULT_OK) {
            reloadData();
        } else if (requestCode == SysConstant.REQUEST_CODE_TO_CREATE_WISH && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }

    private void registerBinder() {
        // Each registration pairs a holder class with the model class that loadData puts into the
        // list: the hot-label strip, wish rows and the empty placeholder.
        viewHolder.getWishList().registerBinder(HotWishLabelGroupViewHolder.class,
                HotWishLabelGroupViewModel.class, new DynamicContentViewHolder.Binder<HotWishLabelGroupViewHolder, HotWishLabelGroupViewModel>() {
            @Override
            public void bind(HotWishLabelGroupViewHolder v, final HotWishLabelGroupViewModel m) {
                // The strip's heading opens the hot label screen.
                v.getRlHotWishLabel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WishLabel.actionStart(getActivity(), WishLabel.ACTION_TYPE_VIEW_HOT_WISH_LABEL, null);
                    }
                });

                v.getHotWishLabelList().registerBinder(HotWishLabelSummaryViewHolder.class,
                        HotWishLabelSummaryViewModel.class, new DynamicContentViewHolder.Binder<HotWishLabelSummaryViewHolder, HotWishLabelSummaryViewModel>() {
                    @Override
                    public void bind(HotWishLabelSummaryViewHolder v, final HotWishLabelSummaryViewModel m) {
                        v.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 心愿墙界面 -> 点击某个话题 -> 进入新的话题二级页
                                WishWall.actionStart(getActivity(), m.getLabelId().getValue(), m.getTvTitle().getValue(), -1);
                            }
                        });

                        // Banner corners use a 2dp radius converted to pixels.
                        GlideUtil.getInstance().loadCornerImage(getActivity(), v.getBanner(), m.getBanner().getValue(),
                                PixelUtil.dp2px(2f), R.color.color_bbb);
                        v.getTvTitle().setText(String.valueOf("#" + m.getTvTitle().getValue() + "#"));
                    }
                });

               // A new scroll is scheduled every time the strip is bound.
               scrollLabelToCenter(v);
            }
        });

        viewHolder.getWishList().registerBinder(WishSummaryViewHolder.class,
                WishSummaryViewModel.class, new DynamicContentViewHolder.Binder<WishSummaryViewHolder, WishSummaryViewModel>() {
            @Override
            public void bind(WishSummaryViewHolder v, WishSummaryViewModel m) {
                // Delegates to WishSummaryViewBinder, which wires the like button, the label link
                // and the detail navigation.
                WishSummaryViewBinder.bind(getActivity(), v, m);
            }
        });

        viewHolder.getWishList().registerBinder(ListEmptyPageViewHolder.class,
                ListEmptyPageViewModel.class, new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
            @Override
            public void bind(ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                ListEmptyPage listEmptyPage = new ListEmptyPage(v, m);
                listEmptyPage.bind();
            }
        });
    }

    private void scrollLabelToCenter(final HotWishLabelGroupViewHolder v) {
        // The container must be a HorizontalScrollView and the label list's root a LinearLayout,
        // or these casts throw ClassCastException.
        final HorizontalScrollView scrollView = (HorizontalScrollView)v.getHotWishLabelContainer();

        // Delayed by 200 ms because getRight reads 0 until the first label has been laid out. The
        // strip then scrolls to half the first label's right edge plus 8dp. With a first label
        // ending at 300 px and 8dp equal to 16 px, it scrolls to x = 166.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll = (LinearLayout)v.getHotWishLabelList().getRootView();
                // An empty strip is left unscrolled.
                if (ll.getChildCount() > 0) {
                    View child = ll.getChildAt(0);
                    scrollView.scrollTo(child.getRight() / 2 + PixelUtil.dp2px(8), 0);
                }
            }
        }, 200);
    }

    private void loadData() {
        // Passes null instead of the label id when no positive id is set.
        GetAllWishesMessage msg = new GetAllWishesMessage(currentPage, wishLabelId > 0 ? wishLabelId : null);
        final int generation = loadGeneration;
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetAllWishesMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorType, String errorMessage, GetAllWishesMessage result) {
                // A response to a request made before the last reload no longer applies.
                if (generation != loadGeneration) {
                    return;
                }
                if (success) {
                    // dataList is the model's own list, so every step below edits it in place
                    // before it is passed back through setList.
                    List<Object> dataList = model.getWishList().getCurrentList();
                    // Page 0 removes the old rows; this is how a reload replaces the list.
                    if (currentPage == 0) {
                        dataList.clear();
                        //热门话题部分
                        if (!DataUtil.isEmptyList(result.getHotLabels())) {
                            HotWishLabelGroupViewModel m = new HotWishLabelGroupViewModel();
                            List<Object> hotWishLabels = new ArrayList<>();
                            for (com.ralvilia.generatedAPI.API.model.WishLabel wishLabel : result.getHotLabels()) {
                                HotWishLabelSummaryViewModel mm = HotWishLabelSummaryViewModel.fromModel(wishLabel);
                                hotWishLabels.add(mm);
                            }
                            m.getHotWishLabelList().setList(hotWishLabels);

                            dataList.add(m);
                        }
                    }

                    WishSummaryViewModel m = null;
                    for (WishDetail wishDetail : result.getWishDetails()) {
                        m = CommonDataHelper.createWishSummaryModel(wishDetail);
                        dataList.add(m);
                    }

                    // The list can only be empty here after a page 0 reply with no hot labels and
                    // no wishes. Later pages add to a list that already has rows, so the
                    // placeholder appears at most once per reload.
                    if (dataList.size() == 0) {
                        dataList.add(ListEmptyPage.createEmptyPage(R.drawable.empty_page_bear, "快来发布第一条心愿吧！", 0));
                    }

                    model.getWishList().setList(dataList);
                    // Advanced only on success; after a failed load the next attempt requests the
                    // same page.
                    currentPage++;
                } else {
                    WishWall.this.toast(errorMessage);
                }
            }
        });
    }

    private void reloadData() {
        // Incremented before loadData so the new request carries the new generation and older
        // replies still in flight are dropped.
        loadGeneration++;
        currentPage = 0;
        loadData();
    }
}
