/*
 * Shows the user's personal page: a header with avatar, name and resume completion, rows whose
 * visibility depends on the user's role, and dot badges for talent, discovery and notification
 * items. Each refresh posts a GetMyInfoMessage, and the callback stores the returned flags and
 * identity through sp.updateSp. The callback then fills the header from either the HR record or a
 * UserIndexInfo, and finally calls updateViewByRole, which reads those stored values back.
 * EventBus registration spans onCreate to onDestroy, so the onEventMainThread handlers can fire
 * while no view exists. Clicks on every row go through gotoAnotherActivity, which opens the
 * matching screen.
 */
package com.ralvilia.app.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.app.server.ServerConfig;
import com.obnotro.app.ui.base.IRefreshable;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jauker.widget.BadgeView;
import com.ralvilia.app.R;
import com.ralvilia.app.bean.UserIndexInfo;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.event.BindWeChatEvent;
import com.ralvilia.app.event.NoticeEvent;
import com.ralvilia.app.event.RefreshEvent;
import com.ralvilia.app.ui.BaseFragment;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.account.UploadCert;
import com.ralvilia.app.ui.circle.CommonDataHelper;
import com.ralvilia.app.ui.elite.EliteActivity;
import com.ralvilia.app.ui.job.CompanyDetail;
import com.ralvilia.app.ui.mine.discovery.DiscoveryFragment;
import com.ralvilia.app.ui.mine.evaluations.EvaluationBrowser;
import com.ralvilia.app.ui.mine.job.MyJobManage;
import com.ralvilia.app.ui.ulab.MyClassesPage;
import com.ralvilia.app.ui.ulab.OnlineExamQuestionDetail;
import com.ralvilia.generatedAPI.API.enums.ULabIdentity;
import com.ralvilia.generatedAPI.API.model.HR;
import com.ralvilia.generatedAPI.API.user.GetMyInfoMessage;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 描述：首页-我的页面
 */
public class MineFragment extends BaseFragment implements IRefreshable {
    @InjectView(R.id.iv_avatar)
    ImageView mAvatar;
    @InjectView(R.id.tv_name)
    TextView mName;
    @InjectView(R.id.tv_complete)
    TextView mResumeStatus;
    @InjectView(R.id.bind_wechat_container)
    RelativeLayout bindWeChatContainer;
    @InjectView(R.id.certify_button)
    View buttonCertify;
    @InjectView(R.id.auth_certified)
    View iconCertified;
    @InjectView(R.id.rl_publish_exam)
    View barPublishExam;
    @InjectView(R.id.rl_class_statement)
    View barClassStatement;
    @InjectView(R.id.rl_online_exam_entry)
    View barOnlineExamEntry;
    @InjectView(R.id.rl_company)
    View barCompany;
    @InjectView(R.id.rl_resume)
    View barResume;
    @InjectView(R.id.rl_jobmgr)
    View barJobMgr;
    @InjectView(R.id.rl_talent)
    View barTalent;
    @InjectView(R.id.rl_discovery)
    View barDiscovery;
    @InjectView(R.id.talent_area)
    View talentArea;
    @InjectView(R.id.discovery_area)
    View discoveryArea;
    @InjectView(R.id.tv_discovery)
    TextView tvDiscovery;
    @InjectView(R.id.rl_notification)
    View barNotification;
    @InjectView(R.id.tv_notification)
    TextView tvNotification;
    @InjectView(R.id.notification_area)
    View notificationArea;
    /**
     * Dot badges attached in onCreateView to the three area views; they are null until then, which
     * is why the public setters check them.
     */
    BadgeView badgeTalent;
    BadgeView badgeDiscovery;
    BadgeView badgeNotifivation;
    /**
     * Set only when the info response carries an HR record and null until then; the company row
     * returns early while it is still null.
     */
    private HR userHr;
    /**
     * Built from a response without an HR record and written to ACache before the header is filled
     * from it.
     */
    UserIndexInfo userIndexInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment rather than its view, so events may arrive before
        // onCreateView or after the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_main, container, false);
        // Must come before the lines below, which dereference injected fields such as
        // bindWeChatContainer and the area views.
        ButterKnife.inject(this, rootView);
        TextView textView = (TextView) rootView.findViewById(R.id.title);
        textView.setText("我的");

        // The container is visible only when the stored c_account has length zero (the same
        // happens when the key is missing); btn_close and BindWeChatEvent hide it later.
        bindWeChatContainer
                .setVisibility(sp.getSp().getString("c_account", "").length() == 0 ? View.VISIBLE
                        : View.GONE);

