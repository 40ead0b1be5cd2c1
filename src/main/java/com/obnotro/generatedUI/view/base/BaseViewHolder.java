/*
 * Base holder for one inflated view: it keeps the context and root view and collects the RxJava
 * subscriptions that push view-model values into widgets. Subclasses override bindViewModel to
 * subscribe to their model, and callers add more through addSubscription, bind or the
 * property-based bind. unbindViewModel cancels them all at once, so a holder can be rebound to
 * another model without old streams still writing to its views.
 */
package com.obnotro.generatedUI.view.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BaseViewHolder {
    protected Context context;
    protected View rootView;
    /**
     * Shared by every bind call; clear() in unbindViewModel cancels and empties it but leaves it
     * usable, so later adds still take effect.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public BaseViewHolder(Context context, View view) {
        this.context = context;
        this.rootView = view;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Does nothing here; subclasses cast the model to their own type and subscribe to it.
     */
    public void bindViewModel(Object viewModel) {

    }

    public void unbindViewModel(){
        subscriptions.clear();
    }

    public CompositeSubscription getSubscription() {
        return subscriptions;
    }

    public void addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
    }

    public void bind(final Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Keys accepted by the property-based bind. They are compared by string equality, so the equal
     * strings in the deprecated interfaces work the same way.
     */
    public interface ViewProperty {
        String Text = "Text";
        String Image = "Image";
        String Enabled = "Enabled";
        String Visibility = "Visibility";
    }

    /**
     * Delivers every value of source on the Android main thread and keeps the subscription for
     * unbindViewModel. An unknown property throws IllegalArgumentException at once, while a Text
     * or Image property on a view of the wrong widget type subscribes nothing and returns quietly.
     */
    public <T> void bind(final View view, final String property, Observable<? extends T> source) {
        if (property.equals(ViewProperty.Text)) {
            if (view instanceof TextView) {
                final TextView textView = (TextView) view;
                subscriptions.add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
                    @Override
                    public void call(T text) {
                        // Strings are set as they are, any other value is shown through
                        // toString(), and null clears the text.
                        if (text instanceof String)
                            textView.setText((String) text);
                        else {
                            textView.setText(text != null ? text.toString() : null);
                        }
                    }
                }));
            }
        } else if (property.equals(ViewProperty.Image)) {
            if (view instanceof ImageView) {
                final ImageView imageView = (ImageView) view;
                subscriptions.add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
                    @Override
                    public void call(T object) {
                        // A String goes to the image loader to fetch and display, and an Integer
                        // is taken as a drawable resource id. Null leaves the image unchanged, and
                        // any other type throws from inside the subscriber.
                        if (object instanceof String)
                            ImageLoader.getInstance().displayImage((String) object, imageView);
                        else if (object instanceof Integer) {
                            imageView.setImageResource((Integer) object);
                        } else if (object != null) {
                            throw new IllegalArgumentException("Property Image can not be " + object.toString());
                        }
                    }
                }));
            }
        } else if (property.equals(ViewProperty.Enabled)) {
            subscriptions.add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
                @Override
                public void call(T o) {
                    // Only a value equal to Boolean.TRUE enables the view; Boolean.FALSE or any
                    // other object disables it.
                    view.setEnabled(o.equals(Boolean.TRUE));
                }
            }));
        } else if (property.equals(ViewProperty.Visibility)) {
            subscriptions.add(source.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
                @Override
                public void call(T visibility) {
                    // The Integer is passed straight to setVisibility, so it has to be a View
                    // constant such as View.VISIBLE or View.GONE.
                    if (visibility instanceof Integer) {
                        view.setVisibility((Integer) visibility);
                    } else {
                        throw new IllegalArgumentException("Property Visibility can not be " + visibility.toString());
                    }
                }
            }));
        } else {
            throw new IllegalArgumentException("Property " + property + " not supported");
        }


        if (property.equals(ViewProperty.Enabled)) {

        } else if (property.equals(ViewProperty.Visibility)) {

        }
    }


    @Deprecated
    public interface TextViewProperty {
        String Text = "Text";
    }

    @Deprecated
    public interface ImageViewProperty {
        String Image = "Image";
    }
}
