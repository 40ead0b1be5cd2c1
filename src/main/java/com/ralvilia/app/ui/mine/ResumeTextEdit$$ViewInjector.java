/*
 * Binds ResumeTextEdit's edit field and its clear-text icon by resource id, and reset nulls both.
 * inject has to follow setContentView so the ids resolve.
 */
package com.ralvilia.app.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralvilia.app.R;

public class ResumeTextEdit$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ResumeTextEdit target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_edit, "field 'mEdit'");
        target.mEdit = (EditText) view;
		view = finder.findRequiredView(source, R.id.iv_nicky_rename, "field 'nickyRename'");
		target.nickyRename = (View) view;

    }

    public static void reset(ResumeTextEdit target) {
        target.mEdit = null;
		target.nickyRename = null;
    }
}
