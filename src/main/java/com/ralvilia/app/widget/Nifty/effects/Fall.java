/*
 * Drops the view onto the screen by shrinking it from double to normal size over mDuration while
 * fading it in over 1.5 times mDuration.
 */
package com.ralvilia.app.widget.Nifty.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Fall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
    	getAnimatorSet().playTogether(
    			ObjectAnimator.ofFloat(view, "scaleX", 2f, 1.5f, 1f).setDuration(mDuration),
    			ObjectAnimator.ofFloat(view, "scaleY", 2f, 1.5f, 1f).setDuration(mDuration),
    			ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration*3/2)
    			);
    }

}
