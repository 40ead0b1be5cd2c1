/*
 * Static helpers shared by square topic cards: building or refreshing a cached
 * TopicSummaryViewModel from a DiscussMessage, filling the praise avatar strip, and supplying
 * fixed colors, drawables and item-type codes. The two model helpers differ only in that the first
 * also clears the deleted flag.
 */
package com.ralvilia.app.ui.square;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.topic.TopicSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.ModelUpdateHelper;
import com.ralvilia.app.ui.NPSharedObjectProvider;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.view.TrimEndLayout;
import com.ralvilia.generatedAPI.API.model.DiscussMessage;
import com.ralvilia.generatedAPI.API.model.Praises;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TopicSummaryCommon {

    public static final int TO_TOPIC_COMBINE = 1;
    public static final int TO_CIRCLE_DETAIL = 2;
    public static final int TO_RESUME_GUIDE = 3;
    public static final int TO_DISABUSE_ATY = 4;
    public static final int TO_DISCOVERY_SCHOOL = 5;

    /**
     * Looks up the cached model keyed by the discuss id as a string, copies the message into it,
     * and resets deleted to false so the card is no longer hidden by bindView.
     */
    public static TopicSummaryViewModel DiscussMsgToSummaryViewModel(NPSharedObjectProvider sharedObjectProvider, DiscussMessage discussMessage) {
        TopicSummaryViewModel model = sharedObjectProvider.getCache(TopicSummaryViewModel.class, discussMessage.getDiscuss_id().toString());
        ModelUpdateHelper.UpdateTopicSummaryViewModelFromDiscussMessage(model, discussMessage);
        model.setDeleted(false);
        return model;
    }


    /**
     * Same lookup and copy, but the deleted flag keeps its current value.
     */
    public static TopicSummaryViewModel UpdateModelByDiscussMessage(NPSharedObjectProvider sharedObjectProvider, DiscussMessage discussMessage) {
        TopicSummaryViewModel model = sharedObjectProvider.getCache(TopicSummaryViewModel.class, discussMessage.getDiscuss_id().toString());
        ModelUpdateHelper.UpdateTopicSummaryViewModelFromDiscussMessage(model, discussMessage);
        return model;
    }

    /**
     * Does nothing when context is null. Otherwise it clears the layout and adds one 40x35 dp
     * avatar per praise in reverse list order, so praises A, B, C are added as C, B, A; a null
     * avatar file falls back to the default portrait drawable.
     */
    public static void SetPraises(Activity context, List<Praises> praises,
                                  TrimEndLayout praiseAvatarsLayout) {

        if (context != null) {

            praiseAvatarsLayout.removeAllViews();
            for (int i = 0; i < praises.size(); i++) {
                ImageView iv = new ImageView(context);
                String avatarFile = praises.get(praises.size() - i - 1)
                        .getAvatar_file();
                if (avatarFile != null) {
                    ImageLoader.getInstance().displayImage(avatarFile, iv);
                } else {
                    iv.setImageResource(R.drawable.topic_summary__portrait);
                }
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                praiseAvatarsLayout.addView(iv);

                // Layout params are read after addView, which supplies the parent's default
                // params, so getLayoutParams returns a value here.
                iv.setPadding(0, 0, ShareLibUIHelper.DipsToPx(context, 5), 0);
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                lp.height = ShareLibUIHelper.DipsToPx(context, 35);
                lp.width = ShareLibUIHelper.DipsToPx(context, 40);
                iv.setLayoutParams(lp);
            }

        }
    }

    public static int getColor() {
        return Color.parseColor("#57bda9");
    }

    public static int getBarColor() {
        return Color.parseColor("#36353a");
    }

    public static int getBenifitBkRes() {
        return R.drawable.topic_label_bg;
    }

    public static int getLevelBkRes() {
        return R.drawable.topic_level_bg;
    }

    /**
     * Shows or hides the praise container and its divider together.
     */
    public static void setPraiseAvatarContainerVisibility(View root, boolean isHide) {
        View praiseAvatarContainer = root
                .findViewById(R.id.lo_topic_praise_container);
        View divide = root.findViewById(R.id.v_topic_line);

        if (isHide) {
            praiseAvatarContainer.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
        } else {
            praiseAvatarContainer.setVisibility(View.VISIBLE);
            divide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * View-type codes from 100 to 105, read through getValue.
     */
    public enum ItemType {

        ACTIVITY(100), TOPIC_CIRCLE(101), VOTE(102), TOPIC_DISCUSS(103), COMMUNITY_SERVICE(104), MY_CIRCLES(
                105);

        private int value = 0;

        private ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

}
