/*
 * Finds a navigation bar's views once and, on binding, subscribes each text view and icon view to
 * the matching subject of a NavigationBarViewModel. Because the subjects are BehaviorSubjects, the
 * latest value set before binding is applied at once, and each later set updates the view. A null
 * value hides the view and any other value shows it. Every subscription is added to the
 * subscriptions held by the base class.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.functions.Action1;

public class NavigationBarViewHolder extends BaseViewHolder {
    TextView title;
    View leftArea;
    ImageView leftIcon;
    TextView leftText;
    View rightArea;
    ImageView rightIcon;
    TextView rightText;
    View bottomDivider;

    /**
     * Callers can look up the two areas and the divider, but binding changes only the title, the
     * two icons and the two texts.
     */
    public NavigationBarViewHolder(Context context, View rootView) {
        super(context, rootView);
        title = (TextView)rootView.findViewById(R.id.title);
        leftArea = rootView.findViewById(R.id.left_area);
        leftIcon = (ImageView)rootView.findViewById(R.id.left_icon);
        leftText = (TextView)rootView.findViewById(R.id.left_text);
        rightArea = rootView.findViewById(R.id.right_area);
        rightIcon = (ImageView)rootView.findViewById(R.id.right_icon);
        rightText = (TextView)rootView.findViewById(R.id.right_text);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
    }

    public TextView getTitle() {
        return title;
    }

    public View getLeftArea() {
        return leftArea;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public View getRightArea() {
        return rightArea;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getRightText() {
        return rightText;
    }

    public View getBottomDivider() {
        return bottomDivider;
    }

    @Override
    public void bindViewModel(Object data) {
        NavigationBarViewModel viewModel = (NavigationBarViewModel)data;
        // The text is set first and the visibility second. A title of "Home" sets the text to
        // "Home" and makes the view VISIBLE. A null title clears the text and sets the view GONE.
        // An empty string is not null, so it leaves the view VISIBLE with no text.
        subscriptions.add(
            viewModel.getTitle().subscribe(new Action1<String>() {
                @Override
                public void call(String data) {
                    title.setText(data);
                    title.setVisibility(data == null ? View.GONE : View.VISIBLE);
                }
            })
        );
        subscriptions.add(
            viewModel.getLeftIcon().subscribe(new Action1<String>() {
                @Override
                public void call(String data) {
                    // displayImage on the Universal Image Loader singleton runs for every value,
                    // null included, before visibility is decided; any non-null string leaves the
                    // icon VISIBLE.
                    ImageLoader.getInstance().displayImage(data, leftIcon);
                    leftIcon.setVisibility(data == null ? View.GONE : View.VISIBLE);
                }
            })
        );
        subscriptions.add(
            viewModel.getLeftText().subscribe(new Action1<String>() {
                @Override
                public void call(String data) {
                    leftText.setText(data);
                    leftText.setVisibility(data == null ? View.GONE : View.VISIBLE);
                }
            })
        );
        subscriptions.add(
            viewModel.getRightIcon().subscribe(new Action1<String>() {
                @Override
                public void call(String data) {
                    ImageLoader.getInstance().displayImage(data, rightIcon);
                    rightIcon.setVisibility(data == null ? View.GONE : View.VISIBLE);
                }
            })
        );
        // No scheduler is given, so each handler runs synchronously on the thread that calls the
        // setter; once bound, setters must be called on Android's main thread because the handlers
        // change views.
        subscriptions.add(
            viewModel.getRightText().subscribe(new Action1<String>() {
                @Override
                public void call(String data) {
                    rightText.setText(data);
                    rightText.setVisibility(data == null ? View.GONE : View.VISIBLE);
                }
            })
        );
    }

}
