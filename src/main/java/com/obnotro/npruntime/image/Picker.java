/*
 * Runs a full-screen image-picking flow. The static pickImage overloads launch this fragment
 * through an activity wrapper, passing the requested width, height, crop flag and image count. The
 * fragment then swaps one of four child fragments into a pick area whenever showSubFragment emits
 * an id. Every child gets the same PickerControl, which exposes the raw-image stream, the result
 * observer, the device orientation and the list of selected thumbnails. Each result is added as a
 * thumbnail, and the result is returned either on the first image (count 1) or when the result
 * stream completes. Subscriptions and the orientation listener are set up in onResume and torn
 * down in onPause. onViewCreated has to run first, because it creates the previews holder that
 * onResume binds.
 */
package com.obnotro.npruntime.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import com.obnotro.npimagepicker.R;
import com.obnotro.npruntime.android.NPFragmentActivity;
import com.obnotro.npruntime.image.internal.SelectedThumbnailViewHolder;
import com.obnotro.npruntime.image.internal.SelectedThumbnailViewModel;
import com.obnotro.npruntime.ui.ListViewHolder;
import com.obnotro.npruntime.ui.ListViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class Picker extends Fragment {

    /**
     * Argument keys written by pickImage and read back in onCreate, so the two sides must use the
     * same constants.
     */
    private static final String ARG_REQUEST_PHOTO_WIDTH = "request_photo_width";
    private static final String ARG_REQUEST_PHOTO_HEIGHT = "request_photo_height";
    private static final String ARG_REQUEST_PHOTO_CROP = "request_photo_crop";
    private static final String ARG_REQUEST_PHOTO_NUMBER = "request_photo_number";

    /**
     * Ids that are emitted on showSubFragment; the switch in onResume maps each one to a child
     * fragment and ignores any other value.
     */
    public final static int Fragment_PhotoTaker = 1;
    public final static int Fragment_GalleryBrowser = 2;
    public final static int Fragment_Cropper = 3;
    public final static int Fragment_Preview = 4;

    /**
     * Copies of the launch arguments; without an arguments bundle they stay 0 and false.
     */
    private int requestPhotoWidth;
    private int requestPhotoHeight;
    private int requestPhotoNumber;
    private boolean requestPhotoCrop = false;

    /**
     * Each is created lazily by its getter and then kept, so switching back to a screen reuses the
     * same fragment instance.
     */
    private PhotoTaker photoTaker;
    private GalleryBrowser galleryBrowser;
    private Cropper cropper;
    private Preview preview;

    /**
     * Holds every subscription made in onResume; onPause calls clear, which unsubscribes them but
     * leaves the composite usable for the next resume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Because rawImageArrived is a BehaviorSubject, a subscriber that attaches later still
     * receives the most recent raw image. resultImageArrived is a PublishSubject, so a result
     * reaches only the subscribers present when it is emitted.
     */
    private BehaviorSubject<String> rawImageArrived = BehaviorSubject.<String>create();
    private PublishSubject<String> resultImageArrived = PublishSubject.<String>create();

    /**
     * Shared handle given to every child fragment through setPickerControl. onCreate fills its
     * fields only when arguments exist; otherwise everything except previewedImage stays null or
     * zero.
     */
    public static class PickerControl {
        BehaviorSubject<String> rawImage;
        /**
         * A thumbnail click sets this before switching to Preview; being a BehaviorSubject, it
         * still holds the value after the preview fragment is created.
         */
        BehaviorSubject<String> previewedImage = BehaviorSubject.create();

        public ListViewModel getPreviewModels() {
            return previewModels;
        }

        ListViewModel previewModels;

        public Observable<Integer> getDeviceOrientation() {
            return deviceOrientation;
        }

        Observable<Integer> deviceOrientation;

        public BehaviorSubject<String> getRawImage() {
            return rawImage;
        }

        public Observer<String> getResultImage() {
            return resultImage;
        }

        /**
         * resultImageArrived exposed only as an Observer, so children can push onNext, onError or
         * onCompleted into it but cannot subscribe to it.
         */
        Observer<String> resultImage;

        public int getRequestHeight() {
            return requestHeight;
        }

        int requestHeight;

        public boolean isRequestCrop() {
            return requestCrop;
        }

        boolean requestCrop;

        public int getRequestNumber() {
            return requestNumber;
        }

        int requestNumber;

        public int getRequestWidth() {
            return requestWidth;
        }

        int requestWidth;

        public Observer<Integer> getSubFragmentSwitch() {
            return subFragmentSwitch;
        }

        /**
         * showSubFragment exposed as an Observer; a child emits one of the Fragment_ ids here to
         * replace the pick area.
         */
        Observer<Integer> subFragmentSwitch;

        public BehaviorSubject<String> getPreviewedImage() {
            return previewedImage;
        }
    }

    private PickerControl pickerControl = new PickerControl();

    public Picker() {
        super();
    }

    /**
     * The public overloads fill in defaults: no crop and a count of 1 unless given.
     */
    public static void pickImage(final Activity activity, final int resultCode, final int requestPhotoWidth, final int requestPhotoHeight) {
        pickImage(activity, resultCode, requestPhotoWidth, requestPhotoHeight, false, 1);
    }

    public static void pickImage(final Activity activity, final int resultCode, final int requestPhotoWidth, final int requestPhotoHeight, final boolean requestPhotoCrop) {
        pickImage(activity, resultCode, requestPhotoWidth, requestPhotoHeight, requestPhotoCrop, 1);
    }

    public static void pickImage(final Activity activity, final int resultCode, final int requestPhotoWidth, final int requestPhotoHeight, final int requestPhotoNumber) {
        pickImage(activity, resultCode, requestPhotoWidth, requestPhotoHeight, false, requestPhotoNumber);
    }

    /**
     * resultCode is used as the request code for startActivityForResult, so the picked images
     * reach the calling activity's onActivityResult under that code.
     */
    private static void pickImage(final Activity activity, final int resultCode, final int requestPhotoWidth, final int requestPhotoHeight, final boolean requestPhotoCrop, final int requestPhotoNumber) {
        new NPFragmentActivity.ActivityLauncher(activity, Picker.class)
                .setInt(ARG_REQUEST_PHOTO_NUMBER, requestPhotoNumber)
                .setInt(ARG_REQUEST_PHOTO_WIDTH, requestPhotoWidth)
                .setInt(ARG_REQUEST_PHOTO_HEIGHT, requestPhotoHeight)
                .setBoolean(ARG_REQUEST_PHOTO_CROP, requestPhotoCrop)
                .startActivityForResult(resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestPhotoNumber = getArguments().getInt(ARG_REQUEST_PHOTO_NUMBER);
            requestPhotoWidth = getArguments().getInt(ARG_REQUEST_PHOTO_WIDTH);
            requestPhotoHeight = getArguments().getInt(ARG_REQUEST_PHOTO_HEIGHT);
            requestPhotoCrop = getArguments().getBoolean(ARG_REQUEST_PHOTO_CROP);
            pickerControl.requestWidth = requestPhotoWidth;
            pickerControl.requestHeight = requestPhotoHeight;
            pickerControl.requestCrop = requestPhotoCrop;
            pickerControl.requestNumber = requestPhotoNumber;
            // deviceOrientation, showSubFragment and previewModels are declared further down, but
            // field initializers run at construction, so they are already non-null here.
            pickerControl.deviceOrientation = deviceOrientation;
            pickerControl.rawImage = rawImageArrived;
            pickerControl.resultImage = resultImageArrived;
            pickerControl.subFragmentSwitch = showSubFragment;
            pickerControl.previewModels = previewModels;
        }
        // ImageLoader is a process-wide singleton, so it is configured only when nobody has
        // initialized it yet; an existing configuration is left untouched. RGB_565 stores 2 bytes
        // per pixel instead of 4 for ARGB_8888, and considerExifParams applies EXIF rotation when
        // decoding.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoaderConfiguration cfg = new ImageLoaderConfiguration.Builder(getActivity())
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .threadPoolSize(5)
                    .defaultDisplayImageOptions(options)
                    .build();
            imageLoader.init(cfg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Locks the activity to portrait; device rotation is then tracked by the sensor listener
        // and applied by rotating the thumbnails instead.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.np_image_picker, container, false);
    }

    ListViewHolder previews;

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceStatus) {
        super.onViewCreated(view, savedInstanceStatus);
        previews = new ListViewHolder(getActivity(), view.findViewById(R.id.np_image_picker_selected_list), 1, false);
        previews.registerViewAndModel(0, R.layout.np_image_picker_thumbnail, SelectedThumbnailViewHolder.class, SelectedThumbnailViewModel.class);
        // Each bound thumbnail follows the device orientation. distinctUntilChanged drops repeated
        // angles, because the sensor listener reports the same snapped value many times.
        previews.registerAdditionalSubscription(SelectedThumbnailViewHolder.class, new ListViewHolder.ItemSubscriber<SelectedThumbnailViewHolder, SelectedThumbnailViewModel>() {
            @Override
            public Subscription onBinding(final SelectedThumbnailViewHolder viewHolder, SelectedThumbnailViewModel model) {
                return deviceOrientation.distinctUntilChanged().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        rotateView(viewHolder.getImage(), integer);
                    }
                });
            }
        });
        // The tapped image is published to previewedImage before the switch to Preview, so the
        // preview already has its value when it is shown.
        previews.registerAdditionalSubscription(SelectedThumbnailViewHolder.class, new ListViewHolder.ItemSubscriber<SelectedThumbnailViewHolder, SelectedThumbnailViewModel>() {
            @Override
            public Subscription onBinding(final SelectedThumbnailViewHolder viewHolder, final SelectedThumbnailViewModel model) {
                return RxView.clicks(viewHolder.getRootView()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        pickerControl.getPreviewedImage().onNext(model.getImage().getValue());
                        showSubFragment.onNext(Fragment_Preview);
                    }
                });
            }
        });

        // Creates photoTaker and attaches pickerControl before it is used as the first content of
        // the pick area.
        getPhotoTaker();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.np_image_image_picker_pick_area, photoTaker)
                .commit();
    }

    /**
     * Starts at Fragment_PhotoTaker, and BehaviorSubject replays its latest id to each new
     * subscriber. deviceOrientation has no initial value, so thumbnails stay unrotated until the
     * first sensor reading.
     */
    BehaviorSubject<Integer> showSubFragment = BehaviorSubject.create(Fragment_PhotoTaker);
    ListViewModel previewModels = new ListViewModel();
    BehaviorSubject<Integer> deviceOrientation = BehaviorSubject.create();

    @Override
    public void onResume() {
        super.onResume();
        previews.bindViewModel(previewModels);
        // Resubscribed on every resume; the replayed latest id restores whichever screen was shown
        // before the pause.
        subscriptions.add(this.showSubFragment.subscribe(new Action1<Integer>() {
            @Override
            public void call(final Integer integer) {
                switch (integer) {
                    case Fragment_PhotoTaker: {
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.np_image_image_picker_pick_area, getPhotoTaker())
                                .commit();
                        break;
                    }
                    case Fragment_GalleryBrowser: {
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.np_image_image_picker_pick_area, getGalleryBrowser())
                                .commit();
                        break;
                    }
                    case Fragment_Cropper: {
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.np_image_image_picker_pick_area, getCropper())
                                .commit();
                        break;
                    }
                    case Fragment_Preview: {
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.np_image_image_picker_pick_area, getPreview())
                                .commit();
                        break;
                    }
                }
            }
        }));
        // In crop mode raw images are not forwarded to results; each one switches to the Cropper,
        // so results can then only arrive through pickerControl's resultImage. Since
        // rawImageArrived replays its last value, resuming after a raw image has arrived switches
        // to the Cropper again.
        if (requestPhotoCrop) {
            subscriptions.add(rawImageArrived.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    cropper = getCropper();
                    showSubFragment.onNext(Fragment_Cropper);
                }
            }));
        }
        subscriptions.add(resultImageArrived.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Appends to the current list and hands it back through setList to update the
                // thumbnails. With a count of 1 the first result returns at once; with a count of
                // 3, results accumulate until the stream completes.
                List<Object> current = previewModels.getCurrentList();
                SelectedThumbnailViewModel thumbnailViewModel = new SelectedThumbnailViewModel();
                thumbnailViewModel.setImage(s);
                current.add(thumbnailViewModel);
                previewModels.setList(current);
                if (requestPhotoNumber == 1) {
                    returnResult();
                }
            }
        }, new Action1<Throwable>() {
            // An error finishes the activity without calling setResult, so the caller sees the
            // default canceled result.
            @Override
            public void call(Throwable throwable) {
                getActivity().finish();
            }
        }, new Action0() {
            @Override
            public void call() {
                // Completion returns whatever has been collected; if nothing was collected,
                // returnResult reports RESULT_CANCELED.
                returnResult();
            }
        }));
        if (!requestPhotoCrop) {
            // Forwards onNext, onError and onCompleted alike, so completing the raw stream
            // completes the result stream and triggers returnResult above. In crop mode completion
            // of the raw stream is not passed on.
            subscriptions.add(rawImageArrived.subscribe(resultImageArrived));
        }
        // Created fresh on each resume and disabled again in onPause. A worked example of the
        // snapping: 44 gives 89/90 = 0, so 0; 46 gives 91/90 = 1, so 90; 350 gives 395/90 = 4, and
        // 4 % 4 = 0, so 0. ORIENTATION_UNKNOWN (-1, reported when the device lies flat) gives
        // 44/90 = 0, so 0.
        orientationEventListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_GAME) {
            @Override
            public void onOrientationChanged(int orientation) {
                // snap to the nearest multiple of 90 degrees
                orientation = ((orientation + 45) / 90 % 4) * 90;
                deviceOrientation.onNext(orientation);
            }
        };
        orientationEventListener.enable();
        Log.d("NPImagePicker", "Orientation Listen start");
    }

    OrientationEventListener orientationEventListener;
    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume: it unbinds the list and drops every subscription so nothing updates
        // views while paused, and it stops the sensor.
        previews.unbindViewModel();
        subscriptions.clear();
        orientationEventListener.disable();
        Log.d("NPImagePicker", "Orientation Listen end");
    }

    /**
     * All four getters use the same lazy pattern: one instance per Picker, with pickerControl
     * attached before the instance is first returned.
     */
    private PhotoTaker getPhotoTaker() {
        if (photoTaker == null) {
            photoTaker = new PhotoTaker();
            photoTaker.setPickerControl(pickerControl);
        }
        return photoTaker;
    }

    private GalleryBrowser getGalleryBrowser() {
        if (galleryBrowser == null) {
            galleryBrowser = new GalleryBrowser();
            galleryBrowser.setPickerControl(pickerControl);
        }
        return galleryBrowser;
    }

    private Cropper getCropper() {
        if (cropper == null) {
            cropper = new Cropper();
            cropper.setPickerControl(pickerControl);
        }
        return cropper;
    }

    private Preview getPreview() {
        if (preview == null) {
            preview = new Preview();
            preview.setPickerControl(pickerControl);
        }
        return preview;
    }

    /**
     * Treats each thumbnail's image string as a file path. The first one creates the ClipData
     * through newUri, which looks up the MIME type with the content resolver, and later ones are
     * appended with addItem; three paths give one ClipData holding three file URIs. An empty list
     * yields RESULT_CANCELED.
     */
    private void returnResult() {
        Intent result = new Intent();
        ClipData clipData = null;
        for (Object o : previewModels.getCurrentList()) {
            SelectedThumbnailViewModel m = (SelectedThumbnailViewModel) o;
            String image = m.getImage().getValue();
            if (clipData == null) {
                clipData = ClipData.newUri(getActivity().getContentResolver(), "image", Uri.fromFile(new File(image)));
            } else {
                clipData.addItem(new ClipData.Item(Uri.fromFile(new File(image))));
            }
        }
        if (clipData != null) {
            result.setClipData(clipData);
            getActivity().setResult(Activity.RESULT_OK, result);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    /**
     * Start and end angles are both -rotation, and with zero duration and fill-after the view
     * stays turned in place around its center. For example, a device angle of 90 turns the view by
     * -90, counter-rotating it against the device.
     */
    public static void rotateView(View view, int rotation) {
        RotateAnimation animation = new RotateAnimation(-rotation, -rotation,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(0);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }
}
