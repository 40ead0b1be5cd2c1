/*
 * Shows the image at the path the PickerControl previews while the page is resumed. The back
 * button always sends the user to the photo taker page, whichever page came before.
 * setPickerControl must be called before onResume, since both subscriptions use it.
 */
package com.obnotro.npruntime.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnotro.npimagepicker.R;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows one of the picked images (the picker's previewed image, a file path) full size; back
 * returns to the photo taker.
 */
public class Preview extends Fragment {

    Picker.PickerControl pickerControl;

    public void setPickerControl(Picker.PickerControl pickerControl) {
        this.pickerControl = pickerControl;
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();
    ImageView image;
    View back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.np_image_preview, container, false);
        image = (ImageView) view.findViewById(R.id.np_image_preview_image);
        back = view.findViewById(R.id.np_image_preview_back);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions.add(pickerControl.getPreviewedImage().subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                ImageLoader.getInstance().displayImage("file://" + path, image);
            }
        }));
        subscriptions.add(RxView.clicks(back).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                pickerControl.getSubFragmentSwitch().onNext(Picker.Fragment_PhotoTaker);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping both subscriptions stops updates to a page that is not visible; clear leaves
        // the composite reusable for the next resume.
        subscriptions.clear();
    }
}
