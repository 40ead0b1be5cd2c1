/*
 * Exposes the name, tag layout and logo views of a company summary item for other code to fill.
 * The constructor binds them from the given view after BaseController has received it.
 */
package com.obnotro.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;
import com.ralvilia.app.widget.FlowLayout;

public class CompanySummaryController extends BaseController {
    public CompanySummaryController(Context c, View view) {
        super(c, view);
        // The fields declared below are still assigned here, because Java sets up all instance
        // fields before the constructor body runs, wherever they appear in the class.
        ButterKnife.inject(this, view);
    }

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.tag_layout)
    FlowLayout mTagLayout;

    @InjectView(R.id.logo)
    ImageView logo;

    public TextView getName() {
        return name;
    }

    public FlowLayout getmTagLayout() {
        return mTagLayout;
    }

    public ImageView getLogo() {
        return logo;
    }
}
