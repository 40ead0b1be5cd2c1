/*
 * Holds the two views of one choice row, the name text and the selection tag, injected from the
 * row view after BaseController is set up. CommonChooseFragment's binder reads them through the
 * getters to set the text and to show or hide the tag.
 */
package com.ralvilia.app.ui.mine.resume;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;

public class CommonSummaryController extends BaseController {

    @InjectView(R.id.item_name)
    TextView itemName;

    @InjectView(R.id.choose_tag)
    View chooseTag;

    public CommonSummaryController(Context context, View view) {
        super(context, view);
        ButterKnife.inject(this, view);
    }

    public TextView getItemName() {
        return itemName;
    }

    public View getChooseTag() {
        return chooseTag;
    }
}
