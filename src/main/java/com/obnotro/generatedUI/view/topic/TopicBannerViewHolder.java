/*
 * Finds the scroll_pics_container view of a topic banner and exposes it. bindViewModel only casts
 * its argument to TopicBannerViewModel and reads no banners from it.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TopicBannerViewHolder extends BaseViewHolder {
    View scrollPicsContainer;

    public TopicBannerViewHolder(Context c, View v) {
        super(c, v);
        scrollPicsContainer = v.findViewById(R.id.scroll_pics_container);
    }

    public View getScrollPicsContainer() {
        return scrollPicsContainer;
    }

    public void bindViewModel(Object object) {
        TopicBannerViewModel model = (TopicBannerViewModel) object;
    }
}
