/*
 * Binds a circle post's summary view holder to its reactive view model. Each observable field of
 * the model is subscribed, and its values set text, visibility and images on the holder; click
 * handlers open the author's profile, the picture viewer, the circle detail screen or the linked
 * article, or send a praise request. Subscriptions are collected on the holder through
 * addSubscription or getSubscription. The image item binder is registered before the image list is
 * filled at the very end, so every item passes through it. A successful praise writes back into
 * the same model fields that the praise subscriptions render, so the view refreshes through them.
 */
package com.ralvilia.app.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.obnotro.generatedUI.view.base.DynamicContentViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailSummaryViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostDetailSummaryViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostDetailViewModel;
import com.obnotro.generatedUI.view.circle.CirclePostImageViewHolder;
import com.obnotro.generatedUI.view.circle.CirclePostImageViewModel;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.app.R;
import com.ralvilia.app.common.GlideUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;
import com.ralvilia.app.ui.ToastManager;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.mine.PersonalPageFragment;
import com.ralvilia.app.ui.picture.PictureActivity;
import com.ralvilia.app.ui.view.TrimEndLayout;
import com.ralvilia.generatedAPI.API.circle.PraiseCircleTopicMessage;
import com.ralvilia.generatedAPI.API.model.Article;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.wordpress.android.editor.EditorFragmentAbstract;

import rx.functions.Action1;

/**
 * Holds no state of its own; everything it needs arrives as arguments to the single static bind
 * call.
 */
