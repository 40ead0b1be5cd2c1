/*
 * Builds a fragment whose view is inflated from emp_main, with its center text view set to a fixed
 * label; newInstance creates it.
 */
package com.ralvilia.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvilia.app.R;

public class EmploymentFragment extends Fragment {
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        final View ret = inflater.inflate(R.layout.emp_main, container, false);
        final TextView center = (TextView) ret.findViewById(R.id.center);
        center.setText("就业");
        return ret;
    }

    /**
     * No argument bundle is set.
     */
    public static Fragment newInstance() {
        return new EmploymentFragment();
    }
}
