/*
 * Shows the banner images of a TopicBannerViewModel in a ScrollPicturesFragment and turns taps on
 * them into navigation. bindView collects the banner URLs from the model and adds a tagged picture
 * fragment to the holder's container, registering this object as its click listener. onClick then
 * looks up the tapped banner by the same index and, depending on its action type, opens a WebView
 * page or one of the circle screens. The model's banner list must keep the order the URLs were
 * taken in, because the picture index and the banner index are the same.
 */
package com.ralvilia.app.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.obnotro.generatedUI.view.topic.TopicBannerViewHolder;
import com.obnotro.generatedUI.view.topic.TopicBannerViewModel;
import com.ralvilia.app.common.ScrollPicturesFragment;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.WebView;
import com.ralvilia.app.ui.circle.CircleDetail;
import com.ralvilia.app.ui.circle.CirclePostDetail;
import com.ralvilia.app.ui.circle.CircleTopicCombine;
import com.ralvilia.generatedAPI.API.model.BannerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TopicBanner implements ScrollPicturesFragment.OnClickListener{

    /**
     * Lets bindView find a picture fragment that an earlier call added.
     */
    private static final String FRAGMENT_TAG = "square_scroll_pictures_fragment_tag";
    private TopicBannerViewHolder viewHolder = null;
    private TopicBannerViewModel viewModel = null;
    private ScrollPicturesFragment.OnDragListener onDragListener = null;
    private BaseActivity baseActivity;

    public TopicBanner(Activity activity, TopicBannerViewHolder viewHolder, TopicBannerViewModel viewModel,
                       ScrollPicturesFragment.OnDragListener onDragListener) {
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
        // The activity must be a BaseActivity; any other type fails this cast during construction.
        this.baseActivity = (BaseActivity) activity;
        this.onDragListener = onDragListener;
    }

    public void bindView() {
        List<String> urls = getUrls();
        FragmentManager fm = this.baseActivity.getSupportFragmentManager();
        ScrollPicturesFragment fragment = (ScrollPicturesFragment)fm.findFragmentByTag(FRAGMENT_TAG);
        // By operator precedence this reads fragment == null || (URLs differ && not finishing), so
        // a missing fragment is always added, and an existing one only causes a new add when the
        // URLs changed and the activity is still alive.
        if (fragment == null || !isUrlsEqual(fragment.getPictureUrls()) && !baseActivity.isFinishing()) {
            ScrollPicturesFragment scrollPicturesFragment = new ScrollPicturesFragment();
            scrollPicturesFragment.setPictureUrls(urls);
            scrollPicturesFragment.setOnClickListener(this);
            scrollPicturesFragment.setOnDragListener(this.onDragListener);

            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // where commit would throw.
            this.baseActivity.getSupportFragmentManager().beginTransaction()
                    .add(viewHolder.getScrollPicsContainer().getId(), scrollPicturesFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    private List<String> getUrls() {
        List<String> l = new ArrayList<String>();
        // Each entry is cast to BannerActivity, and the URLs keep the model's order, which
        // isUrlsEqual and onClick depend on.
        for (Object o : viewModel.getBanners().getValue()) {
            BannerActivity bannerActivity = (BannerActivity) o;
            l.add(bannerActivity.getBannerUrl());
        }

        return l;
    }

    @Override
    public void onClick(int index) {
        MobclickAgent.onEvent(baseActivity, "square_banner");

        // The index comes from the picture fragment and is applied directly to the current list,
        // so it assumes the model has not changed since bindView.
        BannerActivity bannerActivity = viewModel.getBanners().getValue().get(index);
        // Action types 1 to 4 each open a different screen; any other value only records the
        // generic banner event.
        switch (bannerActivity.getActionType()) {
            case 1: {
                MobclickAgent.onEvent(baseActivity, "square_banner_to_webview");

                WebView.actionStart(baseActivity,
                        bannerActivity.getCreateWebViewCxt().getTitle(),
                        bannerActivity.getCreateWebViewCxt().getUrl(), null);
                break;
            }
            case 2: {
                MobclickAgent.onEvent(baseActivity, "circle_detail_page");
                Intent intent = new Intent(baseActivity, CircleDetail.class);
                intent.putExtra("circleId", bannerActivity.getCircleId().longValue());
                baseActivity.startActivity(intent);
                break;
            }
            case 3: {
                MobclickAgent.onEvent(baseActivity, "circle_post_detail_page");
                CirclePostDetail.actionStart(baseActivity,
                        bannerActivity.getJumpToCircleTopicDetailCxt().getTopicId(), null);

                break;
            }
            case 4: {
                Intent intent = new Intent(baseActivity, CircleTopicCombine.class);
                // The topic group id is passed under the same "circleId" key that case 2 uses for
                // a circle id.
                intent.putExtra("circleId", bannerActivity.getCircleTopicGroupId().longValue());
                baseActivity.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Equal means the same size and the same strings in the same positions, e.g. [a, b] against
     * [b, a] gives false.
     */
    boolean isUrlsEqual(List<String> urls) {
        List<String> l = getUrls();
        if (l.size() == urls.size()) {
            boolean equal = true;
            for (int i = 0;i < l.size(); i++) {
                if (!l.get(i).equals(urls.get(i))) {
                        return false;
                    }
            }
            return equal;
        }
        return false;
    }

}
