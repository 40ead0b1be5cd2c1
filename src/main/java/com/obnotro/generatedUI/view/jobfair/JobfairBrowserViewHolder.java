package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

/**
 * Job fair browser screen made of a navigation bar and two lists, one of industries and one of
 * companies.
 */
public class JobfairBrowserViewHolder extends BaseViewHolder {
    

    NavigationBarViewHolder header;
    ListViewHolder industryList;
    ListViewHolder companyList;

    

    public JobfairBrowserViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        header = new NavigationBarViewHolder(context, rootView.findViewById(R.id.header));
        // The two lists are separate holders, each with its own registration under key 1.
        industryList = new ListViewHolder(context, rootView.findViewById(R.id.industry_list));
        industryList.registerViewAndModel(1, R.layout.layout_jobfair_industry_summary, IndustrySummaryViewHolder.class, IndustrySummaryViewModel.class);
        companyList = new ListViewHolder(context, rootView.findViewById(R.id.company_list));
        companyList.registerViewAndModel(1, R.layout.layout_jobfair_company_summary, CompanySummaryViewHolder.class, CompanySummaryViewModel.class);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated header of R.id.header.
     */
    public NavigationBarViewHolder getHeader() {
        return header;
    }

    /**
     * This is Auto Generated property.
     *
     * @param viewHolderClass set a viewHolder to header.
     */
    public <T extends NavigationBarViewHolder> void setHeader(Class<T> viewHolderClass) {
        try {
            // unbindViewModel runs before the swap, and nothing here binds again, so call
            // bindViewModel afterwards.
            unbindViewModel();
            // Needs a public (Context, View) constructor, and any failure is swallowed, keeping
            // the current header.
            header = viewHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ignored) {}
    }
    /**
     * This is Auto Generated property.
     *
     * @return Generated industryList of R.id.industry_list.
     */
    public ListViewHolder getIndustryList() {
        return industryList;
    }

    /**
     * This is Auto Generated property.
     *
     * @param viewHolderClass set a viewHolder to industryList.
     */
    public <T extends ListViewHolder> void setIndustryList(Class<T> viewHolderClass) {
        try {
            unbindViewModel();
            // Same constructor rule applies. A replacement list does not get the industry
            // registration made in the constructor.
            industryList = viewHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ignored) {}
    }
    /**
     * This is Auto Generated property.
     *
     * @return Generated companyList of R.id.company_list.
     */
    public ListViewHolder getCompanyList() {
        return companyList;
    }

    /**
     * This is Auto Generated property.
     *
     * @param viewHolderClass set a viewHolder to companyList.
     */
    public <T extends ListViewHolder> void setCompanyList(Class<T> viewHolderClass) {
        try {
            unbindViewModel();
            // Same constructor rule applies. The company registration is not repeated for the
            // replacement.
            companyList = viewHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ignored) {}
    }
    

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        // Requires a JobfairBrowserViewModel, and anything else throws ClassCastException.
        JobfairBrowserViewModel viewModel = (JobfairBrowserViewModel) object;
        // Binding runs in order, so if the header bind throws, neither list is bound.
        header.bindViewModel(viewModel.getHeader());
        industryList.bindViewModel(viewModel.getIndustryList());
        companyList.bindViewModel(viewModel.getCompanyList());
    }
}
