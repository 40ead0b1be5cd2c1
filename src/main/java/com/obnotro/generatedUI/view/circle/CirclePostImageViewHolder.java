/*
 * Holds the view for one circle post image row: the constructor looks up the ImageView with id
 * image once and keeps it for getImage.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class CirclePostImageViewHolder extends BaseViewHolder {
	ImageView image;

	public CirclePostImageViewHolder(Context context, View v) {
		super(context, v);
		image = (ImageView)v.findViewById(R.id.image);
	}

	public ImageView getImage() {
		return image;
	}

    @Override
    public void bindViewModel(Object object) {
        // The cast throws ClassCastException if the object passed in is anything other than a
        // CirclePostImageViewModel.
        final CirclePostImageViewModel model = (CirclePostImageViewModel)object;
    }
}
