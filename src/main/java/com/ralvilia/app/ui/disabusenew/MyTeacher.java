/*
 * Standalone "my teacher" screen. It puts a TeacherPostCardFragment, created with true, into
 * fl_container under a header whose left action finishes the activity. Activity results that carry
 * data are passed on to that fragment. The back key finishes with a transition.
 */
package com.ralvilia.app.ui.disabusenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MyTeacher extends BaseActivity{
    private TeacherPostCardFragment teacherPostCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dis_new_my_teacher);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        initBaseHeader(1, 0);
        setHeaderTxt(null, "我的导师", null);
        setHeaderListener(UIHelper.finish(this), null);

        teacherPostCardFragment = TeacherPostCardFragment.newInstance(true);
        // replace swaps the fragment into fl_container, so fl_container holds only this one
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, teacherPostCardFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with transition 2 and then still passes the key event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            UIHelper.myTransitionShow(this, 2);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are not forwarded to the fragment.
        if (data != null) {
           teacherPostCardFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("qaa_my_teacher");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("qaa_my_teacher");
    }
}
