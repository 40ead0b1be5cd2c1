/*
 * Holds one post-type row: the constructor injects its name label and check-mark view from the row
 * view, and the fragment's row binder sets the name and shows the check mark on tap.
 */
package com.ralvilia.app.ui.mine.resume;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.ralvilia.app.R;

public class PostTypeSummaryController extends BaseController {

    @InjectView(R.id.tv_name)
    TextView vName;

    @InjectView(R.id.iv_check)
    View vCheck;

    public PostTypeSummaryController(Context c, View v) {
        super(c, v);
        ButterKnife.inject(this, v);
    }

    public TextView getvName() {
        return vName;
    }

    public View getvCheck() {
        return vCheck;
    }
}
