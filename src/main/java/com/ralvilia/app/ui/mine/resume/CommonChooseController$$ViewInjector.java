/*
 * Binds CommonChooseController's itemList to the ListView with id item_list through a ButterKnife
 * Finder, failing with the quoted field name if it is absent; reset clears the field.
 */
package com.ralvilia.app.ui.mine.resume;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class CommonChooseController$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommonChooseController target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
        target.itemList = (ListView) view;
    }

    public static void reset(CommonChooseController target) {
        target.itemList = null;
    }
}
