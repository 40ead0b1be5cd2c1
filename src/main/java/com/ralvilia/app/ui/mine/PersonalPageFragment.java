/*
 * Shows one user's personal page, with a header that fades in as the list scrolls, a follow and
 * chat bar shown only when viewing someone else, and a list of sections drawn by registered
 * binders. onCreate works out isSelf by comparing the stored login id with the user_id argument.
 * onCreateView sets up the header, the bottom bar and the binders, then starts loadData. onResume
 * binds the page model and listens to the list's reload and append states to page through
 * HomepageMessage, and onPause undoes both. Page 0 rebuilds the header sections and later pages
 * append topics. Edits made on other screens come back through onActivityResult or EventBus and
 * update topSummaryViewModel in place, and goBack can report the follow state to the caller.
 */
package com.ralvilia.app.ui.mine;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.personal_page.MedalSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.MedalSummaryViewModel;
import com.obnotro.generatedUI.view.personal_page.PersonalPageHrDetailSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.PersonalPageHrDetailSummaryViewModel;
import com.obnotro.generatedUI.view.personal_page.PersonalPageMedalGroupViewHolder;
import com.obnotro.generatedUI.view.personal_page.PersonalPageMedalGroupViewModel;
import com.obnotro.generatedUI.view.personal_page.PersonalPageTopSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.PersonalPageTopSummaryViewModel;
import com.obnotro.generatedUI.view.personal_page.PersonalPageTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.personal_page.PersonalPageTopicSummaryViewModel;
import com.obnotro.generatedUI.view.personal_page.PersonalPageViewHolder;
import com.obnotro.generatedUI.view.personal_page.PersonalPageViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.ImageItem;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.ImageUtils;
import com.ralvilia.app.common.PictureUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.SimpleVideoPlayer;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.SelectEvent;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.club.PrivateChatPostDetail;
import com.ralvilia.app.ui.club.UserClubs;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.mine.edit.GoodAtEditActivity;
import com.ralvilia.app.ui.mine.edit.HonorEditActivity;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.HeadPop;
import com.ralvilia.app.widget.crop.Crop;
import com.ralvilia.generatedAPI.API.chat.CreatePrivateChatMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.enums.FavoriteType;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.Article;
import com.ralvilia.generatedAPI.API.model.Badge;
import com.ralvilia.generatedAPI.API.model.CircleTopic;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.model.HomepageUserInfo;
import com.ralvilia.generatedAPI.API.model.HrExtraInfo;
import com.ralvilia.generatedAPI.API.model.Image;
import com.ralvilia.generatedAPI.API.user.HomepageMessage;
import com.ralvilia.generatedAPI.API.user.ToggleFavoriteMessage;
import com.ralvilia.generatedAPI.API.user.UploadHomepagePicMessage;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PersonalPageFragment extends BaseFragment{
    /**
     * Created in onCreateView; every other method here dereferences it without a null check, so
     * they must only run after the view exists.
     */
    private PersonalPageViewHolder viewHolder;
    /**
     * Page-level model holding the follow flag and the section list; it is bound to viewHolder in
     * onResume and unbound in onPause.
     */
    private PersonalPageViewModel viewModel = new PersonalPageViewModel();
    /**
     * Replaced with a fresh instance on each first-page load, and the same instance is put into
     * the list. Click handlers and onActivityResult read this field at call time, so they act on
     * the instance that is currently shown.
     */
    private PersonalPageTopSummaryViewModel topSummaryViewModel = new PersonalPageTopSummaryViewModel();
    /**
     * Collects the subscriptions made in onResume. onPause clears it, so each resume starts with
     * one copy of each subscription rather than stacking another.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Login user id taken from the "c_uid" preference, or the empty string when none is stored.
     */
    private String uid;
    /**
     * Id of the profile being shown; it stays 0 when the fragment has no arguments.
     */
    private long userId = 0;
    /**
     * Controls the edit icons, background change, HR edit links and the bottom bar; it stays false
     * without arguments.
     */
    private boolean isSelf = false;
    /**
     * Page index sent with HomepageMessage. It is reset to 0 for a reload and incremented only
     * after a successful load.
     */
    private int currentPage = 0;
    /**
     * When true, goBack hands the follow data to the caller as an activity result.
     */
    private boolean needActivityResult = false;
    /**
     * Follower count and follow flag, set from the server on the first page and again after each
     * toggle, so goBack can return their latest values.
     */
    private int teacherFansCount = 0;
    private boolean teacherIsFavorite = false;
    /**
     * Set while a HomepageMessage is in flight; loadData ignores calls made while it is true.
     */
    private boolean isLoadingData = false;
    /**
     * Raw FavoriteType value from the last successful toggle; it stays 0 if the user never
     * toggled.
     */
    private int favoriteType = 0;
    /**
     * Running total of vertical scroll in pixels, used to fade the header; a reload resets it to
     * 0.
     */
    private long totalScrollY = 0;
    /**
     * Kept so onActivityResult can restart a crop from the popup's original image uri.
     */
    private HeadPop headPop;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing preference gives "", which never equals a decimal number string, so isSelf stays
        // false.
        uid = sp.getSp().getString("c_uid", "");
        if (getArguments() != null) {
            userId = getArguments().getLong("user_id");
            // Compares as text, e.g. uid "42" and userId 42 give "42".equals("42"), so isSelf is
            // true.
            isSelf = uid.equals(userId + "");
            needActivityResult = getArguments().getBoolean("need_activity_result", false);
        }
        UIHelper.setSystemBarColor(getActivity());
        getActivity().getApplication();
        // Registers for onEventMainThread; the matching unregister is in onDestroy, so events keep
        // arriving while the fragment is only paused.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_personal_page_personal_page, container, false);
        viewHolder = new PersonalPageViewHolder(getActivity(), v);

        //header&相关字体处理
        initHeader();

        //底部关注/私聊栏
        initBottomContainer();

        //加载loading的状态
        viewHolder.getFlLoadingContainer().setVisibility(View.VISIBLE);

        // Binders must be registered before loadData fills the list, since each item is drawn by
        // the binder registered for its model class.
        registerBinder();

        // The root view must be focusable in touch mode to receive the key events handled below.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isExit = false;
                // Only the ACTION_DOWN of back is handled and consumed, so the matching ACTION_UP
                // does not call goBack a second time.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    goBack();
                    isExit = true;
                }

                return isExit;
            }
        });

        // currentPage is still 0 here, so this first request builds the header sections as well as
        // the first topics.
        loadData();
        return v;
    }

    /**
     * Configures the header icons and clicks, and installs the scroll listener that fades the
     * header background, divider and icons from white to black over the first 240dp of scroll.
     */
    private void initHeader() {
        //header 设置
        viewHolder.getHeader().getLeftIcon().setScaleType(ImageView.ScaleType.FIT_XY);
        // The icons are set as backgrounds; the scroll listener tints that background and sets the
        // result as the image, so the untinted original stays the source for every step.
        viewHolder.getHeader().getLeftIcon().setBackgroundResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getRightIcon().setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.getHeader().getRightIcon().setBackgroundResource(R.drawable.icon_personal_head_right_edit);
        // Header back goes through goBack, the same path as the hardware back key, so both return
        // the follow result the same way.
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              goBack();
            }
        });

        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "mine_profile_edit");

                HR hr = null;
                // An HR model built from preferences is passed only when the summary says the user
                // is HR; otherwise the edit screen gets null.
                if (topSummaryViewModel.getIsHr().getValue()) {
                    hr = CommonDataHelper.createHrModel(sp);
                }
                // The edited avatar, name, sex and signature come back in onActivityResult under
                // REQUEST_CODE_USER_PROFILE_EDIT.
                UserInfo.actionStart(getActivity(), hr,
                        topSummaryViewModel.getTvSignature().getValue(),
                        SysConstant.REQUEST_CODE_USER_PROFILE_EDIT);
                UIHelper.myTransitionShow(getActivity(), 1);
            }
        });

        //数据处理前隐藏该按钮
        viewHolder.getHeader().getRightIcon().setVisibility(View.GONE);
        // Edit stays hidden and unclickable until loadData succeeds; it is then enabled only on
        // one's own page.
        viewHolder.getHeader().getRightArea().setClickable(false);

        //recyclerview scroll切换主题的处理
        final long totalScrollHeight = PixelUtil.dp2px(240);
        // Blends the icon color from white at ratio 0 to black at ratio 1 as the header scrolls.
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        final int headerIconStartColor = getResources().getColor(R.color.white);
        final int headerIconEndColor = getResources().getColor(R.color.black);

        // The list is found by id under the holder root because the scroll listener is attached to
        // the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) viewHolder.getRootView().findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //处理底部导航栏
                performBottomContainer(dy);

                // dy is positive when scrolling down and negative when scrolling up, so the total
                // tracks the net offset. With dp2px(240) equal to 720px, a total of 360 gives
                // ratio 0.5 and alpha (int)127.5 = 127. Once the total passes 720, this block is
                // skipped and the last applied values stay.
                totalScrollY += dy;
                if (totalScrollY <= totalScrollHeight) {
                    //处理导航栏背景渐变
                    float ratio = (float) totalScrollY / totalScrollHeight;
                    float alpha = ratio * 255;
                    // mutate() gives this view its own drawable state, so changing the alpha does
                    // not affect other views that share the same resource.
                    viewHolder.getHeader().getRootView().getBackground().mutate().setAlpha((int) alpha);
                    //处理导航栏分割线渐变
                    viewHolder.getHeader().getBottomDivider().getBackground().mutate().setAlpha((int) alpha);

                    //处理导航栏icon渐变(返回、编辑)
                    int fillColor = (int) (argbEvaluator.evaluate(ratio, headerIconStartColor, headerIconEndColor));
                    final Drawable backIcon = viewHolder.getHeader().getLeftIcon().getBackground();
                    final Drawable newBackIcon = UIHelper.tintDrawable(backIcon, fillColor);
                    viewHolder.getHeader().getLeftIcon().setImageDrawable(newBackIcon);

                    // The edit icon is tinted only on one's own page because it is hidden for
                    // other users.
                    if (isSelf) {
                        final Drawable editIcon = viewHolder.getHeader().getRightIcon().getBackground();
                        final Drawable newEditIcon = UIHelper.tintDrawable(editIcon, fillColor);
                        viewHolder.getHeader().getRightIcon().setImageDrawable(newEditIcon);
                    }

                }
            }
        });

    }

    /**
     * Hides the follow and chat bar while scrolling down (dy > 0) and shows it while scrolling up
     * (dy < 0). dy of 0 changes nothing, and on one's own page the bar is never touched, so it
     * stays gone.
     */
    private void performBottomContainer(int scrollDy) {
        if (!isSelf) {
            if (scrollDy > 0) {
                if (viewHolder.getBottomContainer().getVisibility() != View.GONE) {
                    viewHolder.getBottomContainer().setVisibility(View.GONE);
                }
            }
            if (scrollDy < 0) {
                if (viewHolder.getBottomContainer().getVisibility() != View.VISIBLE) {
                    viewHolder.getBottomContainer().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets up the follow toggle and the private chat button, both of which act on userId.
     */
    private void initBottomContainer() {
        //底部关注容器处理
        viewHolder.getBottomContainer().setVisibility(isSelf ? View.GONE : View.VISIBLE);
        viewHolder.getFavorite().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled until the toggle response arrives, so taps cannot send
                // overlapping toggles; both outcomes enable it again below.
                viewHolder.getFavorite().setClickable(false);
                ToggleFavoriteMessage msg = new ToggleFavoriteMessage(userId);

                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ToggleFavoriteMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message, ToggleFavoriteMessage result) {
                        if (success) {
                            // Any favorite type other than None counts as following.
                            boolean favorite = result.getFavoriteType() != FavoriteType.FavoriteTypeNone;

                            //关注状态记录
                            favoriteType = result.getFavoriteType().value;
                            //关注状态显示
                            viewModel.setFavorite(favorite);
                            teacherIsFavorite = favorite;
                            // The count is adjusted from the number on screen, not re-fetched: 10
                            // becomes 11 after following, or 9 after unfollowing.
                            int fansCount = topSummaryViewModel.getTvFansCount().getValue() + (favorite ? 1 : -1);
                            teacherFansCount = fansCount;
                            topSummaryViewModel.setTvFansCount(fansCount);
                        } else {
                            toast(message);
                        }
                        viewHolder.getFavorite().setClickable(true);
                    }
                });
            }
        });
        viewHolder.getChat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server for a private chat with this user, then opens the chat screen
                // with the returned chat id, the shown user name as title, and the private chat
                // type.
                CreatePrivateChatMessage privateChatMessage = new CreatePrivateChatMessage(userId);
                BaseManager.postRequest(privateChatMessage, new BaseManager.ResultReceiver<CreatePrivateChatMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode code, String message, CreatePrivateChatMessage result) {
                        if (success){
                            Intent intent = new Intent(getActivity(),PrivateChatPostDetail.class);
                            intent.putExtra("chat_id",result.getChatId());
                            intent.putExtra("chat_title",topSummaryViewModel.getUserName().getValue());
                            intent.putExtra("chat_type",ChatType.ChatTypePrivate.value);
                            startActivity(intent);
                        }else {
                           toast(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Registers the four section binders that the page list picks by model class: top summary,
     * medal group, HR detail and topic item. loadData decides which of these models appear and in
     * what order.
     */
    private void registerBinder() {
        //***********************调用子布局*********************
        //topsummary container
        viewHolder.getPageGroupList().registerBinder(PersonalPageTopSummaryViewHolder.class, PersonalPageTopSummaryViewModel.class, new DynamicContentViewHolder.Binder<PersonalPageTopSummaryViewHolder, PersonalPageTopSummaryViewModel>() {
            @Override
            public void bind(final PersonalPageTopSummaryViewHolder v, final PersonalPageTopSummaryViewModel m) {
                // Only the owner can change the background; HeadPop is opened with type
                // PersonalPageBg, and the chosen picture returns as a SelectEvent in
                // onEventMainThread.
                if (isSelf) {//个人页换背景
                    v.getIvBg().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headPop = new HeadPop(getActivity(), v.getRootView(), 1, SelectEvent.Type.PersonalPageBg);
                        }
                    });
                }
                // Subscribing, rather than reading once, lets a later setIvBg after an upload
                // redraw the background. An empty url leaves the layout's default image.
                v.getSubscription().add(m.getIvBg().subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, v.getIvBg(), url, false);
                        }
                    }
                }));
                // The avatar is read once at bind time. Tapping it opens the picture viewer with a
                // one-item list at index 0.
                if (m.getIvAvatar().getValue() != null) {
                    GlideUtil.getInstance().loadCircleImage(getActivity(), v.getIvAvatar(), m.getIvAvatar().getValue());
                    v.getIvAvatar().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> url = new ArrayList();
                            url.add(m.getIvAvatar().getValue());
                            Intent intent = new Intent(getActivity(), PictureActivity.class);
                            intent.putStringArrayListExtra("images", url);
                            intent.putExtra("index", 0);
                            startActivity(intent);
                        }
                    });
                }

                v.getIvCertificate().setImageResource(R.drawable.icon_personal_page_certificate);
                // The certificate badge is shown only for HR users.
                v.getIvCertificate().setVisibility(m.getIsHr().getValue() ? View.VISIBLE : View.GONE);
                // These subscriptions are attached to the holder v, so values set later by
                // onActivityResult, such as name, sex, club or level, update the views while the
                // holder is bound.
                v.addSubscription(m.getUserName().subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        v.getTvUserName().setText(name);
                    }
                }));
                v.addSubscription(m.getIvSex().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer sex) {
                        // Only the female value selects the girl icon; any other value shows the
                        // boy icon.
                        v.getIvSex().setImageResource(sex == Sex.SexFemale.value ? R.drawable.icon_personal_label_girl : R.drawable.icon_personal_label_boy);
                    }
                }));
                v.addSubscription(m.getTvClubName().subscribe(new Action1<String>() {
                    @Override
                    public void call(String className) {
                        v.getTvClubName().setVisibility(TextUtils.isEmpty(className) ?View.GONE : View.VISIBLE);
                        v.getTvClubName().setText(className);
                    }
                }));
                v.addSubscription(m.getTvLevel().subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        v.getTvLevel().setText(s);
                    }
                }));

                //徽章处理
                v.addSubscription(m.getBadgeIcons().subscribe(new Action1<List>() {
                    @Override
                    public void call(List list) {
                        // The badge row is rebuilt on every emission: old icons are removed, then
                        // one 16dp ImageView with a 10dp start margin is added for each icon url.
                        LinearLayout medalContainer = (LinearLayout) v.getMedalContainer();
                        medalContainer.removeAllViews();

                        for (Object object : list) {
                            String badgeUrl = (String)object;
                            ImageView iv = new ImageView(getActivity());
                            int size = PixelUtil.dp2px(16);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                            lp.setMarginStart(PixelUtil.dp2px(10));
                            iv.setLayoutParams(lp);

                            medalContainer.addView(iv);
                            GlideUtil.getInstance().loadImage(getActivity(), iv, badgeUrl,false);
                        }
                    }
                }));

                //编辑的处理
                v.getMedalSetting().setVisibility(isSelf ? View.VISIBLE : View.GONE);

                //跳转页面处理
                v.getInfoContainer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra-info screen returns sex, club label and worn badges, which
                        // onActivityResult applies under REQUEST_CODE_FOR_USER_EXTRA_INFO.
                        UserExtraInfo.actionStart(getActivity(), userId,topSummaryViewModel.getIvSex().getValue(),
                                SysConstant.REQUEST_CODE_FOR_USER_EXTRA_INFO);
                    }
                });

                //签名展示/隐藏处理
                v.addSubscription(m.getTvSignature().subscribe(new Action1<String>() {
                    @Override
                    public void call(String signature) {
                        v.getTvSignature().setVisibility(TextUtils.isEmpty(signature) ? View.GONE : View.VISIBLE);
                        v.getTvSignature().setText(signature);
                    }
                }));
                //关注处理
                v.getSubscription().add(m.getTvFansCount().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer fansCount) {
                        // Counts above 999 are shown as "999+", so 1000 displays "999+" and 999
                        // displays "999".
                        v.getTvFansCount().setText(fansCount > 999 ? "999+" : m.getTvFansCount().getValue().toString());
                    }
                }));

                // The fans list is opened for a result; RESULT_OK makes onActivityResult add one
                // follower and set the follow flag.
                RelativeLayout fansLayout = (RelativeLayout)v.getRootView().findViewById(R.id.ll_fans_container);
                fansLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FavoriteFansList.class);
                        intent.putExtra(FavoriteFansList.INTENT_ARG_KEY_IS_FAVORITE_LIST, false);
                        intent.putExtra(FavoriteFansList.INTENT_ARG_KEY_USER_ID, userId);
                        startActivityForResult(intent, SysConstant.REQUEST_CODE_FOR_FAVORITE_FANS_LIST);
                    }
                });

                //已关注处理
                v.getTvFavoriteCount().setText(m.getTvFavoriteCount().getValue() > 999 ? "999+" : m.getTvFavoriteCount().getValue().toString());

                // The following list is opened without a result, so nothing here changes when it
                // closes.
                RelativeLayout favoriteLayout = (RelativeLayout)v.getRootView().findViewById(R.id.ll_favorite_container);
                favoriteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FavoriteFansList.class);
                        intent.putExtra(FavoriteFansList.INTENT_ARG_KEY_IS_FAVORITE_LIST, true);
                        intent.putExtra(FavoriteFansList.INTENT_ARG_KEY_USER_ID, userId);
                        startActivity(intent);
                    }
                });

                //俱乐部个数处理
                v.getTvClubCount().setText(String.valueOf(m.getTvClubCount().getValue()));
                // The club count is read once at bind time; the clubs screen result only updates
                // the club label, through REQUEST_CODE_FOR_USER_CLUBS.
                RelativeLayout clubsLayout = (RelativeLayout)v.getRootView().findViewById(R.id.ll_club_container);
                clubsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserClubs.actionStart(getActivity(),userId,SysConstant.REQUEST_CODE_FOR_USER_CLUBS);
                    }
                });

                //话题个数处理
                v.getTvTopicCount().setText(m.getTvTopicCount().getValue() > 999 ? "999+" : m.getTvTopicCount().getValue().toString());
            }
        });

        //medal
        viewHolder.getPageGroupList().registerBinder(PersonalPageMedalGroupViewHolder.class, PersonalPageMedalGroupViewModel.class, new DynamicContentViewHolder.Binder<PersonalPageMedalGroupViewHolder, PersonalPageMedalGroupViewModel>() {
            @Override
            public void bind(PersonalPageMedalGroupViewHolder v, PersonalPageMedalGroupViewModel m) {
                // A single tap anywhere on the medal group opens the same extra-info screen as the
                // info row.
                final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener(){
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {

                        UserExtraInfo.actionStart(getActivity(), userId,topSummaryViewModel.getIvSex().getValue(),
                                SysConstant.REQUEST_CODE_FOR_USER_EXTRA_INFO);

                        return false;
                    }
                });

                // Every touch is fed to the detector, and false is returned so the container's
                // normal touch handling still runs.
                v.getMedalContainer().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        detector.onTouchEvent(event);
                        return false;
                    }
                });
                // The inner list binder is registered again each time the group is bound. Each
                // medal shows its image and name, the check mark only when the model asks for it,
                // and the grade only when it is non-empty.
                v.getMedalList().registerBinder(MedalSummaryViewHolder.class,MedalSummaryViewModel.class,new DynamicContentViewHolder.Binder<MedalSummaryViewHolder, MedalSummaryViewModel>() {
                    @Override
                    public void bind(final MedalSummaryViewHolder vv, final MedalSummaryViewModel mm) {
                        GlideUtil.getInstance().loadImage(getActivity(),vv.getMedal(),mm.getMedal().getValue(),false);
                        vv.getCheck().setVisibility(mm.getIsShowCheck().getValue() ? View.VISIBLE : View.GONE);
                        vv.getMedalGrade().setText(mm.getMedalGrade().getValue());
                        vv.getMedalGrade().setVisibility(TextUtils.isEmpty(mm.getMedalGrade().getValue()) ? View.GONE : View.VISIBLE);
                        vv.getMedalName().setText(mm.getMedalName().getValue());
                    }
                });
            }
        });

        //Hr Detail
        viewHolder.getPageGroupList().registerBinder(PersonalPageHrDetailSummaryViewHolder.class, PersonalPageHrDetailSummaryViewModel.class, new DynamicContentViewHolder.Binder<PersonalPageHrDetailSummaryViewHolder, PersonalPageHrDetailSummaryViewModel>() {
            @Override
            public void bind(PersonalPageHrDetailSummaryViewHolder v, final PersonalPageHrDetailSummaryViewModel m) {
                //非本人且无内容时隐藏
                v.getHonorContainer().getRootView().setVisibility(!isSelf && m.getHrHonorList().getValue().size() == 0 ? View.GONE : View.VISIBLE);
                v.getGoodAtContainer().getRootView().setVisibility(!isSelf && m.getHrGoodAtList().getValue().size() == 0 ? View.GONE : View.VISIBLE);
                //(公司认证信息)
                v.getCompanyContainer().getRlCompanyContainer().setVisibility(View.VISIBLE);
                // Opens the company page with the company id and whether it is the viewer's own
                // company.
                v.getCompanyContainer().getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CompanyDetail.class);
                        intent.putExtra("companyId", m.getCompanyId().getValue());
                        intent.putExtra("IsMineCompany", isSelf );
                        startActivity(intent);
                        UIHelper.myTransitionShow(getActivity(), 1);
                    }
                });


                // The logo is loaded only when a url is present; otherwise the image view keeps
                // whatever it already shows.
                if (!TextUtils.isEmpty(m.getCompanyLogo().getValue())){
                    GlideUtil.getInstance().loadImage(PersonalPageFragment.this, v.getCompanyContainer().getIvCompanyLogo(), m.getCompanyLogo().getValue(), false);
                }
                v.getCompanyContainer().getTvCompanyName().setText(m.getCompanyName().getValue());
                v.getCompanyContainer().getTvCompanyCity().setText(m.getCompanyCity().getValue());
                //(设置label)
                v.getCompanyContainer().getLabel().setImageResource(R.drawable.icon_hr_detail_company_tag);



                //(公司认证编辑,仅本人可见)
                v.getCompanyContainer().getEdit().setVisibility(isSelf ? View.VISIBLE:View.GONE);


                v.getHonorContainer().getLlHonorContainer().setVisibility(View.VISIBLE);
                //(填充:职业资质认证)
                LinearLayout linearLayout = (LinearLayout)v.getHonorContainer().getLlHonorContainer();
                // The rows are cleared before refilling, so binding the same holder again does not
                // stack duplicates. An empty honor list is shown as three blank rows.
                linearLayout.removeAllViews();
                if (m.getHrHonorList().getValue().size() > 0) {
                    for (final Object item : m.getHrHonorList().getValue()) {
                        TextView tv = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.tv_hr_honor_item, linearLayout, false);
                        tv.setText(String.valueOf(item));
                        linearLayout.addView(tv);
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        TextView tv = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.tv_hr_honor_item, linearLayout, false);
                        linearLayout.addView(tv);
                    }
                }
                //设置label
                v.getHonorContainer().getLabel().setImageResource(R.drawable.icon_hr_detail_honor_tag);

                //职业资质编辑,仅本人可见
                v.getHonorContainer().getEdit().setVisibility(isSelf ? View.VISIBLE : View.GONE);

                v.getGoodAtContainer().getFlGoodAtContainer().setVisibility(View.VISIBLE);
                //(填充: 擅长领域)
                FlowLayout flowLayout = (FlowLayout)v.getGoodAtContainer().getFlGoodAtContainer();
                // Cleared for the same reason as the honor rows; an empty list shows a single
                // "点击编辑" chip instead.
                flowLayout.removeAllViews();
                if (m.getHrGoodAtList().getValue().size() > 0) {
                    for (final Object item : m.getHrGoodAtList().getValue()) {
                        TextView tv = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.tv_hr_company_good_at, flowLayout, false);
                        tv.setText(String.valueOf(item));

                        flowLayout.addView(tv);
                    }
                } else {
                    TextView tv = (TextView)LayoutInflater.from(getActivity()).inflate(R.layout.tv_hr_company_good_at, flowLayout, false);
                    tv.setText("点击编辑");
                    flowLayout.addView(tv);
                }
                //(设置label)
                v.getGoodAtContainer().getLabel().setImageResource(R.drawable.icon_hr_detail_good_at_tag);

                //(擅长领域编辑,仅本人可见)
                v.getGoodAtContainer().getEdit().setVisibility(isSelf ? View.VISIBLE : View.GONE);


                // Edit links are attached only on one's own page. The current list is passed to
                // the editor, and the edited list returns in onActivityResult.
                if (isSelf) {
                    v.getHonorContainer().getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toHrInfoEdit(m.getHrHonorList().getValue(), HonorEditActivity.class, SysConstant.REQUEST_CODE_HR_HONOR_EDIT);
                        }
                    });

                    v.getGoodAtContainer().getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toHrInfoEdit(m.getHrGoodAtList().getValue(), GoodAtEditActivity.class, SysConstant.REQUEST_CODE_HR_GOOD_AT_EDIT);

                        }
                    });
                }

            }

        });//end

        //hot topic（topic）
        viewHolder.getPageGroupList().registerBinder(PersonalPageTopicSummaryViewHolder.class, PersonalPageTopicSummaryViewModel.class, new DynamicContentViewHolder.Binder<PersonalPageTopicSummaryViewHolder, PersonalPageTopicSummaryViewModel>() {
            // Draws one topic: author header, a tag icon, a media area chosen by topic type, the
            // title, the content, and a tap that opens the post.
            @Override
            public void bind(PersonalPageTopicSummaryViewHolder viewHolder, final PersonalPageTopicSummaryViewModel viewModel) {
                viewHolder.getTvCreateAt().setText(TimeUtil.timestampFormatMMDD(viewModel.getTvCreateAt().getValue()));
                if (viewModel.getIvAvatar().getValue() != null) {
                    GlideUtil.getInstance().loadCircleImage(getActivity(), viewHolder.getIvAvatar(), viewModel.getIvAvatar().getValue());
                }
                viewHolder.getTvUserName().setText(viewModel.getTvUserName().getValue());
                viewHolder.getOrganizationDivider().setVisibility(TextUtils.isEmpty(viewModel.getTvOrganization().getValue()) ? View.GONE : View.VISIBLE);
                viewHolder.getTvOrganization().setText(viewModel.getTvOrganization().getValue());
                // Tag values 0, 1 and 2 each pick an icon; any other value leaves the image the
                // view already had.
                switch (viewModel.getIvTopicTag().getValue()) {
                    case 0:
                        viewHolder.getIvTopicTag().setImageResource(R.drawable.icon_personal_page_topic_flag_trends);
                        break;
                    case 1:
                        viewHolder.getIvTopicTag().setImageResource(R.drawable.icon_personal_page_topic_flag_track);
                        break;
                    case 2:
                        viewHolder.getIvTopicTag().setImageResource(R.drawable.icon_personal_page_topic_flag_recommend);
                        break;
                }

                // The lecture label is visible only when the topic type is 3.
                viewHolder.getIvLectureLabel().setVisibility(viewModel.getTopicType().getValue() == 3 ? View.VISIBLE : View.GONE);

                // Exactly one media area is chosen: type 1 shows the video container, 0 and 3 the
                // image grid, 2 the article card, and any other type hides all three.
                switch (viewModel.getTopicType().getValue()) {
                    case 1: //视频
                        viewHolder.getRlVideoContainer().setVisibility(View.VISIBLE);
                        viewHolder.getLlImgContainer().setVisibility(View.GONE);
                        viewHolder.getRlLongTextContainer().setVisibility(View.GONE);
                        // Without a preview url the view gets a solid black background instead of
                        // a loaded image.
                        if (!TextUtils.isEmpty(viewModel.getIvVideoPreview().getValue()))
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvVideoPreview(), viewModel.getIvVideoPreview().getValue(),false);
                        else
                            viewHolder.getIvVideoPreview().setBackgroundColor(Color.parseColor("#000000"));
                        viewHolder.getIvVideoUrl().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SimpleVideoPlayer.intent(getActivity(), viewModel.getVideoUrl().getValue());
                            }
                        });
                        break;
                    case 0:
                    case 3: //图文 三种不同的处理方式
                        viewHolder.getRlVideoContainer().setVisibility(View.GONE);
                        viewHolder.getRlLongTextContainer().setVisibility(View.GONE);
                        List<Image> topicImages = viewModel.getImages().getValue();
                        // This break leaves the whole switch, so a topic with no images skips the
                        // grid setup below.
                        if (topicImages == null || topicImages.size() <= 0) {
                            viewHolder.getLlImgContainer().setVisibility(View.GONE);
                            break;
                        }
                        int imgCount = topicImages.size();
                        viewHolder.getLlImgContainer().setVisibility(View.VISIBLE);
                        // Only one grid layout is visible, based on the image count. For example,
                        // 5 images select the four-image layout, the first four thumbnails are
                        // loaded, and the fifth is not shown.
                        viewHolder.getIvImgOne().setVisibility(imgCount == 1 ? View.VISIBLE : View.GONE);
                        viewHolder.getLlImgTwoContainer().setVisibility(imgCount == 2 ? View.VISIBLE : View.GONE);
                        viewHolder.getLlImgThreeContainer().setVisibility(imgCount == 3 ? View.VISIBLE : View.GONE);
                        viewHolder.getLlImgFourContainer().setVisibility(imgCount > 3 ? View.VISIBLE : View.GONE);
                        if (imgCount == 1) {
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgOne(), topicImages.get(0).getThumbnail_url(),false);
                        } else if (imgCount == 2) {
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgTwoFirst(), topicImages.get(0).getThumbnail_url(),false);
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgTwoSecond(), topicImages.get(1).getThumbnail_url(),false);
                        } else if (imgCount == 3) {
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgThreeFirst(), topicImages.get(0).getThumbnail_url(),false);
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgThreeSecond(), topicImages.get(1).getThumbnail_url(),false);
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgThreeThird(), topicImages.get(2).getThumbnail_url(),false);
                        } else if (imgCount > 3) {
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgFourFirst(), topicImages.get(0).getThumbnail_url(),false);
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgFourSecond(), topicImages.get(1).getThumbnail_url(),false);
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgFourThird(), topicImages.get(2).getThumbnail_url(),false);
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvImgFourForth(), topicImages.get(3).getThumbnail_url(),false);
                        }
                        break;
                    case 2: //推荐-长文
                        viewHolder.getLlImgContainer().setVisibility(View.GONE);
                        viewHolder.getRlVideoContainer().setVisibility(View.GONE);
                        // loadData always wraps the topic's article in a one-element list that may
                        // hold null, so the first element is checked before it is cast and drawn.
                        if (viewModel.getArticle().getValue() != null && viewModel.getArticle().getValue().size()>0 && viewModel.getArticle().getValue().get(0) != null){
                            Article article = (Article) viewModel.getArticle().getValue().get(0);
                            viewHolder.getRlLongTextContainer().setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadImage(PersonalPageFragment.this, viewHolder.getIvLongTextImg(), article.getLogoUrl(),false);
                            viewHolder.getTvLongTextTitle().setText(article.getTitle());
                        }else {
                            viewHolder.getRlLongTextContainer().setVisibility(View.GONE);
                        }
                        break;
                    default:
                        viewHolder.getLlImgContainer().setVisibility(View.GONE);
                        viewHolder.getRlVideoContainer().setVisibility(View.GONE);
                        viewHolder.getRlLongTextContainer().setVisibility(View.GONE);
                }
                //标题
                if (TextUtils.isEmpty(viewModel.getTvTitle().getValue()) && TextUtils.isEmpty(viewModel.getSubtitle().getValue())) {
                    viewHolder.getTvTitle().setVisibility(View.GONE);
                } else {
                    // A non-empty subtitle wins over the title: title "A" with subtitle "" shows
                    // "A", and title "A" with subtitle "B" shows "B". The title is hidden only
                    // when both are empty.
                    viewHolder.getTvTitle().setVisibility(View.VISIBLE);
                    viewHolder.getTvTitle().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    viewHolder.getTvTitle().setText(TextUtils.isEmpty(viewModel.getSubtitle().getValue()) ? viewModel.getTvTitle().getValue() : viewModel.getSubtitle().getValue());
                }
                //内容
                viewHolder.getTvContent().setText(viewModel.getTvContent().getValue());

                // Tapping anywhere on the item opens the post detail by topic id.
                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CirclePostDetail.actionStart(getActivity(), viewModel.getTopicId().getValue(), null);
                    }
                });
            }
        });//end

    }

    //点击该条防区后，像hondedit和goodatedit页面传递数据
    private void toHrInfoEdit(List list, Class<?> cls, int requestCode) {
        // Builds parallel lists in which each id is the item's position as text. For example,
        // ["x","y"] gives ids ["0","1"]. Each item is cast to String, so the list must hold only
        // strings.
        ArrayList<String> items = new ArrayList();
        ArrayList<String> itemIds = new ArrayList();
        Intent intent = new Intent(getActivity(), cls);
        for (int i = 0; i < list.size(); i++) {
            itemIds.add(String.valueOf(i));
            items.add((String) list.get(i));
        }
        intent.putStringArrayListExtra("data", items);
        intent.putStringArrayListExtra("ids", itemIds);
        startActivityForResult(intent, requestCode);
        UIHelper.myTransitionShow(getActivity(), 1);
    }

    /**
     * When the caller asked for a result, returns the user id, follower count, follow flag and
     * favorite type with result code 22. The activity is finished in either case.
     */
    private void goBack(){
        if (needActivityResult) {
            Bundle bd = new Bundle();
            bd.putLong("hr_id", userId);
            bd.putInt("hr_fans_count", teacherFansCount);
            bd.putBoolean("is_favorite", teacherIsFavorite);
            bd.putInt("favorite_type", favoriteType);
            Intent intent = new Intent();
            intent.putExtras(bd);
            getActivity().setResult(22, intent);
        }
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("personal_page");
        // The view model is bound on every resume because onPause unbinds it.
        viewHolder.bindViewModel(viewModel);
        subscription.add(viewHolder.getPageGroupList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // A pull-to-refresh resets the scroll total and reloads from page 0. If a load is
                // still running, currentPage is left unchanged and no new request is made.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    totalScrollY = 0;
                    if (!isLoadingData) {
                        currentPage = 0;
                        loadData();

                    }
                } else if (loadingState == RefreshListViewHolder.LoadingState.Appending) {
                    // Appending reuses currentPage, which a successful load has already advanced;
                    // loadData ignores the call while another request runs.
                    loadData();

                }
            }
        }));

        // The follow button's style and text follow the page model's flag, whether it was set by
        // the server, a toggle or a returning list screen.
        subscription.add(viewModel.getFavorite().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isFavorite) {
                viewHolder.getFavorite().setBackgroundResource(isFavorite ? R.drawable.shape_solid_transparent_stroke_1_ddd_r_4 : R.drawable.shape_solid_transparent_stroke_1_theme_green_r_4);
                viewHolder.getFavorite().setText(isFavorite ? "已关注" : "+关注");
                viewHolder.getFavorite().setTextColor(getResources().getColor(isFavorite ? R.color.color_bbb : R.color.new_theme_color_green));
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        viewHolder.unbindViewModel();
        MobclickAgent.onPageEnd("personal_page");
        // clear() unsubscribes everything but keeps the CompositeSubscription usable, so onResume
        // can add to it again.
        subscription.clear();
    }

    /**
     * Requests one page of the homepage for userId at currentPage and rebuilds the whole section
     * list from the response.
     */
    private void loadData() {
        // isLoadingData is reset on every exit path, including when the fragment has lost its
        // activity, so a dropped response cannot block later loads.
        if (!isLoadingData) {
            isLoadingData = true;
            HomepageMessage msg = new HomepageMessage(userId, currentPage);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<HomepageMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode code, String message, HomepageMessage result) {
                    // A response that arrives after the fragment has detached is dropped without
                    // touching the views.
                    if (getActivity() == null) {
                        isLoadingData = false;
                        return;
                    }
                    if (success) {
                        List<Object> list = new ArrayList();
                        //第一页时清空集合
                        if (currentPage == 0) {
                            // Page 0 starts from an empty list, so a reload replaces all sections
                            // instead of adding to them.
                            viewModel.getPageGroupList().getCurrentList().clear();
                            HomepageUserInfo userInfo = result.getInfo();

                            //是否收藏
                            viewModel.setFavorite(userInfo.getFavorite());

                            //是否HR(entrance)
                            viewModel.setIsHr(userInfo.isIsHr());
                            // A new summary model is built and the field points to it. Sex, badge
                            // icons and the background url are set explicitly after fromModel, and
                            // the background is set only when the url is non-empty.
                            topSummaryViewModel = PersonalPageTopSummaryViewModel.fromModel(userInfo);
                            topSummaryViewModel.setIvSex(userInfo.getSex().value);
                            topSummaryViewModel.setBadgeIcons(userInfo.getBadgeIcons());
                            if (!TextUtils.isEmpty(userInfo.getHomepagePicUrl())) {
                                topSummaryViewModel.setIvBg(userInfo.getHomepagePicUrl());
                            }
                            //hr收藏数(用于返回上个页面改变数值)
                            teacherFansCount = userInfo.getFansCount();
                            teacherIsFavorite = userInfo.isFavorite();

                            // The order of additions is the order on screen: the top summary
                            // first, then the medal group if there are badges, then HR details if
                            // the user is a certified HR, then the topics.
                            list.add(topSummaryViewModel);

                            //证书
                            if (!DataUtil.isEmptyList(userInfo.getBadges())) {
                                // Each badge becomes a medal model with its check mark hidden.
                                PersonalPageMedalGroupViewModel m = new PersonalPageMedalGroupViewModel();
                                List<Object> medalList = new ArrayList<>();
                                for (Badge badge : userInfo.getBadges()) {
                                    MedalSummaryViewModel mm = MedalSummaryViewModel.fromModel(badge);
                                    mm.setIsShowCheck(false);
                                    medalList.add(mm);
                                }
                                m.getMedalList().setList(medalList);
                                list.add(m);
                            }

                            //Hr Detail
                            if (userInfo.isIsHr() && userInfo.isHasCertified()) {
                                // Only users who are HR and certified get the HR detail section.
                                PersonalPageHrDetailSummaryViewModel m = loadHrExtraInfo(userInfo);
                                list.add(m);
                            }

                        } else {
                            //添加旧的对象(默认数据)
                            for (Object oldItem : viewModel.getPageGroupList().getCurrentList()) {
                                // Later pages copy the items already shown and then append the new
                                // topics, so setList always receives the full list.
                                list.add(oldItem);
                            }
                        }
                        // Each topic's user fields and type are copied into its summary model, and
                        // its article is wrapped in a one-element list even when it is null.
                        for (CircleTopic topic : result.getItems()) {
                            PersonalPageTopicSummaryViewModel topicSummaryModel = PersonalPageTopicSummaryViewModel.fromModel(topic);
                            CommonUserInfo info = topic.getUser();
                            topicSummaryModel.setUserId(info.getUserId());
                            topicSummaryModel.setIvAvatar(info.getAvatarFile());
                            topicSummaryModel.setTvUserName(info.getUserName());
                            topicSummaryModel.setTvOrganization(info.getOrganization());
                            topicSummaryModel.setTopicType(topic.getType().value);
                            List<Object> article = new ArrayList<>();
                            article.add(topic.getArticle());
                            topicSummaryModel.setArticle(article);
                            list.add(topicSummaryModel);
                        }

                        viewModel.getPageGroupList().setList(list);
                        // The page index advances only on success, so a failed page is requested
                        // again next time.
                        currentPage++;

                        // View changes are posted to the UI thread: the loading cover is hidden,
                        // and edit is shown and enabled only on one's own page.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.getFlLoadingContainer().setVisibility(View.GONE);
                                viewHolder.getHeader().getRightIcon().setVisibility(isSelf ? View.VISIBLE : View.GONE);
                                viewHolder.getHeader().getRightArea().setClickable(isSelf);
                            }
                        });
                    } else {
                        ToastManager.toast(getActivity(), message);
                        // On failure the existing items are handed back to the list unchanged
                        // after the error toast.
                        viewModel.getPageGroupList().setList(viewModel.getPageGroupList().getCurrentList());
                    }
                    isLoadingData = false;
                }
            });
        }
    }

    //将HomepageUserInfo转化为PersonalPageHrDetailSummaryViewModel
    private PersonalPageHrDetailSummaryViewModel loadHrExtraInfo(HomepageUserInfo hrInfo) {
        // Fills company fields only when the user is a certified HR. Extra-info titles of type 2
        // go to the honor list and type 4 to the good-at list; other types are dropped. For
        // example, types [2, 4, 1] give one honor and one good-at entry.
        PersonalPageHrDetailSummaryViewModel m = new PersonalPageHrDetailSummaryViewModel();
        if (hrInfo.isIsHr() && hrInfo.isHasCertified()) {
            m.setCompanyId(hrInfo.getCompany().getCompany_id());
            m.setCompanyLogo(hrInfo.getCompany().getLogo());
            m.setCompanyName(hrInfo.getCompany().getName());
            m.setCompanyCity(hrInfo.getCompany().getCity());
        }
        List<String> honorList = new ArrayList<>();
        List<String> goodAtList = new ArrayList<>();
        for (HrExtraInfo info : hrInfo.getExtraInfoList()) {
            if (info.getType() == 2) {
                honorList.add(info.getTitle());
            } else if (info.getType() == 4) {
                goodAtList.add(info.getTitle());
            }
        }
        m.setHrHonorList(honorList);
        m.setHrGoodAtList(goodAtList);
        return m;
    }

    /**
     * EventBus delivers SelectEvent here on the main thread. For MineMain, the first picked image
     * is compressed at quality 70 into a cache file named with the current millis and a random
     * 0–999 suffix, any cached image for that file URI is cleared, and the crop screen is opened.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.getType() == SelectEvent.Type.MineMain) {
            String absolutePath = event.getList().get(0).getImagePath();
            File outputFile = new File(getActivity().getCacheDir(), "compressed"
                    + new Date().getTime() + "_" + (int) (Math.random() * 1000) + ".jpg");
            Uri destination = Uri.fromFile(outputFile);
            com.ralvilia.app.common.PictureUtil.compressImage(absolutePath, destination.getPath(), 70);
            String path = "file://" + destination.getPath();
            ImageUtils.clearImageCache(path);
            ImageUtils.getCrop(destination.getPath(), getActivity());
        }

        // For PersonalPageBg, the first picked image is cropped into a fixed cache file at the
        // aspect of screen width by 294dp, so each crop overwrites the previous one. An empty list
        // does nothing.
        if (event.getType() == SelectEvent.Type.PersonalPageBg) {
            List<ImageItem> itemList = event.getList();
            if(itemList != null && itemList.size() > 0) {
                String path = (itemList.get(0)).getImagePath();
                Uri source = Uri.fromFile(new File(path));
                Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "personal_page_bg.jpg"));
                int screenX = ShareLibUIHelper.GetScreenSize(getActivity()).x;
                Crop.of(source, destination).withAspect(screenX, PixelUtil.dp2px(294)).start(getActivity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 241 with RESULT_OK, the crop is started again from the HeadPop's original
        // uri into the same background file, only if a HeadPop was opened.
        if (requestCode == 241 && resultCode == Activity.RESULT_OK) {
            //bg 裁剪
            Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "personal_page_bg.jpg"));

            if(headPop != null) {
                int screenX = ShareLibUIHelper.GetScreenSize(getActivity()).x;
                Crop.of(headPop.getOrigUri(), destination).withAspect(screenX, PixelUtil.dp2px(294)).start(getActivity());
            }
        }

        // This check stands apart from the else-if chain below: request 13 with result code 0
        // reloads from page 0.
        if (requestCode == 13 && resultCode == 0) {
            currentPage = 0;
            loadData();
        }
        // A returning fans list with RESULT_OK adds one to the shown follower count and marks the
        // user as followed.
        if (requestCode == SysConstant.REQUEST_CODE_FOR_FAVORITE_FANS_LIST && resultCode == Activity.RESULT_OK) {
            topSummaryViewModel.setTvFansCount(topSummaryViewModel.getTvFansCount().getValue() + 1);
            viewModel.setFavorite(true);
        }
        else if (requestCode == SysConstant.REQUEST_CODE_USER_PROFILE_EDIT && data != null) {
            String avatarUrl = data.getStringExtra("uer_avatar");
            String userName = data.getStringExtra("user_name");
            String sex = data.getStringExtra("user_sex");
            String newSignature = data.getStringExtra("user_signature");
            //服务器 avatar 更新。
            if (avatarUrl != null && !TextUtils.isDigitsOnly(avatarUrl)
                    && !avatarUrl.equals(topSummaryViewModel.getIvAvatar().getValue()))
                topSummaryViewModel.setIvAvatar(avatarUrl);
            topSummaryViewModel.setUserName(userName);
            if (!TextUtils.isEmpty(sex))
                topSummaryViewModel.setIvSex(sex.equals("男") ? Sex.SexMale.value : Sex.SexFemale.value);
            if (!StringUtils.isEmpty(newSignature))
                topSummaryViewModel.setTvSignature(newSignature);

        } else if (requestCode == SysConstant.REQUEST_CODE_HR_HONOR_EDIT && data != null) {
            ArrayList<String> honorList =  data.getStringArrayListExtra("hr_honor_list");
            //HR详情的位置取决于是否有徽章模块
            for (Object item : viewModel.getPageGroupList().getCurrentList()) {
                if (item instanceof PersonalPageHrDetailSummaryViewModel) {
                    ((PersonalPageHrDetailSummaryViewModel) item).setHrHonorList(honorList);
                }
            }
        } else if (requestCode == SysConstant.REQUEST_CODE_HR_GOOD_AT_EDIT && data != null) {
            ArrayList<String> goodAtList = data.getStringArrayListExtra("hr_good_at_list");
            // Same search by type as the honor branch, applied to the good-at list.
            for (Object item : viewModel.getPageGroupList().getCurrentList()) {
                if (item instanceof PersonalPageHrDetailSummaryViewModel) {
                    ((PersonalPageHrDetailSummaryViewModel) item).setHrGoodAtList(goodAtList);
                }
            }

        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            //更新主页背景
            Uri result = Crop.getOutput(data);
            // The crop output is first resolved as a non-standard uri, then through the content
            // resolver when that yields nothing. It is recompressed in place at quality 100 and
            // uploaded.
            String path = ImageUtils.getAbsolutePathFromNoStandardUri(result);
            if (StringUtils.isEmpty(path)) {
                path = ImageUtils.getImageAbsolutePath(getActivity(), result);
            }
            PictureUtil.compressImage(path,path , 100);
            uploadHomePageBackground(path);

        } else if (requestCode == SysConstant.REQUEST_CODE_FOR_USER_EXTRA_INFO && resultCode == Activity.RESULT_OK && data != null) {
            // The extra-info result replaces sex when non-empty and always sets the club label. It
            // rebuilds the badge icon list from the worn badges in the order given.
            String sex = data.getStringExtra("user_sex");
            String clubLabel = data.getStringExtra("club_label");
            ArrayList<Badge> woreBadges = (ArrayList<Badge>)data.getSerializableExtra("wore_badges");
            if (!TextUtils.isEmpty(sex))
                topSummaryViewModel.setIvSex(sex.equals("男") ? Sex.SexMale.value : Sex.SexFemale.value);
            topSummaryViewModel.setTvClubName(clubLabel);

            List<String> badgeIcons = new ArrayList<>();
            for (Badge badge : woreBadges) {
                badgeIcons.add(badge.getIconUrl());
            }
            topSummaryViewModel.setBadgeIcons(badgeIcons);
        } else if (requestCode == SysConstant.REQUEST_CODE_FOR_USER_CLUBS && resultCode == Activity.RESULT_OK && data != null) {
            // Only the club label is updated from the clubs screen; the club count shown in the
            // summary is not.
            String clubLabel = data.getStringExtra("club_label");
            topSummaryViewModel.setTvClubName(clubLabel);
        }
    }

    //上传主页背景图
    private void uploadHomePageBackground(String url) {
        // The progress dialog is dismissed first in the callback for both outcomes. On success the
        // new url is set on the summary model, and the background subscription in the top summary
        // binder loads it.
        startProgressDialog("正在上传中...");

        UploadHomepagePicMessage msg = new UploadHomepagePicMessage(new File(url));
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<UploadHomepagePicMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message,UploadHomepagePicMessage result) {
                stopProgressDialog();
                if (success){
                    topSummaryViewModel.setIvBg(result.getUrl());
                    toast("上传成功~");

                }else {
                    toast(message);
                }
            }
        });
    }
}
