/*
 * Hosts the consultation menu fragment in a translucent layout. On first creation it adds a new
 * fragment; after recreation it takes back the fragment the manager already restored into
 * R.id.fragment, so the container is not filled twice.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;

public class AskOnlineActivity extends BaseActivity {

    private Fragment fragment;
    private FragmentManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translucent_activity);
        ButterKnife.inject(this);
        manager = getSupportFragmentManager();
        // A null bundle means a first launch. On recreation the manager has already re-attached
        // the old fragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            fragment = new DisabuseExtensionFragment();
            initView();
        } else {
            fragment = manager.findFragmentById(R.id.fragment);
        }
    }

    /**
     * Adds the held fragment to the container and commits in one transaction; only the
     * first-launch path calls this.
     */
    private void initView(){
        FragmentTransaction trx = manager.beginTransaction();
        trx.add(R.id.fragment, fragment);
        trx.show(fragment).commit();
    }
}
