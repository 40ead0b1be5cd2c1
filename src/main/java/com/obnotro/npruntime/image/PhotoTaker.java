package com.obnotro.npruntime.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.obnotro.npimagepicker.R;
import com.obnotro.npruntime.file.Cache;
import com.ralvilia.common.ShareLibUIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Takes a photo with the device's camera app. The photo is written to the cache as a JPEG and its
 * path is handed to the picker as the raw image.
 */
public class PhotoTaker extends Fragment {

    private static final int REQUEST_TAKE_PHOTO = 1;

    Picker.PickerControl pickerControl;

    public void setPickerControl(Picker.PickerControl pickerControl) {
        this.pickerControl = pickerControl;
    }

    private Cache resultCache;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    View action;
    View switchSource;
    View done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultCache = new Cache(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.np_image_picker_source, container, false);
        action = view.findViewById(R.id.np_image_picker_source_action);
        switchSource = view.findViewById(R.id.np_image_picker_source_switch);
        done = view.findViewById(R.id.np_image_picker_source_done);
        ((Button) action).setText(R.string.np_image_picker_take_photo);
        ((Button) switchSource).setText(R.string.np_image_picker_goto_gallery_browser);
        // Only a pick of several images needs a button that ends the picking.
        done.setVisibility(pickerControl.getRequestNumber() > 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions.add(RxView.clicks(action).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                } else {
                    ShareLibUIHelper.toastNifty(getActivity(), getString(R.string.np_image_picker_no_camera));
                }
            }
        }));
        subscriptions.add(RxView.clicks(switchSource).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                pickerControl.getSubFragmentSwitch().onNext(Picker.Fragment_GalleryBrowser);
            }
        }));
        subscriptions.add(RxView.clicks(done).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                pickerControl.getRawImage().onCompleted();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        subscriptions.clear();
    }

    /**
     * Without an output file the camera app returns the photo as the "data" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        File outputFile = resultCache.generateFile("jpg");
        try {
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            pickerControl.getRawImage().onNext(outputFile.getAbsolutePath());
        } catch (IOException e) {
        }
    }
}
