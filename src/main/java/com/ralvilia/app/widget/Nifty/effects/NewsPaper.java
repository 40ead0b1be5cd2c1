/*
 * Spins the view three full turns down to 0 degrees while scaling it from 0.1 to full size over
 * mDuration, and fades it in over 1.5 times mDuration.
 */
package com.ralvilia.app.widget.Nifty.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPaper extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
    	getAnimatorSet().playTogether(
    	ObjectAnimator.ofFloat(view, "rotation", 1080, 720, 360, 0).setDuration(mDuration),
		ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration*3/2),
		ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1f).setDuration(mDuration),
		ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f, 1f).setDuration(mDuration)
		);
    }
}
