/*
 * Holds the views of a profile form: portrait image, name and post inputs, a company row with its
 * label, a colleague label, and a nested holder for the navigation header. Only the header takes
 * part in bindViewModel; the other views are reached through getters.
 */
package com.obnotro.generatedUI.view.account;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class FillInfoViewHolder extends BaseViewHolder {
    ImageView portrait;
    EditText name;
    EditText post;
    View companyCell;
    TextView company;
    TextView colleague;
    NavigationBarViewHolder header;

    public FillInfoViewHolder(Context context, View rootView) {
        super(context, rootView);
        portrait = (ImageView) rootView.findViewById(R.id.portrait);
        name = (EditText) rootView.findViewById(R.id.name);
        post = (EditText) rootView.findViewById(R.id.post);
        companyCell = (View) rootView.findViewById(R.id.company_cell);
        company = (TextView) rootView.findViewById(R.id.company);
        colleague = (TextView) rootView.findViewById(R.id.colleague);
        // The header holder wraps the header subview, not the whole form.
        header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
    }

    public ImageView getPortrait() {
        return this.portrait;
    }

    public EditText getName() {
        return this.name;
    }

    public EditText getPost() {
        return this.post;
    }

    public View getCompanyCell() {
        return this.companyCell;
    }

    public TextView getCompany() {
        return this.company;
    }

    public TextView getColleague() {
        return this.colleague;
    }

    public NavigationBarViewHolder getHeader() {
        return this.header;
    }

    /**
     * Unbinds before replacing. A failed reflective construction is swallowed and leaves the old
     * header, now unbound, in place.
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

    @Override
    public void bindViewModel(final Object viewModel) {
        // Any other model type throws ClassCastException; the form fields are not filled from the
        // model here.
        FillInfoViewModel vm = (FillInfoViewModel) viewModel;
        header.bindViewModel(vm.getHeader());
    }
}
