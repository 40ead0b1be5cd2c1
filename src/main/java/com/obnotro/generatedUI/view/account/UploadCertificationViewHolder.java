/*
 * Holds the views of a certificate upload screen: the certificate image, the delete, skip and
 * commit buttons, and a nested navigation header holder. bindViewModel passes on only the header
 * model; the image and buttons are reached through getters.
 */
package com.obnotro.generatedUI.view.account;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class UploadCertificationViewHolder extends BaseViewHolder {
    ImageView certification;
    Button deleteCert;
    Button skip;
    Button commit;
    NavigationBarViewHolder header;

    public UploadCertificationViewHolder(Context context, View rootView) {
        super(context, rootView);
        certification = (ImageView) rootView.findViewById(R.id.certification);
        deleteCert = (Button) rootView.findViewById(R.id.delete_cert);
        skip = (Button) rootView.findViewById(R.id.skip);
        commit = (Button) rootView.findViewById(R.id.commit);
        // The header holder is built on the header subview found by its id.
        header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
    }

    public ImageView getCertification() {
        return this.certification;
    }

    public Button getDeleteCert() {
        return this.deleteCert;
    }

    public Button getSkip() {
        return this.skip;
    }

    public Button getCommit() {
        return this.commit;
    }

    public NavigationBarViewHolder getHeader() {
        return this.header;
    }

    /**
     * Calls unbindViewModel before building the replacement through its public (Context, View)
     * constructor. When construction throws, the error is dropped and header keeps the old holder,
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

    @Override
    public void bindViewModel(final Object viewModel) {
        // Another model type throws ClassCastException; the certification subject is not tied to
        // the image here.
        UploadCertificationViewModel vm = (UploadCertificationViewModel) viewModel;
        header.bindViewModel(vm.getHeader());
    }
}
