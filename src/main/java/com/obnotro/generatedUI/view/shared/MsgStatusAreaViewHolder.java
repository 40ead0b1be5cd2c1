/*
 * Finds a message status area's uploading and retry views in the given root view and exposes them,
 * so callers can show or hide them or attach listeners to them directly. Binding requires a
 * MsgStatusAreaViewModel, which carries no values.
 */
package com.obnotro.generatedUI.view.shared;

import android.content.Context;
import android.view.View;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.ralvilia.app.R;

public class MsgStatusAreaViewHolder extends BaseViewHolder {
    View uploading;
    View retry;

    public MsgStatusAreaViewHolder(Context context, View rootView) {
        super(context, rootView);
        uploading = rootView.findViewById(R.id.uploading);
        retry = rootView.findViewById(R.id.retry);
    }

    public View getUploading() {
        return uploading;
    }

    public View getRetry() {
        return retry;
    }

    @Override
    public void bindViewModel(Object data) {
        MsgStatusAreaViewModel viewModel = (MsgStatusAreaViewModel)data;
    }

}
