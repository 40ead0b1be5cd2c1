/*
 * Fills one reused row view for a circle topic from its view model and wires every interactive
 * element of that row. The work happens in bind: plain values are copied straight into the views.
 * Observable fields (praise state and count, recommendation flag, browse count) are subscribed so
 * the row redraws when a request changes the model. Click handlers post delete, recommend and
 * praise requests, or open the detail, profile, circle and video screens. Every subscription is
 * added to the holder's subscription. The static isJoined flag is rewritten by each bind, while
 * the detail click captures a per-row copy. browseCountFormat turns browse counts into short
 * labels.
 */
package com.ralvilia.app.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.circle.CircleTopicSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CircleTopicSummaryViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.adapter.CommonImageAdapter;
import com.ralvilia.app.common.SimpleVideoPlayer;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.TimeUtil;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.widget.FlowLayout;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.API.circle.DeleteCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.PraiseCircleTopicMessage;
import com.ralvilia.generatedAPI.API.circle.PushCircleTopicToSquareMessage;
import com.ralvilia.generatedAPI.API.model.Article;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestion;
import com.ralvilia.generatedAPI.API.model.ChoiceQuestionOption;
import com.ralvilia.generatedAPI.API.model.Image;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import rx.functions.Action1;

public class CircleTopicSummaryViewBinder {

    /**
     * This is shared by every row, and every call to bind overwrites it. The detail click listener
     * uses the value passed to its own bind instead.
     */
    private static boolean isJoined = false;

    /**
     * Leading spaces put in front of an essence topic's title; title text for non-essence topics
     * gets no prefix.
     */
    private static final String GAPS = "      ";

    /**
     * Callback given to bind; it is invoked only after the server confirms that an admin's delete
     * succeeded.
     */
    public interface Listener {

        void onDeleteSuccess();

    }

    /**
     * Sets the shared flag without binding any row; the next bind call overwrites it with its own
     * joined argument.
     */
    public static void setIsJoined(boolean isJoined) {
        CircleTopicSummaryViewBinder.isJoined = isJoined;
    }

