/*
 * Opens one topic screen chosen by the "class" string extra, which the menu fragment sets to one
 * of six keys, each mapped to its own fragment. If the fragment manager already holds a restored
 * fragment in R.id.fragment, that one replaces the newly built one so the container is not filled
 * twice. Activity results are forwarded to whichever fragment is held.
 */
package com.ralvilia.app.ui.disabusenew.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.disabusenew.ask.careerplan.CareerPlanFragment;
import com.ralvilia.app.ui.disabusenew.ask.entrepreneurship.EntrepreneurshipFragment;
import com.ralvilia.app.ui.disabusenew.ask.interview.InterviewGuideFragment;
import com.ralvilia.app.ui.disabusenew.ask.other.OtherFragment;
import com.ralvilia.app.ui.disabusenew.ask.resume.ResumeGuideFragment;
import com.ralvilia.app.ui.disabusenew.ask.skillimproment.SkillImprovementFragment;

public class CommonAskActivity extends BaseActivity {


    private Fragment fragment;
    private FragmentManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disabuse_extension_activity);
        ButterKnife.inject(this);
        // Keys are compared exactly and case-sensitively, so "interView" must match the sender's
        // spelling; for example, "careerPlan" builds a CareerPlanFragment.
        String clazz = getIntent().getExtras().getString("class");
        if("interView".equals(clazz)){
            fragment = new InterviewGuideFragment();

        } else if("resumeView".equals(clazz)){
            fragment = new ResumeGuideFragment();

        } else if("careerPlan".equals(clazz)){
            fragment = new CareerPlanFragment();
        } else if("skillImprovement".equals(clazz)){
            fragment = new SkillImprovementFragment();

        } else if("entrepreneurship".equals(clazz)){
            fragment = new EntrepreneurshipFragment();

        } else if("other".equals(clazz)){
            fragment = new OtherFragment();

        }
        manager = getSupportFragmentManager();
        // Restore is decided by what the container holds, not by savedInstanceState. When a
        // fragment is found, the one just built is dropped without ever being attached.
        Fragment restored = manager.findFragmentById(R.id.fragment);
        if (restored != null) {
            fragment = restored;
        } else {
            initView();
        }
    }

    private void initView(){
        FragmentTransaction trx = manager.beginTransaction();
        trx.add(R.id.fragment, fragment);
        trx.show(fragment).commit();
    }
    /**
     * Hands each result straight to the held fragment, so a topic fragment gets the results of
     * screens it started through this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode,resultCode,data);
    }
}
