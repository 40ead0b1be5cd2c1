/*
 * Builds the second guide page, with a button that logs an analytics event, asks the host to
 * advance, and then disables itself. Unlike the other pages it schedules no fade on creation. The
 * text image is revealed and faded in only when onPageSelected runs, and that call also re-enables
 * the button.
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

public class WishGuidePageTwo extends WishGuidePageBase {
    private ImageView ivText;
    private ImageView ivbtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_wish_wish_guide_two, container, false);

        ivText = (ImageView) v.findViewById(R.id.iv_text);
        // No delayed reveal here, so the text keeps its layout visibility until this page is
        // selected.
        ivbtn = (ImageView) v.findViewById(R.id.iv_btn);
        ivbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged even when no click listener is set.
                MobclickAgent.onEvent(getActivity(), "wish_guide_page_two_btn");
                if (clickListener != null) {
                    clickListener.onGuideBtnClick();
                    // Blocks a second tap from advancing again until the page is reselected.
                    ivbtn.setClickable(false);
                }
            }
        });

        return v;
    }

    @Override
    public void onPageSelected() {
        // Makes the text visible, since this page never does so on creation; it also requires
        // onCreateView to have run first.
        ivText.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_1000);
        ivText.startAnimation(animation);
        ivbtn.setClickable(true);
    }
}
