/*
 * Links a RadioGroup to a choice index. The constructor maps the direct RadioButton children to
 * view ids in child order, the check listener turns a checked id back into an index, and gotoIndex
 * checks the button at an index.
 */
package com.obnotro.generatedUI.view.base.choice;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupViewHolder extends ChoiceViewHolder {

    RadioGroup radioGroup;
    /**
     * Only RadioButton children count, so children [TextView, A, B] give [idA, idB], and checking
     * B reports index 1.
     */
    List<Integer> radioButtonIdList = new ArrayList<>();

    public RadioGroupViewHolder(Context c, View v) {
        super(c, v);
        initRadioGroup(c, v);
    }

    private void initRadioGroup(Context c, View v) {
        if(v instanceof RadioGroup) {
            radioGroup = (RadioGroup) v;
            for(int i = 0 ; i < radioGroup.getChildCount() ; i ++) {
                View subView = radioGroup.getChildAt(i);
                if(subView instanceof RadioButton) {
                    int id = subView.getId();
                    // A button with no id gets a generated one so it can be found again by id.
                    if(id == View.NO_ID) {
                        id = View.generateViewId();
                        subView.setId(id);
                    }
                    radioButtonIdList.add(id);
                }
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int index = radioButtonIdList.indexOf(checkedId);
                    // Ids not in the list, such as -1 after the group is cleared, are ignored.
                    if(index != -1) {
                        chooseIndex(index);
                    }
                }
            });
        }
    }

    @Override
    public void gotoIndex(int index) {
        // The index must lie from 0 to the button count minus one, or List.get throws.
        radioGroup.check(radioButtonIdList.get(index));
    }

    /**
     * Returns a view id, not an index, and -1 when no button is checked.
     */
    public int getChecked() {
        return radioGroup.getCheckedRadioButtonId();
    }

}
