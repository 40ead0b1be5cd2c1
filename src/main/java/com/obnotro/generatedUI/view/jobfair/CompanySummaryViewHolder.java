package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

/**
 * One company entry in the job fair browser's company list, registered there under type key 1.
 */
public class CompanySummaryViewHolder extends BaseViewHolder {
    

    ImageView banner;
    TextView companyName;
    TextView type;
    TextView heat;
    TextView postName;
    View company;
    

    public CompanySummaryViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        // Each cast throws ClassCastException if the layout gives that id another widget type. An
        // id missing from this layout leaves the field null.
        banner = (ImageView) rootView.findViewById(R.id.banner);
        companyName = (TextView) rootView.findViewById(R.id.company_name);
        type = (TextView) rootView.findViewById(R.id.type);
        heat = (TextView) rootView.findViewById(R.id.heat);
        postName = (TextView) rootView.findViewById(R.id.post_name);
        // Kept as a plain View, since there is no text or image to set on it.
        company = rootView.findViewById(R.id.company);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated banner of R.id.banner.
     */
    public ImageView getBanner() {
        return banner;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated companyName of R.id.company_name.
     */
    public TextView getCompanyName() {
        return companyName;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated type of R.id.type.
     */
    public TextView getType() {
        return type;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated heat of R.id.heat.
     */
    public TextView getHeat() {
        return heat;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated postName of R.id.post_name.
     */
    public TextView getPostName() {
        return postName;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated company of R.id.company.
     */
    public View getCompany() {
        return company;
    }
    

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        // Throws ClassCastException unless given a CompanySummaryViewModel.
        CompanySummaryViewModel viewModel = (CompanySummaryViewModel) object;
    }
}
