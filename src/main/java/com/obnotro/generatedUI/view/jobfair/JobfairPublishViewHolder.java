/*
 * Wraps a publish screen layout: an editable content field, a tagline title and two nested
 * holders, a navigation header and a tagline group. The constructor builds the nested holders
 * around their child views and registers the tagline layout with its holder and model classes
 * under key 1. bindViewModel casts to JobfairPublishViewModel and hands the header model and then
 * the tagline model to those holders. contentEdit and taglineTitle are only exposed through
 * getters.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ViewGroupViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class JobfairPublishViewHolder extends BaseViewHolder {
    EditText contentEdit;
    TextView taglineTitle;
    NavigationBarViewHolder header;
    ViewGroupViewHolder taglineList;

    public JobfairPublishViewHolder(Context c, View v) {
        super(c, v);
        contentEdit = (EditText)v.findViewById(R.id.content_edit);
        taglineTitle = (TextView)v.findViewById(R.id.tagline_title);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        taglineList = new ViewGroupViewHolder(c, v.findViewById(R.id.tagline_list));
        // The registration is made once, on the group holder created just above.
        taglineList.registerViewAndModel(1, R.layout.layout_jobfair_jobfair_tagline,
                JobfairTaglineViewHolder.class, JobfairTaglineViewModel.class);
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public TextView getTaglineTitle() {
        return taglineTitle;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Constructs the replacement through its public (Context, View) constructor with this holder's
     * context and rootView, after calling unbindViewModel. Any exception is caught, and header
     * then keeps its old holder.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    public ViewGroupViewHolder getTaglineList() {
        return taglineList;
    }

    /**
     * Uses the same reflective swap. The tagline registration done in the constructor is not
     * repeated on the new holder.
     */
    public <T extends ViewGroupViewHolder> void setTaglineList(Class<T> vh) {
        try {
            unbindViewModel();
            taglineList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    /**
     * Throws ClassCastException for any other model type. The tagline model is a ListViewModel
     * handed to a ViewGroupViewHolder.
     */
    public void bindViewModel(Object object) {
        JobfairPublishViewModel viewModel = (JobfairPublishViewModel)object;
        header.bindViewModel(viewModel.getHeader());
        taglineList.bindViewModel(viewModel.getTaglineList());
    }

}
