/*
 * Looks up the create-wish screen's widgets once in the constructor and exposes them through
 * getters, so callers set text, images and listeners directly on the views. The header area is
 * wrapped in a NavigationBarViewHolder. bindViewModel passes only the CreateWishViewModel's header
 * model to it; the other fields are not bound here.
 */
package com.obnotro.generatedUI.view.wish;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class CreateWishViewHolder extends BaseViewHolder {

    TextView wishLabelTitle;
    ImageView ivTimePicker;
    TextView tvFinishTime;
    View clickArea;
    EditText edContent;
    ImageView ivWishPond;
    View isPublicContainer;
    View rlRootArea;
    NavigationBarViewHolder header;
    public CreateWishViewHolder(Context c, View v)
    {
        super(c, v);
        // Each lookup is cast to the widget type the code expects. A view of another type under
        // that id throws ClassCastException here, and a missing id leaves the field null.
        this.wishLabelTitle = (TextView) v.findViewById(R.id.wish_label_title);
        this.ivTimePicker = (ImageView) v.findViewById(R.id.iv_time_picker);
        this.tvFinishTime = (TextView) v.findViewById(R.id.tv_finish_time);
        this.clickArea = v.findViewById(R.id.click_area);
        this.edContent = (EditText) v.findViewById(R.id.ed_content);
        this.ivWishPond = (ImageView) v.findViewById(R.id.iv_wish_pond);
        // isPublicContainer, clickArea and rlRootArea are kept as plain View, with no widget cast.
        this.isPublicContainer = v.findViewById(R.id.is_public_container);
        this.rlRootArea = v.findViewById(R.id.rl_root_area);
        this.header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
    }

    public TextView getWishLabelTitle(){
        return wishLabelTitle;
    }

    public ImageView getIvTimePicker(){
        return ivTimePicker;
    }

    public TextView getTvFinishTime(){
        return tvFinishTime;
    }

    public View getClickArea(){
        return clickArea;
    }

    public EditText getEdContent(){
        return edContent;
    }

    public ImageView getIvWishPond(){
        return ivWishPond;
    }

    public View getIsPublicContainer(){
        return isPublicContainer;
    }

    public View getRlRootArea(){
        return rlRootArea;
    }

    public NavigationBarViewHolder getHeader(){
        return header;
    }

    /**
     * Same swap pattern as the other holders: unbind, then build vh by reflection from its public
     * (Context, View) constructor using context and rootView. Any exception is swallowed and
     * header stays as it was.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            this.unbindViewModel();
            this.header = vh.getConstructor(Context.class, View.class).newInstance(this.context, this.rootView);

        } catch (Exception e) {

        }
    }


    @Override
    public void bindViewModel(Object object) {
        // Any other model type fails this cast with ClassCastException.
        CreateWishViewModel viewModel = (CreateWishViewModel) object;

        header.bindViewModel(viewModel.getHeader());
    }
}
