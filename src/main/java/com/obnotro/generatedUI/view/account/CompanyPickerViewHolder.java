/*
 * Wraps a company search screen. It looks up the keyword field and commit button and builds nested
 * holders for the navigation header and the results list, which the constructor sets up for
 * company-name rows. bindViewModel hands the header and results models of a CompanyPickerViewModel
 * to those nested holders. The two setters swap a nested holder for another class, and the new
 * holder waits for the next bindViewModel.
 */
package com.obnotro.generatedUI.view.account;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class CompanyPickerViewHolder extends BaseViewHolder {
    EditText keywords;
    TextView commit;
    NavigationBarViewHolder header;
    ListViewHolder searchResults;

    public CompanyPickerViewHolder(Context context, View rootView) {
        super(context, rootView);
        keywords = (EditText) rootView.findViewById(R.id.keywords);
        commit = (TextView) rootView.findViewById(R.id.commit);
        header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        searchResults = new ListViewHolder(context, rootView.findViewById(R.id.search_results));

        // Registers the company-name row layout, holder and model classes on the results list
        // before any model is bound.
        searchResults.registerViewAndModel(1,
                R.layout.layout_account_company_name, CompanyNameViewHolder.class, CompanyNameViewModel.class);
    }

    public EditText getKeywords() {
        return this.keywords;
    }

    public TextView getCommit() {
        return this.commit;
    }

    public NavigationBarViewHolder getHeader() {
        return this.header;
    }

    /**
     * Unbinds first, then builds the replacement through its public (Context, View) constructor.
     * If that throws, the exception is swallowed and the old holder stays in place, already
     * unbound.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> viewHolderClass) {
        try {
            //解除原有绑定
            unbindViewModel();

            this.header = viewHolderClass.getConstructor(Context.class, View.class)
                    .newInstance(this.context, this.rootView);

        } catch (Exception ex) {

        }
    }

    public ListViewHolder getSearchResults() {
        return this.searchResults;
    }

    public <T extends ListViewHolder> void setSearchResults(Class<T> viewHolderClass) {
        try {
            //解除原有绑定
            unbindViewModel();

            this.searchResults = viewHolderClass.getConstructor(Context.class, View.class)
                    .newInstance(this.context, this.rootView);
        } catch (Exception ex) {

        }
    }

    @Override
    public void bindViewModel(final Object viewModel) {
        // The nested models are read at this moment, so replacing them on the model later needs
        // another call.
        CompanyPickerViewModel vm = (CompanyPickerViewModel) viewModel;
        header.bindViewModel(vm.getHeader());
        searchResults.bindViewModel(vm.getSearchResults());
    }
}
