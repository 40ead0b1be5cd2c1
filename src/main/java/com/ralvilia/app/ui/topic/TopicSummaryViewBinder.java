/*
 * Binds topic summary view models onto their view holders and wires their click actions.
 * bindTopicBaseSummary handles what text and image summaries share: the title with a badge or
 * essence icon, read and like counts, the card name on the square page, a resource label in the
 * wish-expand placement, and admin controls for delete, push to square and award medal. The text
 * and image binders call it first, and the image binder then picks its picture and overlay by
 * topic type. The lecture binder stands alone. Admin actions post requests through BaseManager and
 * report back through OnCircleAdminButtonClickListener or toasts, and two model subscriptions are
 * registered on the holder.
 */
package com.ralvilia.app.ui.topic;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.topic.TopicBaseSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicBaseSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicImageSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicLectureSummaryViewModel;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicTextSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.DeleteCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.PushCircleTopicToSquareMessage;
import com.ralvilia.generatedAPI.API.enums.TopicFilterType;
import com.ralvilia.generatedAPI.API.enums.TopicType;
import com.ralvilia.generatedAPI.API.model.Circle;
import com.ralvilia.generatedAPI.API.model.SquarePageCardDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

/** 此类为帖子的各种视图组装类
 */
public class TopicSummaryViewBinder {

    /**
     * Prepended to the title whenever the title-left image is visible, to leave room for it.
     */
    private static final String TITLE_LEFT_PADDING = "     ";

    /**
     * Placement codes passed as placeCode. In this class only IN_SQUARE_PAGE, IN_CIRCLE_LIST and
     * IN_WISH_EXPAND change what is bound.
     */
    public static final int IN_SQUARE_PAGE = 1;
    public static final int IN_CIRCLE_LIST = 2;
    public static final int IN_MY_FAVORITE = 3;
    public static final int IN_TOPIC_COMBINE = 4;
    public static final int IN_ULAB_HOMEPAGE = 5;
    public static final int IN_WISH_EXPAND = 6;

