/*
 * Shows one selected thumbnail. The constructor finds the ImageView in the row's inflated view.
 * bindViewModel binds that view's Image property, through the base class bind, to the model's path
 * stream, turning each path into a file URI.
 */
package com.obnotro.npruntime.image.internal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.npimagepicker.R;

import rx.functions.Func1;

public class SelectedThumbnailViewHolder extends BaseViewHolder {

    ImageView image;

    public SelectedThumbnailViewHolder(Context context, View rootView) {
        super(context, rootView);
        image = (ImageView) rootView.findViewById(R.id.np_image_picker_thumbnail_image);
    }

    public ImageView getImage() {
        return image;
    }

    /**
     * The model holds a file path; the image loader is given it as a file URI.
     */
    @Override
    public void bindViewModel(Object object) {
        SelectedThumbnailViewModel viewModel = (SelectedThumbnailViewModel) object;
        bind(image, ViewProperty.Image, viewModel.getImage().map(new Func1<String, String>() {
            @Override
            public String call(String path) {
                return path == null ? null : "file://" + path;
            }
        }));
    }
}