    /**
     * Needs a non-null activity and holder, because dialogs, inflation and intents use them;
     * fragment may be null, in which case results go to the activity. serverTs below zero means no
     * server time is known. The question is only used for rows the user has not joined.
     */
    public static void bind(final Fragment fragment, final Activity activity, final CircleTopicSummaryViewHolder viewHolder, final CircleTopicSummaryViewModel viewModel, final long circleId, long serverTs, boolean joined, final boolean isAdmin, final ChoiceQuestion question, final boolean fromSquare, boolean fromMineFavorite, final Listener listener) {

        // The unread-badge test below reads the static field, so it must be set before that test;
        // the final local copy keeps this row's value for the detail click listener, which may run
        // after other rows have rebound.
        isJoined = joined;
        final boolean rowJoined = joined;
        ImageLoader.getInstance().displayImage(viewModel.getPortrait().getValue(), viewHolder.getPortrait());
        viewHolder.getName().setText(viewModel.getName().getValue());

        if (StringUtils.isEmpty(viewModel.getOrganizationName().getValue())) {
            viewHolder.getOrganizationName().setVisibility(View.GONE);
        } else {
            viewHolder.getOrganizationName().setVisibility(View.VISIBLE);
            viewHolder.getOrganizationName().setText(viewModel.getOrganizationName().getValue());
        }

        // Model times are in seconds and are scaled to milliseconds; favourites show the praise
        // time instead of the post time. A negative serverTs, for example -1, passes null rather
        // than -1000.
        viewHolder.getTime().setText(TimeUtil.timestampToString3_9(fromMineFavorite? 1000L * viewModel.getPraiseTime().getValue() : 1000L * viewModel.getTime().getValue(), serverTs < 0 ? null : 1000L * serverTs));
        int unreadMsgNum = 0;
        int praiseCount = 0;
        // Missing counts are treated as zero
        if (viewModel.getUnreadMsgNumber().getValue() != null) {
            unreadMsgNum = viewModel.getUnreadMsgNumber().getValue();
        }
        if (viewModel.getPraiseCount().getValue() != null) {
            praiseCount = viewModel.getPraiseCount().getValue();
        }
        // Reset first because the holder may still show a count from a previously bound topic.
        viewHolder.getUnreadMsgNumber().setText("0");
        // Example: joined, not from square, unread 3, praise 5 goes to the else branch and shows
        // "3" with the letter icon and point. From square with unread 3 and praise 5 shows the
        // praise count "5" instead, and 150 praises show "99+".
        if ((isJoined || fromSquare) && (unreadMsgNum > 0 || praiseCount > 0)) {
            if (fromSquare || unreadMsgNum <= 0) {
                viewHolder.getUnreadMsgNumber().setText(
                    praiseCount > 99 ? "99+" : Integer.toString(praiseCount));
                viewHolder.getLetterIcon().setVisibility(View.INVISIBLE);
                viewHolder.getUnreadMsgNumber().setVisibility(fromSquare ? View.VISIBLE : View.INVISIBLE);
                ((View) viewHolder.getRootView().findViewById(R.id.point)).setVisibility(View.GONE);

                // Keeps the praise label in step with the model, so a successful praise click,
                // which raises the count, updates the text without a rebind.
                viewHolder.getSubscription().add(
                        viewModel.getPraiseCount().subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                viewHolder.getUnreadMsgNumber().setText((integer > 99 ? "99+" : integer.toString()));
                            }
                        })
                );

            } else {
                viewHolder.getUnreadMsgNumber().setText(unreadMsgNum > 99 ? "99+" : Integer.toString(unreadMsgNum));
                viewHolder.getLetterIcon().setVisibility(View.VISIBLE);
                viewHolder.getUnreadMsgNumber().setVisibility(View.VISIBLE);
                ((View) viewHolder.getRootView().findViewById(R.id.point)).setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.getLetterIcon().setVisibility(View.INVISIBLE);
            viewHolder.getUnreadMsgNumber().setVisibility(fromSquare ? View.VISIBLE : View.INVISIBLE);
            ((View) viewHolder.getRootView().findViewById(R.id.point)).setVisibility(View.GONE);
        }

        // A null essence observable or a false value both hide the essence marker.
        if (viewModel.getIvEssence() != null && viewModel.getIvEssence().getValue()) {
            viewHolder.getIvEssence().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getIvEssence().setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(viewModel.getTitle().getValue()) &&
                StringUtils.isEmpty(viewModel.getSubtitle().getValue())) {
            viewHolder.getTitle().setVisibility(View.GONE);
        } else {
            viewHolder.getTitle().setVisibility(View.VISIBLE);
            boolean isEssence = viewModel.getIvEssence().getValue();
            // Subtitle wins over title whenever it is non-empty; e.g. essence topic with title "A"
            // and empty subtitle shows GAPS + "A".
            if (isEssence == true) {
                viewHolder.getTitle().setText(
                    StringUtils.isEmpty(viewModel.getSubtitle().getValue()) ?
                            GAPS + viewModel.getTitle().getValue() :
                            GAPS + viewModel.getSubtitle().getValue());
            } else {
                viewHolder.getTitle().setText(
                    StringUtils.isEmpty(viewModel.getSubtitle().getValue()) ?
                            viewModel.getTitle().getValue() :
                            viewModel.getSubtitle().getValue());
            }
        }

        if (StringUtils.isEmpty(viewModel.getContent().getValue())) {
            viewHolder.getContent().setVisibility(View.GONE);
        } else {
            viewHolder.getContent().setVisibility(View.VISIBLE);
            viewHolder.getContent().setText(viewModel.getContent().getValue());
            // Asks UIHelper to ellipsize the content with a limit of 3.
            UIHelper.setElipsize(viewHolder.getContent(), 3);
        }

        FlowLayout container = (FlowLayout) viewHolder.getFlTopicLabelContailer();
        // Cleared on every bind so labels from the row's previous topic do not pile up in the
        // reused container.
        container.removeAllViews();
        if (viewModel.getTopicLabels().getValue() != null && viewModel.getTopicLabels().getValue().size() > 0) {
            for (String label : viewModel.getTopicLabels().getValue()) {
                TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.tv_topic_summary_label, container, false);
                tv.setText(label);
                // Replaces the paint flags with underline only, rather than adding underline to
                // the existing flags.
                tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                container.addView(tv);
            }
        }

        if (isAdmin) {
            viewHolder.getDeleteButton().setVisibility(View.VISIBLE);
            // Only admins get the delete handler; non-admins just have the button hidden.
            viewHolder.getSubscription().add(RxView.clicks(viewHolder.getDeleteButton()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.bigger()
                            .setTitleText("是否删除此帖？")
                            .setConfirmText("删除")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // The delete request carries only the topic id; the row itself
                                    // is not removed here, which is left to the listener.
                                    DeleteCircleTopicMessage msg = new DeleteCircleTopicMessage(viewModel.getTopicId().getValue());
                                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<DeleteCircleTopicMessage>() {
                                        @Override
                                        public void receiveResult(Boolean aBoolean, ErrorCode errorCode, String message, DeleteCircleTopicMessage object) {
                                            // On failure the server's message is toasted and the
                                            // listener is not called.
                                            if (aBoolean) {

                                                if (listener != null) {
                                                    listener.onDeleteSuccess();
                                                }

                                            } else {
                                                ToastManager.toast(activity, message);
                                            }
                                        }
                                    });
                                    // The dialog closes right after the request is posted, without
                                    // waiting for the result.
                                    sweetAlertDialog.dismiss();
                                }
                            });
                    sweetAlertDialog.show();
                }
            }));
        } else {
            viewHolder.getDeleteButton().setVisibility(View.GONE);
        }

        // Recomputed each time the recommendation flag changes, so the successful push below,
        // which sets the flag to true, hides the button.
        viewHolder.getSubscription().add(
                viewModel.getIsRecommended().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only admins see the button, and only while the topic is not yet recommended
                        if (!isAdmin || aBoolean) {
                            viewHolder.getRecommendToSquareButton().setVisibility(View.GONE);
                        } else {
                            viewHolder.getRecommendToSquareButton().setVisibility(View.VISIBLE);
                        }
                    }
                })
        );

        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getRecommendToSquareButton()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.bigger()
                        .setTitleText("确定要推荐到广场吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Blocks repeat taps while the push is in flight; clickability is
                                // restored in both the success and failure paths of the result.
                                viewHolder.getRecommendToSquareButton().setClickable(false);
                                PushCircleTopicToSquareMessage msg = new PushCircleTopicToSquareMessage(viewModel.getTopicId().getValue());
                                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PushCircleTopicToSquareMessage>() {
                                    @Override
                                    public void receiveResult(Boolean aBoolean, ErrorCode errorCode, String message, PushCircleTopicToSquareMessage object) {
                                        if (aBoolean) {
                                            // Updating the model drives the isRecommended
                                            // subscription above instead of hiding the button
                                            // directly.
                                            viewModel.setIsRecommended(true);
                                            ToastManager.toast(activity, "恭喜你，已成功推荐到广场频道中");
                                        }
                                        else {
                                            ToastManager.toast(activity, "Sorry，推荐上广场失败");
                                        }
                                        viewHolder.getRecommendToSquareButton().setClickable(true);
                                    }
                                });
                                sweetAlertDialog.dismiss();
                            }
                        });
                sweetAlertDialog.show();
            }
        }));

        // Redraws the browse count label whenever the displayed count value changes, using
        // browseCountFormat.
        viewHolder.getSubscription().add(
                viewModel.getFakeBrowseCount().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Log.d("fakeBrowseCount", viewModel.getFakeBrowseCount().getValue() == null ? "null" : viewModel.getFakeBrowseCount().getValue().toString());
                        viewHolder.getBrowseCount().setText(browseCountFormat(integer));
                    }
                })
        );

        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getPraiseIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Already-praised topics ignore the tap, so a topic can only be praised, not
                // un-praised, from this row.
                if (!viewModel.getIsPraised().getValue()) {
                    // Disabled until the request answers, so a double tap cannot send two praise
                    // requests.
                    viewHolder.getPraiseIcon().setClickable(false);
                    PraiseCircleTopicMessage msg = new PraiseCircleTopicMessage(viewModel.getTopicId().getValue());
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PraiseCircleTopicMessage>() {
                        @Override
                        public void receiveResult(Boolean aBoolean, ErrorCode errorCode, String message, PraiseCircleTopicMessage object) {
                            if (aBoolean) {
                                viewModel.setIsPraised(true);
                                Integer currentCount = viewModel.getPraiseCount().getValue();
                                // A missing count is treated as 0, so the first praise sets it to
                                // 1. The change reaches the label through the praise-count
                                // subscription when that branch subscribed.
                                viewModel.setPraiseCount((currentCount == null ? 0 : currentCount) + 1);
                            } else {
                                ToastManager.toast(activity, message);
                            }
                            viewHolder.getPraiseIcon().setClickable(true);
                        }
                    });
                }
            }
        }));

        viewHolder.getSubscription().add(viewModel.getIsPraised().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Picks the filled or empty praise icon from the current praised state, including
                // the initial value.
                viewHolder.getPraiseIcon().setImageResource(aBoolean ? R.drawable.icon_praise_pre : R.drawable.icon_praise);
            }
        }));

        View.OnClickListener clickToPostDetailListenr = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(v.getContext(), "circle_post_detail_page");

                Intent intent = new Intent(activity, CirclePostDetail.class);

                intent.putExtra("topicId", viewModel.getTopicId().getValue());
                intent.putExtra("topic_type", viewModel.getTopicType().getValue());
                // Uses the captured per-row value, not the shared static flag, so the detail
                // screen gets the state this row was bound with.
                intent.putExtra("isJoined", rowJoined);

                // Non-members get the circle's entry question bundled along. Example: options
                // wrong, right, wrong give choices of three strings and answerIndex 1. If no
                // option is marked right the index stays 0, and with several marked right the last
                // one wins.
                if (!rowJoined && question != null) {
                    Bundle bd = new Bundle();
                    bd.putString("question", question.getTitle());

                    String[] optionArray = new String[question.getOptions().size()];
                    int correctIndex = 0;

                    for (int i = 0; i < question.getOptions().size(); ++i) {
                        optionArray[i] = question.getOptions().get(i).getContent();
                        if (question.getOptions().get(i).isIsRightAnswer()) {
                            correctIndex = i;
                        }
                    }

                    bd.putStringArray("choices", optionArray);
                    bd.putInt("answerIndex", correctIndex);
                    bd.putLong("circleId", circleId);
                    intent.putExtra("question", bd);
                }
                if (fromSquare) {
                    MobclickAgent.onEvent(activity, "square_to_circle_post_detail");
                    intent.putExtra("is_from_square", true);
                }
                // Request code 2 is used either way; launching through the fragment lets the
                // fragment receive the result.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 2);
                } else {
                    activity.startActivityForResult(intent, 2);
                }
            }
        };
        viewHolder.getRootView().setOnClickListener(clickToPostDetailListenr);
        viewHolder.getContent().setOnClickListener(clickToPostDetailListenr);


        View.OnClickListener clickToPersonalPageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context is cast to Activity, so these views must be attached to an
                // activity context; the user id is passed as a serializable extra.
                new NPFragmentActivity.ActivityLauncher((Activity) v.getContext(), PersonalPageFragment.class)
                        .setSerializable("user_id", viewModel.getUserId().getValue())
                        .startActivityForResult(2);
            }
        };
        viewHolder.getPortrait().setOnClickListener(clickToPersonalPageListener);
        viewHolder.getName().setOnClickListener(clickToPersonalPageListener);

        GridView imagesLayout = (GridView) viewHolder.getRootView().findViewById(R.id.images);
        List<Image> topicImages = viewModel.getImages().getValue();
        if (topicImages != null && topicImages.size() > 0) {
            imagesLayout.setVisibility(View.VISIBLE);
            // At most three thumbnails are shown; e.g. five images show the first three through a
            // subList view of the model's list.
            List<Image> list = topicImages.size() > 3 ? topicImages.subList(0, 3) : topicImages;
            CommonImageAdapter imageAdapter = new CommonImageAdapter(activity, list);
            imagesLayout.setAdapter(imageAdapter);
            // Each finished touch (ACTION_UP) on the image grid is forwarded to the row's click
            // listener, so tapping the images opens the topic detail like the rest of the row.
            viewHolder.getSubscription().add(RxView.touches(imagesLayout).subscribe(new Action1<MotionEvent>() {
                @Override
                public void call(MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        viewHolder.getRootView().callOnClick();
                    }
                }
            }));
        } else {
            imagesLayout.setVisibility(View.GONE);
        }

        // The level badge appears only for HR users, with a certified or uncertified image.
        if (!viewModel.getIsHr().getValue()) {
            viewHolder.getLevel().setVisibility(View.GONE);
        } else {
            viewHolder.getLevel().setVisibility(View.VISIBLE);
            viewHolder.getLevel().setImageResource(
                    viewModel.getCertified().getValue() ? R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);
        }
        // A null or empty video URL hides the whole preview; otherwise the thumbnail is loaded, or
        // a black background is used when there is no thumbnail URL.
        if((viewModel.getVideoUrl().getValue() != null) && (!viewModel.getVideoUrl().getValue().isEmpty())){
            viewHolder.getVideoPreviewContainer().setVisibility(View.VISIBLE);
            if((viewModel.getVideoThumbUrl().getValue() != null) && (!viewModel.getVideoThumbUrl().getValue().isEmpty())){
                Log.d(String.valueOf(viewModel.getTopicId().getValue())+"SummaryvideoThumbUrl",viewModel.getVideoThumbUrl().getValue());
                ImageLoader.getInstance().displayImage(viewModel.getVideoThumbUrl().getValue(),viewHolder.getVideoPreview());
            }else{
                viewHolder.getVideoPreview().setBackgroundColor(Color.parseColor("#000000"));
            }
            // Tapping the video view hands the model's current video URL to the player.
            viewHolder.addSubscription(
                RxView.clicks(viewHolder.getVideoUrl()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SimpleVideoPlayer.intent(activity, viewModel.getVideoUrl().getValue());
                    }
                })
            );
        }else{
            viewHolder.getVideoPreviewContainer().setVisibility(View.GONE);
        }

        // Square rows show the praise icon and the circle name, and hide the letter icon; circle
        // rows show the letter icon and hide the praise icon.
        if (fromSquare) {
            MobclickAgent.onEvent(activity, "square_from_which_circle");
            viewHolder.getRootView().findViewById(R.id.praise_icon).setVisibility(View.VISIBLE);
            viewHolder.getRootView().findViewById(R.id.letter).setVisibility(View.GONE);
            viewHolder.getRootView().findViewById(R.id.from).setVisibility(View.GONE);
            ((TextView) viewHolder.getRootView().findViewById(R.id.from_info)).setText("来自·" + viewModel.getCircleName().getValue());
            // Opens the circle the topic came from, passing the circle id given to bind and the
            // model's circle name as the title; it starts a plain activity with no request code.
            viewHolder.getRootView().findViewById(R.id.from).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(v.getContext(), "circle_detail_page");
                    Intent intent = new Intent(activity, CircleDetail.class);
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("title", viewModel.getCircleName().getValue());
                    activity.startActivity(intent);
                }
            });
        } else {
            viewHolder.getRootView().findViewById(R.id.praise_icon).setVisibility(View.GONE);
            viewHolder.getRootView().findViewById(R.id.letter).setVisibility(View.VISIBLE);
            viewHolder.getRootView().findViewById(R.id.from).setVisibility(View.GONE);
        }
        // Only the first article is shown as a long-text preview; an empty list or a null first
        // entry hides the container.
        if(viewModel.getArticle().getValue() != null && viewModel.getArticle().getValue().size() > 0 && viewModel.getArticle().getValue().get(0) != null){
            Article article = viewModel.getArticle().getValue().get(0);
            viewHolder.getLongTextContainer().setVisibility(View.VISIBLE);
            viewHolder.getLongTextTitle().setText(article.getTitle());
            ImageLoader.getInstance().displayImage(article.getLogoUrl(),viewHolder.getLongTextImg());
        }else{
            viewHolder.getLongTextContainer().setVisibility(View.GONE);
        }
    }

    /**
     * Counts below 1000 are shown as they are, e.g. 999 gives "999". Larger counts get 100 added,
     * are divided by 1000 and keep one decimal digit plus "k". For example, 1000 becomes 1100,
     * then 1.1, then "1.1k", and 2960 becomes 3060, then 3.06, then "3.1k".
     */
    public static String browseCountFormat(Integer count) {
        String result = "";
        if (count < 1000) {
            result = count.toString();
        }
        else {
            count += 100;
            // Dividing by 1000.0 rather than 1000 keeps the fraction; integer division would drop
            // it.
            double countInThousands = count / 1000.0;
            DecimalFormat df = new DecimalFormat("#.0");
            result = df.format(countInThousands) + "k";
        }
        return result;
    }
}
