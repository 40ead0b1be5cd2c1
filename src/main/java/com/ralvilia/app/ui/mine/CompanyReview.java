/*
 * Shows the company review screen under a header whose title depends on the isFromMine boolean
 * extra. The header back button and the hardware back key both call goBack, which finishes the
 * activity and plays the exit transition.
 */
package com.ralvilia.app.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.ralvilia.app.R;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

public class CompanyReview extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_company_review);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        initBaseHeader(1, 0);
        String title = "公司";
        // The extra defaults to false, so an intent without it keeps the company title.
        if (getIntent().getBooleanExtra("isFromMine", false)) {
            title = "认证";
        }
        setHeaderTxt(null, title, null);
        setHeaderListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        }, null);
    }

    private void goBack() {
        finish();
        UIHelper.myTransitionShow(CompanyReview.this, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

}
