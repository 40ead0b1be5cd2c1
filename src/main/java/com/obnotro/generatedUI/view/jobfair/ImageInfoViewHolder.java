package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * One image in the container's header images, registered there under key 1.
 */
public class ImageInfoViewHolder extends BaseViewHolder {
    

    ImageView image;
    

    public ImageInfoViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        // Throws ClassCastException if R.id.image is not an ImageView.
        image = (ImageView) rootView.findViewById(R.id.image);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated image of R.id.image.
     */
    public ImageView getImage() {
        return image;
    }

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        ImageInfoViewModel viewModel = (ImageInfoViewModel) object;
    }
}