    /**
     * bind frame
     */
    public static void bindTopicBaseSummary(final FragmentActivity activity, final TopicBaseSummaryViewHolder holder, final TopicBaseSummaryViewModel vm
            , int placeCode, final Circle circle, final OnCircleAdminButtonClickListener listener) {
        // set click listener to jump to post detail page
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(activity, "card_topic_summary_root_view");
				// The resource flag may be unset, so null counts as false here.
				if (vm.getIsShowResLabel().getValue() != null && vm.getIsShowResLabel().getValue()) {
				    MobclickAgent.onEvent(activity, "wish_expand_wish_resource_topic");
				}
                CirclePostDetail.actionStart(activity, vm.getTopicId().getValue(), 2);
			}
		});
        // set vm info in holder and judge is show titleLeftImg
        boolean isShowTitleLeftImg = (vm.getIsEssence().getValue()) || (!TextUtils.isEmpty(vm.getBadgeIcon().getValue()));
        holder.getTitleLeftImg().setVisibility(isShowTitleLeftImg ? View.VISIBLE : View.GONE);
        holder.getTitle().setText(isShowTitleLeftImg ? (TITLE_LEFT_PADDING + vm.getTitle().getValue()) : vm.getTitle().getValue());
        if (!TextUtils.isEmpty(vm.getBadgeIcon().getValue())) {
            String imgUrl = vm.getBadgeIcon().getValue();
            GlideUtil.getInstance().loadImage(activity, holder.getTitleLeftImg(), imgUrl, false);
        }else if (vm.getIsEssence().getValue()) {
            holder.getTitleLeftImg().setImageResource(R.drawable.icon_essence);
        }
        // For example, a pv of 37 shows "37阅读", while a praise count of 0 leaves the like text
        // empty instead of showing "0喜欢".
        holder.getBottomArea().getPvText().setText(String.valueOf(vm.getPvCount().getValue()) + "阅读");
        holder.getBottomArea().getFvText().setText(vm.getPraiseCount().getValue() > 0 ? String.valueOf(vm.getPraiseCount().getValue()) + "喜欢" : "");
        // content is only shown for plain text topics
        if (holder instanceof TopicTextSummaryViewHolder) {
            holder.getContent().setVisibility(View.VISIBLE);
            holder.getContent().setText(vm.getContent().getValue());
        }else {
            holder.getContent().setVisibility(View.GONE);
        }
        // only show card name in square position
        if (placeCode == IN_SQUARE_PAGE) {
            // On the square page the model must already hold a card from setCardInfoToModel;
            // element 0 is cast to SquarePageCardDetail.
            List<Object> objs = vm.getCardModel().getValue();
            final SquarePageCardDetail cardModel = (SquarePageCardDetail)objs.get(0);
            holder.getBottomArea().getCardName().setVisibility(View.VISIBLE);
            holder.getBottomArea().getCardName().setText(cardModel.getCardName());
            // jump to the circle or topic group page when click the card name
            holder.getBottomArea().getCardName().setOnClickListener(new View.OnClickListener() {

            	@Override
                public void onClick(View v) {
                	MobclickAgent.onEvent(activity, "card_topic_summary_card_title");
                    // A card with a circle id opens that circle filtered to squared topics.
                    // Otherwise the card is treated as a topic group and opens the combined topic
                    // page.
                    if (cardModel.getCircleId() != null) {
                        CircleDetail.actionStart(activity, cardModel.getCircleId(), cardModel.getCardName(), TopicFilterType.TopicFilterTypeSquared);
                    }else {
                        CircleTopicCombine.actionStart(activity, cardModel.getTopicGroupId(), cardModel.getCardName(), null);
                    }
                }
            });
        }else {
            holder.getBottomArea().getCardName().setVisibility(View.GONE);
        }
        // set top area label visibility
        boolean labelVisibility = placeCode == IN_WISH_EXPAND
           && vm.getIsShowResLabel().getValue();
        // The top area shows only in the wish-expand placement for resource topics. Otherwise the
        // whole top area is hidden, which also hides the resource label inside it.
        if (labelVisibility) {
            holder.getTopArea().getRootView().setVisibility(View.VISIBLE);
            holder.getTopArea().getResLabel().setVisibility(View.VISIBLE);
        }else {
            holder.getTopArea().getRootView().setVisibility(View.GONE);
        }
        // set bottom area delete/award
        // only show to the admin in the circle list of the topic's own circle
        boolean showDelAndSharePraise = placeCode == IN_CIRCLE_LIST
            && circle != null && circle.getIsAdmin() && circle.getCircleId().equals(vm.getCircleId().getValue());
        // Admin controls need the circle-list placement, a non-null circle the user administers,
        // and the topic belonging to that same circle. In that case the read and like counts are
        // hidden to make room.
        if (showDelAndSharePraise) {
            holder.getBottomArea().getPvText().setVisibility(View.GONE);
            holder.getBottomArea().getFvText().setVisibility(View.GONE);
            holder.getBottomArea().getDelete().setVisibility(View.VISIBLE);
            holder.getBottomArea().getDelete().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                    dialog.bigger().setTitleText("是否删除此帖？")
                            .setConfirmText("删除")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // The dialog is dismissed right after posting, without waiting
                                    // for the reply. On success the listener is told, if one was
                                    // given; on failure the raw response string is toasted.
                                    DeleteCircleTopicMessage msg = new DeleteCircleTopicMessage(vm.getTopicId().getValue());
                                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<DeleteCircleTopicMessage>() {
                                        @Override
                                        public void receiveResult(Boolean success, ErrorCode error, String rawString, DeleteCircleTopicMessage result) {
                                            if (success) {
                                                if (listener != null) {
                                                    listener.onDeleteSuccess();
                                                }
                                            }else {
                                                ToastManager.toast(activity, rawString);
                                            }
                                        }
                                    });
                                    sweetAlertDialog.dismiss();
                                }
                            });
                    dialog.show();
                }
            });
            // Keeps the To Square button in step with isSquared: it is hidden once squared and
            // shown otherwise. The subscription is handed to the holder.
            holder.addSubscription(vm.getIsSquared().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    holder.getBottomArea().getToSquare().setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                }
            }));
            holder.getBottomArea().getToSquare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.bigger().setTitleText("确定要推荐到广场吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // The button is disabled while the request is in flight, which
                                    // blocks a second push, and it is re-enabled after either
                                    // outcome.
                                    holder.getBottomArea().getToSquare().setClickable(false);
                                    PushCircleTopicToSquareMessage msg = new PushCircleTopicToSquareMessage(vm.getTopicId().getValue());
                                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PushCircleTopicToSquareMessage>() {
                                        @Override
                                        public void receiveResult(Boolean success, ErrorCode error, String rawString, PushCircleTopicToSquareMessage result) {
                                            if (success) {
                                                // Setting isSquared fires the subscription above,
                                                // which hides the To Square button.
                                                vm.setIsSquared(true);
                                                ToastManager.toast(activity, "恭喜你，已成功推荐到广场频道中");
                                            } else {
                                                ToastManager.toast(activity, "Sorry，推荐上广场失败");
                                            }
                                            holder.getBottomArea().getToSquare().setClickable(true);
                                        }
                                    });
                                    sweetAlertDialog.dismiss();
                                }
                            });
                    sweetAlertDialog.show();
                }
            });
            // The medal tap is only passed on to the listener; no request is sent from here.
            holder.getBottomArea().getAwardMedal().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAwardMedalClicked();
                    }
                }
            });
            // Whenever the badge value changes, a non-empty URL shows and loads the icon and pads
            // the title. The award button stays visible only while there is no badge, so it
            // disappears once a badge arrives.
            holder.addSubscription(vm.getBadgeIcon().subscribe(new Action1<String>() {
                @Override
                public void call(String imgUrl) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        holder.getTitleLeftImg().setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadImage(activity, holder.getTitleLeftImg(), imgUrl, false);
                        holder.getTitle().setText(TITLE_LEFT_PADDING + vm.getTitle().getValue());
                    }
                    holder.getBottomArea().getAwardMedal().setVisibility(TextUtils.isEmpty(imgUrl) ? View.VISIBLE : View.GONE);
                }
            }));
        } else {
            // The non-admin path resets every admin control and shows the counts again, undoing
            // the admin branch if the same holder was bound that way before.
            holder.getBottomArea().getDelete().setVisibility(View.GONE);
            holder.getBottomArea().getToSquare().setVisibility(View.GONE);
            holder.getBottomArea().getAwardMedal().setVisibility(View.GONE);
            holder.getBottomArea().getFvText().setVisibility(View.VISIBLE);
            holder.getBottomArea().getPvText().setVisibility(View.VISIBLE);
        }
    }

    /**
     * bind 纯文本
     */
    public static void bindTopicTextSummary(final FragmentActivity activity, final TopicTextSummaryViewHolder holder, final TopicTextSummaryViewModel vm
            , int placeCode, Circle circle, final OnCircleAdminButtonClickListener listener) {
        // Text summaries need nothing beyond the base binding, which already shows content for
        // text holders.
        bindTopicBaseSummary(activity, holder, vm, placeCode, circle, listener);
    }

    /**
     * bind 图文
     */
    public static void bindTopicImageSummary(final FragmentActivity activity, final TopicImageSummaryViewHolder holder, final TopicImageSummaryViewModel vm
            , int placeCode, Circle circle, final OnCircleAdminButtonClickListener listener) {
        bindTopicBaseSummary(activity, holder, vm, placeCode, circle, listener);
        // set image corresponding by different topic type
        TopicType type = TopicType.fromValue(vm.getTopicType().getValue());
        String imageUrl = null;
        switch (type) {
            case TopicTypeNormal:
                holder.getVideoMask().setVisibility(View.GONE);
                holder.getVideoButton().setVisibility(View.GONE);
                imageUrl = vm.getImageUrl().getValue();
                GlideUtil.getInstance().loadImage(activity, holder.getImg(), imageUrl, false);
                break;
            case TopicTypeVideo:
                holder.getVideoMask().setVisibility(View.VISIBLE);
                holder.getVideoButton().setVisibility(View.VISIBLE);
                holder.getVideoButton().setImageResource(R.drawable.card_video_topic_play_icon);
                imageUrl = vm.getVideoThumbUrl().getValue();
                GlideUtil.getInstance().loadImage(activity, holder.getImg(), imageUrl, false);
                break;
            case TopicTypeArticle:
                holder.getVideoMask().setVisibility(View.VISIBLE);
                holder.getVideoButton().setVisibility(View.VISIBLE);
                holder.getVideoButton().setImageResource(R.drawable.card_long_topic_icon);
                imageUrl = vm.getArticleImgUrl().getValue();
                GlideUtil.getInstance().loadImage(activity, holder.getImg(), imageUrl, false);
                break;
            default:
                break;
        }
    }

    /**
     * 讲座列表bind数据
     */
    public static void bindTopicLectureSummary(final Activity activity, final TopicLectureSummaryViewHolder holder, final TopicLectureSummaryViewModel vm) {
        // The lecture binding is self-contained: it does not go through bindTopicBaseSummary, so
        // it has no admin controls, counts or card name.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "card_topic_summary_root_view");
                CirclePostDetail.actionStart(activity, vm.getTopicId().getValue(), 2);
            }
        });
        GlideUtil.getInstance().loadImage(activity, holder.getBgImg(), vm.getBgUrl().getValue(), false);
        FlowLayout flowTags = (FlowLayout)holder.getLabelsContainer();
        // The container is cleared first so that rebinding does not stack duplicate tags. One
        // TextView is inflated per label without attaching it, then added explicitly.
        flowTags.removeAllViews();
        for (String content : vm.getLabels().getValue()) {
            TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.tv_circle_detail_lecture_summary, flowTags, false);
            tv.setText(content);
            flowTags.addView(tv);
        }
        holder.getTvStartTime().setText(vm.getTvStartTime().getValue());
        holder.getTvJoinCount().setText(vm.getTvJoinCount().getValue());
        holder.getTitle().setText(vm.getTitle().getValue());
    }

    /**
     * 圈子管理前端操作接口
     */
    public interface OnCircleAdminButtonClickListener {
        /**
         * Called only after the server reports a successful delete.
         */
        void onDeleteSuccess();
        /**
         * Called on each award-medal tap; the implementer handles the award itself.
         */
        void onAwardMedalClicked();
    }

}