public class CirclePostDetailSummaryBinder {
    /**
     * model supplies only the author id for the avatar click, while m supplies every displayed
     * field. topicId is the praise target, sp yields the current user's avatar, and
     * mEditorFragment renders the post body.
     */
    public static void bind(final BaseActivity activity, final CirclePostDetailViewModel model, final CirclePostDetailSummaryViewHolder v,
                            final CirclePostDetailSummaryViewModel m, final long topicId, final SPreferences sp, final EditorFragmentAbstract mEditorFragment,
                            final OnImageClickListener onImageClickListener) {
        // Inside onClick the parameter v is the tapped avatar view and shadows the holder; its
        // context is cast to Activity to start the launcher.
        v.getAvatar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read when the click happens, and the profile screen is started
                // for a result with request code 222.
                new NPFragmentActivity.ActivityLauncher((Activity) v.getContext(), PersonalPageFragment.class)
                        .setSerializable("user_id", (Serializable) model.getUserId().getValue())
                        .startActivityForResult(222);
            }
        });

        // Runs once for each image item in the holder's image list, pairing each item holder with
        // its item model.
        v.getImageList().registerBinder(CirclePostImageViewHolder.class, CirclePostImageViewModel.class, new DynamicContentViewHolder.Binder<CirclePostImageViewHolder, CirclePostImageViewModel>() {
            @Override
            public void bind(final CirclePostImageViewHolder vI, final CirclePostImageViewModel mI) {
                ViewGroup.LayoutParams lp = vI.getImage().getLayoutParams();
                // Scales the padded screen width by the image's height-to-width ratio, multiplying
                // before dividing to keep precision. For example, 1000 px available with an
                // 800x600 image gives 1000*600/800 = 750 px. This is integer division, so the
                // result truncates, and the width value must be non-zero.
                lp.height = (UIHelper.getWidthWithoutPadding(activity, 20) * mI.getHeight().getValue() / mI.getWidth().getValue());
                vI.getImage().setLayoutParams(lp);
                // The list cell shows the thumbnail, while the viewer opened on tap receives the
                // full-size URLs gathered below.
                GlideUtil.getInstance().loadImage(activity, vI.getImage(), mI.getImageThumbnail().getValue(), false);
                vI.getSubscription().add(RxView.clicks(vI.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The caller's listener is notified before the viewer intent is built.
                        onImageClickListener.onImageClick();
                        ArrayList<String> urls = new ArrayList();
                        int index = 0;
                        // Gathers the full-size URL of every image in list order and finds the
                        // tapped item by reference identity. Tapping the third item gives index 2;
                        // if no item matches, index stays 0.
                        for (int i = 0; i < m.getImageList().getCurrentList().size(); ++i) {
                            urls.add(((CirclePostImageViewModel) m.getImageList().getCurrentList().get(i)).getImage().getValue());
                            if (m.getImageList().getCurrentList().get(i) == mI) {
                                index = i;
                            }
                        }

                        // The viewer reads the URL list from the "images" extra and the starting
                        // position from "index".
                        Intent intent = new Intent(activity, PictureActivity.class);
                        intent.putStringArrayListExtra("images", urls);
                        intent.putExtra("index", index);
                        activity.startActivity(intent);
                    }
                }));
            }
        });

        v.addSubscription(m.getAvatar().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                GlideUtil.getInstance().loadCircleImage(activity, v.getAvatar(), s);
            }
        }));

        v.addSubscription(m.getName().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                v.getName().setText(s);
            }
        }));

        // A name that StringUtils.isEmpty reports as empty hides the label entirely rather than
        // showing blank text.
        v.addSubscription(m.getOrganizationName().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (StringUtils.isEmpty(s)) {
                    v.getOrganizationName().setVisibility(View.GONE);
                } else {
                    v.getOrganizationName().setVisibility(View.VISIBLE);
                    v.getOrganizationName().setText(s);
                }
            }
        }));

        // The level badge depends on both isHr and certified, so this subscription and the next
        // apply the same rule. Each waits until the other value is non-null. Non-HR hides the
        // badge, and HR shows the authorized or unauthorized icon according to certified.
        v.addSubscription(m.getIsHr().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(m.getCertified().getValue()==null){
                }else{
                    if (!m.getIsHr().getValue()) {
                        v.getLevel().setVisibility(View.GONE);
                    } else {
                        v.getLevel().setVisibility(View.VISIBLE);
                        v.getLevel().setImageResource(m.getCertified().getValue() ? R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);
                    }
                }
            }
        }));

        v.addSubscription(m.getCertified().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(m.getIsHr().getValue()==null){
                }else{
                    if (!m.getIsHr().getValue()) {
                        v.getLevel().setVisibility(View.GONE);
                    } else {
                        v.getLevel().setVisibility(View.VISIBLE);
                        v.getLevel().setImageResource(m.getCertified().getValue() ? R.drawable.icon_level_authorized : R.drawable.icon_level_unauthorized);
                    }
                }

            }
        }));

        // This check runs only once, with the values present at bind time. Later circle id or name
        // emissions update the label text but never toggle this row's visibility.
        if (m.getCircleId().getValue() != null && m.getTvCircleName().getValue() != null) {
            v.getLlFromInfo().setVisibility(View.VISIBLE);

            v.addSubscription(m.getTvCircleName().subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // The circle name is shown after a fixed prefix label.
                    v.getTvCircleName().setText("来自•" + s);
                }
            }));

            v.getLlFromInfo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(activity, "circle_post_detail_to_circle_detail_btn");
                    Intent intent = new Intent(activity, CircleDetail.class);
                    // The circle id is read on click, so the latest value is sent to the circle
                    // detail screen.
                    intent.putExtra("circleId", m.getCircleId().getValue());
                    activity.startActivity(intent);
                }
            });
        } else {
            v.getLlFromInfo().setVisibility(View.GONE);
        }

        v.addSubscription(m.getPostTitle().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Both null and empty titles hide the title view. A shown title is drawn bold
                // through the paint's fake-bold flag, not through a typeface.
                if (s != null && s.length() > 0) {
                    v.getPostTitle().setVisibility(View.VISIBLE);
                    v.getPostTitle().getPaint().setFakeBoldText(true);
                    v.getPostTitle().setText(s);
                } else {
                    v.getPostTitle().setVisibility(View.GONE);
                }
            }
        }));

        v.addSubscription(m.getContent().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Non-empty body content is handed to the editor fragment; empty or null content
                // hides the fragment's web view instead.
                if (!TextUtils.isEmpty(s)) {
                    mEditorFragment.setContent(s);
                } else {
                    mEditorFragment.getWebView().setVisibility(View.GONE);
                }
            }
        }));


        v.addSubscription(m.getBrowseCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer browseCount) {
                v.getBrowseCount().setText(String.valueOf(browseCount));
            }
        }));

        v.addSubscription(m.getIsPraised().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The praised state only swaps the icon. Whether a tap does anything is decided in
                // the click handler below from the model value.
                v.getPraiseIcon().setImageResource(aBoolean ? R.drawable.icon_praise_pre
                        : R.drawable.icon_praise);
            }
        }));

        v.addSubscription(m.getPraiseCount().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                v.getPraiseCount().setText(integer.toString());
            }
        }));

        v.addSubscription(m.getPraises().subscribe(new Action1<List>() {
            @Override
            public void call(List list) {
                // The avatar row is rebuilt from scratch on each emission, so repeated emissions
                // never duplicate avatars. An empty or null list leaves the area's visibility
                // unchanged.
                if (list != null && list.size() > 0) {
                    v.getPraiseArea().setVisibility(View.VISIBLE);
                    TrimEndLayout lo = (TrimEndLayout) v.getPraiseAvatarContainer();
                    lo.removeAllViews();
                    for (Object o : list) {
                        ImageView iv = new ImageView(activity);
                        // Entries are cast to String; a null entry shows the default portrait
                        // instead of being loaded.
                        String avatarFile = (String) o;
                        if (avatarFile != null)
                            GlideUtil.getInstance().loadImage(activity, iv, avatarFile, false);
                        else
                            iv.setImageResource(R.drawable.topic_summary__portrait);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The view is added before its layout params are read, because
                        // ViewGroup.addView supplies default params. Each avatar is then sized to
                        // 44x36 dp with 8 dp of right padding as spacing.
                        lo.addView(iv);
                        iv.setPadding(0, 0, ShareLibUIHelper.DipsToPx(activity, 8), 0);
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.height = ShareLibUIHelper.DipsToPx(activity, 36);
                        layoutParams.width = ShareLibUIHelper.DipsToPx(activity, 44);
                        iv.setLayoutParams(layoutParams);
                    }
                }
            }
        }));

        v.addSubscription(m.getArticle().subscribe(new Action1<List>() {
            @Override
            public void call(final List article) {
                // Only the first article in the list is shown; a null first entry hides the
                // container just as an empty list does.
                if (article != null && article.size() > 0 && article.get(0) != null) {
                    final Article myArticle = (Article) article.get(0);
                    v.getLongTextContainer().setVisibility(View.VISIBLE);
                    v.getLongTextTitle().setText(myArticle.getTitle());
                    GlideUtil.getInstance().loadImage(activity, v.getLongTextImg(), myArticle.getLogoUrl(), false);
                    v.getSubscription().add(RxView.clicks(v.getLongTextContainer()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Opens the in-app web view on the article URL under a fixed title.
                            WebView.actionStart(activity, "大角", myArticle.getArticleUrl(), null);
                        }
                    }));
                } else {
                    v.getLongTextContainer().setVisibility(View.GONE);
                }
            }
        }));

        v.addSubscription(RxView.clicks(v.getPraiseIcon()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps only act while the post is not yet praised; there is no path here to remove
                // a praise.
                if (!m.getIsPraised().getValue()) {
                    MobclickAgent.onEvent(activity, "circle_post_detail_praise_btn");
                    // The icon is disabled while the request is in flight to block repeat taps. It
                    // is re-enabled on both success and failure.
                    v.getPraiseIcon().setClickable(false);
                    PraiseCircleTopicMessage msg = new PraiseCircleTopicMessage(topicId);
                    BaseManager.postRequest(msg, new BaseManager.ResultReceiver<PraiseCircleTopicMessage>() {
                        @Override
                        public void receiveResult(Boolean success, ErrorCode code, String message, PraiseCircleTopicMessage result) {
                            if (success) {
                                // Updating the model lets the icon, count and avatar subscriptions
                                // above re-render. Nothing in the view is changed directly.
                                m.setIsPraised(true);
                                m.setPraiseCount(m.getPraiseCount().getValue() + 1);
                                // The current praise list is modified in place with the user's
                                // stored avatar placed first, then set back so subscribers receive
                                // a new emission.
                                List<Object> l = m.getPraises().getValue();
                                l.add(0, sp.getSp().getString("c_avatar_file", ""));
                                m.setPraises(l);
                            } else {
                                // On failure the server's message is shown and the model is left
                                // unchanged.
                                ToastManager.toast(activity, message);
                            }
                            v.getPraiseIcon().setClickable(true);
                        }
                    });
                }
            }
        }));

        // Filling the list last ensures the image binder registered above is already in place for
        // every item.
        m.getImageList().setList(m.getImages().getValue());
    }

    /**
     * Implemented by callers that need to react just before the picture viewer is opened.
     */
    public interface OnImageClickListener {
        public void onImageClick();
    }
}
