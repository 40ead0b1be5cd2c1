/*
 * Wraps the post-type screen's view. The constructor injects the list, search box and search row
 * from the parent view, then builds a RefreshableListViewController over the list, which the
 * fragment uses to register row types and bind data. The getters expose the views and that
 * controller.
 */
package com.ralvilia.app.ui.mine.resume;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obnotro.app.ui.base.BaseController;
import com.obnotro.app.ui.base.RefreshableListViewController;
import com.ralvilia.app.R;

public class PostTypeController extends BaseController {

    final RefreshableListViewController viewHolder;

    @InjectView(R.id.lv_list)
    ListView postTypes;
    @InjectView(R.id.et_search_box)
    EditText searchBox;
    @InjectView(R.id.rl_search_box)
    View rlSearchBox;

    public PostTypeController(Context context, View parentView) {
        super(context, parentView);
        ButterKnife.inject(this, parentView);
        // This must follow inject, because postTypes is null until then.
        viewHolder = new RefreshableListViewController(context, postTypes);
    }

    public RefreshableListViewController getViewHolder() {
        return viewHolder;
    }

    public ListView getPostTypes() {
        return postTypes;
    }

    public EditText getSearchBox() {
        return searchBox;
    }

    public View getRlSearchBox() {
        return rlSearchBox;
    }
}
