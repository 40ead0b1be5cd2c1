/*
 * Binds the chat-style reply rows of a club post detail screen. Each public bind method fills a
 * generated view holder from its view model: first the shared sender header (time, avatar, name,
 * club, sex icon, badges), then the body for its message kind (text, voice, image, job or
 * red-packet card, vote, recommended topic, club application). Left variants may attach a
 * long-press menu with reply, reward and copy, in some cases only in club chats. Right variants
 * carry a send status with a retry action and may attach a recall/copy menu. Screen callbacks come
 * in through static setters and are shared by every binding, and a static subject closes open
 * menus whenever any bound message area is touched. Server calls go through
 * BaseManager.postRequest.
 */
package com.ralvilia.app.ui.club;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ClientAccessPoint;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.BaseViewModel;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatApplyClubRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatApplyClubRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonApplyClubSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatCommonApplyClubSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonDialogSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatCommonLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatCommonLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatCommonRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatCommonTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatCommonTopicSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatImageLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatImageRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatImageRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatJobPocketLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatJobPocketRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatJobPocketRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatRecommendTopicRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatTextLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatTextRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatTextRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoiceLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoiceRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoiceRightSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteItemSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoteItemSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteLeftSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoteLeftSummaryViewModel;
import com.obnotro.generatedUI.view.chat.ChatVoteRightSummaryViewHolder;
import com.obnotro.generatedUI.view.chat.ChatVoteRightSummaryViewModel;
import com.obnotro.generatedUI.view.club.ClubPostDetailViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.obnotro.npruntime.file.Cache;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.DataUtil;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.PixelUtil;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.recorder.NewAudioPlayer;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.job.PositionDetail;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.redpocket.RedPocketDetail;
import com.ralvilia.app.ui.square.TopicSummaryCommon;
import com.ralvilia.generatedAPI.API.chat.CheckMessageVoiceMessage;
import com.ralvilia.generatedAPI.API.chat.CreateChatMessageMessage;
import com.ralvilia.generatedAPI.API.club.HandleUserApplyMessage;
import com.ralvilia.generatedAPI.API.enums.ChatType;
import com.ralvilia.generatedAPI.API.enums.Sex;
import com.ralvilia.generatedAPI.API.model.Image;
import com.ralvilia.generatedAPI.API.model.Post;
import com.ralvilia.generatedAPI.API.model.RedPackage;
import com.ralvilia.generatedAPI.API.square.VoteMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Holds only static members, so the listeners and hide subject below are shared by every row bound
 * anywhere in the process, whatever screen bound it.
 */
@SuppressWarnings({"deprecation", "unused"})
public class ClubPostDetailViewBinder {

    // Display width in dp for image thumbnails; the image binders derive the height from the
    // thumbnail's own aspect ratio.
    private static final int IMAGE_WIDTH = 217;
    // Passed to the shared topic and apply-club binders to choose the left bubble background and,
    // for applications, to show the bottom action area.
    private static final int ORIENTATION_LEFT = 1;
    // Counterpart of ORIENTATION_LEFT that selects the white right-hand bubble and hides the
    // application action area.
    private static final int ORIENTATION_RIGHT = 2;
    // Width in dp that a vote result bar reaches at 100 percent; lower percentages scale linearly
    // from it in bindVoteItemSummary.
    private static final int VOTE_ITEM_WIDTH = 197;

    // Single receiver for every long-press menu action; the handlers built in addLeftClickEvent
    // and addRightClickEvent call it without a null check, so it has to be set before a menu item
    // can be tapped.
    private static OnDialogClickListener onDialogClickListener;

    // Callbacks from the long-press menus: reply and reward come from the left menu, recall from
    // the right menu, and copy from both, but only for rows that pass non-empty text.
    public interface OnDialogClickListener {
        void onReplyClicked(long toMessageId, String toUserName);

        void onRewardClicked(long toMessageId, String toAvatarUrl, String toUserName);

        void onRecallClicked(long messageId);

        void onCopyClicked(String content);
    }

    // Replaces any earlier listener; since the field is static, the last caller receives events
    // from rows bound by any screen.
    public static void setOnDialogClickListener(OnDialogClickListener listener) {
        onDialogClickListener = listener;
    }

    // Receiver for retry taps on failed right-side rows; the retry handlers check it for null, so
    // with none set a retry tap does nothing.
    private static OnResendClickListener onResendClickListener;

    public interface OnResendClickListener {
        /**
         * The map is the first element of the row's failed-message list, cast unchecked from the
         * model's list value.
         */
        void onResendClicked(Map<Integer, CreateChatMessageMessage> tempDataMap);
    }

    public static void setOnResendClickListener(OnResendClickListener listener) {
        onResendClickListener = listener;
    }

    // Process-wide hide signal: emitting true closes every long-press menu whose row subscribed in
    // the add*ClickEvent helpers, so touching one message closes menus left open on other rows.
    private static PublishSubject<Boolean> isHideCommentDialog = PublishSubject.create();

    // Lets the screen supply its own subject, for example to emit true on scroll; the helpers read
    // this field when a row is bound, so only rows bound after the swap listen to the new subject.
    public static void setIsHideCommentDialog(PublishSubject<Boolean> isHideCommentDialog) {
        ClubPostDetailViewBinder.isHideCommentDialog = isHideCommentDialog;
    }

