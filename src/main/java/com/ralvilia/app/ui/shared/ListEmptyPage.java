/*
 * Drives a shared empty-list placeholder: createEmptyPage builds a view model from an image, a
 * title and a button image, the constructor pairs that model with its view holder, and bind copies
 * the values into the views. The optional button forwards clicks to an EmptyPageListener, which
 * may be set before or after bind because the click handler reads the field only when a click
 * happens.
 */
package com.ralvilia.app.ui.shared;

import android.view.View;

import com.obnotro.generatedUI.view.shared.ListEmptyPageViewHolder;
import com.obnotro.generatedUI.view.shared.ListEmptyPageViewModel;
import com.ralvilia.app.common.StringUtils;

public class ListEmptyPage {
    private ListEmptyPageViewHolder viewHolder = null;
    private ListEmptyPageViewModel viewModel = null;
    private EmptyPageListener emptyPageListener = null;

    public ListEmptyPage(ListEmptyPageViewHolder viewHolder, ListEmptyPageViewModel viewModel) {
        this.viewHolder = viewHolder;
        this.viewModel = viewModel;
    }

    /**
     * 设置空页面上按钮的监听器
     * @param emptyPageListener
     */
    public void setEmptyPageListener(EmptyPageListener emptyPageListener) {
        this.emptyPageListener = emptyPageListener;
    }

    /**
     * data binding
     */
    public void bind() {
        // The image value is cast straight to int, so the model must hold a non-null integer
        // resource id before bind is called.
        viewHolder.getEmptyImage().setImageResource((int)viewModel.getEmptyImage().getValue());

        // An empty title hides the title view entirely rather than showing blank text.
        if (!StringUtils.isEmpty(viewModel.getEmptyTitle().getValue())) {
            viewHolder.getEmptyTitle().setText(viewModel.getEmptyTitle().getValue());
            viewHolder.getEmptyTitle().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getEmptyTitle().setVisibility(View.GONE);
        }

        // A button image id of zero or below means there is no button, so it is hidden and no
        // click handler is set.
        if ((int)viewModel.getEmptyBtnImage().getValue() > 0) {
            viewHolder.getEmptyBtnImage().setVisibility(View.VISIBLE);
            viewHolder.getEmptyBtnImage().setImageResource((int)viewModel.getEmptyBtnImage().getValue());
            viewHolder.getEmptyBtnImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyPageListener != null) {
                        emptyPageListener.ClickImageButton();
                    }

                }
            });
        } else {
            viewHolder.getEmptyBtnImage().setVisibility(View.GONE);
        }
    }

    public static ListEmptyPageViewModel createEmptyPage(int emptyImageId, String emptyTitleStr, int emptyImageBtnId) {
        ListEmptyPageViewModel emptyPageViewModel = new ListEmptyPageViewModel();
        emptyPageViewModel.setEmptyImage(emptyImageId);
        emptyPageViewModel.setEmptyTitle(emptyTitleStr);
        emptyPageViewModel.setEmptyBtnImage(emptyImageBtnId);
        return emptyPageViewModel;
    }

    public interface EmptyPageListener {
        void ClickImageButton();
    }
}
