/*
 * Binds the three Notices view fields to views found by resource id in the given source, and reset
 * sets them back to null. inject has to run after the layout is inflated so that each id resolves,
 * and each cast assumes the id names a view of that field's type.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

public class Notices$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Notices target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = (AutoPull2RefreshListView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'markReadAll'");
        target.markReadAll = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_right, "field 'rightArea'");
        target.rightArea = (ViewGroup) view;
    }

    /**
     * Nulls every field that inject set.
     */
    public static void reset(Notices target) {
        target.mListView = null;
        target.markReadAll = null;
        target.rightArea = null;
    }
}
