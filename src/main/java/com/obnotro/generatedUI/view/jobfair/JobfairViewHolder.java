/*
 * Builds the job fair screen from a navigation bar holder and a RefreshListViewHolder, each found
 * by id inside the root view. At construction the list is told which row holder and model classes
 * to use for key 1. bindViewModel hands each child its part of a JobfairViewModel, and either
 * child can be swapped by class through a reflective setter.
 */
package com.obnotro.generatedUI.view.jobfair;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.RefreshListViewHolder;
import com.obnotro.generatedUI.view.shared.NavigationBarViewHolder;
import com.ralvilia.app.R;

public class JobfairViewHolder extends BaseViewHolder {
    NavigationBarViewHolder header; 
    public NavigationBarViewHolder getHeader() { 
        return header;
    }

    /**
     * 替换一个NavigationBar的实现
     * @param vh 用于替换的ViewHolder
     * @param <T> NavigationBarViewHolder的继承类
     */
    public <T extends NavigationBarViewHolder>  void setHeader(Class<T> vh) {
        // The class needs a public (Context, View) constructor. Any failure, including a missing
        // constructor, is swallowed and leaves header unchanged, although unbindViewModel has
        // already run. The new holder wraps rootView, not the R.id.header child, and stays unbound
        // until bindViewModel runs again.
        try {
            unbindViewModel();
            header = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }

    RefreshListViewHolder jobfairList; 
    public RefreshListViewHolder getJobfairList() { 
        return jobfairList;
    }

    /**
     * 替换一个RefreshList的实现
     * @param vh 用于替换的ViewHolder
     * @param <T> RefreshListViewHolder的继承类
     */
    public <T extends RefreshListViewHolder>  void setJobfairList(Class<T> vh) {
        // This is the same reflective swap as setHeader. The key-1 row registration done in the
        // constructor is not repeated on the new instance.
        try {
            unbindViewModel();
            jobfairList = vh.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {}
    }


    public JobfairViewHolder(Context c, View v) {
        super(c, v);
        header = new NavigationBarViewHolder(c, v.findViewById(R.id.header));
        jobfairList = new RefreshListViewHolder(c, v.findViewById(R.id.jobfair_list));
        // Runs after jobfairList exists and pairs key 1 with the summary row layout, holder class
        // and model class.
        jobfairList.registerViewAndModel(1, R.layout.layout_jobfair_jobfair_summary, JobfairSummaryViewHolder.class, JobfairSummaryViewModel.class);

    }

    @Override
    public void bindViewModel(Object object) {
        JobfairViewModel viewModel = (JobfairViewModel)object;

        header.bindViewModel(viewModel.getHeader());
        jobfairList.bindViewModel(viewModel.getJobfairList());

    }
}
