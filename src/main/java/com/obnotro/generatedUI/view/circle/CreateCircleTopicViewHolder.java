/*
 * Looks up the topic editor's views under the root view: title and content editors, a long-text
 * section with its URL and title editors, an image info label and a video preview, plus a
 * navigation-bar header kept as a child holder. Only the header takes part in bindViewModel; the
 * other views are exposed through getters.
 */
package com.obnotro.generatedUI.view.circle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

import java.lang.reflect.Constructor;

public class CreateCircleTopicViewHolder extends BaseViewHolder {
    EditText titleEdit ;
    EditText contentEdit ;
    View longTextContainer ;
    TextView tvLongText ;
    EditText longTextUrl ;
    EditText longTextTitle ;
    TextView tvImgInfo ;
    View videoPreviewContainer ;
    ImageView videoPreview ;
    NavigationBarViewHolder header ;

    public CreateCircleTopicViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        // Each cast assumes the layout declares that widget type under the id, and a mismatch
        // throws ClassCastException here; an id absent from the layout leaves the field null.
        titleEdit = (EditText) rootView.findViewById(R.id.title_edit) ;
        contentEdit = (EditText) rootView.findViewById(R.id.content_edit) ;
        longTextContainer = rootView.findViewById(R.id.long_text_container) ;
        tvLongText = (TextView) rootView.findViewById(R.id.tv_long_text) ;
        longTextUrl = (EditText) rootView.findViewById(R.id.long_text_url) ;
        longTextTitle = (EditText) rootView.findViewById(R.id.long_text_title) ;
        tvImgInfo = (TextView) rootView.findViewById(R.id.tv_img_info) ;
        videoPreviewContainer = rootView.findViewById(R.id.video_preview_container) ;
        videoPreview = (ImageView) rootView.findViewById(R.id.video_preview) ;
        
        this.header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        
    }

    public EditText getTitleEdit() {
        return titleEdit;
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public View getLongTextContainer() {
        return longTextContainer;
    }

    public TextView getTvLongText() {
        return tvLongText;
    }

    public EditText getLongTextUrl() {
        return longTextUrl;
    }

    public EditText getLongTextTitle() {
        return longTextTitle;
    }

    public TextView getTvImgInfo() {
        return tvImgInfo;
    }

    public View getVideoPreviewContainer() {
        return videoPreviewContainer;
    }

    public ImageView getVideoPreview() {
        return videoPreview;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Unbinds, then builds the new header by reflection from this holder's root view. A class
     * without a public (Context, View) constructor, or one whose constructor throws, leaves the
     * old header in place after unbindViewModel has already run.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> headerClass) {
        try {
        	this.unbindViewModel();
        	
            Constructor<T> constructor = headerClass.getConstructor(Context.class, View.class);
            this.header = constructor.newInstance(this.context, this.rootView) ;

        } catch (Exception e) {
            //DO NOTHING
        }
    }

    
    @Override
    public void bindViewModel(Object viewModel) {
        
        // Binds only the header; the editor fields in CreateCircleTopicViewModel are not pushed
        // into these views here.
        CreateCircleTopicViewModel vm = (CreateCircleTopicViewModel) viewModel ;
    
            
        header.bindViewModel(vm.getHeader()); 
        

    }
}
