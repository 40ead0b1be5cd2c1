/*
 * Builds the first guide page: the text image fades in 200 ms after view creation, and the button
 * logs an analytics event and asks the host to advance. After a tap the button disables itself
 * until onPageSelected re-enables it and replays the fade. This keeps a quick second tap from
 * moving the pager twice.
 */
package com.ralvilia.app.ui.wish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralvilia.app.R;
import com.umeng.analytics.MobclickAgent;

public class WishGuidePageOne extends WishGuidePageBase {
    private ImageView ivText;
    private ImageView ivbtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_wish_wish_guide_one, container, false);

        ivText = (ImageView) v.findViewById(R.id.iv_text);
        // The 200 ms delay makes the fade run after the page first appears.
        ivText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivText.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_1000);
                ivText.startAnimation(animation);
            }
        }, 200);

        ivbtn = (ImageView) v.findViewById(R.id.iv_btn);
        ivbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the listener check, so taps count even without a listener.
                MobclickAgent.onEvent(getActivity(), "wish_guide_page_one_btn");
                if (clickListener != null) {
                    clickListener.onGuideBtnClick();
                    // Stays unclickable until the page is selected again.
                    ivbtn.setClickable(false);
                }
            }
        });

        return v;
    }

    @Override
    public void onPageSelected() {
        // Needs the views from onCreateView; calling it earlier would find them unset.
        ivText.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_1000);
        ivText.startAnimation(animation);
        ivbtn.setClickable(true);
    }
}
