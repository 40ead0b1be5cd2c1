/*
 * Shows a paged list of the users who joined the topic given by the "topicId" intent extra.
 * onCreate sets up the header and the row binder, then asks for the first page. onResume binds the
 * model and listens to the list's loading state: a pull-to-refresh resets to page 0, and an append
 * asks for the next page. onPause unbinds and drops that listener. loadData allows one request at
 * a time, posts a GetJoinUsersMessage for currentPage, and on success either replaces or extends
 * the model's list before moving to the next page.
 */
package com.ralvilia.app.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.circle.JoinLectureUsersDetailViewHolder;
import com.obnotro.generatedUI.view.circle.JoinLectureUsersDetailViewModel;
import com.obnotro.generatedUI.view.circle.JoinLectureUsersSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.JoinLectureUsersSummaryViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.ralvilia.app.R;
import com.ralvilia.app.common.ImgLoader;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.generatedAPI.API.circle.GetJoinUsersMessage;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.LectureJoinInfo;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class JoinLectureUsersDetail extends BaseActivity {
    /**
     * Kept for the activity's whole life, so rows already loaded survive each unbind in onPause
     * and rebind in onResume.
     */
    private JoinLectureUsersDetailViewModel model = new JoinLectureUsersDetailViewModel();
    private JoinLectureUsersDetailViewHolder viewHolder;

    /**
     * Holds the loading-state subscription; it is cleared in onPause and a new one is added in
     * each onResume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Page to request next: it starts at 0, rises by one after each successful load, and goes back
     * to 0 on a reload.
     */
    private int currentPage = 0;
    /**
     * True while a request is in flight; loadData does nothing while it is set.
     */
    private boolean isLoadingData;

    private long topicId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before loadData runs below, because the request is built with it; it falls back to
        // 0 when the extra is missing.
        topicId = getIntent().getLongExtra("topicId", 0);

        setContentView(R.layout.layout_circle_join_lecture_users_detail);
        viewHolder = new JoinLectureUsersDetailViewHolder(this, findViewById(R.id.root_view));

        initHeader();

        // Binds each JoinLectureUsersSummaryViewModel that setDataToSummaryModel produces to one
        // row view.
        viewHolder.getUsersList().registerBinder(JoinLectureUsersSummaryViewHolder.class, JoinLectureUsersSummaryViewModel.class, new DynamicContentViewHolder.Binder<JoinLectureUsersSummaryViewHolder, JoinLectureUsersSummaryViewModel>() {
            @Override
            public void bind(JoinLectureUsersSummaryViewHolder v, final JoinLectureUsersSummaryViewModel m) {
                // A null or empty avatar value falls back to a fixed image path, so the round
                // avatar slot is never left blank.
                if (!TextUtils.isEmpty(m.getIvAvatar().getValue())) {
                    ImgLoader.displayRound(v.getIvAvatar(), m.getIvAvatar().getValue());
                } else {
                    ImgLoader.displayRound(v.getIvAvatar(), "drawable://2130838964");
                }

                v.getIvHasCertified().setVisibility(m.getIvHasCertified().getValue() ? View.VISIBLE : View.GONE);

                // An unknown sex hides the icon; otherwise the male icon is used for the male
                // value and the female icon for any other value.
                if (m.getIvSex().getValue().equals(Sex.SexUnknown.value)) {
                    v.getIvSex().setVisibility(View.GONE);
                } else {
                    v.getIvSex().setVisibility(View.VISIBLE);
                    v.getIvSex().setBackgroundResource(m.getIvSex().getValue().equals(Sex.SexMale.value) ? R.drawable.icon_user_sex_male : R.drawable.icon_user_sex_female);
                }

                v.getTvUserName().setText(m.getTvUserName().getValue());
                // isHr picks both the identity icon here and the info label further down, so the
                // work and student styles stay in step.
                v.getIvIdentity().setBackgroundResource(m.getIsHr().getValue() ? R.drawable.icon_user_identity_work : R.drawable.icon_user_identity_student);
                // Age is shown only when it is present and above zero; for example, null or 0
                // hides the age view.
                if (m.getTvAge().getValue() != null && m.getTvAge().getValue() > 0) {
                    v.getTvAge().setText(String.valueOf(m.getTvAge().getValue()));
                    v.getTvAge().setVisibility(View.VISIBLE);
                } else {
                    v.getTvAge().setVisibility(View.GONE);
                }

                v.getTvInfo().setText(m.getIsHr().getValue() ? "公司信息：" : "学校信息：");
                v.getTvOrganization().setText(m.getTvOrganization().getValue());
                v.getTvPosition().setText(m.getTvPosition().getValue());
                v.getTvPhone().setText(m.getTvPhone().getValue());

                // Tapping a row opens that user's personal page, keyed by "user_id", from the row
                // view's activity context with request code 0.
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NPFragmentActivity.ActivityLauncher((Activity) v.getContext(), PersonalPageFragment.class)
                                .setSerializable("user_id", m.getUserId().getValue())
                                .startActivityForResult(0);
                    }
                });

            }
        });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.bindViewModel(model);

        // The subscription is added again on every resume because onPause clears it.
        subscriptions.add(viewHolder.getUsersList().getLoadingState().subscribe(new Action1<RefreshListViewHolder.LoadingState>() {
            @Override
            public void call(RefreshListViewHolder.LoadingState loadingState) {
                // A reload resets to page 0 only when no request is in flight; an append calls
                // loadData directly, and loadData skips the call itself while busy.
                if (loadingState == RefreshListViewHolder.LoadingState.Reloading) {
                    if (!isLoadingData) {
                        currentPage = 0;
                        loadData();
                    }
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

    private void initHeader() {
        viewHolder.getHeader().getTitle().setText("报名信息");
        viewHolder.getHeader().getLeftIcon().setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        viewHolder.getHeader().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches currentPage for topicId; the isLoadingData guard stops two requests from overlapping
     * and advancing the page twice.
     */
    private void loadData() {
        if (!isLoadingData) {
            isLoadingData = true;
            GetJoinUsersMessage msg = new GetJoinUsersMessage(currentPage, topicId);
            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetJoinUsersMessage>() {
                @Override
                public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage, GetJoinUsersMessage resultMessage) {
                    if (success) {
                        // Page 0 means a fresh load, so the old rows are cleared first. For
                        // example, after two pages a reload sets the page to 0, this response
                        // replaces every row, and currentPage becomes 1.
                        if (currentPage == 0) {
                            model.getUsersList().getCurrentList().clear();
                        }

                        List<Object> list = model.getUsersList().getCurrentList();
                        for (LectureJoinInfo info : resultMessage.getJoinUsers()) {
                            list.add(setDataToSummaryModel(info));
                        }
                        // The same list object is passed back so the bound view is told about the
                        // new rows.
                        model.getUsersList().setList(list);
                        currentPage++;
                    } else {
                        // On failure currentPage stays as it was, so the next attempt asks for the
                        // same page, and the rows already shown are published again unchanged.
                        toast(errorMessage);
                        model.getUsersList().setList(model.getUsersList().getCurrentList());
                    }

                    // Cleared after both outcomes; if it were left set, every later reload or
                    // append would be ignored.
                    isLoadingData = false;
                }
            });
        }
    }

    /**
     * Copies one LectureJoinInfo into a row model for the binder above.
     */
    private JoinLectureUsersSummaryViewModel setDataToSummaryModel(LectureJoinInfo info) {
        JoinLectureUsersSummaryViewModel m = new JoinLectureUsersSummaryViewModel();
        m.setUserId(info.getUserId());
        m.setIvAvatar(info.getAvatarFile());
        // A missing certified flag becomes false, because the binder unboxes this value in a
        // conditional and a null would throw.
        m.setIvHasCertified(info.getHasCertified() != null ? info.getHasCertified() : false);
        m.setTvUserName(info.getUserName());
        // Stores the enum's value, which the binder compares against the Sex constants' values.
        m.setIvSex(info.getSex().value);
        m.setIvIdentity(info.getIsHr());
        m.setTvAge(info.getAge());
        m.setTvOrganization(info.getOrganization());
        m.setTvPosition(info.getPosition());
        m.setTvPhone(info.getPhone());
        m.setIsHr(info.getIsHr());
        return m;
    }
}
