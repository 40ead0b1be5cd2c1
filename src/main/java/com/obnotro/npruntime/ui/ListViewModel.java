package com.obnotro.npruntime.ui;

/**
 * The list model that {@link ListViewHolder} binds: the generated UI's list model.
 */
public class ListViewModel extends com.obnotro.generatedUI.view.base.ListViewModel {
}
