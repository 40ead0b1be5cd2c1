/*
 * Builds one wish row. The text starts with a green, tappable "#label#" that opens the wish wall
 * for that label, followed by the wish body. The row also shows the avatar, the name and a like
 * control. Static fields are read from the model once, while the like count and liked flag are
 * subscribed to, so the like handler only has to update the model for the count text and icon to
 * follow. Tapping the row or the text body opens the topic's detail page.
 */
package com.ralvilia.app.ui.wish;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.wish.WishSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.generatedAPI.API.circle.PraiseCircleTopicMessage;

import rx.functions.Action1;

public class WishSummaryViewBinder {
    /**
     * Six spaces placed before the label by createRichTextWithLeftPadding; the label span's start
     * and end offsets both shift by its length.
     */
    private static final String WISH_LABEL_LEFT_PADDING = "      ";
    /**
     * Called for each wish row the list binds; each call registers two subscriptions through the
     * holder's addSubscription and replaces the holder's click listeners.
     */
    public static void bind(final Activity activity, final WishSummaryViewHolder v, final WishSummaryViewModel m)
    {
        SpannableStringBuilder content = WishSummaryViewBinder.createRichText(activity, m.getWishLabelId().getValue(), m.getWishLabelTitle().getValue(), m.getTvContent().getValue(), null);
        // LinkMovementMethod is what makes the ClickableSpan inside the text respond to touches;
        // without it the label would still render green but would not open the wall.
        v.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());
        v.getTvContent().setText(content);
        v.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePostDetail.actionStart(activity, m.getTopicId().getValue(), null);
            }
        });

        GlideUtil.getInstance().loadCircleImage(activity, v.getIvAvatar(), m.getIvAvatar().getValue());
        v.getTvName().setText(m.getTvName().getValue());
        v.getTvSupport().setText(m.getTvSupport().getValue() + "人同感");
        v.getTvSupport().setVisibility(View.GONE);

        // Observed rather than read once, so the increment done by the like handler below shows up
        // in this text.
        v.addSubscription(m.getTvFavoriteCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer praiseCount) {
                v.getTvFavoriteCount().setText(String.valueOf(praiseCount));
            }
        }));

        v.addSubscription(m.getIsPraised().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isPraised) {
                v.getIvFavorite().setImageResource(isPraised ? R.drawable.icon_wish_like_checked : R.drawable.icon_wish_like_unchecked);
            }
        }));

        // Liking only goes one way: when the model already says liked, a tap does nothing and no
        // request is sent.
        v.getIvFavorite().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!m.getIsPraised().getValue()) {
                    // Disabled until the reply arrives so repeated taps cannot send a second like
                    // request; it is re-enabled on both success and failure.
                    v.getIvFavorite().setClickable(false);
                    PraiseCircleTopicMessage msg = new PraiseCircleTopicMessage(m.getTopicId().getValue());
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PraiseCircleTopicMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode errorType, String errorMessage, PraiseCircleTopicMessage result) {
                            if (success) {
                                // Updating the model drives both subscriptions above: the icon
                                // switches to the checked drawable and the count text moves up by
                                // one, for example from 3 to 4.
                                m.setIsPraised(true);
                                m.setTvFavoriteCount(m.getTvFavoriteCount().getValue() + 1);
                            } else {
                                Toast.makeText(activity, (CharSequence) errorMessage, Toast.LENGTH_SHORT).show();
                            }
                            v.getIvFavorite().setClickable(true);
                        }
                    });
                }
            }
        });

        v.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePostDetail.actionStart(activity, m.getTopicId().getValue(), null);
            }
        });
    }

    /**
     * Same as createRichText with the six-space padding, which moves a label span of length n from
     * offsets 0..n to 6..6+n.
     */
    public static SpannableStringBuilder createRichTextWithLeftPadding(final Activity activity, final long wishLabelId, final String wishLabelTitle, String content)
    {
        return createRichText(activity, wishLabelId, wishLabelTitle, content, WISH_LABEL_LEFT_PADDING);
    }

    /**
     * Text layout is padding, then '#' + title + '#', then two spaces, then content, and only the
     * '#title#' part carries the span. For title "abc" and null padding, the text begins "#abc#  "
     * and the span covers offsets 0 to 5; the content gets no span.
     */
    public static SpannableStringBuilder createRichText(final Activity activity, final long wishLabelId, final String wishLabelTitle, String content, String leftPadding)
    {
        if(leftPadding == null)
        {
            leftPadding = "";
        }
        String highLightText = "#" + wishLabelTitle + "#";
        SpannableStringBuilder spannable = new SpannableStringBuilder(leftPadding + highLightText + "  " + content);
        // Clicking the label opens the wish wall for this label with request code 0;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the label out of
        // the span.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WishWall.actionStart(activity, wishLabelId, wishLabelTitle, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.new_theme_color_green));
            }
        }, leftPadding.length(), leftPadding.length() + highLightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
