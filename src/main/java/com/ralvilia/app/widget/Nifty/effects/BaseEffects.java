/*
 * start runs its steps in a fixed order: reset puts the view at rest, the subclass's
 * setupAnimation fills the AnimatorSet, then the set plays. The view must be measured before
 * start, because reset takes the pivot from the measured size.
 */
package com.ralvilia.app.widget.Nifty.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * An entrance animation for a dialog's main view. Subclasses put their animators into
 * getAnimatorSet() in setupAnimation; start resets the view and plays them.
 */
public abstract class BaseEffects {

    private static final int DURATION = 1 * 700;

    /**
     * Only stored here; it has effect as far as setupAnimation uses it, so set it before start.
     */
    protected long mDuration = DURATION;

    private AnimatorSet mAnimatorSet;

    {
        mAnimatorSet = new AnimatorSet();
    }

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        reset(view);
        setupAnimation(view);
        mAnimatorSet.start();
    }

    /**
     * Puts the view back at rest (full alpha, no rotation, scale 1, no offset), with the pivot at
     * its centre.
     */
    private void reset(View view) {
        // E.g. a view measured at 400 × 300 turns and scales about (200, 150); an unmeasured one
        // turns about (0, 0).
        ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setRotationX(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setTranslationY(view, 0);
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
