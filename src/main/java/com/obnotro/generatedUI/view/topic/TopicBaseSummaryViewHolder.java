/*
 * Binds the shared parts of a topic summary. It finds the title image, title and content views,
 * and wraps the top_area view in a TopicLabelPartSummaryViewHolder and the bottom_area view in a
 * TopicBottomPartSummaryViewHolder. bindViewModel casts to TopicBaseSummaryViewModel and binds
 * that model's top and bottom sub-models into those two holders, top first. The title and content
 * views are looked up but not bound here.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TopicBaseSummaryViewHolder extends BaseViewHolder {
    ImageView titleLeftImg;
    TextView title;
    TextView content;
    TopicLabelPartSummaryViewHolder topArea;
    TopicBottomPartSummaryViewHolder bottomArea;

    public TopicBaseSummaryViewHolder(Context c, View v) {
        super(c, v);
        titleLeftImg = (ImageView) v.findViewById(R.id.title_left_img);
        title = (TextView) v.findViewById(R.id.title);
        content = (TextView) v.findViewById(R.id.content);
        topArea = new TopicLabelPartSummaryViewHolder(c, v.findViewById(R.id.top_area));
        bottomArea = new TopicBottomPartSummaryViewHolder(c, v.findViewById(R.id.bottom_area));
    }

    public ImageView getTitleLeftImg() {
        return titleLeftImg;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public TopicLabelPartSummaryViewHolder getTopArea() {
        return topArea;
    }

    /**
     * Calls the base unbind, then builds a replacement top-area holder from vh's (Context, View)
     * constructor, passing rootView rather than the top_area child the constructor used. On any
     * exception the previous holder stays in the field.
     */
    public <T extends TopicLabelPartSummaryViewHolder> void setTopArea(Class<T> vh) {
        try {
            unbindViewModel();
            topArea = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public TopicBottomPartSummaryViewHolder getBottomArea() {
        return bottomArea;
    }

    /**
     * Same reflective swap for the bottom area, built over rootView rather than bottom_area. The
     * new holder is not bound by this method, so it shows nothing from the model until
     * bindViewModel runs again.
     */
    public <T extends TopicBottomPartSummaryViewHolder> void setBottomArea(Class<T> vh) {
        try {
            unbindViewModel();
            bottomArea = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    public void bindViewModel(Object object) {
        TopicBaseSummaryViewModel viewModel = (TopicBaseSummaryViewModel) object;
        // Both sub-models come from the same cast model, so a ClassCastException here happens
        // before either area is bound.
        topArea.bindViewModel(viewModel.getTopArea());
        bottomArea.bindViewModel(viewModel.getBottomArea());
    }
}
