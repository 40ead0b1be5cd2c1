/*
 * Builds the final guide page: the text image fades in 200 ms after the view is created, and the
 * button reports acceptance to the host. onPageSelected replays the fade and makes the button
 * clickable when the page becomes current.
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

public class WishGuidePageFive extends WishGuidePageBase {
    private ImageView ivText;
    private ImageView ivbtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_wish_wish_guide_five, container, false);

        ivText = (ImageView) v.findViewById(R.id.iv_text);
        // Delayed by 200 ms so the fade starts after the page is laid out; the text's initial
        // visibility comes from the layout.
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
                // Without an accept listener the tap is ignored; unlike the earlier pages, the
                // button is not disabled after a tap.
                if (acceptWishesListener != null) {
                    acceptWishesListener.onWishesAccepted();
                }
            }
        });

        return v;
    }

    @Override
    public void onPageSelected() {
        // Uses ivText and ivbtn, which exist only after onCreateView has run, so this must not be
        // called before the view is created.
        ivText.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_1000);
        ivText.startAnimation(animation);
        ivbtn.setClickable(true);
    }
}
