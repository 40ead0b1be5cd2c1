/*
 * Hosts one ResumeListFragment under a title bar whose back icon finishes the activity, and passes
 * login and refresh calls on to that fragment. On recreation the fragment already in the container
 * is reused rather than added again, so once onCreate returns the fragment field is set. Page
 * start and end are reported to analytics on resume and pause.
 */
package com.ralvilia.app.ui.elite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnotro.app.ui.base.IRefreshable;
import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 人才
 */
public class EliteActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, IRefreshable {
    private ResumeListFragment fragment;

    @Override
    public void onCreate(Bundle onSavedInstance) {
        super.onCreate(onSavedInstance);

        setContentView(R.layout.elite_container);
        ButterKnife.inject(this);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("人才");
        ImageView leftBtn = (ImageView) findViewById(R.id.left_icon);
        leftBtn.setImageResource(R.drawable.shared_navigation_bar_left_icon_back_new);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a configuration change or a process restore, the fragment manager has already
        // re-attached the old fragment. Adding a new one here would stack two lists in the same
        // container.
        if (onSavedInstance != null) {
            fragment = (ResumeListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_elite_container);
        }
        if (fragment == null) {
            fragment = new ResumeListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_elite_container, fragment).show(fragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Relies on onCreate having run first, since fragment is null until then.
     */
    public void login() {
        fragment.login();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("elite_resume_list");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("elite_resume_list");
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
    }

    @Override
    public void refresh(String[] argus) {
        fragment.refresh(argus);
    }
}
