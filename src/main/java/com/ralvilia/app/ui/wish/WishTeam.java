/*
 * Screen listing the members of one wish group, loaded page by page with
 * GetUsersByWishGroupMessage. The group id arrives as an intent extra. onCreate builds the header,
 * registers the row binder and requests page 0, while onResume and onPause attach and detach the
 * view model and the refresh and load-more listener. Each successful reply is mapped into
 * FavoriteUserSummaryViewModel rows in the model's list. A reload resets the page counter and
 * bumps a generation number so replies to older requests are ignored.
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
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishTeamViewHolder;
import com.obnotro.generatedUI.view.wish.WishTeamViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.generatedAPI.API.model.WishUser;
import com.ralvilia.generatedAPI.API.wish.GetUsersByWishGroupMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

//小队
public class WishTeam extends BaseActivity {
    private WishTeamViewHolder viewHolder;
    /**
     * Kept across pause and resume; onResume rebinds this same model, so loaded rows survive
     * leaving the screen.
     */
    private WishTeamViewModel model = new WishTeamViewModel();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Index of the next page to request; 0 means the next successful reply replaces the list
     * instead of appending, and each successful reply advances it by one.
     */
    private int currentPage = 0;
    /**
     * Captured by each request and compared on reply. Example: pages 0 and 1 are loaded, a request
     * for page 2 is in flight with generation 0, and the user pulls to refresh. The generation
     * becomes 1, so the page 2 reply is dropped instead of being appended after the new page 0.
     */
    private int loadGeneration = 0;
    private long wishGroupId = 0;

    /**
     * A null requestCode starts the screen plainly; any other value starts it for a result with
     * that code.
     */
    public static void actionStart(Activity activity, long wishGruopId, Integer requestCode) {
        Intent intent = new Intent(activity, WishTeam.class);
        intent.putExtra("wish_group_id", wishGruopId);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the caller sent no group id, and the request is then sent with 0.
        wishGroupId = getIntent().getLongExtra("wish_group_id", 0);

        setContentView(R.layout.layout_wish_wish_team);
        viewHolder = new WishTeamViewHolder(this, findViewById(R.id.root_view));

        initView();
        loadData();
    }

    private void initView() {
        initHeader();

        registerBinder();
    }

    private void initHeader() {
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getTitle().setText("心愿小队");
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void registerBinder() {
        viewHolder.getUserList().registerBinder(FavoriteUserSummaryViewHolder.class,
                FavoriteUserSummaryViewModel.class, new DynamicContentViewHolder.Binder<FavoriteUserSummaryViewHolder, FavoriteUserSummaryViewModel>() {
            @Override
            public void bind(FavoriteUserSummaryViewHolder v, final FavoriteUserSummaryViewModel m) {
                // A null or empty avatar URL shows the bundled default avatar instead of loading
                // an image.
                if (!StringUtils.isEmpty(m.getUserAvatar().getValue())) {
                    GlideUtil.getInstance().loadCircleImage(WishTeam.this, v.getUserAvatar(), m.getUserAvatar().getValue());
                } else {
                    v.getUserAvatar().setImageResource(R.drawable.ic_defult_avatar);
                }

                v.getUserAvatar().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the member's personal page with the user id under the key user_id,
                        // started for a result with code 0.
                        new NPFragmentActivity.ActivityLauncher((Activity)v.getContext(), PersonalPageFragment.class).setSerializable("user_id", m.getUserId().getValue()).startActivityForResult(0);
                    }
                });

                // A null certification flag is treated the same as false, so the badge stays
                // hidden.
                v.getHasCertified().setVisibility((m.getHasCertified().getValue() == null || !m.getHasCertified().getValue()) ? View.GONE : View.VISIBLE);
                v.getUserName().setText(m.getUserName().getValue());

                if (!StringUtils.isEmpty(m.getOrganization().getValue())) {
                    // Prefixed with a separator so it reads after the user name; when empty the
                    // whole view is hidden, so no stray separator shows.
                    v.getOrganization().setText("| " + m.getOrganization().getValue());
                    v.getOrganization().setVisibility(View.VISIBLE);
                } else {
                    v.getOrganization().setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(m.getSignature().getValue())) {
                    v.getSignature().setVisibility(View.VISIBLE);
                    v.getSignature().setText(m.getSignature().getValue());
                }
                else {
                    v.getSignature().setVisibility(View.GONE);
                }

                // hasTopic chooses both this icon and the analytics event name logged on click;
                // both branches open the same topic detail page.
                v.getFavoriteButton().setImageResource(m.getHasTopic().getValue() ? R.drawable.icon_chakanlicheng : R.drawable.icon_chakanxinyuan);
                v.getFavoriteButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(WishTeam.this, m.getHasTopic().getValue() ? "wish_team_show_experience" : "wish_team_show_wish");
                        CirclePostDetail.actionStart(WishTeam.this, m.getTopicId().getValue(), null);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("wish_team");
        // Rebinds on every resume because onPause unbinds.
        viewHolder.bindViewModel(model);

        // Reloading starts over from page 0. Appending requests the next page only once the list
        // holds at least 15 rows; with 14 rows, scrolling to the end sends no request.
        subscriptions.add(viewHolder.getUserList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    reloadData();
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    if (model.getUserList().getCurrentList().size() >= 15) {
                        loadData();
                    }
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("wish_team");
        viewHolder.unbindViewModel();
        // clear unsubscribes the loading-state listener but leaves the composite usable, so the
        // next onResume adds a fresh listener without doubling callbacks.
        subscriptions.clear();
    }

    private void loadData() {
        // The page number is read when the request is built; currentPage only advances once the
        // reply succeeds.
        GetUsersByWishGroupMessage msg = new GetUsersByWishGroupMessage(wishGroupId, currentPage);
        final int generation = loadGeneration;

        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetUsersByWishGroupMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorType, String errorMessage, GetUsersByWishGroupMessage result) {
                // A response to a request made before the last reload no longer applies.
                if (generation != loadGeneration) {
                    return;
                }
                if (success) {
                    // A successful page 0 reply empties the old rows; this is how a reload
                    // replaces the list.
                    if (currentPage == 0) {
                        model.getUserList().getCurrentList().clear();
                    }
                    // This is the model's own list, so rows are appended to it in place and then
                    // passed back through setList.
                    List<Object> dataList = model.getUserList().getCurrentList();

                    FavoriteUserSummaryViewModel m;
                    for (WishUser wishUser : result.getWishUsers()) {
                        m = createSummaryModel(wishUser);
                        dataList.add(m);
                    }
                    model.getUserList().setList(dataList);
                    currentPage++;
                } else {
                    // On failure the page counter is left as is, so the next load requests the
                    // same page again.
                    WishTeam.this.toast(errorMessage);
                }
            }
        });
    }

    /**
     * Copies the user's fields, plus the topic id and hasTopic flag from the wish entry, into a
     * fresh row model.
     */
    private FavoriteUserSummaryViewModel createSummaryModel(WishUser wishUser) {
        FavoriteUserSummaryViewModel m = new FavoriteUserSummaryViewModel();

        m.setUserId(wishUser.getUser().getUserId());
        m.setUserAvatar(wishUser.getUser().getAvatarFile());
        m.setUserName(wishUser.getUser().getUserName());
        m.setIsHr(wishUser.getUser().getIsHr());
        m.setHasCertified(wishUser.getUser().getHasCertified());
        m.setOrganization(wishUser.getUser().getOrganization());
        m.setSignature(wishUser.getUser().getSignature());
        m.setTopicId(wishUser.getTopicId());
        m.setHasTopic(wishUser.getHasTopic());

        return m;
    }

    private void reloadData() {
        // Bumped before loadData so the new request carries the new generation, and every reply
        // still in flight from earlier requests is dropped.
        loadGeneration++;
        currentPage = 0;
        loadData();
    }
}
