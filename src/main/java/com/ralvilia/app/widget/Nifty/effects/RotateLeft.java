/*
 * Swings the view from 90 degrees about its Y axis while sliding it in 300 pixels from the left
 * over mDuration, fading in over 1.5 times mDuration.
 */
package com.ralvilia.app.widget.Nifty.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateLeft extends BaseEffects {
    @Override
    protected void setupAnimation(View view) {
    	getAnimatorSet().playTogether(
    			ObjectAnimator.ofFloat(view, "rotationY", 90, 0).setDuration(mDuration),
    			ObjectAnimator.ofFloat(view, "translationX", -300, 0).setDuration(mDuration),
    			ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration*3/2)
    			);
    }
}
