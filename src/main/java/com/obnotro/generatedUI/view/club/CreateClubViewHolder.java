/*
 * Wires up the create-club screen: it finds the bind-phone row and its two labels, and wraps the
 * header and the three card roots in child holders. bindViewModel hands each child its part of a
 * CreateClubViewModel, so the view model tree mirrors the holder tree. The setX methods swap a
 * child holder for a subclass built by reflection, which works only if that class has a public
 * (Context, View) constructor.
 */
package com.obnotro.generatedUI.view.club;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class CreateClubViewHolder extends BaseViewHolder {
    //Map.ll_bind_phone_container
    View llBindPhoneContainer;
    //Map.tv_bind_phone
    TextView tvBindPhone;
    //Map.tv_have_bound_phone
    TextView tvHaveBoundPhone;
    NavigationBarViewHolder header;
    CreateClubSummaryViewHolder createTypeSchool;
    CreateClubSummaryViewHolder createTypeCity;
    CreateClubSummaryViewHolder createTypeOnline;

    public CreateClubViewHolder(Context context, View rootView) {
        super(context, rootView);
        llBindPhoneContainer = rootView.findViewById(R.id.ll_bind_phone_container);
        tvBindPhone = (TextView)rootView.findViewById(R.id.tv_bind_phone);
        tvHaveBoundPhone = (TextView)rootView.findViewById(R.id.tv_have_bound_phone);
        // Each child holder is given only the subtree under its own id, so the same ids, such as
        // tv_title, can repeat inside each of the three cards without clashing.
        header = new NavigationBarViewHolder(context,rootView.findViewById(R.id.header));
        createTypeSchool = new CreateClubSummaryViewHolder(context,rootView.findViewById(R.id.create_type_school));
        createTypeCity = new CreateClubSummaryViewHolder(context,rootView.findViewById(R.id.create_type_city));
        createTypeOnline = new CreateClubSummaryViewHolder(context,rootView.findViewById(R.id.create_type_online));
    }

    public View getLlBindPhoneContainer() {
        return llBindPhoneContainer;
    }

    public TextView getTvBindPhone() {
        return tvBindPhone;
    }

    public TextView getTvHaveBoundPhone() {
        return tvHaveBoundPhone;
    }

    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * Unbinds first, then builds customerClass with this holder's context and rootView. If the
     * constructor is missing or not public, or if it throws, the exception is caught and header
     * keeps its previous holder.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.header = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    public CreateClubSummaryViewHolder getCreateTypeSchool() {
        return createTypeSchool;
    }

    /**
     * Follows the same pattern as setHeader, for the school card. The new holder receives no view
     * model here; only the next bindViewModel call binds it.
     */
    public <T extends CreateClubSummaryViewHolder> void setCreateTypeSchool(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.createTypeSchool = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    public CreateClubSummaryViewHolder getCreateTypeCity() {
        return createTypeCity;
    }

    public <T extends CreateClubSummaryViewHolder> void setCreateTypeCity(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.createTypeCity = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    public CreateClubSummaryViewHolder getCreateTypeOnline() {
        return createTypeOnline;
    }

    public <T extends CreateClubSummaryViewHolder> void setCreateTypeOnline(Class<T> customerClass) {
        try {
            this.unbindViewModel();
            this.createTypeOnline = customerClass.getConstructor( Context.class, View.class).newInstance( context, rootView);
        } catch (Exception exception) {
        }
    }

    @Override
    public void bindViewModel(Object vm) {
        // Children are bound in field order. A vm that is not a CreateClubViewModel throws
        // ClassCastException before any child is touched.
        CreateClubViewModel viewModel = (CreateClubViewModel)vm;
        header.bindViewModel(viewModel.getHeader());
        createTypeSchool.bindViewModel(viewModel.getCreateTypeSchool());
        createTypeCity.bindViewModel(viewModel.getCreateTypeCity());
        createTypeOnline.bindViewModel(viewModel.getCreateTypeOnline());
    }
}
