/*
 * Builds club row models from ClubBasic lists and binds them to their views.
 * generateApplyClubItemList normalizes the server fields. bindView shows the join-state badge and
 * picks where a tap goes, and for the user's own clubs it also binds a label checkbox. The
 * checkbox follows the model's isClubLabel stream. Tapping it changes that flag only after the
 * server accepts the change, and calls the list back first so the list can keep a single label.
 */
package com.ralvilia.app.ui.club;

import android.view.View;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.club.ApplyClubItemSummaryViewHolder;
import com.obnotro.generatedUI.view.club.ApplyClubItemSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.generatedAPI.API.club.ChangeUserClubLabelMessage;
import com.ralvilia.generatedAPI.API.enums.ClubJoinType;
import com.ralvilia.generatedAPI.API.model.ClubBasic;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Binds one club row (icon, name, related info, join state) of the club lists. Tapping the row
 * opens the club. For the user's own clubs (isSelf) the row also offers "set as my club label".
 */
public class ApplyClubItemSummaryBinder {

    public interface OnClubLabelClickListener {
        /**
         * Called before the tapped row takes the label, so the list can clear the others.
         */
        void onClubLabelClicked();
    }

    /**
     * Request codes the listing screens handle: ClubList reloads on 1 (chat) and 2 (home page),
     * UserClubs on 13 (the user quit the club).
     */
    private static final int REQUEST_CODE_CHAT = 1;
    private static final int REQUEST_CODE_HOME_PAGE = 2;
    private static final int REQUEST_CODE_USER_CLUB = 13;

    private final ApplyClubItemSummaryViewHolder v;
    private final ApplyClubItemSummaryViewModel m;
    private final BaseActivity activity;
    private final boolean isSelf;
    /**
     * Non-null only on the user's own club list; besides the label callback, it makes every row
     * tap open the club home page with code 13, whatever the join state.
     */
    private final OnClubLabelClickListener onClubLabelClickListener;

    public ApplyClubItemSummaryBinder(ApplyClubItemSummaryViewHolder v, ApplyClubItemSummaryViewModel m,
                                      BaseActivity activity, boolean isSelf,
                                      OnClubLabelClickListener onClubLabelClickListener) {
        this.v = v;
        this.m = m;
        this.activity = activity;
        this.isSelf = isSelf;
        this.onClubLabelClickListener = onClubLabelClickListener;
    }

    /**
     * A null input gives an empty list; a null join type is stored as the not-applied value and a
     * null label flag as false, so bindView need not guard them.
     */
    public static List<Object> generateApplyClubItemList(List<ClubBasic> clubs) {
        List<Object> list = new ArrayList<>();
        if (clubs == null) {
            return list;
        }
        for (ClubBasic club : clubs) {
            ApplyClubItemSummaryViewModel m = new ApplyClubItemSummaryViewModel();
            m.setClubId(club.getClubId());
            m.setIvIcon(club.getIconUrl());
            m.setTvClubName(club.getClubName());
            m.setTvRelatedInfo(club.getRelatedInfo());
            m.setTvApplyType(club.getJoinType() == null ? ClubJoinType.ClubJoinTypeNotApply.value : club.getJoinType().value);
            m.setMemberCount(club.getMemberCount());
            m.setValidateQuestion(club.getValidateQuestion());
            m.setIsClubLabel(club.getIsClubLabel() != null && club.getIsClubLabel());
            m.setTvCheckbox("设为头衔");
            list.add(m);
        }
        return list;
    }

    /**
     * Runs once per bind. The join type is captured here, so a tap uses the state at bind time
     * even if the model changes afterwards.
     */
    public void bindView() {
        GlideUtil.getInstance().loadImage(activity, v.getIvIcon(), m.getIvIcon().getValue(), false);
        v.getTvClubName().setText(m.getTvClubName().getValue());
        v.getTvRelatedInfo().setText(m.getTvRelatedInfo().getValue());

        // Only joined and applying show the badge; not-applied and any other value hide it.
        final int joinType = m.getTvApplyType().getValue() == null ? ClubJoinType.ClubJoinTypeNotApply.value : m.getTvApplyType().getValue();
        if (joinType == ClubJoinType.ClubJoinTypeJoined.value) {
            v.getTvApplyType().setVisibility(View.VISIBLE);
            v.getTvApplyType().setText("已加入");
        } else if (joinType == ClubJoinType.ClubJoinTypeApplying.value) {
            v.getTvApplyType().setVisibility(View.VISIBLE);
            v.getTvApplyType().setText("申请中");
        } else {
            v.getTvApplyType().setVisibility(View.GONE);
        }

        v.getRlMainContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long clubId = m.getClubId().getValue();
                // Join state picks the destination: joined clubs open their chat with code 1, and
                // all others open the home page with code 2.
                if (onClubLabelClickListener != null) {
                    ClubHomePage.actionStart(activity, clubId, REQUEST_CODE_USER_CLUB);
                } else if (joinType == ClubJoinType.ClubJoinTypeJoined.value) {
                    ClubPostDetail.actionStart(activity, clubId, m.getTvClubName().getValue(), REQUEST_CODE_CHAT);
                } else {
                    ClubHomePage.actionStart(activity, clubId, REQUEST_CODE_HOME_PAGE);
                }
            }
        });

        // Other users' lists hide the label section and skip its subscription and click handler.
        if (!isSelf) {
            v.getSelectClubLabelContainer().setVisibility(View.GONE);
            return;
        }
        v.getSelectClubLabelContainer().setVisibility(View.VISIBLE);
        v.getTvCheckbox().setText(m.getTvCheckbox().getValue());
        // Observed on the main thread, so the image is set on the main thread whichever thread
        // changes the flag, including this row's request callback or the list clearing other rows.
        v.bind(m.getIsClubLabel().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isClubLabel) {
                v.getIvCheckbox().setImageResource(Boolean.TRUE.equals(isClubLabel)
                        ? R.drawable.icon_create_club_detail_checked : R.drawable.icon_create_club_detail_unchecked);
            }
        }));
        v.getSelectClubLabelContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries the opposite of the current flag: true sends false, and
                // false or null sends true.
                final boolean isClubLabel = !Boolean.TRUE.equals(m.getIsClubLabel().getValue());
                ChangeUserClubLabelMessage msg = new ChangeUserClubLabelMessage(m.getClubId().getValue(), isClubLabel);
                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<ChangeUserClubLabelMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode errorCode, String info, ChangeUserClubLabelMessage result) {
                        if (success) {
                            // Only one club can be the label: the list clears every flag first.
                            if (isClubLabel && onClubLabelClickListener != null) {
                                onClubLabelClickListener.onClubLabelClicked();
                            }
                            // Because the flag is set after the callback, the list's clearing
                            // cannot undo this row's new value; unsetting skips the callback
                            // altogether.
                            m.setIsClubLabel(isClubLabel);
                        } else {
                            // On failure the model is left unchanged, so the checkbox keeps its
                            // old icon, and the server's info text is shown instead.
                            ToastManager.toast(activity, info);
                        }
                    }
                });
            }
        });
    }
}
