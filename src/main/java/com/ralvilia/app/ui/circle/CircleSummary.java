/*
 * Binds a circle row from a view model that is read once, at bind time, so later changes to the
 * model show only after bindView runs again. The search flag and keywords choose between plain and
 * highlighted text. When a click listener is present it takes over taps completely. Otherwise a
 * tap logs an analytics event and opens CircleDetail, for a result when the context is an
 * Activity. The click subscription is added to the holder's subscription.
 */
package com.ralvilia.app.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.TextUtils;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * Binds one circle row of a circle list: icon, name, description, unread and topic counts. In a
 * search the keywords are highlighted in the name and description. A tap goes to the listener when
 * one is given, else opens the circle.
 */
public class CircleSummary {

    /**
     * Receives the circle id, 0 when the model has none, and the circle name; while a listener is
     * set, no analytics event is sent and no circle page opens.
     */
    public interface OnCircleClickListener {
        void onCircleClick(long selectedCircleId, String selectedCircleName);
    }

    /**
     * Used for the highlight color, the analytics event and starting the circle page; whether it
     * is an Activity decides how that page is started.
     */
    private Context context;
    private CircleSummaryViewHolder viewHolder;
    private CircleSummaryViewModel viewModel;
    private boolean isBySearch;
    private String keywords;
    private OnCircleClickListener listener;

    public CircleSummary(Context context, CircleSummaryViewHolder viewHolder, CircleSummaryViewModel viewModel,
                         boolean isBySearch, String keywords, OnCircleClickListener listener) {
        this.context = context;
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
        this.isBySearch = isBySearch;
        this.keywords = keywords;
        this.listener = listener;
    }

    public void bindView() {
        ImageLoader.getInstance().displayImage(viewModel.getCircleIcon().getValue(), viewHolder.getCircleIcon());

        String name = viewModel.getCircleName().getValue();
        String desc = viewModel.getCircleDescription().getValue();
        // Highlighting needs both the search flag and a non-empty keyword string, so a search with
        // null or empty keywords shows plain text.
        if (isBySearch && keywords != null && keywords.length() > 0) {
            int color = context.getResources().getColor(R.color.search_keywords_highlight);
            viewHolder.getCircleName().setText(TextUtils.matcherSearchKeywords(color, name, keywords));
            viewHolder.getCircleDescription().setText(TextUtils.matcherSearchKeywords(color, desc, keywords));
        } else {
            viewHolder.getCircleName().setText(name);
            viewHolder.getCircleDescription().setText(desc);
        }

        // Read once here, unlike the recommend row: 4 shows "4", while null, 0 or less hides the
        // badge.
        Integer unread = viewModel.getUnreadCount().getValue();
        if (unread != null && unread > 0) {
            viewHolder.getUnreadCount().setVisibility(View.VISIBLE);
            viewHolder.getUnreadCount().setText(String.valueOf(unread));
        } else {
            viewHolder.getUnreadCount().setVisibility(View.GONE);
        }
        Integer topicCount = viewModel.getTopicCount().getValue();
        // A null topic count is shown as "0".
        viewHolder.getTopicCount().setText(String.valueOf(topicCount == null ? 0 : topicCount));

        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getRootView()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A null circle id becomes 0 before it reaches the listener or the bundle.
                long circleId = viewModel.getCircleId().getValue() == null ? 0 : viewModel.getCircleId().getValue();
                if (listener != null) {
                    listener.onCircleClick(circleId, viewModel.getCircleName().getValue());
                    // Returning here skips both the analytics event and the circle page.
                    return;
                }
                MobclickAgent.onEvent(context, "circle_detail_page");
                Intent intent = new Intent(context, CircleDetail.class);
                intent.putExtras(CommonDataHelper.createBundleForStartCircleDetailActivity(circleId,
                        viewModel.getCircleName().getValue(), viewModel.getCircleNotice().getValue(),
                        viewModel.getCircleDescription().getValue(),
                        viewModel.getMemberCount().getValue() == null ? 0 : viewModel.getMemberCount().getValue(),
                        viewModel.getAdminName().getValue(), viewModel.getAdminContact().getValue(),
                        viewModel.getAdminAvatar().getValue(),
                        Boolean.TRUE.equals(viewModel.getIsAdmin().getValue()),
                        Boolean.TRUE.equals(viewModel.getJoined().getValue())));
                // Only an Activity can start for a result, so only then does the circle page's
                // result come back to the host.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CIRCLE_DETAIL_PAGE);
                } else {
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity context; without it the call throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }));
    }
}
