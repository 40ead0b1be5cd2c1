/*
 * Shows the clubs a given user has joined as a paged, pull-to-refresh list, and returns the club
 * marked as the label to the caller when the screen closes. onCreate reads the target user,
 * decides whether it is the signed-in user's own list, registers row binders and starts the first
 * load. While the activity is resumed, loading-state events from the list drive reloadData and
 * loadData. Both write into the shared view model and advance currentPage. goBack scans that model
 * to build the result intent.
 */
package com.ralvilia.app.ui.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.club.ApplyClubItemSummaryViewHolder;
import com.obnotro.generatedUI.view.club.ApplyClubItemSummaryViewModel;
import com.obnotro.generatedUI.view.club.UserClubsViewHolder;
import com.obnotro.generatedUI.view.club.UserClubsViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.shared.ListEmptyPage;
import com.ralvilia.generatedAPI.API.club.GetClubsByUserMessage;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UserClubs extends BaseActivity {
    /**
     * Holds the list shown on screen; loadData replaces it through setList, and goBack and the
     * label-click callback read it back through getCurrentList.
     */
    private UserClubsViewHolder viewHolder;
    private UserClubsViewModel viewModel = new UserClubsViewModel();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private long userId = 0;
    /**
     * Next page to request; zero means the next successful response replaces the list instead of
     * appending to it.
     */
    private int currentPage = 0;
    private boolean isSelf = false;

    /**
     * A non-null requestCode starts the screen for a result, so the caller receives the club_label
     * extra set in goBack; with null the result is not delivered.
     */
    public static void actionStart(Activity activity, long userId, Integer requestCode) {
        Intent intent = new Intent(activity, UserClubs.class);
        intent.putExtra("user_id", userId);
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_club_user_clubs);
        viewHolder = new UserClubsViewHolder(this, findViewById(R.id.root_view));

        // isSelf is true only when the stored id string equals the decimal form of userId, so a
        // missing stored id never matches. It picks the title, the empty-page text and the binder
        // mode for each row.
        String uid = sp.getSp().getString("c_uid", "");
        // With no user_id extra, userId stays 0 and that value is sent in every page request.
        userId = getIntent().getLongExtra("user_id", 0);
        isSelf = uid.equals(String.valueOf(userId));
        viewHolder.getHeader().getTitle().setText(isSelf? "我的社团" : "他的社团");

        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        viewHolder.getClubs().registerBinder(ApplyClubItemSummaryViewHolder.class,
                ApplyClubItemSummaryViewModel.class, new DynamicContentViewHolder.Binder<ApplyClubItemSummaryViewHolder, ApplyClubItemSummaryViewModel>() {
                    @Override
                    public void bind(ApplyClubItemSummaryViewHolder viewHolder, ApplyClubItemSummaryViewModel viewModel) {
                        ApplyClubItemSummaryBinder binder = new ApplyClubItemSummaryBinder(viewHolder, viewModel, UserClubs.this, isSelf, new ApplyClubItemSummaryBinder.OnClubLabelClickListener() {
                            @Override
                            public void onClubLabelClicked() {
                                // Clears the label flag on every entry of the current list,
                                // walking the shared activity model rather than the row model
                                // passed to bind.
                                for (Object obj : UserClubs.this.viewModel.getClubs().getCurrentList()) {
                                    ApplyClubItemSummaryViewModel m = (ApplyClubItemSummaryViewModel) obj;
                                    m.setIsClubLabel(false);
                                }
                            }
                        });
                        binder.bindView();
                    }
                });
        viewHolder.getClubs().registerBinder(
                ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class, new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
                    @Override
                    public void bind(ListEmptyPageViewHolder viewHolder, ListEmptyPageViewModel viewModel) {
                        new ListEmptyPage(viewHolder, viewModel).bind();
                    }
                }
        );

        loadData();
    }

    /**
     * Returns the name of the first entry whose label flag is set as the club_label extra with
     * RESULT_OK. With no flagged entry the extra keeps its initial value. An empty list finishes
     * without setting a result.
     */
    private void goBack() {
        String clubLabel = "";
        List<Object> dataList = viewModel.getClubs().getCurrentList();
        if (!DataUtil.isEmptyList(dataList)) {
            for (Object obj : dataList) {
                if (!(obj instanceof ApplyClubItemSummaryViewModel)) {
                    continue;
                }
                ApplyClubItemSummaryViewModel m = (ApplyClubItemSummaryViewModel) obj;
                if (m.getIsClubLabel().getValue()) {
                    clubLabel = m.getTvClubName().getValue();
                    break;
                }
            }
            getIntent().putExtra("club_label", clubLabel);
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bound on every resume and unbound in onPause, so model changes reach the views only
        // while the screen is in front.
        viewHolder.bindViewModel(viewModel);
        subscriptions.add(viewHolder.getClubs().getLoadingState()
                .subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
                    @Override
                    public void call(RefreshListViewHolder.LoadingState loadingState) {
                        // Reloading restarts at page 0 and Appending fetches currentPage. Any
                        // other state is ignored.
                        if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                            reloadData();
                        } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                            loadData();
                        }
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        // clear unsubscribes the listener added in onResume but keeps the composite usable, so the
        // next onResume can add a fresh subscription without doubling callbacks.
        subscriptions.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for request code 13 refreshes the list from the first page.
        if (requestCode == 13 && resultCode == RESULT_CANCELED) {
            reloadData();
        }
    }

    private void reloadData() {
        currentPage = 0;
        loadData();
    }

    private void loadData() {
        GetClubsByUserMessage msg = new GetClubsByUserMessage(userId, currentPage);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetClubsByUserMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String message, GetClubsByUserMessage result) {
                // currentPage is read when the response arrives, not when the request was sent.
                // Example: the first success sees 0, clears the list, appends the clubs and moves
                // to 1, so the next Appending asks for page 1.
                if (success) {
                    if (currentPage == 0) {
                        viewModel.getClubs().getCurrentList().clear();
                    }

                    List<Object> list = viewModel.getClubs().getCurrentList();
                    list.addAll(ApplyClubItemSummaryBinder.generateApplyClubItemList(result.getClubs()));

                    // The empty-page placeholder is added only when the whole list, including
                    // earlier pages, is still empty after appending.
                    if (list.size() == 0) {
                        list.add(ListEmptyPage.createEmptyPage(R.drawable.img_wuguanzhu, isSelf? "你还没有加入社团" : "Ta还没有加入社团", 0));
                    }

                    viewModel.getClubs().setList(list);
                    currentPage++;
                } else {
                    // On failure currentPage is not advanced, so the next load asks for the same
                    // page again.
                    toast(message);
                }

            }
        });
    }
}
