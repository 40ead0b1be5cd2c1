/*
 * Looks up one image view and one text view inside the given root view and exposes them through
 * getters; PersonalPageViewHolder builds it for a sub-view, and TopicListViewHolder registers it
 * as list item type 2.
 */
package com.obnotro.generatedUI.view.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.apimodel.R;
import com.obnotro.generatedUI.view.base.BaseViewHolder;

public class NoDiscussViewHolder extends BaseViewHolder {
    ImageView noDiscussImage;
    TextView noDiscussText;

    public NoDiscussViewHolder(Context c, View v) {
        super(c, v);
        noDiscussImage = (ImageView) v.findViewById(R.id.no_discuss_image);
        noDiscussText = (TextView) v.findViewById(R.id.no_discuss_text);
    }

    public ImageView getNoDiscussImage() {
        return noDiscussImage;
    }

    public TextView getNoDiscussText() {
        return noDiscussText;
    }

    @Override
    public void bindViewModel(Object object) {
        NoDiscussViewModel model = (NoDiscussViewModel) object;
    }
}
