/*
 * Turns Circle models into recommend-list row models and binds those rows to their views.
 * addModelToList builds the model and copies the admin's details in when the circle has an admin.
 * bind fills the icon, name and description once and keeps the unread badge in step with the
 * model's unread count. On a tap it logs an analytics event and starts CircleDetail with the row's
 * data. Both subscriptions go into the holder's subscription, the one handle for stopping them.
 */
package com.ralvilia.app.ui.circle;

import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnotro.generatedUI.view.circle.CircleRecommendSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleRecommendSummaryViewModel;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.CircleAdmin;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

/**
 * Row of the circle recommend and my circles lists. A tap opens the circle with request code 6, so
 * the host clears the row's unread count when the circle page returns.
 */
public class CircleRecommendSummaryBinder {

    /**
     * Adds one row for the circle, carrying its admin's name, contact and avatar when it has one.
     */
    public static void addModelToList(List<Object> list, Circle circle) {
        CircleRecommendSummaryViewModel m = CircleRecommendSummaryViewModel.fromModel(circle);
        CircleAdmin admin = circle.getAdmin();
        // Without an admin the three admin fields keep whatever fromModel set, and bind later
        // passes them to the circle page unchanged.
        if (admin != null) {
            m.setAdminName(admin.getUsername());
            m.setAdminContact(admin.getContactInfo());
            m.setAdminAvatar(admin.getAvatarFile());
        }
        list.add(m);
    }

    public static void bind(final FragmentActivity activity, final CircleRecommendSummaryViewHolder v,
                            final CircleRecommendSummaryViewModel m) {
        ImageLoader.getInstance().displayImage(m.getCircleIcon().getValue(), v.getCircleIcon());
        v.getCircleName().setText(m.getCircleName().getValue());
        v.getCircleDesc().setText(m.getCircleDesc().getValue());
        // The unread count is subscribed rather than read once, so a new value updates the badge
        // without rebinding: 3 shows "3", while 0, a negative value or null hides it with GONE.
        v.getSubscription().add(m.getUnreadCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                if (count != null && count > 0) {
                    v.getUnreadCount().setVisibility(View.VISIBLE);
                    v.getUnreadCount().setText(String.valueOf(count));
                } else {
                    v.getUnreadCount().setVisibility(View.GONE);
                }
            }
        }));
        v.getSubscription().add(RxView.clicks(v.getRootView()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(activity, "circle_detail_page");
                Intent intent = new Intent(activity, CircleDetail.class);
                // A null member count goes into the bundle as 0, and a null isAdmin or isJoined as
                // false through Boolean.TRUE.equals.
                intent.putExtras(CommonDataHelper.createBundleForStartCircleDetailActivity(
                        m.getCircleId().getValue(), m.getCircleName().getValue(), m.getNotice().getValue(),
                        m.getDesc().getValue(), m.getMemberCount().getValue() == null ? 0 : m.getMemberCount().getValue(),
                        m.getAdminName().getValue(), m.getAdminContact().getValue(), m.getAdminAvatar().getValue(),
                        Boolean.TRUE.equals(m.getIsAdmin().getValue()), Boolean.TRUE.equals(m.getIsJoined().getValue())));
                // Starting for a result on the activity itself makes the result come back to that
                // activity's onActivityResult.
                activity.startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_DETAIL_PAGE);
            }
        }));
    }
}
