/*
 * Finds the left and right header areas and the new-message count text of the square screen, and
 * hands them out through getters.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class SquareViewHolder extends BaseViewHolder {
    View headerLeftArea;
    View headerRightArea;
    TextView newMessageCount;

    public SquareViewHolder(Context c, View v) {
        super(c, v);
        headerLeftArea = v.findViewById(R.id.header_left_area);
        headerRightArea = v.findViewById(R.id.header_right_area);
        newMessageCount = (TextView) v.findViewById(R.id.new_message_count);
    }

    public View getHeaderLeftArea() {
        return headerLeftArea;
    }

    public View getHeaderRightArea() {
        return headerRightArea;
    }

    public TextView getNewMessageCount() {
        return newMessageCount;
    }

    /**
     * Reads no subject from the model; the cast throws ClassCastException if the argument is not a
     * SquareViewModel.
     */
    public void bindViewModel(Object object) {
        SquareViewModel model = (SquareViewModel) object;
    }
}