    // Wires the recall/copy menu of a right-side row. clickArea receives the long press,
    // summaryViewHolder owns the menu views, and content decides whether copy is offered. Voice,
    // image, job, vote and topic rows pass null, so only text rows get a copy item.
    private static void addRightClickEvent(final BaseViewHolder v,
                                           final View clickArea,
                                           final ChatCommonDialogSummaryViewHolder summaryViewHolder,
                                           final long messageId,
                                           final String content) {
        // An empty or null content uses the recall-only background and hides copy; otherwise the
        // wider background with room for the copy item is used.
        if (TextUtils.isEmpty(content)) {
            summaryViewHolder.getRightDialog().setBackgroundResource(R.drawable.dialog_comment_recall);
            summaryViewHolder.getRightCopy().setVisibility(View.GONE);
        } else {
            summaryViewHolder.getRightDialog().setBackgroundResource(R.drawable.dialog_comment_recall_with_copy);
            summaryViewHolder.getRightCopy().setVisibility(View.VISIBLE);
        }
        // A long press opens the menu; the subscription is registered on the holder through
        // addSubscription rather than being left unmanaged.
        v.addSubscription(RxView.longClicks(clickArea).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                summaryViewHolder.getRightDialog().setVisibility(View.VISIBLE);
            }
        }));
        // Recall reports the message id to the screen and then closes the menu itself, so the
        // screen does not need to hide it.
        summaryViewHolder.getRecall().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onRecallClicked(messageId);
                summaryViewHolder.getRightDialog().setVisibility(View.GONE);
            }
        });
        // The copy listener is installed only when there is text to copy, which matches the copy
        // item being GONE otherwise.
        if (!TextUtils.isEmpty(content)) {
            summaryViewHolder.getRightCopy().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogClickListener.onCopyClicked(content);
                    summaryViewHolder.getRightDialog().setVisibility(View.GONE);
                }
            });
        }
        // On finger down, every subscribed menu is told to hide before this gesture can become a
        // long press. Returning false leaves the event unconsumed, so the long-press and click
        // detection on the same view still run. The long press fires after ACTION_DOWN, so the
        // menu it opens is not closed by its own down event.
        clickArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isHideCommentDialog.onNext(true);
                }
                return false;
            }
        });
        // Each bound row listens on the shared subject; only true values hide the menu, and false
        // values leave it as it is.
        v.addSubscription(isHideCommentDialog.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isHide) {
                if (isHide) {
                    summaryViewHolder.getRightDialog().setVisibility(View.GONE);
                }
            }
        }));
    }

    // Wires the reply/reward/copy menu of a left-side row. The avatar URL and user name are
    // forwarded unchanged so the screen can address the reply or reward. Like the right-side
    // helper, it gives the copy item only to rows that pass non-empty text.
    private static void addLeftClickEvent(final BaseViewHolder v,
                                          final View clickArea,
                                          final ChatCommonDialogSummaryViewHolder summaryViewHolder,
                                          final long toMessageId,
                                          final String avatarUrl,
                                          final String toUserName,
                                          final String content) {
        // Chooses between the menu background without a copy slot (empty content) and the one with
        // it, and toggles the copy item to match.
        if (TextUtils.isEmpty(content)) {
            summaryViewHolder.getLeftDialog().setBackgroundResource(R.drawable.dialog_comment_reply_long_click);
            summaryViewHolder.getCopy().setVisibility(View.GONE);
        } else {
            summaryViewHolder.getLeftDialog().setBackgroundResource(R.drawable.dialog_comment_reply_long_click_with_copy);
            summaryViewHolder.getCopy().setVisibility(View.VISIBLE);
        }
        // Opens the left menu on long press; the subscription is tied to the holder through
        // addSubscription.
        v.addSubscription(RxView.longClicks(clickArea).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                summaryViewHolder.getLeftDialog().setVisibility(View.VISIBLE);
            }
        }));
        // Reply passes the message id and the sender's name to the screen, then closes the menu.
        summaryViewHolder.getReply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onReplyClicked(toMessageId, toUserName);
                summaryViewHolder.getLeftDialog().setVisibility(View.GONE);
            }
        });
        // Reward also passes the avatar URL so the screen can show whom it rewards; the menu
        // closes afterwards.
        summaryViewHolder.getReward().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onRewardClicked(toMessageId, avatarUrl, toUserName);
                summaryViewHolder.getLeftDialog().setVisibility(View.GONE);
            }
        });
        // The copy handler exists only for non-empty content, in step with the visibility set
        // above.
        if (!TextUtils.isEmpty(content)) {
            summaryViewHolder.getCopy().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogClickListener.onCopyClicked(content);
                    summaryViewHolder.getLeftDialog().setVisibility(View.GONE);
                }
            });
        }
        // Same finger-down broadcast as on the right side: all open menus close, and the
        // unconsumed event still lets the long press open this row's menu.
        clickArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isHideCommentDialog.onNext(true);
                }
                return false;
            }
        });
        // Subscribes this row's left menu to the shared hide signal; a true value hides it.
        v.addSubscription(isHideCommentDialog.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isHide) {
                if (isHide) {
                    summaryViewHolder.getLeftDialog().setVisibility(View.GONE);
                }
            }
        }));
    }

    // Fills the sender header of a left-side row. ivPortrait is passed separately because the
    // portrait view belongs to the outer holder, not to the common-area holder.
    public static void bindCommonLeftSummary(final Activity activity,
                                             final ChatCommonLeftSummaryViewHolder vv,
                                             final ChatCommonLeftSummaryViewModel mm,
                                             ImageView ivPortrait) {
        // The timestamp shows only when the model's flag is true; the formatted text comes from
        // TimeUtil.timestampForChatPostDetail applied to the creation time.
        if (mm.getIsShowTimestamp().getValue()) {
            vv.getCreateAt().setText(TimeUtil.timestampForChatPostDetail(mm.getCreateAt().getValue()));
            vv.getCreateAt().setVisibility(View.VISIBLE);
        } else {
            vv.getCreateAt().setVisibility(View.GONE);
        }
        // The avatar is loaded as a circle only for a non-empty file value; an empty value skips
        // loading.
        if (!TextUtils.isEmpty(mm.getAvatarFile().getValue())) {
            GlideUtil.getInstance().loadCircleImage(activity, ivPortrait, mm.getAvatarFile().getValue());
        }
        ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the portrait opens the sender's personal page, passing the user id under
                // the key "user_id" with request code -1.
                new NPFragmentActivity.ActivityLauncher(activity, PersonalPageFragment.class)
                        .setSerializable("user_id", mm.getUserId().getValue())
                        .startActivityForResult(-1);;
            }
        });
        vv.getName().setText(mm.getName().getValue());
        // The identity flag maps directly to the visibility of the identity mark.
        vv.getIdentity().setVisibility(mm.getIdentity().getValue() ? View.VISIBLE : View.GONE);
        // The club label shows only when the sender has a club name and is removed from layout
        // otherwise.
        if (!TextUtils.isEmpty(mm.getClub().getValue())) {
            vv.getClub().setVisibility(View.VISIBLE);
            vv.getClub().setText(mm.getClub().getValue());
        } else {
            vv.getClub().setVisibility(View.GONE);
        }
        // The icon is hidden only for the unknown value; the two branches below choose the female
        // or male image.
        vv.getSex().setVisibility(mm.getSex().getValue() == Sex.SexUnknown.value ? View.GONE : View.VISIBLE);
        if (mm.getSex().getValue() == Sex.SexFemale.value) {
            vv.getSex().setImageResource(R.drawable.icon_personal_label_girl);
        } else if (mm.getSex().getValue() == Sex.SexMale.value) {
            vv.getSex().setImageResource(R.drawable.icon_personal_label_boy);
        }
        // Badges are rebuilt from the model's icon list; the container is emptied first, so
        // rebinding a reused holder does not leave icons from the row it showed before.
        if (!DataUtil.isEmptyList(mm.getBadgeIcons().getValue())) {
            vv.getMedalContainer().setVisibility(View.VISIBLE);
            LinearLayout medalContainer = (LinearLayout) vv.getMedalContainer();
            medalContainer.removeAllViews();
            for (String iconUrl : (List<String>) mm.getBadgeIcons().getValue()) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each badge is a 14 dp square with a 10 dp start margin, so three badges take 3 ×
                // (14 + 10) = 72 dp of the row.
                int size = PixelUtil.dp2px(14);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMarginStart(PixelUtil.dp2px(10));
                iv.setLayoutParams(lp);
                medalContainer.addView(iv);
                GlideUtil.getInstance().loadImage(activity, iv, iconUrl, false);
            }
        } else {
            vv.getMedalContainer().setVisibility(View.GONE);
        }
    }

    // Mirror of bindCommonLeftSummary for right-side rows, with the same header logic; the only
    // difference is the badge spacing.
    public static void bindCommonRightSummary(final Activity activity,
                                              final ChatCommonRightSummaryViewHolder vv,
                                              final ChatCommonRightSummaryViewModel mm,
                                              ImageView ivPortrait) {
        // The timestamp appears only when the model's flag is true.
        if (mm.getIsShowTimestamp().getValue()) {
            vv.getCreateAt().setText(TimeUtil.timestampForChatPostDetail(mm.getCreateAt().getValue()));
            vv.getCreateAt().setVisibility(View.VISIBLE);
        } else {
            vv.getCreateAt().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mm.getAvatarFile().getValue())) {
            GlideUtil.getInstance().loadCircleImage(activity, ivPortrait, mm.getAvatarFile().getValue());
        }
        // The portrait opens the sender's personal page under the key "user_id".
        ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NPFragmentActivity.ActivityLauncher(activity, PersonalPageFragment.class)
                        .setSerializable("user_id", mm.getUserId().getValue())
                        .startActivityForResult(-1);
            }
        });
        vv.getName().setText(mm.getName().getValue());
        vv.getIdentity().setVisibility(mm.getIdentity().getValue() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mm.getClub().getValue())) {
            vv.getClub().setVisibility(View.VISIBLE);
            vv.getClub().setText(mm.getClub().getValue());
        } else {
            vv.getClub().setVisibility(View.GONE);
        }
        // The icon is hidden only for the unknown value; the two branches below choose the female
        // or male image.
        vv.getSex().setVisibility(mm.getSex().getValue() == Sex.SexUnknown.value ? View.GONE : View.VISIBLE);
        if (mm.getSex().getValue() == Sex.SexFemale.value) {
            vv.getSex().setImageResource(R.drawable.icon_personal_label_girl);
        } else if (mm.getSex().getValue() == Sex.SexMale.value) {
            vv.getSex().setImageResource(R.drawable.icon_personal_label_boy);
        }
        // Clears the container before adding icons so a reused holder shows only this row's
        // badges.
        if (!DataUtil.isEmptyList(mm.getBadgeIcons().getValue())) {
            vv.getMedalContainer().setVisibility(View.VISIBLE);
            LinearLayout medalContainer = (LinearLayout) vv.getMedalContainer();
            medalContainer.removeAllViews();
            for (String iconUrl : (List<String>) mm.getBadgeIcons().getValue()) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                int size = PixelUtil.dp2px(14);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                // An end margin rather than a start margin puts the 10 dp gap on the opposite side
                // of each icon compared with the left layout.
                lp.setMarginEnd(PixelUtil.dp2px(10));
                iv.setLayoutParams(lp);
                medalContainer.addView(iv);
                GlideUtil.getInstance().loadImage(activity, iv, iconUrl, false);
            }
        } else {
            vv.getMedalContainer().setVisibility(View.GONE);
        }
    }

    // Binds an incoming text reply: it fills the header, builds the text (with a reply prefix when
    // there is a target user) and, in club chats only, attaches the reply/reward/copy menu.
    public static void bindTextLeftSummary(final Activity activity,
                                           final ChatTextLeftSummaryViewHolder v,
                                           final ChatTextLeftSummaryViewModel m, ChatType chatType) {
        bindCommonLeftSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        if (!TextUtils.isEmpty(m.getToUserName().getValue())) {
            // With a target user, the text reads prefix + name + ": " + content. The name is
            // colored with the topic color so it stands out from the message.
            SpannableString spannableString = new SpannableString("回复" + m.getToUserName().getValue() + ": " + m.getContent().getValue());
            ForegroundColorSpan span = new ForegroundColorSpan(TopicSummaryCommon.getColor());
            // The span starts at index 2 to skip the two-character prefix and ends after the name.
            // For a target "Lee" the span covers indices 2–5, so only "Lee" is colored and ": "
            // plus the content keep the default color.
            spannableString.setSpan(span, 2, m.getToUserName().getValue().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            v.getContent().setText(spannableString);
        } else {
            v.getContent().setText(m.getContent().getValue());
        }
        // Only club chats get the long-press menu; other chat types show plain text. The message's
        // text is passed so copy is available.
        if (chatType == ChatType.ChatTypeClub) {
            addLeftClickEvent(v, v.getContent(), v.getDialog(), m.getMessageId().getValue(),
                    m.getCommonArea().getAvatarFile().getValue(), m.getCommonArea().getName().getValue(), m.getContent().getValue());
        }
    }

    // Binds an outgoing text reply; the reply prefix is added without a colored span, and the row
    // then follows the model's send status.
    public static void bindTextRightSummary(final Activity activity,
                                            final ChatTextRightSummaryViewHolder v,
                                            final ChatTextRightSummaryViewModel m) {
        bindCommonRightSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        if (!TextUtils.isEmpty(m.getToUserName().getValue())) {
            v.getContent().setText("回复" + m.getToUserName().getValue() + ": " + m.getContent().getValue());
        } else {
            v.getContent().setText(m.getContent().getValue());
        }
        // The subscription runs for each status the model emits, so the spinner, retry and menu
        // states follow the message through sending.
        v.addSubscription(m.getMsgStatus().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer msgStatus) {
                switch (msgStatus) {
                    // 发送成功
                    case 0:
                        v.getStatusArea().getRootView().setVisibility(View.GONE);
                        // The recall/copy menu is attached only after the message is sent, so a
                        // row still sending or failed cannot be recalled.
                        addRightClickEvent(v, v.getContent(), v.getDialog(), m.getMessageId().getValue(), m.getContent().getValue());
                        break;
                    // 发送中
                    case 1:
                        v.getStatusArea().getRootView().setVisibility(View.VISIBLE);
                        v.getStatusArea().getUploading().setVisibility(View.VISIBLE);
                        v.getStatusArea().getRetry().setVisibility(View.GONE);
                        break;
                    // 发送失败
                    case 2:
                        v.getStatusArea().getRootView().setVisibility(View.VISIBLE);
                        v.getStatusArea().getUploading().setVisibility(View.GONE);
                        v.getStatusArea().getRetry().setVisibility(View.VISIBLE);
                        // The whole status area is the retry target, not just the retry icon.
                        v.getStatusArea().getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry acts only when a failed request was stored and a resend
                                // listener exists; otherwise the tap is ignored.
                                if (!DataUtil.isEmptyList(m.getFailedMsgModel().getValue())
                                        && onResendClickListener != null) {
                                    Map<Integer, CreateChatMessageMessage> tempDataMap = (Map<Integer, CreateChatMessageMessage>) m.getFailedMsgModel().getValue().get(0);
                                    onResendClickListener.onResendClicked(tempDataMap);
                                    // Moves the row back to status 1, the sending case above, so
                                    // the spinner replaces the retry icon while the resend runs.
                                    m.setMsgStatus(1);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }));
    }


    // Binds an incoming voice message: it starts the local caching of the audio, fills the header,
    // shows the duration and an unheard dot, and toggles playback on tap through the shared
    // player. In club chats it also adds the reply/reward menu, which has no copy item.
    public static void bindVoiceLeftSummary(final Activity activity,
                                            final ChatVoiceLeftSummaryViewHolder v,
                                            final ChatVoiceLeftSummaryViewModel m, ChatType chatType,
                                            final NewAudioPlayer newAudioPlayer,
                                            Cache tempFileCache, Map<String, File> urlFileCacheMap) {
        // Caching starts before anything else, so a download is under way by the time the user
        // taps; until it finishes, playback streams the URL.
        cacheTempVoiceFile(activity, m.getVoiceUrl().getValue(), tempFileCache, urlFileCacheMap);
        bindCommonLeftSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        // The duration is formatted from seconds to minutes and seconds by
        // TimeUtil.formatSecondsToMMSS.
        v.getVoiceSeconds().setText(TimeUtil.formatSecondsToMMSS(m.getVoiceSeconds().getValue()));
        // The notify dot is visible while the message is unchecked and hidden as soon as the
        // model's checked flag becomes true.
        v.bind(m.getIsVoiceChecked().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isChecked) {
                        v.getNotifyPoint().setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    }
                }));
        // While playing, the frame animation runs and the button shows pause. On stop,
        // selectDrawable(0) rewinds the animation to its first frame so the icon rests in its idle
        // pose.
        v.bind(m.getIsPlaying().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlaying) {
                        AnimationDrawable voiceAnim = (AnimationDrawable) v.getVoicePlayAnim().getBackground();
                        if (isPlaying) {
                            voiceAnim.start();
                            v.getIvVoicePlayBtn().setImageResource(R.drawable.chat_voice_pause_btn);
                        } else {
                            voiceAnim.stop();
                            voiceAnim.selectDrawable(0);
                            v.getIvVoicePlayBtn().setImageResource(R.drawable.chat_voice_play_btn);
                        }
                    }
                }));
        v.getVoiceMsgContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the player is busy and this row is the one playing, the tap only stops it. If
                // another row is playing, that playback is stopped and this row starts, so only
                // one voice message plays at a time.
                if (newAudioPlayer.getPlayer().isPlaying()) {
                    if (m.getIsPlaying().getValue()) {
                        newAudioPlayer.getPlayer().stop();
                        return;
                    } else {
                        newAudioPlayer.getPlayer().stop();
                    }
                }

                // The row is marked checked locally before the server call, so the dot disappears
                // at once whatever the request returns.
                if (!m.getIsVoiceChecked().getValue()) {
                    m.setIsVoiceChecked(true);

                    checkVoiceMessage(m.getMessageId().getValue());
                }

                // A new listener is set on each play so the stop callback clears this row's
                // playing flag, which resets its animation and button through the subscription
                // above.
                newAudioPlayer.setAudioPlayListener(new NewAudioPlayer.AudioPlayListener() {
                    @Override
                    public void onStop() {
                        m.setIsPlaying(false);
                    }

                    @Override
                    public void onPlaying(long l) {

                    }
                });
                // Plays the downloaded local file when cacheTempVoiceFile has already stored one
                // for this URL; otherwise it plays the URL or path as given.
                String s = urlFileCacheMap.containsKey(m.getVoiceUrl().getValue())
                        ? urlFileCacheMap.get(m.getVoiceUrl().getValue()).getPath()
                        : m.getVoiceUrl().getValue();
                newAudioPlayer.startPlay(s, AudioManager.STREAM_MUSIC);
                m.setIsPlaying(true);
            }
        });
        // Only club chats get the long-press menu; null content means no copy item.
        if (chatType == ChatType.ChatTypeClub) {
            addLeftClickEvent(v, v.getVoiceMsgContainer(), v.getDialog(), m.getMessageId().getValue(),
                    m.getCommonArea().getAvatarFile().getValue(), m.getCommonArea().getName().getValue(), null);
        }
    }

    // Same playback and caching behaviour as the left voice binder, without the unheard dot, plus
    // send-status handling and a recall menu once the message is sent.
    public static void bindVoiceRightSummary(final Activity activity,
                                             final ChatVoiceRightSummaryViewHolder v,
                                             final ChatVoiceRightSummaryViewModel m,
                                             final NewAudioPlayer newAudioPlayer,
                                             Cache tempFileCache, Map<String, File> urlFileCacheMap) {
        cacheTempVoiceFile(activity, m.getVoiceUrl().getValue(), tempFileCache, urlFileCacheMap);
        bindCommonRightSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        v.getVoiceSeconds().setText(TimeUtil.formatSecondsToMMSS(m.getVoiceSeconds().getValue()));
        v.bind(m.getIsPlaying().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPlaying) {
                        AnimationDrawable voiceAnim = (AnimationDrawable) v.getVoicePlayAnim().getBackground();
                        if (isPlaying) {
                            voiceAnim.start();
                            v.getIvVoicePlayBtn().setImageResource(R.drawable.chat_voice_pause_btn);
                        } else {
                            voiceAnim.stop();
                            voiceAnim.selectDrawable(0);
                            v.getIvVoicePlayBtn().setImageResource(R.drawable.chat_voice_play_btn);
                        }
                    }
                }));
        v.getVoiceMsgContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the playing row stops it; tapping while another row plays stops that one
                // and starts this one.
                if (newAudioPlayer.getPlayer().isPlaying()) {
                    if (m.getIsPlaying().getValue()) {
                        newAudioPlayer.getPlayer().stop();
                        return;
                    } else {
                        newAudioPlayer.getPlayer().stop();
                    }
                }
                // Marks the message checked locally and reports it to the server once; later taps
                // skip this step.
                if (!m.getIsVoiceChecked().getValue()) {
                    m.setIsVoiceChecked(true);

                    checkVoiceMessage(m.getMessageId().getValue());
                }
                newAudioPlayer.setAudioPlayListener(new NewAudioPlayer.AudioPlayListener() {
                    @Override
                    public void onStop() {
                        m.setIsPlaying(false);
                    }

                    @Override
                    public void onPlaying(long l) {

                    }
                });
                // A cached download is preferred over the remote URL when present.
                String s = urlFileCacheMap.containsKey(m.getVoiceUrl().getValue())
                        ? urlFileCacheMap.get(m.getVoiceUrl().getValue()).getPath()
                        : m.getVoiceUrl().getValue();
                newAudioPlayer.startPlay(s, AudioManager.STREAM_MUSIC);
                m.setIsPlaying(true);
            }
        });
        v.addSubscription(m.getMsgStatus().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer msgStatus) {
                switch (msgStatus) {
                    // 发送成功
                    case 0:
                        v.getStatusArea().getRootView().setVisibility(View.GONE);
                        // The recall menu is attached only when status 0 arrives, and null content
                        // leaves it without a copy item.
                        addRightClickEvent(v, v.getVoiceMsgContainer(), v.getDialog(), m.getMessageId().getValue(), null);
                        break;
                    // 发送中
                    case 1:
                        v.getStatusArea().getRootView().setVisibility(View.VISIBLE);
                        v.getStatusArea().getUploading().setVisibility(View.VISIBLE);
                        v.getStatusArea().getRetry().setVisibility(View.GONE);
                        break;
                    // 发送失败
                    case 2:
                        v.getStatusArea().getRootView().setVisibility(View.VISIBLE);
                        v.getStatusArea().getUploading().setVisibility(View.GONE);
                        v.getStatusArea().getRetry().setVisibility(View.VISIBLE);
                        v.getStatusArea().getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry forwards the first stored failed request when one exists
                                // and a resend listener is set.
                                if (!DataUtil.isEmptyList(m.getFailedMsgModel().getValue())
                                        && onResendClickListener != null) {
                                    Map<Integer, CreateChatMessageMessage> tempDataMap = (Map<Integer, CreateChatMessageMessage>) m.getFailedMsgModel().getValue().get(0);
                                    onResendClickListener.onResendClicked(tempDataMap);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    // Downloads a remote voice file into a new temporary .aac file and records URL → file in the
    // shared map, which the voice click handlers consult. Values that do not start with "http" are
    // left alone and played as they are. Each call starts a new download, so rebinding a row
    // downloads again and overwrites the map entry with the newest file.
    private static void cacheTempVoiceFile(Activity activity, final String voiceUrl,
                                           Cache tempFileCache, final Map<String, File> urlFileCacheMap) {
        if (voiceUrl.startsWith("http")) {
            ClientAccessPoint.download(voiceUrl, tempFileCache.generateFile("aac").getPath())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            // The map entry appears only after the download completes; a tap
                            // before then plays the URL directly.
                            urlFileCacheMap.put(voiceUrl, file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Download failures surface as a toast with the throwable's message;
                            // no map entry is written, so playback keeps using the URL.
                            ToastManager.toast(activity, throwable.getMessage());
                        }
                    });
        }
    }

    // Binds an incoming image: the thumbnail is sized to a fixed width, loaded, and opens the full
    // gallery when tapped. In club chats it also gets the reply/reward menu.
    public static void bindImageLeftSummary(final Activity activity,
                                            final ClubPostDetailViewModel model,
                                            final ChatImageLeftSummaryViewHolder v,
                                            final ChatImageLeftSummaryViewModel m,
                                            ChatType chatType) {
        bindCommonLeftSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        // Only the first entry of the image list is shown; the binder expects at least one.
        Image imageInfo = (Image) m.getImageInfo().getValue().get(0);
        ViewGroup.LayoutParams lp = v.getIvImage().getLayoutParams();
        lp.width = PixelUtil.dp2px(IMAGE_WIDTH);
        // The height keeps the thumbnail's aspect ratio. With a width of 651 px (217 dp at density
        // 3) and a 400×300 thumbnail, the height is 651 × 300 / 400 = 488 px after integer
        // division. Multiplying before dividing keeps this precision.
        lp.height = lp.width * imageInfo.getThumbnail_height() / imageInfo.getThumbnail_width();
        v.getIvImage().setLayoutParams(lp);
        // The cell shows the thumbnail URL, while the gallery opened on tap receives the full
        // image URLs.
        GlideUtil.getInstance().loadImage(activity, v.getIvImage(), imageInfo.getThumbnail_url(), false);
        v.getIvImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPictureActivity(activity, model, m);
            }
        });
        if (chatType == ChatType.ChatTypeClub) {
            addLeftClickEvent(v, v.getIvImage(), v.getDialog(), m.getMessageId().getValue(),
                    m.getCommonArea().getAvatarFile().getValue(), m.getCommonArea().getName().getValue(), null);
        }
    }

    // Binds an outgoing image with the same sizing as the left binder. The tap-to-gallery handler
    // and recall menu are added only when the message reaches status 0.
    public static void bindImageRightSummary(final Activity activity,
                                             final ClubPostDetailViewModel model,
                                             final ChatImageRightSummaryViewHolder v,
                                             final ChatImageRightSummaryViewModel m) {
        bindCommonRightSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        Image imageInfo = (Image) m.getImageInfo().getValue().get(0);
        ViewGroup.LayoutParams lp = v.getIvImage().getLayoutParams();
        lp.width = PixelUtil.dp2px(IMAGE_WIDTH);
        // The height follows the thumbnail ratio, computed the same way as in
        // bindImageLeftSummary.
        lp.height = lp.width * imageInfo.getThumbnail_height() / imageInfo.getThumbnail_width();
        v.getIvImage().setLayoutParams(lp);
        GlideUtil.getInstance().loadImage(activity, v.getIvImage(), imageInfo.getThumbnail_url(), false);
        v.addSubscription(m.getMsgStatus().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer msgStatus) {
                switch (msgStatus) {
                    // 发送成功
                    case 0:
                        v.getStatusArea().getRootView().setVisibility(View.GONE);
                        addRightClickEvent(v, v.getIvImage(), v.getDialog(), m.getMessageId().getValue(), null);
                        // The gallery opens only for sent images; while sending or failed, the
                        // image has no tap action from this binder.
                        v.getIvImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toPictureActivity(activity, model, m);
                            }
                        });
                        break;
                    // 发送中
                    case 1:
                        v.getStatusArea().getRootView().setVisibility(View.VISIBLE);
                        v.getStatusArea().getUploading().setVisibility(View.VISIBLE);
                        v.getStatusArea().getRetry().setVisibility(View.GONE);
                        break;
                    // 发送失败
                    case 2:
                        v.getStatusArea().getRootView().setVisibility(View.VISIBLE);
                        v.getStatusArea().getUploading().setVisibility(View.GONE);
                        v.getStatusArea().getRetry().setVisibility(View.VISIBLE);
                        v.getStatusArea().getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry forwards the first stored failed request when available
                                // and a resend listener is set.
                                if (!DataUtil.isEmptyList(m.getFailedMsgModel().getValue())
                                        && onResendClickListener != null) {
                                    Map<Integer, CreateChatMessageMessage> tempDataMap = (Map<Integer, CreateChatMessageMessage>) m.getFailedMsgModel().getValue().get(0);
                                    onResendClickListener.onResendClicked(tempDataMap);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    // Opens the gallery with every image in the reply list, in list order, and starts it at the
    // tapped image. Both left and right image rows are collected, so swiping moves through all
    // images in the thread.
    private static <T extends BaseViewModel> void toPictureActivity(Activity activity,
                                                                    ClubPostDetailViewModel model,
                                                                    T currentSummaryModel) {
        ArrayList<String> imageUrls = new ArrayList<String>();
        int index = 0;
        // Walks the reply list as currently held by the adapter, using the first image entry of
        // each image row.
        for (int i = 0; i < model.getReplyList().getCount(); i++) {
            Object summaryModel = model.getReplyList().getCurrentList().get(i);
            if (summaryModel instanceof ChatImageLeftSummaryViewModel) {
                ChatImageLeftSummaryViewModel imageModel = (ChatImageLeftSummaryViewModel) summaryModel;
                Image image = (Image) imageModel.getImageInfo().getValue().get(0);
                imageUrls.add(image.getUrl());
            }
            if (summaryModel instanceof ChatImageRightSummaryViewModel) {
                ChatImageRightSummaryViewModel imageModel = (ChatImageRightSummaryViewModel) summaryModel;
                Image image = (Image) imageModel.getImageInfo().getValue().get(0);
                imageUrls.add(image.getUrl());
            }
            // The models are compared by identity. The check runs after the URL is added, so size
            // − 1 is the tapped image's position among images. For rows [text, image A, voice,
            // image B], tapping B gives urls [A, B] and index 1; if the tapped model is not in the
            // list, the index stays 0.
            if (summaryModel == currentSummaryModel) {
                index = imageUrls.size() - 1;
            }
        }
        // The gallery reads the URL list under "images" and the start position under "index".
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putStringArrayListExtra("images", imageUrls);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    // Binds an incoming card whose first model entry decides its kind: a red packet opens the
    // red-packet detail, and a job post opens the position detail. Only job posts in club chats
    // get the long-press menu.
    public static void bindJobPocketLeftSummary(final Activity activity,
                                                ChatJobPocketLeftSummaryViewHolder v,
                                                ChatJobPocketLeftSummaryViewModel m, ChatType chatType) {
        bindCommonLeftSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        // The model list is assumed to be non-empty; an entry of any other type leaves the card's
        // text and click handler untouched.
        Object commentTypeModel = m.getModel().getValue().get(0);
        if (commentTypeModel instanceof RedPackage) {
            final RedPackage redPackage = (RedPackage) commentTypeModel;
            v.getRlMainContainer().setBackgroundResource(R.drawable.chat_red_pocket_left);
            v.getTitle().setText(redPackage.getTitle());
            v.getDesc().setText(redPackage.getTypeDesc());
            // The info line is the sender description followed by a fixed suffix naming it a red
            // packet.
            v.getInfo().setText(redPackage.getFromInfo() + "的红包");
            v.getRlMainContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRedPocketDetail(activity, redPackage.getPackageId());
                }
            });
        }
        if (commentTypeModel instanceof Post) {
            final Post post = (Post) commentTypeModel;
            v.getRlMainContainer().setBackgroundResource(R.drawable.chat_job_left);
            v.getTitle().setText(post.getTitle());
            v.getDesc().setText(post.getCompany_name());
            // For job cards the info line is a fixed prompt to tap for the position details.
            v.getInfo().setText("点击查看职位详情");
            v.getRlMainContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPositionDetail(activity, post.getPost_id());
                }
            });
            // The long-press menu is attached only here, in the job branch, so red-packet cards
            // never get reply or reward.
            if (chatType == ChatType.ChatTypeClub) {
                addLeftClickEvent(v, v.getRlMainContainer(), v.getDialog(), m.getMessageId().getValue(),
                        m.getCommonArea().getAvatarFile().getValue(), m.getCommonArea().getName().getValue(), null);
            }
        }
    }

    // Outgoing version of the card binder with right-side backgrounds; the recall menu is attached
    // only for job posts, and there is no send-status handling.
    public static void bindJobPocketRightSummary(final Activity activity,
                                                 ChatJobPocketRightSummaryViewHolder v,
                                                 ChatJobPocketRightSummaryViewModel m) {
        bindCommonRightSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        Object commentTypeModel = m.getModel().getValue().get(0);
        if (commentTypeModel instanceof RedPackage) {
            final RedPackage redPackage = (RedPackage) commentTypeModel;
            v.getRlMainContainer().setBackgroundResource(R.drawable.chat_red_pocket_right);
            v.getTitle().setText(redPackage.getTitle());
            v.getDesc().setText(redPackage.getTypeDesc());
            v.getInfo().setText(redPackage.getFromInfo() + "的红包");
            v.getRlMainContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRedPocketDetail(activity, redPackage.getPackageId());
                }
            });
        }
        if (commentTypeModel instanceof Post) {
            final Post post = (Post) commentTypeModel;
            v.getRlMainContainer().setBackgroundResource(R.drawable.chat_job_right);
            v.getTitle().setText(post.getTitle());
            v.getDesc().setText(post.getCompany_name());
            v.getInfo().setText("点击查看职位详情");
            v.getRlMainContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPositionDetail(activity, post.getPost_id());
                }
            });
            // Red-packet cards are excluded from the recall menu because this call sits inside the
            // Post branch.
            addRightClickEvent(v, v.getRlMainContainer(), v.getDialog(), m.getMessageId().getValue(), null);
        }
    }

    // Starts the red-packet detail screen with the packet id under "red_pocket_id".
    private static void toRedPocketDetail(Activity activity, long packageId) {
        Intent intent = new Intent(activity, RedPocketDetail.class);
        intent.putExtra("red_pocket_id", packageId);
        activity.startActivity(intent);
    }

    // Starts the position detail with the post id under "positionId" and "isApply" set to false.
    private static void toPositionDetail(Activity activity, long postId) {
        Intent intent = new Intent(activity, PositionDetail.class);
        intent.putExtra("positionId", postId);
        intent.putExtra("isApply", false);
        activity.startActivity(intent);
    }

    // Binds an incoming vote. It registers a binder on the option list so each option is drawn by
    // bindVoteItemSummary against this vote's shared voted flag. The long-press menu is attached
    // regardless of chat type.
    public static void bindVoteLeftSummary(final Activity activity,
                                           ChatVoteLeftSummaryViewHolder v,
                                           final ChatVoteLeftSummaryViewModel m) {
        bindCommonLeftSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        v.getTitle().setText(m.getTitle().getValue());
        v.getVoteOptionList().registerBinder(ChatVoteItemSummaryViewHolder.class,
                ChatVoteItemSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<ChatVoteItemSummaryViewHolder, ChatVoteItemSummaryViewModel>() {
                    @Override
                    public void bind(ChatVoteItemSummaryViewHolder vv, ChatVoteItemSummaryViewModel mm) {
                        // The vote id and the chosen option index are read from the vote model
                        // each time an option is bound, so options bound after a vote update see
                        // the new choice.
                        bindVoteItemSummary(activity, vv, mm,
                                m.getIsVoted(), m.getVoteId().getValue(), m.getOptionIndex().getValue(), m);
                    }
                });
        addLeftClickEvent(v, v.getLlMainContainer(), v.getDialog(), m.getMessageId().getValue(),
                m.getCommonArea().getAvatarFile().getValue(), m.getCommonArea().getName().getValue(), null);
    }

    // Outgoing vote binder; the options behave the same as on the left, and the recall menu
    // (without copy) is attached directly with no send-status check.
    public static void bindVoteRightSummary(final Activity activity,
                                            ChatVoteRightSummaryViewHolder v,
                                            final ChatVoteRightSummaryViewModel m) {
        bindCommonRightSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        v.getTitle().setText(m.getTitle().getValue());
        v.getVoteOptionList().registerBinder(ChatVoteItemSummaryViewHolder.class,
                ChatVoteItemSummaryViewModel.class,
                new DynamicContentViewHolder.Binder<ChatVoteItemSummaryViewHolder, ChatVoteItemSummaryViewModel>() {
                    @Override
                    public void bind(ChatVoteItemSummaryViewHolder vv, ChatVoteItemSummaryViewModel mm) {
                        bindVoteItemSummary(activity, vv, mm,
                                m.getIsVoted(), m.getVoteId().getValue(), m.getOptionIndex().getValue(), m);
                    }
                });
        addRightClickEvent(v, v.getLlMainContainer(), v.getDialog(), m.getMessageId().getValue(), null);
    }

    // Draws one vote option in either unvoted or voted form, switching whenever isVoted changes.
    // When unvoted, a tap sends the vote; when voted, the option shows its percentage bar and
    // highlights the option that was chosen. voteSummaryModel is the enclosing left or right vote
    // model, which receives the server's updated vote data.
    private static <T extends BaseViewModel> void bindVoteItemSummary(final Activity activity,
                                                                      final ChatVoteItemSummaryViewHolder v,
                                                                      final ChatVoteItemSummaryViewModel m,
                                                                      BehaviorSubject<Boolean> isVoted,
                                                                      final Long voteId,
                                                                      final Integer votedOption,
                                                                      final T voteSummaryModel) {
        v.getContent().setText(m.getContent().getValue());
        // isVoted is a BehaviorSubject, so it emits its current value on subscribe and the option
        // is drawn immediately. The subscription is added to the holder's own subscription.
        v.getSubscription().add(isVoted.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isVoted) {
                if (isVoted) {
                    // Removing the click listener after voting prevents a second vote from this
                    // option.
                    v.getRootView().setOnClickListener(null);
                    // equals compares the boxed option indexes by value; == on Integer objects
                    // could fail for indexes outside the small-integer cache.
                    v.getContent().setBackgroundResource(m.getOptionIndex().getValue().equals(votedOption) ?
                            R.drawable.shape_chat_vote_item_stroke_bg : R.drawable.bg_chat_vote_item);
                    v.getContent().setTextColor(activity.getResources().getColor(R.color.trans_60_color_666));
                    v.getPillar().setVisibility(View.VISIBLE);
                    v.getPillar().setBackgroundResource(m.getOptionIndex().getValue().equals(votedOption) ?
                            R.drawable.shape_chat_voted_item_solid_bg : R.drawable.shape_chat_vote_item_bg_checked);
                    ViewGroup.LayoutParams lp = v.getPillar().getLayoutParams();
                    int dp2px = PixelUtil.dp2px(VOTE_ITEM_WIDTH);
                    // The bar width is the percentage times the full width, divided by 100. For 40
                    // % with the full width at 394 px (197 dp at density 2), that gives 40 × 394 /
                    // 100 = 157 px. Multiplying first avoids losing the fraction to integer
                    // division.
                    lp.width = m.getRatio().getValue() * dp2px / 100;
                    v.getPillar().setLayoutParams(lp);
                    v.getRatio().setVisibility(View.VISIBLE);
                    // The ratio label shows the integer percentage followed by a percent sign.
                    v.getRatio().setText(String.valueOf(m.getRatio().getValue()) + "%");
                } else {
                    // The unvoted look uses the plain background and normal text color and hides
                    // both the bar and the percentage.
                    v.getContent().setBackgroundResource(R.drawable.bg_chat_vote_item);
                    v.getContent().setTextColor(activity.getResources().getColor(R.color.text_color_chat_vote_item));
                    v.getPillar().setVisibility(View.GONE);
                    v.getRatio().setVisibility(View.GONE);
                    v.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries the vote id captured at bind time and this
                            // option's index.
                            VoteMessage msg = new VoteMessage(voteId, m.getOptionIndex().getValue());
                            BaseManager.postRequest(msg, new BaseManager.ResultReceiver<VoteMessage>() {
                                @Override
                                public void receiveResult(Boolean success, ErrorCode code, String message, VoteMessage result) {
                                    if (success) {
                                        // On success with vote data, the update is written into
                                        // the left or right summary model according to its runtime
                                        // class; a success without vote data changes nothing.
                                        if (result.getVote() != null) {
                                            if (voteSummaryModel instanceof ChatVoteLeftSummaryViewModel) {
                                                ClubPostDetailDataBinder.setVoteDataToLeftModel(
                                                        (ChatVoteLeftSummaryViewModel) voteSummaryModel, result.getVote());
                                            }
                                            if (voteSummaryModel instanceof ChatVoteRightSummaryViewModel) {
                                                ClubPostDetailDataBinder.setVoteDataToRightModel(
                                                        (ChatVoteRightSummaryViewModel) voteSummaryModel, result.getVote());
                                            }
                                        }
                                    } else {
                                        // On failure, the server's message is shown in a short
                                        // toast and the option stays votable.
                                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }));
    }

    // Binds an incoming recommended topic in a left bubble; in club chats, long-pressing the topic
    // card opens the reply/reward menu.
    public static void bindRecommendTopicLeftSummary(final Activity activity,
                                                     ChatRecommendTopicLeftSummaryViewHolder v,
                                                     ChatRecommendTopicLeftSummaryViewModel m,
                                                     ChatType chatType) {
        bindCommonLeftSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        bindCommonRecommendTopicSummary(activity, v.getTopicContainer(), m.getTopicContainer(),
                ORIENTATION_LEFT);
        if (chatType == ChatType.ChatTypeClub) {
            addLeftClickEvent(v, v.getTopicContainer().getRootView(), v.getDialog(), m.getMessageId().getValue(),
                    m.getCommonArea().getAvatarFile().getValue(), m.getCommonArea().getName().getValue(), null);
        }
    }

    // Binds an outgoing recommended topic in a right bubble and attaches the recall menu to the
    // topic card with no chat-type check.
    public static void bindRecommendTopicRightSummary(final Activity activity,
                                                      ChatRecommendTopicRightSummaryViewHolder v,
                                                      ChatRecommendTopicRightSummaryViewModel m) {
        bindCommonRightSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        bindCommonRecommendTopicSummary(activity, v.getTopicContainer(), m.getTopicContainer(),
                ORIENTATION_RIGHT);
        addRightClickEvent(v, v.getTopicContainer().getRootView(), v.getDialog(), m.getMessageId().getValue(), null);
    }

    // Shared topic card binder. Orientation picks the bubble background; title, content and image
    // are each hidden when empty. Tapping anywhere on the card opens the circle post by topic id.
    private static void bindCommonRecommendTopicSummary(final Activity activity,
                                                        ChatCommonTopicSummaryViewHolder v,
                                                        final ChatCommonTopicSummaryViewModel m,
                                                        int orientation) {
        if (orientation == ORIENTATION_LEFT) {
            v.getRootView().setBackgroundResource(R.drawable.bg_chat_dialog_left);
        } else if (orientation == ORIENTATION_RIGHT) {
            v.getRootView().setBackgroundResource(R.drawable.bg_chat_dialog_white_right);
        }
        if (!TextUtils.isEmpty(m.getTitle().getValue())) {
            v.getTitle().setVisibility(View.VISIBLE);
            v.getTitle().setText(m.getTitle().getValue());
        } else {
            v.getTitle().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(m.getContent().getValue())) {
            v.getContent().setVisibility(View.VISIBLE);
            v.getContent().setText(m.getContent().getValue());
        } else {
            v.getContent().setVisibility(View.GONE);
        }
        // The content's bottom margin depends on the image: 0 when an image follows it, 11 dp when
        // the content ends the card, so the spacing stays even either way.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getContent().getLayoutParams();
        if (!TextUtils.isEmpty(m.getImage().getValue())) {
            v.getImage().setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, v.getImage(), m.getImage().getValue(), false);
            lp.bottomMargin = 0;
        } else {
            v.getImage().setVisibility(View.GONE);
            lp.bottomMargin = PixelUtil.dp2px(11);
        }
        v.getContent().setLayoutParams(lp);
        // The circle line is a fixed prefix followed by the circle name.
        v.getCircleName().setText("来自•" + m.getCircleName().getValue());
        v.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the circle post detail for this topic, passing null as the third argument.
                CirclePostDetail.actionStart(activity, m.getTopicId().getValue(), null);
            }
        });
    }

    // Binds an incoming club application. The applicant's user id comes from the row's header
    // model and is the user passed to the accept and reject requests.
    public static void bindApplyClubLeftSummary(final Activity activity,
                                                ChatApplyClubLeftSummaryViewHolder v,
                                                ChatApplyClubLeftSummaryViewModel m) {
        bindCommonLeftSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        bindCommonApplyClubSummary(activity, v.getMainContainer(), m.getMainContainer(),
                m.getCommonArea().getUserId().getValue(), ORIENTATION_LEFT);
    }

    // Outgoing club application; the same card is drawn in a right bubble with the action area
    // hidden.
    public static void bindApplyClubRightSummary(final Activity activity,
                                                 ChatApplyClubRightSummaryViewHolder v,
                                                 ChatApplyClubRightSummaryViewModel m) {
        bindCommonRightSummary(activity, v.getCommonArea(), m.getCommonArea(), v.getPortrait());
        bindCommonApplyClubSummary(activity, v.getMainContainer(), m.getMainContainer(),
                m.getCommonArea().getUserId().getValue(), ORIENTATION_RIGHT);
    }

    // Fills the application card: a fixed greeting containing the club name, an optional question
    // and answer, and accept/reject handlers that post the decision for this club and applicant.
    private static void bindCommonApplyClubSummary(final Activity activity,
                                                   final ChatCommonApplyClubSummaryViewHolder v,
                                                   final ChatCommonApplyClubSummaryViewModel m,
                                                   final long userId, int orientation) {
        // The club name is placed inside square brackets within a fixed sentence asking to join.
        v.getClubName().setText("hi~我对你的社团["+m.getClubName().getValue()+"]很有兴趣，可以加入吗？");
        // Only the left orientation shows the bottom container; right-side cards hide it.
        if (orientation == ORIENTATION_LEFT) {
            v.getRootView().setBackgroundResource(R.drawable.bg_chat_dialog_left);
            v.getLlBottomContainer().setVisibility(View.VISIBLE);
        } else if (orientation == ORIENTATION_RIGHT) {
            v.getRootView().setBackgroundResource(R.drawable.bg_chat_dialog_white_right);
            v.getLlBottomContainer().setVisibility(View.GONE);
        }
        // The question-and-answer block appears only when a question exists; the answer is shown
        // as given, even if empty.
        if (!TextUtils.isEmpty(m.getQuestion().getValue())) {
            v.getAnswerContainer().setVisibility(View.VISIBLE);
            v.getQuestion().setText(m.getQuestion().getValue());
            v.getAnswer().setText(m.getAnswer().getValue());
        } else {
            v.getAnswerContainer().setVisibility(View.GONE);
        }
        // The reject and accept handlers are set in both orientations, each sending the club id
        // from the card model with the applicant id passed in.
        v.getTvReject().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postHandleUserApply(activity, v, m.getClubId().getValue(), userId, false);
            }
        });
        v.getTvAccept().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postHandleUserApply(activity, v, m.getClubId().getValue(), userId, true);
            }
        });
    }

    // Sends the accept or reject decision for one applicant to one club. Success shows a fixed
    // approved or rejected toast depending on isApproved; failure shows the server's message. The
    // card itself is not changed here.
    private static void postHandleUserApply(final Activity activity, final ChatCommonApplyClubSummaryViewHolder v,
                                            long clubId, long userId, final boolean isApproved) {
        HandleUserApplyMessage msg = new HandleUserApplyMessage(clubId, userId, isApproved);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<HandleUserApplyMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, HandleUserApplyMessage result) {
                if (success) {
                    String s = isApproved ? "已通过" : "已拒绝";
                    Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Reports a voice message as checked to the server. The callback ignores every outcome, so the
    // local checked flag set by the callers is the only visible effect.
    private static void checkVoiceMessage(long messageId) {
        CheckMessageVoiceMessage msg = new CheckMessageVoiceMessage(messageId);
        BaseManager.postRequest(msg, new BaseManager.ResultReceiver<CheckMessageVoiceMessage>() {
            @Override
            public void receiveResult(Boolean success, ErrorCode code, String message, CheckMessageVoiceMessage result) {

            }
        });
    }
}