        // The badges are built after injection because each needs its anchor view;
        // createBadgeViewWithoutNumber leaves them hidden.
        badgeTalent = createBadgeViewWithoutNumber(talentArea);
        badgeDiscovery = createBadgeViewWithoutNumber(discoveryArea);
        badgeNotifivation = createBadgeViewWithoutNumber(notificationArea);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first display onResume also calls refresh, so two info requests are posted.
        refresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("mine");
        refresh();

        // Applies the role layout from values already held by sp and ac before the new response
        // arrives; the response callback applies it again with the fresh values.
        updateViewByRole();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mine");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        updateUserInfo();
    }

    private void updateUserInfo() {
        // The result arrives asynchronously, possibly after the view or activity is gone, which is
        // why getView() and getActivity() are checked inside.
        BaseManager.postRequest(new GetMyInfoMessage(), new BaseManager.ResultReceiver<GetMyInfoMessage>() {
            @Override
            public void receiveResult(Boolean isSuccess, ErrorCode errorCode, String message, GetMyInfoMessage resultMessage) {
                // On failure only the message is shown; stored values and views keep their
                // previous state.
                if(!isSuccess){
                    toast(message);
                    return;
                }
                com.ralvilia.generatedAPI.API.model.UserInfo info = resultMessage.getUser_info();
                // Both bind flags are rewritten together whenever either one differs from the
                // stored value.
                if(sp.isBindWX() != info.isIsBindWx() || sp.isBindQQ() != info.isIsBindQQ()) {
                    sp.updateSp("is_bind_wx", info.isIsBindWx());
                    sp.updateSp("is_bind_qq", info.isIsBindQQ());
                }

                ULabIdentity identity = resultMessage.getULabIdentity();
                boolean hasOnlineExam = resultMessage.isHasOnlineExam();

                // These must be stored before updateViewByRole runs at the end, because it reads
                // identity and the online-exam flag back through sp rather than from the response.
                sp.updateSp("ulab_identity", identity.value);
                sp.updateSp("has_online_exam", hasOnlineExam);

                // An HR record selects the HR header; otherwise the header is built from the user
                // info and its education experience.
                if(resultMessage.getHr() != null){
                    userHr = resultMessage.getHr();
                    sp.updateByHr(userHr);
                    // Returning here also skips updateViewByRole, but sp has already been updated,
                    // so the next onResume applies the new values.
                    if(getView() == null) return;
                    updateHrPageView();
                }else{
                    userIndexInfo = UserIndexInfo.createByUserInfo(info, info.getEduExp());
                    // Without an activity, both the cache write and the header update are skipped,
                    // but the role update below still runs if a view exists.
                    if(getActivity() != null) {
                        ACache.get(getActivity().getApplicationContext()).put("", userIndexInfo);
                        if(getView() == null) return;
                        // Calls the EventBus handler directly to reuse its header-filling code.
                        onEventMainThread(userIndexInfo);
                    }
                }
                if(getView() == null) return;
                updateViewByRole();
            }
        });
    }

    private void updateHrPageView() {
        if(userHr == null){
            UIHelper.setText(mName, "未登录");
        }else {
            // A null or empty avatar URL leaves the current image in place rather than clearing
            // it.
            if (!StringUtils.isEmptyOrNull(userHr.getAvatarUrl())) {
                GlideUtil.getInstance().loadImage(MineFragment.this, mAvatar, userHr.getAvatarUrl(), false);
            }
            UIHelper.setText(mName, userHr.getRealName());
        }
    }

    private void updateViewByRole() {
        // These four rows are hidden for every role, and nothing in this method shows them again.
        barResume.setVisibility(View.GONE);
        barJobMgr.setVisibility(View.GONE);
        barNotification.setVisibility(View.GONE);
        barDiscovery.setVisibility(View.GONE);

        if(ac.isHr()){
            barCompany.setVisibility(View.VISIBLE);
            barTalent.setVisibility(View.VISIBLE);

            buttonCertify.setVisibility(View.VISIBLE);
            // Only status 3 counts as certified: status 2, for example, hides the icon and shows
            // the certify button, while status 3 does the reverse.
            boolean hrCertified = 3 == ac.getHrStatus();
            buttonCertify.setVisibility(hrCertified ? View.GONE : View.VISIBLE);
            iconCertified.setVisibility(hrCertified ? View.VISIBLE : View.GONE);
        } else {
            barCompany.setVisibility(View.GONE);
            barTalent.setVisibility(View.GONE);

            buttonCertify.setVisibility(View.GONE);
            iconCertified.setVisibility(View.GONE);
        }

        // Identity comes from the value stored by updateUserInfo, so before the first response it
        // reflects whatever sp already held.
        ULabIdentity identity = ULabIdentity.fromValue(sp.getULabIdentity());
        barPublishExam.setVisibility(identity == ULabIdentity.IdentityClassTeacher ? View.VISIBLE : View.GONE);
        // The class statement row depends on the online-exam flag, not on identity, so it can show
        // alongside either of the other two exam rows.
        barClassStatement.setVisibility(sp.hasOnlineExam() ? View.VISIBLE : View.GONE);
        barOnlineExamEntry.setVisibility(identity == ULabIdentity.IdentityStudent ? View.VISIBLE : View.GONE);
    }

    /**
     * EventBus calls each onEventMainThread method on the main thread and picks one by the type of
     * the posted object; only the MineIndex value triggers a reload.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event == RefreshEvent.MineIndex) {
            refresh();
        }
    }

    public void onEventMainThread(BindWeChatEvent event) {
        if (event == BindWeChatEvent.BIND_WE_CHAT_EVENT) {
            bindWeChatContainer.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(NoticeEvent noticeEvent) {
        // The badge and the count text exist only while a view does, so the event is dropped
        // otherwise; a count of 0 hides both, and a count of 5 shows the badge and the text 5.
        if(getView() == null) return;
        int num = noticeEvent.getNoticeCount();
        badgeNotifivation.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvNotification.setText("" + num);
        tvNotification.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    public void onEventMainThread(UserIndexInfo event){
        // The completion text is the rate between a fixed prefix and a percent sign, so a rate of
        // 80 becomes the prefix followed by 80%.
        UserIndexInfo.UserInfo info = event.getUserInfo();
        GlideUtil.getInstance().loadImage(this, mAvatar, info.getAvatarFile(), false);
        mName.setText(info.getUserName());
        mResumeStatus.setText("完成度" + info.getResumeFinishRate() + "%");
    }

    public static Fragment newInstance() {
        return new MineFragment();
    }

    @OnClick({R.id.btn_close, R.id.rl_head, R.id.rl_company, R.id.btn_bind_wechat,R.id.certify_button,
            R.id.rl_resume, R.id.rl_jobmgr,R.id.rl_user_info, R.id.rl_talent, R.id.rl_wallet,
            R.id.rl_discovery, R.id.rl_favorite, R.id.rl_evaluation, R.id.rl_notification,
            R.id.rl_set, R.id.rl_publish_exam, R.id.rl_class_statement,R.id.rl_online_exam_entry})
    void gotoAnotherActivity(View v) {
        // Each id listed in @OnClick has its own case here, chosen by getId; most cases log an
        // analytics event and then start a screen with the shared transition.
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_close:
                bindWeChatContainer.setVisibility(View.GONE);
                break;
            // 个人主页
            case R.id.rl_head:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_to_personl_page");
                new NPFragmentActivity.ActivityLauncher(getActivity(), PersonalPageFragment.class).setSerializable(
                        "user_id", sp.getUserId())
                        .startActivityForResult(0);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            // 公司
            case R.id.rl_company:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_to_company");
                // The destination is chosen by ac.getHrStatus(); any value other than 2 or 3 opens
                // UploadCert, the same as 1.
                switch (ac.getHrStatus()) {
                    case 1:
                        // 待认证
                        intent = new Intent(getActivity(), UploadCert.class);
                        break;
                    case 2:
                        // 审核中
                        intent = new Intent(getActivity(), CompanyReview.class);
                        break;
                    case 3:
                        // 认证
                        if (userHr == null) return;
                        intent = new Intent(getActivity(), CompanyDetail.class);
                        intent.putExtra("companyId", userHr.getCompany()
                                .getCompany_id());
                        intent.putExtra("IsMineCompany", true);
                        break;
                    default:
                        // 未认证状态或其他，默认跳到 UploadCert
                        intent = new Intent(getActivity(), UploadCert.class);
                }
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_user_info:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_to_user_info");
                // An HR model is passed only for HR users; other users get null, along with the
                // stored c_signature.
                UserInfo.actionStart(this.getActivity(), ac.isHr() ? CommonDataHelper.createHrModel(this.sp):null, this.sp.getSp().getString("c_signature", ""), null);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.btn_bind_wechat:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_bind_phone");
                // Passes the stored c_account, which has length zero whenever onCreateView made
                // the container holding this button visible.
                String bindPhone = this.sp.getSp().getString("c_account", "");
                UIHelper.showUpdateTel(getActivity(), bindPhone);
                break;
            case R.id.certify_button:
                // Unlike the company row, there is no status-3 case, so status 3 falls through to
                // UploadCert; updateViewByRole hides this button in that state.
                switch (ac.getHrStatus()) {
                    case 1:
                        // 待认证
                        intent = new Intent(getActivity(), UploadCert.class);
                        break;
                    case 2:
                        // 审核中
                        intent = new Intent(getActivity(), CompanyReview.class);
                        break;
                    default:
                        // 未认证状态或其他，默认跳到 UploadCert
                        intent = new Intent(getActivity(), UploadCert.class);
                }
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_publish_exam:
                // The same page opens with true for the publish row and with false for the
                // statement row.
                MyClassesPage.actionStart(getActivity(), true, null);
                break;
            case R.id.rl_class_statement:
                MyClassesPage.actionStart(getActivity(), false, null);
                break;
            case R.id.rl_online_exam_entry:
                OnlineExamQuestionDetail.startDoExam(getActivity(), null);
                break;
            case R.id.rl_resume:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_to_resume_detail");
                intent = new Intent(getActivity(), ResumeDetail.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_jobmgr:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_to_job_mgr");
                intent = new Intent(getActivity(), MyJobManage.class);
                // The activity starts this screen, not the fragment, so the result for request
                // code 19 is delivered to the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 19);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_talent:
                intent = new Intent(v.getContext(), EliteActivity.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            // 钱包
            case R.id.rl_wallet:
                // The user_id value is the stored c_uid, or 0 when the key is missing; for
                // example, c_uid 42 appends user_id=42 to the wallet path on the server domain.
                String url = ServerConfig.getServerDomain() + "client/wallet/record?user_id=" + this.sp.getSp().getString("c_uid", "0");
                WebView.actionStart(getActivity(), "钱包", url, null);

                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_discovery:
                new NPFragmentActivity.ActivityLauncher(getActivity(), DiscoveryFragment.class).startActivityForResult(0);
                break;
            case R.id.rl_favorite:
                startActivity(new Intent(getActivity(), MyFavorite.class));
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_notification:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_to_notification");
                startActivity(new Intent(getActivity(), Notices.class));
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_evaluation:
                intent = new Intent(getActivity(), EvaluationBrowser.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
            case R.id.rl_set:
                MobclickAgent.onEvent(v.getContext(), "mine_fragment_to_setting");
                intent = new Intent(getActivity(), Set.class);
                startActivity(intent);
                UIHelper.myTransitionShow(getActivity(), 1);
                break;
        }
    }

    /**
     * The badge shows no number: its text is a single space drawn at size 0, so only the padded
     * background appears. It starts GONE, and only the setters and the NoticeEvent handler change
     * that.
     */
    private BadgeView createBadgeViewWithoutNumber(View target) {
        BadgeView badge = new BadgeView(getActivity());
        badge.setBackground(9, Color.parseColor("#FF0000"));
        badge.setTargetView(target);
        badge.setBadgeMargin(2, 6, 0, 0);
        badge.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 3 dp is converted to pixels for the current display, so the dot keeps the same physical
        // size across screen densities.
        int size = ShareLibUIHelper.DipsToPx(getActivity(), 3);
        badge.setPadding(size, size, size, size);
        badge.setHideOnNull(false);
        badge.setText(" ");
        badge.setTypeface(Typeface.DEFAULT);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
        badge.setVisibility(View.GONE);
        return badge;
    }

    /**
     * badgeNotifivation may be null before onCreateView, but tvNotification is set without a
     * check, so call this only after the view exists; 0 hides both, and 3 shows the badge with the
     * text 3.
     */
    public void setBadgeNotificationNumber(int number){
        if(badgeNotifivation != null) {
            badgeNotifivation.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        }
        tvNotification.setText("" + number);
        tvNotification.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The talent badge carries no count, so only the badge itself is toggled.
     */
    public void setBadgeTalent(boolean hasNewTalent){
        if(badgeTalent != null) {
            badgeTalent.setVisibility(hasNewTalent ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Works like setBadgeNotificationNumber for the discovery row: tvDiscovery is set without a
     * check and needs an existing view.
     */
    public void setBadgeDiscovery(int number){
        if(badgeDiscovery != null) {
            badgeDiscovery.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        }
        tvDiscovery.setText("" + number);
        tvDiscovery.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String[] newMessageTypes) {
        refresh();
    }
}
