/*
 * Binds one banner row: sizes the image to the screen width, loads it from the model's URL, and on
 * tap records an analytics event and opens the in-app WebView on the banner's link. Construct it
 * with a holder and model, then call bindView.
 */
package com.ralvilia.common.square;

import android.content.Intent;
import android.graphics.Point;
import android.view.ViewGroup;

import com.obnotro.generatedUI.view.topic.TopicBannerViewHolder;
import com.obnotro.generatedUI.view.topic.TopicBannerViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.common.WebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class TopicBanner
{
    private TopicBannerViewHolder viewHolder = null;
    private TopicBannerViewModel viewModel = null;
    
    public TopicBanner(TopicBannerViewHolder viewHolder, TopicBannerViewModel viewModel)
    {
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
    }
    
    public void bindView()
    {
        Point size = ShareLibUIHelper.GetScreenSize(viewHolder.getRootView().getContext());
        ViewGroup.LayoutParams params = viewHolder.getBanner().getLayoutParams();
        // Keeps a 750:334 width-to-height ratio; multiplying before dividing avoids 334/750
        // truncating to 0 in integer math. Example: width 1080 gives 1080*334 = 360720, and
        // 360720/750 = 480 px.
        params.height = size.x * 334/750;
        viewHolder.getBanner().setLayoutParams(params);
        
        ImageLoader.getInstance().displayImage(viewModel.getBanner().getValue(), viewHolder.getBanner());

        // The click subscription lives in the holder's subscription, so clearing that holder also
        // removes this handler.
        viewHolder.getSubscription().add(RxView.clicks(viewHolder.getBanner()).subscribe(
                new Action1<Void>()
                {
                    @Override
                    public void call(Void table)
                    {
                        MobclickAgent.onEvent(viewHolder.getRootView().getContext(), "square_banner_select");
                        Intent intent = new Intent(viewHolder.getRootView().getContext(),
                                WebView.class);
                        // The WebView receives the target URL, the page title and a fixed page key
                        // as extras.
                        intent.putExtra("url", viewModel.getBannerActUrl().getValue());
                        intent.putExtra("title", viewModel.getBannerActTitle().getValue());
                        intent.putExtra("pageAgentKey", "square_activity_detail");
                        viewHolder.getRootView().getContext().startActivity(intent);
                    }
                }));
    }
}
