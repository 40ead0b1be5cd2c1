/*
 * Binds CommonSummaryController's itemName text view and chooseTag view by id through a
 * ButterKnife Finder. findRequiredView fails with the quoted field name when an id is missing, and
 * reset sets both fields back to null.
 */
package com.ralvilia.app.ui.mine.resume;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class CommonSummaryController$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommonSummaryController target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
        target.itemName = (TextView) view;
        target.chooseTag = finder.findRequiredView(source, R.id.choose_tag, "field 'chooseTag'");
    }

    public static void reset(CommonSummaryController target) {
        target.itemName = null;
        target.chooseTag = null;
    }
}
