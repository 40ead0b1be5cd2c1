/*
 * Shows the wishes under one wish label as a paged list: a top summary row with the label title
 * and wish count, then one row per wish. Pages come from GetWishLabelDetailMessage requests.
 * loadData appends each page and advances currentPage, while reloadData resets to page 0 and bumps
 * loadGeneration so that responses to older requests are dropped. Pull-to-refresh, completing a
 * wish and results from the label, create-wish and post-detail screens all lead back into
 * reloadData or into a local row update. The loading-state subscription lives only between
 * onResume and onPause.
 */
package com.ralvilia.app.ui.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.wish.MyWishLabelDetailSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.MyWishLabelDetailSummaryViewModel;
import com.obnotro.generatedUI.view.wish.MyWishLabelDetailTopSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.MyWishLabelDetailTopSummaryViewModel;
import com.obnotro.generatedUI.view.wish.MyWishLabelDetailViewHolder;
import com.obnotro.generatedUI.view.wish.MyWishLabelDetailViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.enums.WishStatus;
import com.ralvilia.generatedAPI.API.model.MyWishDetail;
import com.ralvilia.generatedAPI.API.wish.CompleteUserWishMessage;
import com.ralvilia.generatedAPI.API.wish.GetWishLabelDetailMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MyWishLabelDetail extends BaseActivity {
    private MyWishLabelDetailViewModel model = new MyWishLabelDetailViewModel();
    private MyWishLabelDetailViewHolder viewHolder;

    /**
     * Label whose wishes are shown. It is read from the "wish_label_id" extra, defaulting to 0
     * when absent, and replaced when the label screen returns a new positive id.
     */
    private long wishLabelId = 0;

    /**
     * Next page to request. At 0 the next response rebuilds the list from scratch, and each
     * successful response increments it.
     */
    private int currentPage = 0;
    /**
     * Counter stamped on each request; reloadData increments it so that any response still pending
     * from before the reload is ignored.
     */
    private int loadGeneration = 0;
    /**
     * Holds the loading-state subscription made in onResume; it is cleared in onPause so that
     * resuming does not stack duplicate listeners.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Launches this screen for the given label. A null requestCode starts it without expecting a
     * result; otherwise the caller gets onActivityResult with that code.
     */
    public static void actionStart(Activity activity, long wishLabelId, Integer requestCode) {
        Intent it = new Intent(activity, MyWishLabelDetail.class);
        it.putExtra("wish_label_id", wishLabelId);
        if (requestCode != null)
            activity.startActivityForResult(it, requestCode);
        else
            activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wishLabelId = getIntent().getLongExtra("wish_label_id", 0);

        setContentView(R.layout.layout_wish_my_wish_label_detail);
        // The view holder must exist before initView registers binders on its list and before
        // onResume binds the model.
        viewHolder = new MyWishLabelDetailViewHolder(this, findViewById(R.id.root_view));
        initView();

        // Only the first page is requested here; later pages and reloads are driven by the list's
        // loading state and by returning screens.
        loadData();
    }

    private void initView() {
        viewHolder.getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Binds the top summary row at index 0. The right header button is wired here rather than
        // in initView because creating a wish needs the label id and title, which exist only once
        // this row's model is loaded.
        viewHolder.getItemList().registerBinder(MyWishLabelDetailTopSummaryViewHolder.class,
                MyWishLabelDetailTopSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<MyWishLabelDetailTopSummaryViewHolder, MyWishLabelDetailTopSummaryViewModel>() {
                    @Override
                    public void bind(final MyWishLabelDetailTopSummaryViewHolder v, final MyWishLabelDetailTopSummaryViewModel m) {
                        v.getTitle().setText(m.getTitle().getValue());
                        // For example, a count of 5 is shown as "- 5个心愿 -".
                        v.getTvWishCount().setText("- " + String.valueOf((m.getTvWishCount().getValue())) + "个心愿 -");
                        v.getTitle().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The rename result comes back with REQUEST_CODE_TO_WISH_LABEL and
                                // is handled in onActivityResult.
                                WishLabel.actionStart(MyWishLabelDetail.this, WishLabel.ACTION_TYPE_RENAME_LABEL, m.getWishLabelId().getValue(), m.getTitle().getValue(),
                                        Integer.valueOf(SysConstant.REQUEST_CODE_TO_WISH_LABEL));
                            }
                        });
                        viewHolder.getRightArea().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MyWishLabelDetail.this,"my_wish_label_detail_create_wish");
                                CreateWish.actionStart(MyWishLabelDetail.this, m.getWishLabelId().getValue(), m.getTitle().getValue(), false,
                                        Integer.valueOf(SysConstant.REQUEST_CODE_TO_CREATE_WISH));
                            }
                        });
                    }
                });

        viewHolder.getItemList().registerBinder(MyWishLabelDetailSummaryViewHolder.class,
                MyWishLabelDetailSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<MyWishLabelDetailSummaryViewHolder, MyWishLabelDetailSummaryViewModel>() {
                    @Override
                    public void bind(final MyWishLabelDetailSummaryViewHolder v, final MyWishLabelDetailSummaryViewModel m) {
                        v.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 18 routes the returned data to the branch in
                                // onActivityResult that either refreshes the whole page or updates
                                // just this row.
                                CirclePostDetail.actionStart(MyWishLabelDetail.this, m.getTopicId().getValue(), Integer.valueOf(18));
                            }
                        });

                        v.getTvContent().setText(m.getTvContent().getValue());
                        // Subscribed through the row holder so the badge follows later changes to
                        // the notify count, such as the reset done in onActivityResult.
                        v.addSubscription(m.getNotifyPoint().subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer count) {
                                // Counts above 99 are capped in the text, so 150 shows "99+", and
                                // a count of 0 hides the badge.
                                v.getNotifyPoint().setText((count > 99) ? "99+" : String.valueOf(count));
                                v.getNotifyPoint().setVisibility((count > 0) ? View.VISIBLE : View.GONE);
                            }
                        }));
                        v.getTvCompleteTime().setText(m.getTvCompleteTime().getValue());

                        // Either completed status counts, whether or not the wish has a topic.
                        boolean isWishCompleted = (m.getWishStatus().getValue() == WishStatus.WishStatusHasTopicCompleted.value) ||
                                (m.getWishStatus().getValue() == WishStatus.WishStatusNoTopicCompleted.value);

                        v.getIvCompleteButton().setImageResource(isWishCompleted ? R.drawable.icon_label_complete : R.drawable.icon_wish_checked_complete);

                        // Only an incomplete wish gets a clickable button; the else branch removes
                        // any listener left from an earlier bind of this holder.
                        if (!isWishCompleted) v.getIvCompleteButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(MyWishLabelDetail.this,"my_wish_label_detail_complete_btn");
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MyWishLabelDetail.this).bigger()
                                        .setTitleText("确认完成心愿吗？")
                                        .setConfirmText("确认")
                                        .setCancelText("取消")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                                // The completion request is sent only after the user
                                                // confirms in the dialog.
                                                CompleteUserWishMessage msg = new CompleteUserWishMessage(m.getWishDetailId().getValue());
                                                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CompleteUserWishMessage>() {
                                                    @Override
                                                    public void receiveResult(Boolean success, ErrorCode code, String message, CompleteUserWishMessage result) {
                                                        // On failure only the server message is toasted and
                                                        // the dialog stays open.
                                                        if (success) {
                                                            // Reloads so the list reflects the server state,
                                                            // while the icon below is switched at once.
                                                            reloadData();
                                                            // The view and dialog changes are posted through
                                                            // runOnUiThread so they run on the main thread,
                                                            // whichever thread delivers the result.
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    v.getIvCompleteButton().setImageResource(R.drawable.icon_label_complete);
                                                                    sweetAlertDialog.dismissWithAnimation();
                                                                }
                                                            });
                                                        }
                                                        else toast(message);
                                                    }
                                                });

                                            }
                                        });
                                sweetAlertDialog.show();
                            }
                        });
                        else v.getIvCompleteButton().setOnClickListener(null);
                    }
                });
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("my_wish_label_detail");
        // Binding here and unbinding in onPause keeps the views attached to the model only while
        // the screen is in the foreground.
        viewHolder.bindViewModel(model);
        subscriptions.add(viewHolder.getItemList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // Pull-to-refresh restarts from page 0, and appending asks for the page at
                // currentPage. The size checked below includes the top summary row, so 14 wishes
                // plus the summary already reach 15.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) reloadData();
                else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    // only fetch the next page once at least a full page is shown
                    if (model.getItemList().getCurrentList().size() >= 15) loadData();
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("my_wish_label_detail");
        viewHolder.unbindViewModel();
        // clear() unsubscribes the loading-state listener but keeps the composite usable for the
        // next onResume.
        subscriptions.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from creating a wish with RESULT_OK reloads the list from page 0.
        if (requestCode == SysConstant.REQUEST_CODE_TO_CREATE_WISH && resultCode == RESULT_OK) {
            reloadData();
        } else if (requestCode == SysConstant.REQUEST_CODE_TO_WISH_LABEL && resultCode == RESULT_OK) {
            long newWishLabelId = data.getLongExtra("new_wish_label_id", 0);
            // A non-positive id leaves the current label in place; the list is reloaded either
            // way.
            if (newWishLabelId > 0) wishLabelId = newWishLabelId;
            reloadData();
        } else if (requestCode == 3 && data != null) {
            boolean isCreateTopic = data.getBooleanExtra("is_create_topic", false);
            if (isCreateTopic) reloadData();
        } else if (requestCode == 18 && data != null) {
            boolean shouldRefreshWishPage = data.getBooleanExtra("should_refresh_wish_page", false);
            if (shouldRefreshWishPage) reloadData();
            else {
                // Without a full refresh, the matching row is updated in place from the returned
                // topicId and wish_status, with no request sent.
                Long topicId = data.getLongExtra("topicId", 0);
                Integer wishStatus = data.getIntExtra("wish_status", 0);
                if (topicId > 0) {
                    // Starts at 1 because index 0 holds the top summary row, and stops at the
                    // first row whose topic id matches.
                    for (int i = 1; i < model.getItemList().getCount(); i ++) {
                        Object obj = model.getItemList().getCurrentList().get(i);
                        if (obj instanceof MyWishLabelDetailSummaryViewModel) {
                            MyWishLabelDetailSummaryViewModel m = (MyWishLabelDetailSummaryViewModel) obj;
                            if (topicId.equals(m.getTopicId().getValue())) {
                                // Setting the notify point to 0 hides that row's badge through the
                                // subscription made in its binder.
                                if (m.getNotifyPoint().getValue() > 0)
                                    m.setNotifyPoint(0);
                                if (!m.getWishStatus().getValue().equals(wishStatus))
                                    m.setWishStatus(wishStatus);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void loadData() {
        GetWishLabelDetailMessage msg = new GetWishLabelDetailMessage(wishLabelId, currentPage);
        // Captures the generation current at send time so it can be compared when the response
        // arrives.
        final int generation = loadGeneration;
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetWishLabelDetailMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, GetWishLabelDetailMessage result) {
                // A response to a request made before the last reload no longer applies.
                if (generation != loadGeneration) {
                    return;
                }
                if (success) {
                    // The first page replaces everything: the list is cleared and a new top
                    // summary row is built from the returned label before the wishes are appended.
                    if (currentPage == 0) {
                        model.getItemList().getCurrentList().clear();

                        com.ralvilia.generatedAPI.API.model.WishLabel myWishLabel = result.getWishLabel();
                        MyWishLabelDetailTopSummaryViewModel m = MyWishLabelDetailTopSummaryViewModel.fromModel(myWishLabel);
                        model.getItemList().getCurrentList().add(m);
                    }
                    List<Object> dataList = model.getItemList().getCurrentList();
                    if (result.getWishList() != null && result.getWishList().size() > 0) {
                        for (MyWishDetail myWishDetail : result.getWishList()) {
                            MyWishLabelDetailSummaryViewModel m = MyWishLabelDetailSummaryViewModel.fromModel(myWishDetail);
                            // The binder decides completion from this status value, so it is
                            // copied from the detail's status enum.
                            m.setWishStatus(myWishDetail.getStatus().value);
                            dataList.add(m);
                        }
                    }

                    // dataList is the model's current list with the new rows appended, set back on
                    // the item list. For example, page 0 with 15 wishes leaves 16 items and moves
                    // currentPage to 1.
                    model.getItemList().setList(dataList);
                    // Advanced only on success, so a failed page is requested again on the next
                    // append.
                    currentPage++;
                } else toast(message);
            }
        });
    }

    private void reloadData() {
        // Responses to requests sent before this point no longer match loadGeneration and are
        // discarded. Resetting the page makes the next response rebuild the list.
        loadGeneration++;
        currentPage = 0;
        loadData();
    }
}
