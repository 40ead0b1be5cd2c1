/*
 * Looks up the navigation bar's child views once, in the constructor, from the root view it is
 * given, and hands each one out through a getter so callers can work with it directly. Binding
 * only checks that the data is an AnmiNavigationBarViewModel and throws ClassCastException for any
 * other type.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class AnmiNavigationBarViewHolder extends BaseViewHolder {
    ImageView leftIcon;
    TextView title;
    View rightArea;
    TextView rightText;
    ImageView rightIcon;
    View bottomDivider;

    /**
     * Each lookup casts the result of findViewById, so a layout whose view under one of these ids
     * has a different type fails here with ClassCastException; an id missing from the layout
     * leaves that field null.
     */
    public AnmiNavigationBarViewHolder(Context context, View rootView) {
        super(context, rootView);
        leftIcon = (ImageView)rootView.findViewById(R.id.left_icon);
        title = (TextView)rootView.findViewById(R.id.title);
        rightArea = rootView.findViewById(R.id.right_area);
        rightText = (TextView)rootView.findViewById(R.id.right_text);
        rightIcon = (ImageView)rootView.findViewById(R.id.right_icon);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getTitle() {
        return title;
    }

    public View getRightArea() {
        return rightArea;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public View getBottomDivider() {
        return bottomDivider;
    }

    @Override
    public void bindViewModel(Object data) {
        AnmiNavigationBarViewModel viewModel = (AnmiNavigationBarViewModel)data;
    }

}
