/*
 * Wraps a root view that holds a list and builds a RefreshableListViewController over it. Callers
 * reach that controller through getController to register item layouts and bind models.
 */
package com.ralvilia.app.ui.mine.resume;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;

public class CommonChooseController extends BaseController {

    protected final RefreshableListViewController controller;

    @InjectView(R.id.item_list)
    ListView itemList;

    public CommonChooseController(Context context, View rootView) {
        super(context, rootView);
        // Injection has to come first, because the controller below is built from itemList.
        ButterKnife.inject(this, rootView);

        controller = new RefreshableListViewController(context, itemList);
    }

    public RefreshableListViewController getController() {
        return controller;
    }

}
