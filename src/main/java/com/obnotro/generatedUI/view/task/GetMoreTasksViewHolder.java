/*
 * Wraps a panel with title, description, button text and an image, plus a nested list whose rows
 * are guide task summary holder and model pairs. The constructor finds the views and builds the
 * nested ListViewHolder on the item_list child. bindViewModel then hands GetMoreTasksViewModel's
 * ListViewModel to that list holder, so the list must exist before binding.
 */
package com.obnotro.generatedUI.view.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.obnotro.generatedUI.view.guide.GuideTaskSummaryViewModel;
import com.ralvilia.app.R;

public class GetMoreTasksViewHolder extends BaseViewHolder {

    View rlMainContainer;
    TextView tvTitle;
    TextView tvDesc;
    TextView tvButton;
    ImageView ivGetMoreTasks;

    ListViewHolder itemList;

    public GetMoreTasksViewHolder(Context context, View view) {
        super(context, view);

        rlMainContainer = view.findViewById(R.id.rl_main_container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvButton = (TextView) view.findViewById(R.id.tv_button);
        ivGetMoreTasks = (ImageView) view.findViewById(R.id.iv_get_more_tasks);

        // The list holder is built on the item_list child, not on the whole panel view.
        itemList = new ListViewHolder(context, view.findViewById(R.id.item_list));
        // Rows are registered under key 1 with the guide task summary layout, holder and model
        // classes.
        itemList.registerViewAndModel(1, R.layout.layout_guide_guide_task_summary, com.obnotro.generatedUI.view.guide.GuideTaskSummaryViewHolder.class, GuideTaskSummaryViewModel.class);

    }

    public View getRlMainContainer() {
        return rlMainContainer;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public TextView getTvButton() {
        return tvButton;
    }

    public ImageView getIvGetMoreTasks() {
        return ivGetMoreTasks;
    }

    public ListViewHolder getItemList() {
        return itemList;
    }

    public <T extends ListViewHolder> void setItemList(Class<T> c) {
        try {
            // Unbinds first, then builds the new instance reflectively through its (Context, View)
            // constructor on rootView. The new instance gets none of the constructor's
            // registrations and stays unbound until bindViewModel runs again. If construction
            // throws, itemList keeps the old instance.
            unbindViewModel();
            itemList = c.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindViewModel(Object vm) {
        GetMoreTasksViewModel viewModel = (GetMoreTasksViewModel) vm;

        // Only itemList is bound here; the title, description and button views take no values from
        // the model.
        itemList.bindViewModel(viewModel.getItemList());

    }


}
