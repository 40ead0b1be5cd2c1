/*
 * Lets the user pan and pinch a picked image behind a fixed crop frame, then writes the framed
 * region, resized to the requested size, as a JPEG. Zoom and pan live in two BehaviorSubjects;
 * gestures update them after clamping so the frame stays covered by the image, and each emission
 * redraws the image matrix. The working area's size arrives on first layout and sizes the frame to
 * the requested aspect ratio. pickerControl supplies the image path, request size and result and
 * switch subjects, and must be set before onResume.
 */
package com.obnotro.npruntime.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotro.npimagepicker.R;
import com.obnotro.npruntime.file.Cache;
import com.obnotro.npruntime.image.math.Size2;
import com.obnotro.npruntime.image.math.Vector2;
import com.obnotro.npruntime.image.process.BitmapUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class Cropper extends Fragment {

    Picker.PickerControl pickerControl;

    public void setPickerControl(Picker.PickerControl pickerControl) {
        this.pickerControl = pickerControl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultCache = new Cache(getActivity());
    }

    /**
     * Scale is screen pixels per source pixel. The offset moves the crop centre away from the
     * image centre, in source pixels divided by scaledDensity.
     */
    BehaviorSubject<Double> srcScale2Screen = BehaviorSubject.create(1.0);
    BehaviorSubject<Vector2> srcOffset = BehaviorSubject.create(new Vector2(.0, .0));
    /**
     * Has no value until the working area's first layout, which holds back image loading and frame
     * sizing until then.
     */
    BehaviorSubject<Size2> screenSize = BehaviorSubject.create();
    /**
     * Null until an image is loaded; the gesture handlers ignore input while it is null.
     */
    Size2 srcSize;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector commonGestureDetector;
    private Cache resultCache;

    View cropRect;
    View workingArea;
    ImageView srcImage;
    View done;
    View gotoGalleryBrowser;
    View gotoPhotoTaker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Kept for converting between offset units and source pixels in draw, the gesture handlers
        // and doCrop.
        scaledDensity = metrics.scaledDensity;
        View view = inflater.inflate(R.layout.np_image_croper, container, false);
        cropRect = view.findViewById(R.id.np_image_cropper_crop_rect);
        srcImage = (ImageView) view.findViewById(R.id.np_image_cropper_src_image);
        workingArea = view.findViewById(R.id.np_image_cropper_working_area);
        gotoPhotoTaker = view.findViewById(R.id.np_image_cropper_goto_take_photo);
        gotoGalleryBrowser = view.findViewById(R.id.np_image_cropper_goto_gallery_browser);
        done = view.findViewById(R.id.np_image_cropper_done);
        scaleGestureDetector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (srcSize == null) return true;
                // The current scale is multiplied by the gesture factor, then raised to the
                // minimum that keeps the crop frame covered.
                double scale = srcScale2Screen.getValue() * detector.getScaleFactor();
                scale = adjustScale(scale);
                srcScale2Screen.onNext(scale);
                // A smaller image leaves less room to pan, so the offset is brought back inside it.
                srcOffset.onNext(adjustOffset(srcOffset.getValue()));
                return true;
            }
        });
        commonGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (srcSize == null) return true;
                Vector2 oldOffset = srcOffset.getValue();
                double scale = srcScale2Screen.getValue();
                // Scroll distance is in screen pixels, previous position minus current, so
                // dividing by scale and scaledDensity gives offset units; dragging left increases
                // x and moves the image left. Example: distanceX 20, scale 0.5, density 2 add 20
                // to x.
                Vector2 modifedOffset = new Vector2(
                        oldOffset.x + (distanceX / scale / scaledDensity)
                        , oldOffset.y + (distanceY / scale / scaledDensity));
                modifedOffset = adjustOffset(modifedOffset);
                srcOffset.onNext(modifedOffset);
                return true;
            }
        });
        workingArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only the first layout is recorded; later resizes of the working area update
                // neither the frame nor the scale.
                if (!screenSize.hasValue())
                    screenSize.onNext(new Size2(workingArea.getMeasuredWidth(), workingArea.getMeasuredHeight()));
            }
        });
        workingArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both detectors see every event, so pinch and drag work within one gesture;
                // returning true keeps the following events coming to this listener.
                scaleGestureDetector.onTouchEvent(event);
                commonGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        return view;
    }

    CompositeSubscription subscriptions = new CompositeSubscription();
    float scaledDensity = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Image loading waits until both a path and a measured screen size exist; the filter drops
        // null paths.
        subscriptions.add(Observable.combineLatest(pickerControl.getRawImage(), screenSize, new Func2<String, Size2, String>() {
            @Override
            public String call(String s, Size2 size2) {
                return size2 == null ? null : s;
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return s != null;
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                // A bitmap is drawn at its source pixel size on every Android version (an image
                // set by URI is shrunk by the density up to Android 6), so draw's matrix scales
                // source pixels.
                srcImage.setImageBitmap(BitmapFactory.decodeFile(s));
                srcSize = BitmapUtil.bitmapSizeInfo(s);
                Size2 ss = screenSize.getValue();
                // The starting scale makes the image cover the whole working area: area 1000x800
                // and image 4000x2000 give max(0.25, 0.4) = 0.4.
                srcScale2Screen.onNext(Math.max(ss.w / srcSize.w, ss.h / srcSize.h));
            }
        }));
        // Scale and offset changes each redraw using the other subject's current value.
        subscriptions.add(srcOffset.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Vector2>() {
                    @Override
                    public void call(Vector2 offset) {
                        double scale = srcScale2Screen.getValue();
                        draw(offset, scale);
                    }
                }));
        subscriptions.add(srcScale2Screen.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double scale) {
                        Vector2 offset = srcOffset.getValue();
                        draw(offset, scale);
                    }
                }));
        // Fires on first layout and again on each resume, since the subject replays its value.
        subscriptions.add(screenSize.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Size2>() {
                    @Override
                    public void call(Size2 size) {
                        drawCropper(size);
                    }
                }));
        subscriptions.add(RxView.clicks(done).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doCrop();
            }
        }));
        subscriptions.add(RxView.clicks(gotoGalleryBrowser).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // switch to the gallery browser
                pickerControl.getSubFragmentSwitch().onNext(Picker.Fragment_GalleryBrowser);
            }
        }));
        subscriptions.add(RxView.clicks(gotoPhotoTaker).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // switch to the photo taker
                pickerControl.getSubFragmentSwitch().onNext(Picker.Fragment_PhotoTaker);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops all subscriptions; onResume adds them again, and the scale and offset subjects
        // replay their latest values so the image is redrawn.
        subscriptions.clear();
    }

    /**
     * Scales the image about the origin, then moves it so its centre sits at the area centre,
     * shifted back by the offset. Example: area width 1000, source 4000, scale 0.5, density 2,
     * offset x 100 give 500 - 1000 - 100 = -600.
     */
    private void draw(Vector2 offset, double scale) {
        if (screenSize.hasValue()) {
            Size2 ss = screenSize.getValue();
            Matrix matrix = new Matrix();
            matrix.postScale((float) scale, (float) scale);
            matrix.postTranslate(
                    (float) ((ss.w / 2.0) - ((srcSize.w * scale) / 2.0) - offset.x * scale * scaledDensity),
                    (float) ((ss.h / 2.0) - ((srcSize.h * scale) / 2.0) - offset.y * scale * scaledDensity));
            srcImage.setImageMatrix(matrix);
        }
    }

    /**
     * Fits the requested aspect ratio inside the area. Example: area 1000x800, request 300x200,
     * ratio 1.5; the height-based width 1200 exceeds 1000, so the frame is 1000 wide and 1000 /
     * 1.5 = 666 high after truncation.
     */
    private void drawCropper(Size2 size) {
        double width = pickerControl.getRequestWidth();
        double height = pickerControl.getRequestHeight();
        double requestRatio = width / height;
        double tempFixWidth = size.h * requestRatio;
        double tempFixHeight = size.w / requestRatio;
        if (tempFixWidth > size.w) {
            width = size.w;
            height = tempFixHeight;
        } else {
            width = tempFixWidth;
            height = size.h;
        }
        ViewGroup.LayoutParams params = cropRect.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        cropRect.setLayoutParams(params);
        cropRect.requestLayout();
    }

    /**
     * The lower bound is the scale at which the image just fills the crop frame on both axes;
     * there is no upper bound. Example: frame 1000x666 and image 4000x3000 give max(0.25, 0.222) =
     * 0.25.
     */
    private double adjustScale(double scale) {
        ViewGroup.LayoutParams params = cropRect.getLayoutParams();
        int cropWidth = params.width;
        int cropHeight = params.height;
        double minScaleX = cropWidth / srcSize.w;
        double minScaleY = cropHeight / srcSize.h;
        double minScale = Math.max(minScaleX, minScaleY);
        if (scale < minScale) {
            return minScale;
        }
        return scale;
    }

    /**
     * Clamps the given vector in place and returns that same object, limiting each axis to half
     * the image extent left over around the frame. Example: image 4000 wide, frame 1000, scale
     * 0.5, density 2 give (4000 - 2000) / 2 / 2 = 500, so x stays within [-500, 500].
     */
    private Vector2 adjustOffset(Vector2 offset) {
        if (screenSize.hasValue()) {
            ViewGroup.LayoutParams params = cropRect.getLayoutParams();
            int cropWidth = params.width;
            int cropHeight = params.height;
            double scale = srcScale2Screen.getValue();
            double maxOffsetX = ((srcSize.w - (cropWidth / scale)) / 2) / scaledDensity;
            double maxOffsetY = ((srcSize.h - (cropHeight / scale)) / 2) / scaledDensity;
            if (offset.x < -maxOffsetX) {
                offset.x = -maxOffsetX;
            } else if (offset.x > maxOffsetX) {
                offset.x = maxOffsetX;
            }
            if (offset.y < -maxOffsetY) {
                offset.y = -maxOffsetY;
            } else if (offset.y > maxOffsetY) {
                offset.y = maxOffsetY;
            }
        }
        return offset;
    }

    /**
     * Maps the frame back to source pixels around the image centre plus the offset. Example: image
     * 4000x3000, offset (100, 0), density 2, frame 1000x666, scale 0.5 give left 2000 + 200 - 1000
     * = 1200, right 3200, top 1500 - 666 = 834, bottom 2166.
     */
    private void doCrop() {
        if (srcSize != null && screenSize != null) {
            ViewGroup.LayoutParams params = cropRect.getLayoutParams();
            int cropWidth = params.width;
            int cropHeight = params.height;
            double scale = srcScale2Screen.getValue();
            Vector2 offset = srcOffset.getValue();
            int left = (int) ((srcSize.w / 2.0) + (offset.x * scaledDensity) - ((double) cropWidth / scale / 2.0));
            int right = (int) (left + ((double) cropWidth / scale));
            int top = (int) ((srcSize.h / 2.0) + (offset.y * scaledDensity) - ((double) cropHeight / scale / 2.0));
            int bottom = (int) (top + ((double) cropHeight / scale));
            Log.d("Cropper", "[]" + (int) srcSize.w + "-" + (int) srcSize.h);
            Log.d("Cropper", "[]" + (right - left) + "-" + (bottom - top));
            Log.d("Cropper", "- " + left + "-" + right);
            Log.d("Cropper", "| " + top + "-" + bottom);
            // The rectangle is cut from a fresh decode of the raw image, then stretched to exactly
            // the requested width and height without filtering.
            String path = pickerControl.getRawImage().getValue();
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            Bitmap bitmap = Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
            bitmap = Bitmap.createScaledBitmap(bitmap, pickerControl.getRequestWidth(), pickerControl.getRequestHeight(), false);
            File outputFile = resultCache.generateFile("jpg");
            try {
                // The path is emitted whether or not the file could be written; an IOException
                // from writing or closing skips the emission.
                if (outputFile.canWrite()) {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    try {
                        // JPEG quality 90; the stream is closed even if compression throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                }
                pickerControl.getResultImage().onNext(outputFile.getAbsolutePath());
            } catch (IOException e) {
            }
        }
    }

}
