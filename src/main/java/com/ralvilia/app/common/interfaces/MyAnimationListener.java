/*
 * Adapter base for animation callbacks: every callback does nothing, and the class is abstract, so
 * it is only used through a subclass.
 */
package com.ralvilia.app.common.interfaces;

import android.view.animation.Animation;

/**
 * AnimationListener with empty methods, so a user overrides only the one it needs.
 */
public abstract class MyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
