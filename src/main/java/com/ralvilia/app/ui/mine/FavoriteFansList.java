/*
 * Paged list of the users a given user follows, or of that user's fans, chosen by an intent flag.
 * onCreate reads the target user, works out whether it is the signed-in user, registers binders
 * for user rows, section title bars and the empty page, then loads page 0. loadData sends the
 * favorites or fans request for currentPage, and updateData turns the reply into view models. It
 * starts a fresh list on page 0, adds section titles, rows and an empty placeholder, then advances
 * the page. onResume binds the view model and listens for pull-to-refresh and append; onPause
 * undoes both. Follow toggles update a row's favorite type and may remove rows; a follow from the
 * empty page makes goBack return RESULT_OK.
 */
package com.ralvilia.app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteFansListViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteFansListViewModel;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.FavoriteUserSummaryViewModel;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.obnotro.generatedUI.view.shared.ListTitleBarViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.shared.ListEmptyPage;
import com.ralvilia.app.ui.shared.ListTitleBar;
import com.ralvilia.generatedAPI.API.enums.FavoriteType;
import com.ralvilia.generatedAPI.API.model.FavoriteUser;
import com.ralvilia.generatedAPI.API.user.GetUserFansMessage;
import com.ralvilia.generatedAPI.API.user.GetUserFavoritesMessage;
import com.ralvilia.generatedAPI.API.user.ToggleFavoriteMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class FavoriteFansList extends BaseActivity {
    /**
     * Intent extra keys; a missing flag means the fans list, and a missing user id reads as 0.
     */
    public static String INTENT_ARG_KEY_IS_FAVORITE_LIST = "is_favorite_list";
    public static String INTENT_ARG_KEY_USER_ID = "user_id";
    private FavoriteFansListViewHolder viewHolder;
    private FavoriteFansListViewModel viewModel;
    /**
     * Holds the loading-state subscription added in onResume; onPause clears it so resuming does
     * not stack subscriptions.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Page index sent with the next request; reset to 0 on reload or after a follow from the empty
     * page, and incremented after each successful reply.
     */
    private int currentPage = 0;
    private boolean isFavoriteList = true;
    private long userId = 0;
    /**
     * Ensures the main section's title bar is added only once across appended pages; reset on
     * reload.
     */
    private boolean isLoadOthers = false;//是否加载过大家的关注或者粉丝数据
    private boolean isSelf = false;
    /**
     * Set only when a follow made from the empty page succeeds; goBack then reports RESULT_OK.
     */
    private boolean isToggleFavorite = false;

    public FavoriteFansList(){
        // Created here so it exists before onCreate's binders and loadData use it.
        viewModel = new FavoriteFansListViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_personal_page_favorite_fans_list);
        viewHolder = new FavoriteFansListViewHolder(this, findViewById(R.id.root_view));
        isFavoriteList = getIntent().getBooleanExtra(INTENT_ARG_KEY_IS_FAVORITE_LIST, false);
        userId = getIntent().getLongExtra(INTENT_ARG_KEY_USER_ID, 0);

        final String currentUserId = sp.getSp().getString("c_uid", "");
        // Compares as strings: user id 42 becomes "42" and matches a stored c_uid of "42". With no
        // stored id the empty default never matches, so isSelf stays false.
        isSelf = currentUserId.equals(userId+"");

        viewHolder.getHeader().getTitle().setText(this.isFavoriteList ? "关注" : "粉丝");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        //注册关注或粉丝列表项item
        viewHolder.getFavoriteUserList().registerBinder(FavoriteUserSummaryViewHolder.class, FavoriteUserSummaryViewModel.class, new DynamicContentViewHolder.Binder<FavoriteUserSummaryViewHolder, FavoriteUserSummaryViewModel>() {
            @Override
            public void bind(final FavoriteUserSummaryViewHolder v, final FavoriteUserSummaryViewModel m) {
                // An empty avatar URL falls back to the default avatar drawable.
                if (!StringUtils.isEmpty(m.getUserAvatar().getValue())){
                    GlideUtil.getInstance().loadCircleImage(FavoriteFansList.this, v.getUserAvatar(), m.getUserAvatar().getValue());
                }else{
                    GlideUtil.getInstance().loadCircleImage(FavoriteFansList.this, v.getUserAvatar(), R.drawable.ic_defult_avatar);
                }
                // A null certified flag is treated as not certified.
                v.getHasCertified().setVisibility(m.getHasCertified().getValue()!=null&&m.getHasCertified().getValue()?View.VISIBLE:View.GONE);
                v.getUserName().setText(m.getUserName().getValue());
                if (!StringUtils.isEmpty(m.getOrganization().getValue())) {
                    v.getOrganization().setText("| " + m.getOrganization().getValue());
                    v.getOrganization().setVisibility(View.VISIBLE);
                } else {
                    v.getOrganization().setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(m.getSignature().getValue())) {
                    v.getSignature().setVisibility(View.VISIBLE);
                    v.getSignature().setText(m.getSignature().getValue());
                } else {
                    v.getSignature().setVisibility(View.GONE);
                }
                //根据关注类型显示关注按钮，自己不显示
                v.getSubscription().add(m.getFavoriteType().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Re-enabled on each emission so that only the signed-in user's own row
                        // ends up disabled.
                        v.getFavoriteButton().setEnabled(true);
                        // The signed-in user's row gets no button image; None shows one icon,
                        // Already another, and any other value a third.
                        if (currentUserId.equals(String.valueOf(m.getUserId().getValue()))){
                            v.getFavoriteButton().setImageDrawable(null);
                            v.getFavoriteButton().setEnabled(false);
                        }else if (integer == FavoriteType.FavoriteTypeNone.value) {
                            v.getFavoriteButton().setImageResource(R.drawable.icon_jiaguanzhu);
                        } else if (integer == FavoriteType.FavoriteTypeAlready.value) {
                            v.getFavoriteButton().setImageResource(R.drawable.icon_yiguanzhu);
                        } else  {
                            v.getFavoriteButton().setImageResource(R.drawable.icon_huxiangguanzhu);
                        }
                    }
                }));
                v.getFavoriteButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(FavoriteFansList.this, "fans_list_favorite_btn");
                        // Toggles the follow state for this row's user; the reply carries the new
                        // favorite type.
                        ToggleFavoriteMessage msg = new ToggleFavoriteMessage(m.getUserId().getValue());
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ToggleFavoriteMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode code, String message, ToggleFavoriteMessage result) {
                                if (success) {
                                    // Setting the type fires the subscription above, which redraws
                                    // the button.
                                    m.setFavoriteType(result.getFavoriteType().value);
                                    if (result.getFavoriteType() == FavoriteType.FavoriteTypeNone) {
                                        // removeItemFromList only acts in the signed-in user's own
                                        // favorites list.
                                        removeItemFromList(m);
                                    }
                                } else {
                                    toast(message);
                                }
                            }
                        });
                    }
                });
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens that user's personal page for a result; onActivityResult later
                        // reads favorite_type, is_favorite and hr_id from the returned data.
                        new NPFragmentActivity.ActivityLauncher((Activity) v.getContext(), PersonalPageFragment.class).setBoolean("need_activity_result", true).setSerializable("user_id", m.getUserId().getValue()).startActivityForResult(0);
                    }
                });
            }
        });
        //注册分组标题栏
        viewHolder.getFavoriteUserList().registerViewAndModel(3, R.layout.layout_shared_list_title_bar, ListTitleBar.class, ListTitleBarViewModel.class);
        // This binder does nothing per row.
        viewHolder.getFavoriteUserList().registerBinder(ListTitleBar.class, ListTitleBarViewModel.class, new DynamicContentViewHolder.Binder<ListTitleBar, ListTitleBarViewModel>() {
            @Override
            public void bind(ListTitleBar viewHolder, ListTitleBarViewModel viewModel) {
            }
        });

        //空页面
        viewHolder.getFavoriteUserList().registerBinder(ListEmptyPageViewHolder.class, ListEmptyPageViewModel.class, new DynamicContentViewHolder.Binder<ListEmptyPageViewHolder, ListEmptyPageViewModel>() {
            @Override
            public void bind(final ListEmptyPageViewHolder v, ListEmptyPageViewModel m) {
                ListEmptyPage emptyPage = new ListEmptyPage(v, m);
                emptyPage.bind();
                emptyPage.setEmptyPageListener(new ListEmptyPage.EmptyPageListener() {
                    @Override
                    public void ClickImageButton() {
                        //不是你自己的粉丝页点关注，直接关注别人
                        v.getEmptyBtnImage().setClickable(false);
                        // Toggles the follow on the user whose list this is, not on a row.
                        ToggleFavoriteMessage msg = new ToggleFavoriteMessage(userId);
                        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ToggleFavoriteMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode code, String message, ToggleFavoriteMessage result) {
                                if (success) {
                                    isToggleFavorite = true;
                                    // Page 0 makes updateData rebuild the list from scratch.
                                    currentPage = 0;
                                    loadData();
                                }else{
                                    toast(message);
                                    v.getEmptyBtnImage().setClickable(true);
                                }
                            }
                        });
                    }
                });
            }
        });

        // First page; later reloads and appends come through the loading-state subscription set up
        // in onResume.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(viewModel);
        subscriptions.add(viewHolder.getFavoriteUserList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // Reloading restarts at page 0 and allows the main title again; Appending keeps
                // currentPage so the next page follows on.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    currentPage = 0;
                    isLoadOthers = false;
                    loadData();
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
        subscriptions.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if(isToggleFavorite){
            // Returns the launching intent as data, so the caller can tell a follow happened here.
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    private void loadData() {
        // The favorites reply has a common-follows part and an others part; the fans reply has
        // only fans, so sames is null.
        if (this.isFavoriteList) {
            GetUserFavoritesMessage message = new GetUserFavoritesMessage(userId, currentPage);
            BaseManager.postRequest(message, new BaseManager.ResultReceiver<GetUserFavoritesMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetUserFavoritesMessage result) {
                    if (success) {
                        updateData(result.getSameFavorites(), result.getOthers());
                    } else {
                        toast(message);
                    }
                }
            });
        } else {
            GetUserFansMessage msg = new GetUserFansMessage(userId, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetUserFansMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, GetUserFansMessage result) {
                    if (success) {
                        updateData(null, result.getFans());
                    } else {
                        toast(message);
                    }
                }
            });
        }
    }

    private void updateData(List<FavoriteUser> sames, List<FavoriteUser> others) {
        // Later pages append to the list already shown; page 0 starts an empty one.
        List<Object> data = viewModel.getFavoriteUserList().getCurrentList();
        if (currentPage == 0) {
            data = new ArrayList<Object>();
        }

        //共同关注
        if (sames != null) {
            for (int s = 0; s < sames.size(); s++) {
                FavoriteUserSummaryViewModel sameModel = transformUserSummary(sames.get(s));
                // A common-follows title bar precedes the first common entry of every reply that
                // has any.
                if (s == 0){
                    data.add(ListTitleBar.createModel("共同关注", false));
                }
                data.add(sameModel);
            }
        }

        //别人关注
        for (int j = 0; j < others.size(); j++) {
            FavoriteUserSummaryViewModel otherModel = transformUserSummary(others.get(j));
            if (!isLoadOthers && j == 0) {
                String title = "";
                if (isSelf) {
                    title = this.isFavoriteList ? "我的关注" : "我的粉丝";
                } else {
                    title = this.isFavoriteList ? "他的关注" : "他的粉丝";
                }
                // The flag is true when items are already above the title. Example: page 0 with
                // two common entries has three items here, so it passes true; with none, it passes
                // false.
                data.add(ListTitleBar.createModel(title, data.size() > 0));
                isLoadOthers = true;
            }

            data.add(otherModel);
        }
        // The placeholder is added only when nothing at all is listed. For another user's fans
        // list it also gets a follow button drawable; otherwise 0 is passed.
        if (data.size() == 0){
            if (isFavoriteList){
                data.add(ListEmptyPage.createEmptyPage(R.drawable.img_wuguanzhu, getResources().getString(isSelf? R.string.wuguanzhu_mine: R.string.wuguanzhu_other), 0));
            }else{
                data.add(ListEmptyPage.createEmptyPage(R.drawable.img_wuguanzhu, getResources().getString(isSelf? R.string.wufensi_mine: R.string.wufensi_other),
                        !isSelf? R.drawable.button_guanzhu: 0));
            }
        }
        viewModel.getFavoriteUserList().setList(data);
        // Advances even when the reply was empty.
        currentPage++;
    }

    private FavoriteUserSummaryViewModel transformUserSummary(FavoriteUser user) {
        FavoriteUserSummaryViewModel model = FavoriteUserSummaryViewModel.fromModel(user);
        model.setFavoriteType(user.getFavoriteType().value);
        // A null certified flag becomes false.
        model.setHasCertified(user.getHasCertified()!=null? user.getHasCertified(): false);
        return model;
    }

    private void removeItemFromList(FavoriteUserSummaryViewModel model) {
        // After a row is removed, a trailing item that is not a user row (a title bar left with no
        // entries under it) is removed as well. Example: unfollowing the only entry under a title
        // drops that title too.
        if (this.isFavoriteList && this.isSelf) {//只有取关时才能删除，并且是在关注列表删除
            viewModel.getFavoriteUserList().removeItem(model);
            List<Object> list = viewModel.getFavoriteUserList().getCurrentList();
            if (!(list.get(list.size() - 1) instanceof FavoriteUserSummaryViewModel)) {
                viewModel.getFavoriteUserList().removeItem(list.get(list.size() - 1));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked; any returned data is used, with 0 and false as
        // defaults.
        if(data!=null){
            int favoriteType = data.getIntExtra("favorite_type", 0);
            boolean isFavorite = data.getBooleanExtra("is_favorite", false);
            // This local userId is the returned user's id and shadows the field.
            long userId = data.getLongExtra("hr_id", 0);
            // Applied only when is_favorite agrees with whether favorite_type is anything other
            // than None. For example, None with false is applied and the row is removed; None with
            // true is ignored.
            if (isFavorite == (favoriteType != FavoriteType.FavoriteTypeNone.value)){
                List<Object> users = viewModel.getFavoriteUserList().getCurrentList();
                for (int i = 0; i < users.size(); i++) {
                    Object obj = users.get(i);
                    if (obj instanceof FavoriteUserSummaryViewModel){
                        FavoriteUserSummaryViewModel model = (FavoriteUserSummaryViewModel) obj;
                        if (model.getUserId().getValue().equals(userId)){
                            model.setFavoriteType(favoriteType);
                            // Rows unfollowed on the personal page are removed, subject to
                            // removeItemFromList's own-favorites condition.
                            if (!isFavorite){
                                this.removeItemFromList(model);
                            }
                        }
                    }
                }
            }
        }
    }
}
