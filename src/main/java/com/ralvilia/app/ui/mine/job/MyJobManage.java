/*
 * Hosts the applied-jobs fragment in a screen that has a back button. onCreate sets the layout,
 * injects the views and wires the back button. It then either adds a new MyAppliedJobs to the
 * container or takes back the one the fragment manager restored. Going back returns RESULT_OK with
 * an empty intent, finishes the activity and plays a transition.
 */
package com.ralvilia.app.ui.mine.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

/*我的==>我的招聘
* */
public class MyJobManage extends BaseActivity {

  @InjectView(R.id.fragment_container)
  View fragmentContainer;
  @InjectView(R.id.ib_left)
  ImageButton left;
  MyAppliedJobs myAppliedJobs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mine_jobmgr_main);
    // Must follow setContentView so the ids resolve, and precede initTitle, which uses left.
    ButterKnife.inject(this);
    initTitle();

    FragmentManager fm = getSupportFragmentManager();
    // Only on first creation; after a restore the fragment manager re-adds the fragment itself, so
    // adding here would stack a second copy.
    if (savedInstanceState == null) {
      myAppliedJobs = new MyAppliedJobs();
      fm.beginTransaction().add(R.id.fragment_container, myAppliedJobs).commit();
    } else {
      myAppliedJobs = (MyAppliedJobs) fm.findFragmentById(R.id.fragment_container);
    }

  }

  private void initTitle() {
    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        goBack();
      }
    });
  }



  private void goBack() {
    Intent intent = new Intent();
    setResult(RESULT_OK, intent);
    finish();
    UIHelper.myTransitionShow(this, 2);
  }

}
