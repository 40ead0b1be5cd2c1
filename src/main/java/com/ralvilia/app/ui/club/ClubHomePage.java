/*
 * Shows one club's detail page and lets the user join, quit, share, invite members or open the
 * club chat. loadData fetches the club by id, rebuilds the view model and emits on onDataLoaded.
 * The subscriber registered in onResume renders from that model. A true emission builds the whole
 * page, including the member grid, info rows, share icon, title switch and bottom button. A false
 * emission only refreshes the member avatars and title. Results from the answer-question and
 * invite pages come back through onActivityResult. Leaving the page returns the member count to
 * the caller.
 */
package com.ralvilia.app.ui.club;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.club.ClubHomepageViewHolder;
import com.obnotro.generatedUI.view.club.ClubHomepageViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.ClubHomepageMemberAdapter;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.share.UMShare;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.club.ApplyClubMessage;
import com.ralvilia.generatedAPI.API.club.ChangeUserClubLabelMessage;
import com.ralvilia.generatedAPI.API.club.GetClubByIdMessage;
import com.ralvilia.generatedAPI.API.club.QuitClubMessage;
import com.ralvilia.generatedAPI.API.enums.ClubJoinType;
import com.ralvilia.generatedAPI.API.enums.ClubType;
import com.ralvilia.generatedAPI.API.model.ClubDetail;
import com.ralvilia.generatedAPI.API.model.CommonUserInfo;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ClubHomePage extends BaseActivity {
    /**
     * Created in initGridView on the first load and reused by the refresh path, which only swaps
     * its data list.
     */
    private ClubHomepageMemberAdapter adapter;
    private GridView gvPortrait;

    private ClubHomepageViewHolder viewHolder;
    /**
     * Starts empty and is replaced as a whole by each successful loadData, so click handlers read
     * whatever model is current when they run.
     */
    private ClubHomepageViewModel model = new ClubHomepageViewModel();
    /**
     * Emits true for the load started in onCreate and false for reloads after inviting users,
     * selecting the full or refresh rendering path.
     */
    private PublishSubject<Boolean> onDataLoaded = PublishSubject.create();

    /**
     * Typed copy of the model's member list, refilled by setMembersData. The subList views given
     * to the adapter are backed by this list, so each refill is followed by a new setDataList
     * call.
     */
    private ArrayList<CommonUserInfo> membersData = new ArrayList<>();

    /**
     * Read from the "chat_id" extra; it is 0 when the extra is missing, and every club request is
     * built from it.
     */
    private long clubId = 0L;
    private boolean isFromChatPage = false;

    /**
     * Request codes matched in onActivityResult.
     */
    private final int REQUEST_CODE_TO_ANSWER_QUESTION = 1;
    private final int REQUEST_CODE_TO_INVITE_USER_PAGE = 2;
    /**
     * Avatars beyond this count are hidden until the user expands the list.
     */
    private final int SHOW_MORE_MEMBER_COUNT = 14;

    /**
     * Same as the overload below with isFromChatPage false.
     */
    public static void actionStart(Activity activity, long chatId, Integer resultCode){
        actionStart(activity, chatId, false, resultCode);
    }

    /**
     * A non-null resultCode is used as the request code for startActivityForResult; with null the
     * caller gets no result back.
     */
    public static void actionStart(Activity activity, long chatId, boolean isFromChatPage, Integer resultCode){
        Intent action = new Intent(activity, ClubHomePage.class);
        action.putExtra("chat_id", chatId);
        action.putExtra("is_from_chat_page", isFromChatPage);
        if (resultCode != null)
            activity.startActivityForResult(action,resultCode);
        else
            activity.startActivity(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_club_club_homepage);

        // The keys must match the extras written in actionStart.
        clubId = getIntent().getLongExtra("chat_id", 0);
        isFromChatPage = getIntent().getBooleanExtra("is_from_chat_page", false);

        // The view holder must exist before initView and the first load, which both read views
        // through it.
        viewHolder = new ClubHomepageViewHolder(this, this.findViewById(R.id.root_view));

        initView();

        // true makes the onResume subscriber build the full page rather than only refresh members.
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The subscriber is registered on each resume and handed to the view holder's bind.
        viewHolder.bind(onDataLoaded.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isFirstLoaded) {
                // Refresh path, reached after an invite reload: only the members, the show-more
                // state and the title change.
                if (!isFirstLoaded){
                    // 刷新成员头像
                    setMembersData(model.getMembers().getValue());
                    // Example: with 20 members and the toggle reading the collapse label, show-all
                    // is set true and all 20 stay visible. Otherwise the first 14 are shown.
                    if (membersData.size() > SHOW_MORE_MEMBER_COUNT){
                        // 保持已展开的成员列表
                        if ("收起列表".equals(viewHolder.getTvShowMoreDesc().getText().toString()))
                            model.setIsShowAllMembers(true);
                        viewHolder.getShowMoreContainer().setVisibility(View.VISIBLE);
                    }
                    // loadData replaces the model, which resets the show-all flag, so an expanded
                    // list is restored from the toggle's label above.
                    // It is false only when there are more than 14 members, which keeps subList(0,
                    // 14) within range.
                    List<CommonUserInfo> dataList = model.getIsShowAllMembers().getValue() ?
                            membersData : membersData.subList(0, SHOW_MORE_MEMBER_COUNT);
                    // Replaces the adapter's list with a view over the freshly refilled
                    // membersData.
                    adapter.setDataList(dataList);
                    viewHolder.getHeader().getTitle()
                            .setText("社团信息 (" + model.getMemberCount().getValue() + ")");
                }else {
                    // 已加入社团时显示分享按钮
                    if (model.getClubJoinType().getValue() == ClubJoinType.ClubJoinTypeJoined.value){
                        // The share action only appears for members who have joined; it shares the
                        // club name and share URL to WeChat friends.
                        viewHolder.getHeader().getRightIcon().setImageResource(R.drawable.icon_forward);
                        viewHolder.getHeader().getRightArea().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UMShare.shareClubToWXFriends(ClubHomePage.this,
                                        model.getClubName().getValue(), model.getShareUrl().getValue());
                            }
                        });
                    }

                    viewHolder.getHeader().getTitle()
                            .setText("社团信息 (" + model.getMemberCount().getValue() + ")");

                    // Fills membersData and creates the adapter; the size check below depends on
                    // it running first.
                    initGridView();

                    // 显示隐藏部分成员
                    if (membersData.size() > SHOW_MORE_MEMBER_COUNT){
                        viewHolder.getShowMoreContainer().setVisibility(View.VISIBLE);
                    }
                        // The listener is attached even with 14 or fewer members, but the
                        // container is only made visible above 14, so subList(0, 14) stays in
                        // range.
                        viewHolder.getShowMoreContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<CommonUserInfo> dataList;
                                // The list is chosen from the flag before it flips. Example:
                                // show-all true means collapse to 14, then the flag becomes false
                                // and the arrow turns from 180 to 0 degrees.
                                if (model.getIsShowAllMembers().getValue()){
                                    dataList = membersData.subList(0, SHOW_MORE_MEMBER_COUNT);
                                }else {
                                    dataList = membersData;
                                }
                                adapter.setDataList(dataList);
                                // 改变箭头方向（180度）和描述文字
                                viewHolder.getIvShowMoreArrow().setRotation(
                                        180 - viewHolder.getIvShowMoreArrow().getRotation());
                                model.setIsShowAllMembers(!model.getIsShowAllMembers().getValue());
                                viewHolder.getTvShowMoreDesc()
                                        .setText(model.getIsShowAllMembers().getValue() ? "收起列表" : "查看全部成员");
                            }
                        });

                    // The lecture room row needs both a description and a URL, since the row shows
                    // one and opens the other.
                    if (!TextUtils.isEmpty(model.getLectureRoomDesc().getValue()) && !TextUtils.isEmpty(model.getLectureRoomUrl().getValue())) {
                        showLectureRoomContainer();
                    }

                    viewHolder.getClubNameContainer().getRootView().setVisibility(View.VISIBLE);
                    viewHolder.getClubNameContainer().getTvLeft().setText("社团名称");
                    viewHolder.getClubNameContainer().getTvRight().setText(model.getClubName().getValue());

                    // The row label depends on club type: school clubs get the university label
                    // and city clubs the city label. For enterprise and other types the row is
                    // shown, but its texts are not set here.
                    if (!TextUtils.isEmpty(model.getRelatedInfo().getValue())){
                        viewHolder.getRelatedInfoContainer().getRootView().setVisibility(View.VISIBLE);
                        if (model.getClubType().getValue() == ClubType.ClubTypeSchool.value){
                            viewHolder.getRelatedInfoContainer().getTvLeft().setText("所在大学");
                            viewHolder.getRelatedInfoContainer().getTvRight().setText(model.getRelatedInfo().getValue());
                        }else if (model.getClubType().getValue() == ClubType.ClubTypeCity.value){
                            viewHolder.getRelatedInfoContainer().getTvLeft().setText("所在城市");
                            viewHolder.getRelatedInfoContainer().getTvRight().setText(model.getRelatedInfo().getValue());
                        }else if (model.getClubType().getValue() == ClubType.ClubTypeEnt.value){

                        }
                    }else {
                        viewHolder.getRelatedInfoContainer().getRootView().setVisibility(View.GONE);
                    }

                    // The associated-circle row is shown only when a circle name exists and is
                    // hidden otherwise.
                    if (!TextUtils.isEmpty(model.getCircleName().getValue())){
                        viewHolder.getCircleNameContainer().getRootView().setVisibility(View.VISIBLE);
                        viewHolder.getCircleNameContainer().getTvLeft().setText("关联圈子");
                        viewHolder.getCircleNameContainer().getTvRight().setText(model.getCircleName().getValue());
                    }else {
                        viewHolder.getCircleNameContainer().getRootView().setVisibility(View.GONE);
                    }

                    // 已加入社团时显示“设为我的社团头衔”开关
                    if (model.getClubJoinType().getValue() == ClubJoinType.ClubJoinTypeJoined.value){
                        // Only joined members see the switch that makes this club their title.
                        showClubLabelSwitchContainer();
                    }

                    // Converts the stored int join type back to the enum for the switch in
                    // setBottomBtnUI.
                    setBottomBtnUI(ClubJoinType.fromValue(model.getClubJoinType().getValue()));
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful answer marks the button as applying locally without reloading. A successful
        // invite reloads with false so only the member list refreshes.
        switch (requestCode){
            case REQUEST_CODE_TO_ANSWER_QUESTION:
                if (resultCode == Activity.RESULT_OK)
                    setBottomBtnUI(ClubJoinType.ClubJoinTypeApplying);
                break;
            case REQUEST_CODE_TO_INVITE_USER_PAGE:
                if (resultCode == Activity.RESULT_OK)
                    loadData(false); // 重新加载一下数据刷新成员列表
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back through goBack so the caller receives RESULT_OK with the member count.
        goBack();
    }

    // 初始化页面显示的成员
    private void initGridView(){
        setMembersData(model.getMembers().getValue());

        List<CommonUserInfo> shownMembersData;
        // Example: 20 members gives a view of the first 14, while 9 members shows all 9.
        if (membersData.size() > SHOW_MORE_MEMBER_COUNT)
            shownMembersData = membersData.subList(0, SHOW_MORE_MEMBER_COUNT);
        else
            shownMembersData = membersData;

        // Only joined members get an add-click listener that opens the invite page; others pass
        // null.
        if (model.getClubJoinType().getValue() == ClubJoinType.ClubJoinTypeJoined.value){
            adapter = new ClubHomepageMemberAdapter(this, shownMembersData, new ClubHomepageMemberAdapter.OnAddClickListener() {
                @Override
                public void onClick() {
                    toInviteUserPage();
                }
            });
        }else {
            adapter = new ClubHomepageMemberAdapter(this, shownMembersData, null);
        }
        gvPortrait.setAdapter(adapter);
    }

    // 设置成员数据到membersData
    private void setMembersData(List list){
        membersData.clear();
        for (Object member : list){
            if (member instanceof CommonUserInfo){
                CommonUserInfo user = (CommonUserInfo) member;
                membersData.add(user);
            }
        }
    }

    /**
     * Turns the lecture room row into an underlined green link. A tap logs an analytics event and
     * opens the lecture URL in the in-app web view.
     */
    private void showLectureRoomContainer(){
        viewHolder.getLectureRoomContainer().getRootView().setVisibility(View.VISIBLE);
        viewHolder.getLectureRoomContainer().getTopDivider().setVisibility(View.VISIBLE);
        viewHolder.getLectureRoomContainer().getTvLeft().setText("直播间");
        viewHolder.getLectureRoomContainer().getTvRight().setText(model.getLectureRoomDesc().getValue());

        viewHolder.getLectureRoomContainer().getTvRight().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewHolder.getLectureRoomContainer().getTvRight().setTextColor(getResources().getColor(R.color.new_theme_color_green));
        viewHolder.getLectureRoomContainer().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ClubHomePage.this, "club_homepage_to_lecture_room");
                WebView.actionStart(ClubHomePage.this,
                        "社团直播间",
                        model.getLectureRoomUrl().getValue(),
                        null);
            }
        });

        // The casts assume the row's root is a RelativeLayout placed inside a LinearLayout; the
        // 12dp bottom margin separates it from the next row.
        RelativeLayout rootView = (RelativeLayout) viewHolder.getLectureRoomContainer().getRootView();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        lp.bottomMargin = PixelUtil.dp2px(12);
        rootView.setLayoutParams(lp);
    }

    /**
     * Shows the title switch row with a 12dp top margin and the right-hand text hidden. The switch
     * starts from the model's isClubLabel value.
     */
    private void showClubLabelSwitchContainer(){
        RelativeLayout rootView = (RelativeLayout) viewHolder.getClubLabelContainer().getRootView();
        rootView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        lp.topMargin = PixelUtil.dp2px(12);
        rootView.setLayoutParams(lp);

        viewHolder.getClubLabelContainer().getTopDivider().setVisibility(View.VISIBLE);
        viewHolder.getClubLabelContainer().getTvLeft().setText("设为我的社团头衔");
        viewHolder.getClubLabelContainer().getTvRight().setVisibility(View.GONE);
        ShSwitchView switchView = (ShSwitchView) viewHolder.getClubLabelContainer().getIosSwitch();
        switchView.setVisibility(View.VISIBLE);
        switchView.setOn(model.getIsClubLabel().getValue());
        switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Each toggle posts the new state for this club; the reply is not used.
                ChangeUserClubLabelMessage msg = new ChangeUserClubLabelMessage(clubId, isOn);
                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ChangeUserClubLabelMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode errorCode, String info, ChangeUserClubLabelMessage outBundle) {

                    }
                });
            }
        });
    }

    /**
     * Renders the bottom controls for a join state. Joined shows a quit link and a green "enter
     * chat" button. Not applied shows an outlined apply button. Applying shows an outlined button
     * with its click listener removed. Any other join type leaves the views as they are.
     */
    private void setBottomBtnUI(ClubJoinType type){
        switch (type){
            case ClubJoinTypeJoined:
                viewHolder.getTvQuit().setVisibility(View.VISIBLE);
                viewHolder.getTvQuit().setText("退出社团");
                viewHolder.getTvQuit().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.getTvQuit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quitClub();
                    }
                });

                viewHolder.getTvBtn().setText("进入群聊");
                viewHolder.getTvBtn().setTextColor(getResources().getColor(R.color.white));
                viewHolder.getTvBtn().setBackgroundResource(R.drawable.shape_rect_theme_color_green_r_2);
                viewHolder.getTvBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When opened from the chat page, returning with goBack avoids stacking a
                        // second chat screen.
                        if (isFromChatPage) {
                            goBack();
                        }else {
                            ClubPostDetail.actionStart(ClubHomePage.this, clubId, model.getClubName().getValue(), null);
                        }
                    }
                });
                break;
            case ClubJoinTypeNotApply:
                viewHolder.getTvQuit().setVisibility(View.GONE);

                viewHolder.getTvBtn().setText("申请加入");
                viewHolder.getTvBtn().setTextColor(getResources().getColor(R.color.new_theme_color_green));
                viewHolder.getTvBtn().setBackgroundResource(R.drawable.shape_outline_theme_green_r_2);
                viewHolder.getTvBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyJoinClub();
                    }
                });
                break;
            case ClubJoinTypeApplying:
                viewHolder.getTvQuit().setVisibility(View.GONE);

                viewHolder.getTvBtn().setText("申请中");
                viewHolder.getTvBtn().setTextColor(getResources().getColor(R.color.new_theme_color_green));
                viewHolder.getTvBtn().setBackgroundResource(R.drawable.shape_outline_theme_green_r_2);
                viewHolder.getTvBtn().setOnClickListener(null);
                break;
        }
    }

    /**
     * Clubs without a validation question are applied to directly with an empty answer. Otherwise
     * the answer page opens, and its OK result is handled in onActivityResult.
     */
    private void applyJoinClub(){
        // 申请入社团
        if (TextUtils.isEmpty(model.getValidateQuestion().getValue())){
            ApplyClubMessage applyMsg = new ApplyClubMessage(clubId, "");
            BaseManager.postRequest(applyMsg, new BaseManager.ResultReceiver<ApplyClubMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode errorCode, String info, ApplyClubMessage outBundle) {
                    if (success){
                        toast("您的申请已经发送成功，请耐心等待管理员验证通过");
                        // The request callback updates the button through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setBottomBtnUI(ClubJoinType.ClubJoinTypeApplying);
                            }
                        });
                    }else {
                        toast(info);
                    }
                }
            });
        }else {
            // 回答验证问题，请求码为REQUEST_CODE_TO_ANSWER_QUESTION
            new NPFragmentActivity.ActivityLauncher(this, ClubAnswerQuestion.class)
                    .setLong("chat_id", clubId)
                    .setString("club_name", model.getClubName().getValue())
                    .setString("club_question", model.getValidateQuestion().getValue())
                    .startActivityForResult(REQUEST_CODE_TO_ANSWER_QUESTION);
        }
    }

    /**
     * Asks for confirmation, then posts a quit request. The dialog is dismissed after either
     * outcome; a failure only shows the server's message.
     */
    private void quitClub(){
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.bigger().setTitleText("确定退出该社团吗?")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        QuitClubMessage reqMsg = new QuitClubMessage(clubId);
                        BaseManager.postRequest(reqMsg, new BaseManager.ResultReceiver<QuitClubMessage>() {
                            @Override
                            public void receiveResult(Boolean success, ErrorCode errorCode, String info, QuitClubMessage outBundle) {
                                if (success){
                                    toast("你已退出该社团");
                                    setBottomBtnUI(ClubJoinType.ClubJoinTypeNotApply);
                                    // RESULT_CANCELED lets the caller tell a quit apart from a
                                    // normal back, which returns RESULT_OK.
                                    setResult(Activity.RESULT_CANCELED, getIntent());
                                    finish();
                                }else {
                                    toast(info);
                                }
                                sweetAlertDialog.dismiss();
                            }
                        });
                    }
                });
        dialog.show();
    }

    private void initView(){
        initHeader();

        int screenHeight = ShareLibUIHelper.GetScreenSize(this).y;
        // Example: if dp2px(69) is 207 on a 1920-pixel-high screen, the scroll content is at least
        // 1713 pixels tall.
        viewHolder.getLlScrollContainer().setMinimumHeight(screenHeight - PixelUtil.dp2px(69));

        // The grid view comes from the view holder and is kept in a field because initGridView
        // sets its adapter.
        gvPortrait = (GridView)viewHolder.getGvPortraitContainer();
        gvPortrait.setSelector(new ColorDrawable(0)); // 消除默认的点击灰色效果
    }

    private void initHeader(){
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack(){
        // The count is read from the current model, so after an invite reload the caller gets the
        // updated number.
        getIntent().putExtra("club_member_count", (Serializable) model.getMemberCount().getValue());
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    private void toInviteUserPage(){
        // Built from membersData, so it holds every loaded member, not only the visible 14.
        ArrayList<Long> membersId = new ArrayList<>();
        for (CommonUserInfo user : membersData ){
            membersId.add(user.getUserId());
        }
        Intent intent = new Intent(this, ClubInviteUserPage.class);
        intent.putExtra("chat_id", clubId);
        intent.putExtra("club_members_id", membersId);
        // An OK result triggers a reload in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_TO_INVITE_USER_PAGE);
    }

    /**
     * Builds a new model from the club detail and then sets these fields explicitly. A null
     * isClubLabel becomes false, and the enums are stored as ints. show-all is false only above 14
     * members, so 14 gives true and 15 gives false. On failure the server message is toasted and
     * nothing is emitted, so the page keeps its previous state.
     */
    private void loadData(final boolean isFirstLoaded){
        GetClubByIdMessage request = new GetClubByIdMessage(clubId);
        BaseManager.postRequest(request, new BaseManager.ResultReceiver<GetClubByIdMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode errorCode, String info, GetClubByIdMessage outBundle) {
                if (success){
                    ClubDetail clubDetail = outBundle.getClubDetail();
                    model = ClubHomepageViewModel.fromModel(clubDetail);
                    model.setIsClubLabel(clubDetail.getIsClubLabel() == null ? false : clubDetail.getIsClubLabel());
                    model.setClubType(clubDetail.getClubType().value);
                    model.setClubJoinType(clubDetail.getJoinType().value);
                    model.setMembers(clubDetail.getMembers());
                    model.setIsShowAllMembers(
                            clubDetail.getMembers().size() > SHOW_MORE_MEMBER_COUNT ? false:true);
                    // Hands rendering to the subscriber registered in onResume, passing on whether
                    // this was the first load.
                    onDataLoaded.onNext(isFirstLoaded);
                }else {
                    toast(info);
                }
            }
        });
    }
}
