/*
 * Fans one ChoiceViewModel out to every registered ChoiceViewHolder, so several choice widgets
 * share one selected index. Call addChoice before bindViewModel, because a child added later stays
 * unbound until the next bind.
 */
package com.obnotro.generatedUI.view.base.choice;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGroupViewHolder extends BaseViewHolder {

    /**
     * Children in registration order; addChoice never stores a null holder.
     */
    List<ChoiceViewHolder> choiceViewHolderList = new ArrayList<>();

    public ChoiceGroupViewHolder(Context c, View v) {
        super(c, v);
    }

    public void addChoice(ChoiceViewHolder vh) {
        if(vh != null) {
            choiceViewHolderList.add(vh);
        }
    }

    @Override
    public void bindViewModel(Object object) {
        super.bindViewModel(object);
        ChoiceViewModel vm = (ChoiceViewModel) object;
        if(vm != null) {
            for(ChoiceViewHolder choiceViewHolder: choiceViewHolderList) {
                choiceViewHolder.bindViewModel(vm);
            }
        }
    }
}
