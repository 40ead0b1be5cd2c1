package com.obnotro.generatedUI.view.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.ListViewHolder;
import com.ralvilia.app.R;

/**
 * Guide page whose item list mixes lecture and task summaries under separate type keys.
 */
public class GuidePageViewHolder extends BaseViewHolder {
    

    TextView tvTitle;
    TextView tvDesc;
    View gvCircleList;
    ImageView ivIndex;
    TextView tvButton;

    ListViewHolder itemList;

    

    public GuidePageViewHolder(Context context, View rootView) {
        super(context, rootView);
        
        
        
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        // Kept as a plain View, with no holder of its own and nothing bound to it here.
        gvCircleList = rootView.findViewById(R.id.gv_circle_list);
        ivIndex = (ImageView) rootView.findViewById(R.id.iv_index);
        tvButton = (TextView) rootView.findViewById(R.id.tv_button);
        // The registrations follow right after creation, so both item types are known before the
        // first bind.
        itemList = new ListViewHolder(context, rootView.findViewById(R.id.item_list));
        // Key 1 pairs the lecture summary layout with its holder and model. Key 2 below does the
        // same for task summaries, so the two kinds stay distinct.
        itemList.registerViewAndModel(1, R.layout.layout_guide_guide_lecture_summary, GuideLectureSummaryViewHolder.class, GuideLectureSummaryViewModel.class);
        itemList.registerViewAndModel(2, R.layout.layout_guide_guide_task_summary, GuideTaskSummaryViewHolder.class, GuideTaskSummaryViewModel.class);
        
    }

    

    /**
     * This is Auto Generated property.
     *
     * @return Generated tvTitle of R.id.tv_title.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated tvDesc of R.id.tv_desc.
     */
    public TextView getTvDesc() {
        return tvDesc;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated gvCircleList of R.id.gv_circle_list.
     */
    public View getGvCircleList() {
        return gvCircleList;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated ivIndex of R.id.iv_index.
     */
    public ImageView getIvIndex() {
        return ivIndex;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated tvButton of R.id.tv_button.
     */
    public TextView getTvButton() {
        return tvButton;
    }

    /**
     * This is Auto Generated property.
     *
     * @return Generated itemList of R.id.item_list.
     */
    public ListViewHolder getItemList() {
        return itemList;
    }

    /**
     * This is Auto Generated property.
     *
     * @param viewHolderClass set a viewHolder to itemList.
     */
    public <T extends ListViewHolder> void setItemList(Class<T> viewHolderClass) {
        try {
            // unbindViewModel runs before the swap, and nothing here binds again, so call
            // bindViewModel afterwards.
            unbindViewModel();
            // Needs a public (Context, View) constructor, and any failure is swallowed, leaving
            // the current list. The two registrations above are not repeated for the replacement.
            itemList = viewHolderClass.getConstructor(Context.class, View.class).newInstance(context, rootView);
        } catch (Exception ignored) {}
    }
    

    /**
     * @param object associate view elements to viewModel.
     */
    @Override
    public void bindViewModel(Object object) {
        GuidePageViewModel viewModel = (GuidePageViewModel) object;
        // Requires a GuidePageViewModel. Only the item list is bound from it.
        itemList.bindViewModel(viewModel.getItemList());
    }
}
