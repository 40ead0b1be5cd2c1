/*
 * Works with three rectangles: matrix maps bitmap pixels to the view, imageRect is the bitmap's
 * on-screen area, and cropRect is the frame in view coordinates. layoutImage recomputes the matrix
 * and imageRect whenever the bitmap or view size changes, then resets the frame. Touch moves or
 * scales cropRect and then clamps it with keepInImage, and getCropRect inverts the matrix to get
 * back to bitmap pixels.
 */
package com.ralvilia.app.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop frame over it. The frame keeps the aspect given to
 * setAspect (free when 0), starts as the largest such frame centred on the image, moves with one
 * finger and resizes with two, and always stays on the image. getCropRect gives the frame in the
 * bitmap's own pixels.
 */
public class CropImageView extends View {

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private int aspectX;
    private int aspectY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent black, drawn over everything outside the frame.
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // A 2 dp frame line.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                float cx = cropRect.centerX();
                float cy = cropRect.centerY();
                float w = cropRect.width() * f;
                float h = cropRect.height() * f;
                // Caps the frame at the image size with one factor for both sides, so the aspect
                // survives. Example: image 800×600, frame 600×600 scaled by 1.2 gives 720×720;
                // min(800/720, 600/720) ≈ 0.83 brings it back to 600×600.
                float scaleDown = Math.min(1f, Math.min(imageRect.width() / w, imageRect.height() / h));
                w *= scaleDown;
                h *= scaleDown;
                // The frame is rebuilt around its old centre, and keepInImage then shifts it back
                // onto the image.
                cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                keepInImage();
                invalidate();
                return true;
            }
        });
    }

    public void setAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
        // Before layout imageRect is empty, so this only stores the aspect until layoutImage runs.
        resetCropRect();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        // Needs both a bitmap and a non-zero size; whichever arrives second triggers the layout.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER fits the whole bitmap, keeping its ratio, centred in the view. Example: a
        // 2000×1000 bitmap in a 1000×1000 view is scaled by 0.5, giving imageRect (0, 250, 1000,
        // 750).
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(imageRect, src);
        resetCropRect();
    }

    private void resetCropRect() {
        if (imageRect.isEmpty()) {
            return;
        }
        float w = imageRect.width();
        float h = imageRect.height();
        if (aspectX > 0 && aspectY > 0) {
            // Compares w/h with x/y by cross-multiplying and trims the longer side. Example: image
            // 1000×500 at 1:1 gives 1000 > 500, so w = 500 and the frame is 500×500, centred.
            if (w * aspectY > h * aspectX) {
                w = h * aspectX / aspectY;
            } else {
                h = w * aspectY / aspectX;
            }
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    private void keepInImage() {
        float dx = 0;
        float dy = 0;
        // The frame is never larger than the image, so a shift towards one edge is enough and
        // never pushes it past the opposite edge.
        if (cropRect.left < imageRect.left) {
            dx = imageRect.left - cropRect.left;
        } else if (cropRect.right > imageRect.right) {
            dx = imageRect.right - cropRect.right;
        }
        if (cropRect.top < imageRect.top) {
            dy = imageRect.top - cropRect.top;
        } else if (cropRect.bottom > imageRect.bottom) {
            dy = imageRect.bottom - cropRect.bottom;
        }
        cropRect.offset(dx, dy);
    }

    /** The frame in bitmap pixels, or null before an image is laid out. */
    public Rect getCropRect() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF r = new RectF();
        inverse.mapRect(r, cropRect);
        // The bounds are rounded to whole pixels and then clipped to the bitmap, so rounding
        // cannot reach outside it.
        Rect out = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
        out.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        // Four dim strips (above, below, left and right of the frame) leave only the frame
        // undimmed.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so it can track pinches starting and ending.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The frame moves only with one finger and no pinch. The last position is updated
                // on every move, so the next one-finger move starts from a fresh point.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    cropRect.offset(event.getX() - lastX, event.getY() - lastY);
                    keepInImage();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }
}
