/*
 * An ImageView in MATRIX scale mode whose shown matrix is built from two parts. baseMatrix fits
 * the bitmap into the view, and suppMatrix holds the user's zoom and pan on top of it. Pinch
 * changes suppMatrix through the scale detector, and a one-finger scroll does so through the
 * gesture detector. Both then call center(), which adds a translation so that no empty gap opens
 * at the edges, and applyMatrix() shows base followed by supp. setImageBitmap resets the zoom, and
 * a size change refits the base while keeping the user's zoom.
 */
package com.ralvilia.app.widget.wst;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view for a full-screen picture: the image starts fitted and centred, zooms with two
 * fingers (1x to 4x) and pans with one while zoomed. A single tap is reported to the
 * OnImageTouchedListener.
 */
public class ZoomableImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * Maps the bitmap into the view at 1x zoom: scaled to fit, keeping its aspect ratio, and
     * centred.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the base; its scale is the zoom level that getScale reads.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private OnImageTouchedListener onImageTouchedListener;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the result, not the factor. From scale 3.5 with factor 1.5, the target
                // 5.25 becomes 4, so the factor used is 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                // Scales around the pinch focus point, so that the point under the fingers stays
                // under them.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                center();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onImageTouchedListener != null) {
                    onImageTouchedListener.onImageTouched();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is ignored at 1x, where the fitted image has nowhere to move. The
                // distances are the previous minus the current position, so they are negated to
                // follow the finger.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    center();
                }
                return true;
            }
        });
    }

    public void setOnImageTouchedListener(OnImageTouchedListener listener) {
        this.onImageTouchedListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        // A new image always starts unzoomed.
        suppMatrix.reset();
        fitBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    private void fitBase() {
        baseMatrix.reset();
        // Before the view has a size, or without a bitmap, the base stays at identity.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        // Reads only suppMatrix, so 1 means the fitted size, whatever the base scale is.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the image covering the view where it is larger, and centred where it is smaller. */
    private void center() {
        if (bitmap == null) {
            return;
        }
        // Works out where the bitmap actually lies on screen through base followed by supp, the
        // same order applyMatrix uses.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // An image no wider than the view is centred; a wider one is pulled back to close a gap.
        // For example, in a 1000 px view, an image from 50 to 2050 gets dx -50.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The correction goes into suppMatrix, so it is kept in later gestures and when the base
        // is refitted.
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void applyMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector is skipped, so two fingers neither pan
        // nor count as a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
