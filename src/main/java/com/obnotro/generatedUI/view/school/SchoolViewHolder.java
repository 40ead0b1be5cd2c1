/*
 * Builds a screen from a search navigation bar holder and a list holder, each on its own child
 * view, and registers the row holder and row model with the list. bindViewModel passes the
 * SchoolViewModel's two nested models down to those holders. The setters swap a holder for a
 * subclass by reflection after unbinding, and leave rebinding to the caller.
 */
package com.obnotro.generatedUI.view.school;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationSearchBarViewHolder;
import com.ralvilia.app.R;

public class SchoolViewHolder extends BaseViewHolder {
    NavigationSearchBarViewHolder header;
    ListViewHolder body;

    public SchoolViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationSearchBarViewHolder(c, v.findViewById(R.id.header));
        body = new ListViewHolder(c, v.findViewById(R.id.body));
        // Registers view type 1 with the row layout, SchoolSummaryViewHolder and
        // SchoolSummaryViewModel; this runs only here, so a body swapped in by setBody does not
        // receive the registration.
        body.registerViewAndModel(1, R.layout.layout_school_school_summary, SchoolSummaryViewHolder.class, SchoolSummaryViewModel.class);
    }

    public NavigationSearchBarViewHolder getHeader() {
        return header;
    }

    public<T extends NavigationSearchBarViewHolder> void setHeader(Class<T> vh) {
        try {
            unbindViewModel();
            // The replacement is built on rootView, not on the header child the constructor used;
            // any exception is swallowed and leaves the old holder in place after unbindViewModel
            // has already run.
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // Errors creating the replacement holder are ignored
        }
    }

    public ListViewHolder getBody() {
        return body;
    }

    public<T extends ListViewHolder> void setBody(Class<T> vh) {
        try {
            unbindViewModel();
            // Same pattern for the list: unbind, then construct on rootView, keeping the old body
            // if construction fails.
            body = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
            // Errors creating the replacement holder are ignored
        }
    }

    /**
     * An argument that is not a SchoolViewModel throws ClassCastException; the all and
     * selectSchool subjects are not read here, only the two nested models.
     */
    @Override
    public void bindViewModel(Object object) {
        SchoolViewModel viewModel = (SchoolViewModel)object;
        header.bindViewModel(viewModel.getHeader());
        body.bindViewModel(viewModel.getBody());
    }

}
