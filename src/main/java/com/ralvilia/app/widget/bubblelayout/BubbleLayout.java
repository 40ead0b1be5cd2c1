/*
 * Each addHeart creates its own ImageView and AnimatorSet, so many hearts can be in flight at
 * once. The pop-in plays first, then the float, and an end listener removes the view. Path points
 * come from the size captured in onMeasure, so they follow the layout's latest measured size.
 */
package com.ralvilia.app.widget.bubblelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvilia.app.R;

import java.util.Random;

/**
 * Area in which hearts float up: each addHeart puts a heart of a random colour at the bottom
 * centre, pops it in, then lets it drift to the top along a random Bezier curve while it fades,
 * and removes it at the end.
 */
public class BubbleLayout extends RelativeLayout {

    /**
     * Float time in milliseconds; with the 300 ms pop-in, each heart lives 3.3 s.
     */
    private static final int FLOAT_DURATION = 3000;

    /**
     * One generator is shared by colour choice, control points and end position.
     */
    private final Random random = new Random();
    private Drawable[] hearts;
    private int heartWidth;
    private int heartHeight;
    private int mWidth;
    private int mHeight;

    public BubbleLayout(Context context) {
        super(context);
        init();
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hearts = new Drawable[] {
                getResources().getDrawable(R.drawable.bubble_heart_red),
                getResources().getDrawable(R.drawable.bubble_heart_orange),
                getResources().getDrawable(R.drawable.bubble_heart_pink) };
        float density = getResources().getDisplayMetrics().density;
        // 24 dp in pixels, for example 48 px at density 2.
        heartWidth = (int) (24 * density);
        heartHeight = (int) (24 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(hearts[random.nextInt(hearts.length)]);
        LayoutParams lp = new LayoutParams(heartWidth, heartHeight);
        // These rules place the heart at bottom centre for its first frames; setX and setY take
        // over once the float starts.
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        heart.setLayoutParams(lp);
        addView(heart);

        AnimatorSet set = new AnimatorSet();
        // Played in order: the pop-in, then the float. The view is removed only after both have
        // finished.
        set.playSequentially(getEnterAnimator(heart), getBezierAnimator(heart));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart at its end keeps finished views from piling up in the
                // layout.
                removeView(heart);
            }
        });
        set.start();
    }

    private AnimatorSet getEnterAnimator(View target) {
        // Alpha and both scales grow from 0.2 to 1 together over 300 ms, linearly.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(300);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        return enter;
    }

    /** From the bottom centre to a random point on the top edge, through two random points. */
    private ValueAnimator getBezierAnimator(final View target) {
        // Two control points are passed to BezierEvaluator. getPointF(2) has its y halved, which
        // keeps it in the upper part; getPointF(1) can fall anywhere down to 100 px above the
        // bottom.
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(2), getPointF(1));
        // Example: width 1080, heart 48, height 1500 gives a start of (516, 1452), the heart's
        // top-left at bottom centre.
        PointF start = new PointF((mWidth - heartWidth) / 2f, mHeight - heartHeight);
        // End x is in [0, width − heart) so the heart ends inside the layout; Math.max keeps
        // nextInt's bound positive, since nextInt throws on a bound of 0 or less.
        PointF end = new PointF(random.nextInt(Math.max(1, mWidth - heartWidth)), 0);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                target.setX(pointF.x);
                target.setY(pointF.y);
                // Alpha falls from 1 to 0 with the interpolated fraction, so the heart is fully
                // transparent when it reaches the top.
                target.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(FLOAT_DURATION);
        return animator;
    }

    /** A control point: anywhere across, in the lower (scale 1) or upper (scale 2) half. */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        // Example: height 1500 gives y in [0, 1400) for scale 1 and [0, 700) for scale 2 after
        // integer division.
        pointF.x = random.nextInt(Math.max(1, mWidth - 100));
        pointF.y = random.nextInt(Math.max(1, mHeight - 100)) / scale;
        return pointF;
    }
}
