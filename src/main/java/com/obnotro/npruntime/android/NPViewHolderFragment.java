/*
 * Shows a view holder, built reflectively from a Class and a layout id carried in the fragment
 * arguments, and binds a view model to it while resumed. Arguments come from create,
 * createArguments or setViewHolder and are read in onCreate; the layout is inflated in
 * onCreateView and the holder is constructed with (Context, View) in onViewCreated. Binding
 * happens on every resume and unbinding on every pause.
 */
package com.obnotro.npruntime.android;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.generatedUI.view.base.BaseViewHolder;
import com.obnotro.generatedUI.view.base.BaseViewModel;

public class NPViewHolderFragment extends Fragment {
    private static final String rootViewHolderClassKey = "com.obnotro.npruntime.root_view_holder_class";
    private static final String rootViewHolderLayoutKey = "com.obnotro.npruntime.root_view_holder_layout";

    private Class<? extends BaseViewHolder> viewHolderClazz;
    private int viewHolderLayout;
    private BaseViewHolder viewHolder;

    public static NPViewHolderFragment create(Class<? extends BaseViewHolder> clazz, int layout) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(rootViewHolderClassKey, clazz);
        arguments.putInt(rootViewHolderLayoutKey, layout);
        NPViewHolderFragment fragment = new NPViewHolderFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Bundle createArguments(Class<? extends BaseViewHolder> clazz, int layout) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(rootViewHolderClassKey, clazz);
        arguments.putInt(rootViewHolderLayoutKey, layout);
        return arguments;
    }

    /**
     * Writes the two keys into the caller's bundle and returns that same bundle, so they can sit
     * alongside other arguments.
     */
    public static Bundle createArguments(Bundle arguments, Class<? extends BaseViewHolder> clazz, int layout) {
        arguments.putSerializable(rootViewHolderClassKey, clazz);
        arguments.putInt(rootViewHolderLayoutKey, layout);
        return arguments;
    }

    /**
     * Only takes effect if called before onCreate, which is where the arguments are read.
     */
    public void setViewHolder(Class<? extends BaseViewHolder> clazz, int layout) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable(rootViewHolderClassKey, clazz);
        arguments.putInt(rootViewHolderLayoutKey, layout);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            viewHolderClazz = (Class<? extends BaseViewHolder>) arguments.getSerializable(rootViewHolderClassKey);
            viewHolderLayout = arguments.getInt(rootViewHolderLayoutKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(viewHolderLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The class needs a public (Context, View) constructor; any failure is swallowed and
            // leaves viewHolder null, so onResume and onPause skip it and getViewHolder returns
            // null.
            viewHolder = viewHolderClazz.getConstructor(Context.class, View.class).newInstance(getActivity(), view);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A view model set after this runs is not bound until the next resume.
        if (viewHolder != null && viewModel != null) {
            viewHolder.bindViewModel(viewModel);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewHolder != null)
            viewHolder.unbindViewModel();
    }

    public BaseViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Held across pause and resume and bound again on each resume.
     */
    private BaseViewModel viewModel;

    public void setViewModel(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
