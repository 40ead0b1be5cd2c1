/*
 * Shared base of the picker's camera and gallery pages. Subclasses supply the two button labels,
 * the index of the other source and the action itself. This class inflates the common layout,
 * wires the three buttons to the PickerControl and gives subclasses a result cache.
 * setPickerControl must be called before the view is created, because onCreateView reads the
 * requested image count from it.
 */
package com.obnotro.npruntime.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.obnotro.npimagepicker.R;
import com.obnotro.npruntime.file.Cache;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A source page of the picker (camera or gallery): its action button, a button that switches to
 * the other source, and, for a pick of several images, a button that ends the picking. The image
 * a source gets is copied to the cache and its path handed to the picker as the raw image.
 */
public abstract class PickerSource extends Fragment {

    /**
     * Set from outside through setPickerControl; the view setup and every button handler use it.
     */
    Picker.PickerControl pickerControl;

    public void setPickerControl(Picker.PickerControl pickerControl) {
        this.pickerControl = pickerControl;
    }

    protected Cache resultCache;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    View action;
    View switchSource;
    View done;

    protected abstract int actionText();

    protected abstract int switchText();

    /** The picker's index of the other source. */
    protected abstract int otherSource();

    protected abstract void onAction();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so subclasses can use resultCache in onActivityResult, but not
        // before onCreate has run.
        resultCache = new Cache(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.np_image_picker_source, container, false);
        action = view.findViewById(R.id.np_image_picker_source_action);
        switchSource = view.findViewById(R.id.np_image_picker_source_switch);
        done = view.findViewById(R.id.np_image_picker_source_done);
        ((Button) action).setText(actionText());
        ((Button) switchSource).setText(switchText());
        // Only a pick of several images needs a button that ends the picking.
        done.setVisibility(pickerControl.getRequestNumber() > 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Click handlers are subscribed on each resume and dropped on pause. A hidden page
        // therefore reacts to nothing, and a resumed page does not pile up duplicate handlers.
        subscriptions.add(RxView.clicks(action).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onAction();
            }
        }));
        subscriptions.add(RxView.clicks(switchSource).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                pickerControl.getSubFragmentSwitch().onNext(otherSource());
            }
        }));
        subscriptions.add(RxView.clicks(done).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Ends the raw image stream, so its subscribers receive no more images after this.
                pickerControl.getRawImage().onCompleted();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes everything but keeps the composite usable, so the next onResume can
        // add to it again. unsubscribe would instead make every later addition end at once.
        subscriptions.clear();
    }
}
