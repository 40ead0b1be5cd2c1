/*
 * Finds a tagline's content text view and exposes it. bindViewModel accepts only a
 * TaglineViewModel, checked by a cast that throws ClassCastException otherwise, and reads nothing
 * from it.
 */
package com.obnotro.generatedUI.view.topic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class TaglineViewHolder extends BaseViewHolder {
    TextView content;

    public TaglineViewHolder(Context c, View v) {
        super(c, v);
        content = (TextView) v.findViewById(R.id.content);
    }

    public TextView getContent() {
        return content;
    }

    public void bindViewModel(Object object) {
        TaglineViewModel model = (TaglineViewModel) object;
    }
}
