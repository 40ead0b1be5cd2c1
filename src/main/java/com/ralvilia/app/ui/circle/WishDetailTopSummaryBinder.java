/*
 * Binds a wish post's detail header and the page's floating action button to their view models.
 * When the user id stored in preferences matches the wish owner, the button opens a menu of three
 * actions: a text record, a recorded video and a picked video. Each action starts an activity for
 * a result, and the video paths it builds are kept in public static fields. For any other viewer,
 * the button follows the hasSameWish observable and opens wish creation. Header text, praise,
 * participants, pinned topics and praise avatars are bound through observables whose subscriptions
 * are added to the view holders.
 */
package com.ralvilia.app.ui.circle;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewHolder;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewHolder;
import com.obnotro.generatedUI.view.topic.TopicStickTopSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishDetailTopSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishDetailTopSummaryViewModel;
import com.obnotro.generatedUI.view.wish.WishUserSummaryViewHolder;
import com.obnotro.generatedUI.view.wish.WishUserSummaryViewModel;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.SimpleVideoRecorder;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.SysConstant;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.topic.CreateNewTopic;
import com.ralvilia.app.ui.view.TrimEndLayout;
import com.ralvilia.app.ui.wish.CreateWish;
import com.ralvilia.app.ui.wish.WishSummaryViewBinder;
import com.ralvilia.app.ui.wish.WishTeam;
import com.ralvilia.generatedAPI.API.circle.PraiseCircleTopicMessage;
import com.ralvilia.generatedAPI.API.enums.CreateTopicType;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class WishDetailTopSummaryBinder{

    /**
     * Public and static, so the path set on a click stays readable after bind returns; it is null
     * until the record-video action runs.
     */
    public static String videoTempPath = null;
    /**
     * Set by both video actions; only a file name in the cache directory is built here, and no
     * file is written by this class.
     */
    public static String videoThumbnailPath = null;

    public static void bind(BaseActivity activity, CirclePostDetailViewHolder viewHolder, WishDetailTopSummaryViewHolder v, WishDetailTopSummaryViewModel m, SPreferences sp) {

        // A stored value that isNumeric rejects falls back to 0 instead of reaching Long.valueOf,
        // which would throw NumberFormatException; for example "42" gives 42 and "abc" gives 0.
        String spUid = sp.getSp().getString("c_uid", "0");
        Long uid = StringUtils.isNumeric(spUid)?Long.valueOf(spUid):0L;
        // Long.equals compares values rather than references, so the owner check holds for ids
        // above the boxed-Long cache range.
        if(uid.equals(m.getUserId().getValue())){
            viewHolder.getIvSameWishBtn().setImageResource(R.drawable.icon_circle_create);
            viewHolder.getIvSameWishBtn().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Opens the menu; onShowCreateIcon also swaps this button's icon to the close
                    // image.
                    onShowCreateIcon(viewHolder, true);
                }
            });

            // request codes 3, 4 and 5 are handled in the activity's onActivityResult
            viewHolder.getCreateCircleTopic().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The wish detail id is cast to Serializable so that putExtra resolves to the
                    // Serializable overload.
                    Intent intent = new Intent(activity, CreateNewTopic.class);
                    intent.putExtra("wish_detail_id", (Serializable) m.getWishDetailId().getValue());
                    intent.putExtra("create_topic_type", CreateTopicType.TypeWishRecord.value);
                    intent.putExtra("should_jump_to_circle_detail_page", false);
                    activity.startActivityForResult(intent, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE);

                    // The menu is closed after the launch, so it is hidden when the user comes
                    // back to this page.
                    onShowCreateIcon(viewHolder, false);
                }
            });
            viewHolder.getCreateCircleVideo().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Both names come from the current time in milliseconds; a time of 1000 gives
                    // <cache>/1000.mp4 and <cache>/1000.jpg.
                    videoTempPath = activity.getCacheDir().getAbsolutePath()+"/"+String.valueOf(new Date().getTime())+".mp4";
                    videoThumbnailPath = activity.getCacheDir().getAbsolutePath()+"/"+String.valueOf(new Date().getTime())+".jpg";

                    // The recorder is given videoTempPath as its output, and the request code lets
                    // the activity tell this result apart from the other two.
                    SimpleVideoRecorder.intent(activity, CommonDataHelper.REQUEST_CODE_FOR_CREATE_CIRCLE_VIDEO, videoTempPath);
                    onShowCreateIcon(viewHolder, false);
                }
            });
            viewHolder.getCreateUploadVideo().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Only the thumbnail path is prepared here, because the video itself comes
                    // back from the chooser as the activity result.
                    videoThumbnailPath = activity.getCacheDir().getAbsolutePath()+"/"+String.valueOf(new Date().getTime())+".jpg";

                    Intent mediaChooser = new Intent(Intent.ACTION_GET_CONTENT);
                    mediaChooser.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    mediaChooser.setType("video/*");
                    Toast toast = Toast.makeText(activity, "目前仅支持mp4格式的文件", Toast.LENGTH_SHORT);
                    toast.show();
                    activity.startActivityForResult(mediaChooser, CommonDataHelper.REQUEST_CODE_FOR_PICK_VIDEO);
                    onShowCreateIcon(viewHolder, false);
                }
            });
        } else{
            // The subscription is added to the holder so the holder manages it; every emission
            // re-applies both the icon and the listener.
            viewHolder.addSubscription(m.getHasSameWish().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean hasSameWish) {
                    // When the viewer already shares the wish, the button shows the disabled image
                    // and its listener is removed, so taps do nothing.
                    if (hasSameWish) {
                        viewHolder.getIvSameWishBtn().setImageResource(R.drawable.button_tonggan_disabled);
                        viewHolder.getIvSameWishBtn().setOnClickListener(null);
                    } else {
                        viewHolder.getIvSameWishBtn().setImageResource(R.drawable.button_tonggan);
                        viewHolder.getIvSameWishBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(activity, "wish_post_detail_same_feeling_ben");
                                // The label id, group id, label title and content are passed so
                                // that the new wish starts from this one.
                                CreateWish.actionStart(activity, m.getWishLabelId().getValue(), m.getWishGroupId().getValue(), m.getWishLabelTitle().getValue(), m.getTvContent().getValue(), true, SysConstant.REQUEST_CODE_TO_CREATE_WISH);
                            }
                        });
                    }
                }
            }));
        }

        // The last argument is null, so only the label and the content text make up the header
        // text.
        SpannableStringBuilder content = WishSummaryViewBinder.createRichText(activity, m.getWishLabelId().getValue(), m.getWishLabelTitle().getValue(), m.getTvContent().getValue(), null);
        v.getTvContent().setText(content);

        v.getIvFavorite().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request is sent only while the post is not praised; nothing here removes a
                // praise.
                if(!m.getIsPraised().getValue()) {
                    // Clicks are disabled while the request is in flight, so double taps cannot
                    // send a second praise; both outcomes re-enable them below.
                    v.getIvFavorite().setClickable(false);
                    PraiseCircleTopicMessage msg = new PraiseCircleTopicMessage(m.getTopicId().getValue());
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PraiseCircleTopicMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode errorCode, String message, PraiseCircleTopicMessage msg) {
                            if (success) {
                                // Only the model is updated, and the subscriptions below redraw
                                // the icon and the count; for example, a count of 5 becomes 6.
                                m.setIsPraised(true);
                                m.setTvFavoriteCount(m.getTvFavoriteCount().getValue() + 1);
                            }else{
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                            v.getIvFavorite().setClickable(true);
                        }
                    });
                }
            }
        });
        // Each emitted count replaces the label text, so a count pushed by the model elsewhere
        // also shows here.
        v.addSubscription(m.getTvFavoriteCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer praiseCount) {
                v.getTvFavoriteCount().setText(String.valueOf(praiseCount));
            }
        }));

        v.addSubscription(m.getIsPraised().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isPraised) {
                v.getIvFavorite().setImageResource(isPraised? R.drawable.icon_wish_like_checked : R.drawable.icon_wish_like_unchecked);
            }
        }));

        // Each participant row gets its own binder call; the inner v and m shadow the header's
        // holder and model.
        v.getWishUsersList().registerBinder(WishUserSummaryViewHolder.class, WishUserSummaryViewModel.class, new DynamicContentViewHolder.Binder<WishUserSummaryViewHolder, WishUserSummaryViewModel>() {
            @Override
            public void bind(WishUserSummaryViewHolder v, WishUserSummaryViewModel m) {

                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a participant opens the topic carried by that row's model.
                        CirclePostDetail.actionStart(activity, m.getTopicId().getValue(), null);
                    }
                });
                GlideUtil.getInstance().loadCircleImage(activity, v.getAvatar(), m.getAvatar().getValue());


                // The creator badge wins over the completed badge, so a creator who has also
                // completed the wish shows the creator icon. INVISIBLE keeps the badge's space, so
                // avatars stay aligned.
                if(m.getIsCreator().getValue() || m.getHasCompleteWish().getValue()) {
                    v.getIvLabel().setVisibility(View.VISIBLE);
                    v.getIvLabel().setImageResource(m.getIsCreator().getValue() ? R.drawable.icon_xinyuanxiaodui_chuangshiren : R.drawable.icon_xinyuanxiaodui_complete);
                }else{
                    v.getIvLabel().setVisibility(View.INVISIBLE);
                }
            }
        });

        v.getIvShowMoreArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow opens the wish team page for the group.
                WishTeam.actionStart(activity, m.getWishGroupId().getValue(), null);
            }
        });

        v.getWishTopicList().registerBinder(TopicStickTopSummaryViewHolder.class, TopicStickTopSummaryViewModel.class, new DynamicContentViewHolder.Binder<TopicStickTopSummaryViewHolder, TopicStickTopSummaryViewModel>() {
            @Override
            public void bind(TopicStickTopSummaryViewHolder v, TopicStickTopSummaryViewModel m) {
                // Every pinned topic row gets the same fixed label text.
                v.getTvLabel().setText("精华");
                v.getTitle().setText(m.getTitle().getValue());
                v.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CirclePostDetail.actionStart(activity, m.getTopicId().getValue(), null);
                    }
                });
            }
        });

        // The praise row is rebuilt on every emission; a null or empty list leaves the container's
        // visibility and children unchanged.
        v.addSubscription(m.getPraiseAvatars().subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> avatars) {
                if (avatars != null  &&  avatars.size()> 0) {
                    v.getPraiseAvatarContainer().setVisibility(View.VISIBLE);
                    // The cast requires the container to be a TrimEndLayout, or a
                    // ClassCastException is thrown; removeAllViews stops repeated emissions from
                    // stacking avatars.
                    TrimEndLayout lo = (TrimEndLayout)v.getPraiseAvatarContainer();
                    lo.removeAllViews();
                    for (String avatarFile : avatars) {
                        ImageView iv = new ImageView(activity);
                        final String avatarFileId = avatarFile;
                        // A null entry falls back to the placeholder portrait instead of being
                        // loaded.
                        if (avatarFileId != null) {
                            GlideUtil.getInstance().loadImage(activity, iv,avatarFileId, false);
                        }else{
                            iv.setImageResource(R.drawable.topic_summary__portrait);
                        }

                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The view is added before its layout params are read, because a new
                        // ImageView has no params until a parent assigns them, so getLayoutParams
                        // would return null.
                        lo.addView(iv);
                        // Each box is 44dp wide with 8dp of right padding, leaving a 36 by 36 dp
                        // image area that FIT_XY fills, and that padding spaces the avatars apart.
                        iv.setPadding(0, 0, ShareLibUIHelper.DipsToPx(activity, 8), 0);
                        ViewGroup.LayoutParams layoutParams = ((ViewGroup.LayoutParams)iv.getLayoutParams());
                        layoutParams.height = ShareLibUIHelper.DipsToPx(activity, 36);
                        layoutParams.width = ShareLibUIHelper.DipsToPx(activity, 44);
                        iv.setLayoutParams(layoutParams);
                    }
                }
            }
        }));

    }
    /**
     * With show set to true, the menu is shown, the close icon is set, and any touch on the
     * create-topic container closes the menu and is consumed by returning true. With show set to
     * false, the menu is hidden, the create icon comes back and the touch listener is removed, so
     * the container stops intercepting touches.
     */
    private static void onShowCreateIcon(CirclePostDetailViewHolder viewHolder, boolean show){
        if(show) {
            viewHolder.getButtonsContainer().setVisibility(View.VISIBLE);
            viewHolder.getIvSameWishBtn().setImageResource(R.drawable.icon_circle_close);
            viewHolder.getCreateTopicContainer().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onShowCreateIcon(viewHolder, false);
                    return true;
                }
            });
        } else{
            viewHolder.getButtonsContainer().setVisibility(View.GONE);
            viewHolder.getIvSameWishBtn().setImageResource(R.drawable.icon_circle_create);
            viewHolder.getCreateTopicContainer().setOnTouchListener(null);
        }
    }
}
