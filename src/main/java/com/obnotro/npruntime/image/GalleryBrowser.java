package com.obnotro.npruntime.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.obnotro.npimagepicker.R;
import com.obnotro.npruntime.file.Cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Picks an image from the device's gallery. The chosen image is copied to the cache and its path
 * is handed to the picker as the raw image.
 */
public class GalleryBrowser extends Fragment {

    private static final int REQUEST_PICK_IMAGE = 2;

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
        ((Button) action).setText(R.string.np_image_picker_open_gallery);
        ((Button) switchSource).setText(R.string.np_image_picker_goto_take_photo);
        done.setVisibility(pickerControl.getRequestNumber() > 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions.add(RxView.clicks(action).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        }));
        subscriptions.add(RxView.clicks(switchSource).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                pickerControl.getSubFragmentSwitch().onNext(Picker.Fragment_PhotoTaker);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File outputFile = resultCache.generateFile("jpg");
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            OutputStream out = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            pickerControl.getRawImage().onNext(outputFile.getAbsolutePath());
        } catch (IOException e) {
        }
    }
}
