/*
 * Entry screen for an activity. getIn requests the first page of the activity's companies and, on
 * success, hands the resulting array to UIHelper.showActivityDetail with id "0". Only one request
 * runs at a time: queryAcI is cleared when a result arrives or when the user cancels the progress
 * dialog. The header's right control opens UIHelper.showSweep.
 */
package com.ralvilia.app.ui.employment.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvilia.app.AppException;
import com.ralvilia.app.R;
import com.ralvilia.app.async.emp.AsyncActivtyCompanyInfo;
import com.ralvilia.app.bean.ActivityCompanyArray;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.bean.Result;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.ui.BaseActivity;

public class ActivityIndex extends BaseActivity implements View.OnClickListener {

    /**
     * Non-null only while a company request is in flight; it blocks duplicate requests.
     */
    private AsyncActivtyCompanyInfo queryAcI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_activity_index);
        initTitle();
    }

    private void initTitle() {
        ImageButton mLeft = (ImageButton) findViewById(R.id.ib_left);
        mLeft.setOnClickListener(UIHelper.finish(ActivityIndex.this));
        LinearLayout mRight = (LinearLayout) findViewById(R.id.ll_right);
        mRight.setOnClickListener(this);
    }

    /**
     * Takes a View only so it can be used as a click handler; the view is ignored.
     */
    public void getIn(View v) {
        queryAcI();
    }

    /**
     * 获取活动的公司列表
     */
    private void queryAcI() {
        if (ac.isNetworkConnected(ActivityIndex.this)
                && queryAcI == null) {
            startProgressDialog(null);
            // Canceling the progress dialog cancels the task and clears the reference so the user
            // can try again.
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    queryAcI.cancel(true);
                    queryAcI = null;
                }
            });
            queryAcI = new AsyncActivtyCompanyInfo(ActivityIndex.this);
            // First page 0, empty keyword, op 0 and activity id 0, in the same argument order as
            // ActivityDetail.
            queryAcI.execute("0", "", "0", "0");
        }
    }

    @Override
    public void successRequest(AsyncResult asr) {
        // Runs the base handling first, then stops this screen's progress dialog.
        super.successRequest(asr);
        stopProgressDialog();
        String t = asr.getType();
        AppException appExc = asr.getAppEx();
        Result result = asr.getResult();
        if (appExc == null) {
            // Other result types are ignored here, though the reference is still cleared below.
            if (t.equals("AsyncActivtyCompanyInfo")) {
                if (result != null) {
                    if (result.getErrorCode() == 1) {
                        ActivityCompanyArray aca = (ActivityCompanyArray) result;
                        UIHelper.showActivityDetail(this, "0", aca);
                    } else {
                        UIHelper.ToastMessagePic(this,
                                result.getErrorMessage(),
                                Toast.LENGTH_LONG);
                    }
                } else {
                    UIHelper.ToastMessagePic(this,
                            "获取数据失败",
                            Toast.LENGTH_LONG);
                }
            }
        } else {
            appExc.makeToast(ActivityIndex.this);
        }
        // Cleared on every outcome, so the next getIn can start a new request.
        queryAcI = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_right) {
            UIHelper.showSweep(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            UIHelper.myTransitionShow(this, 2);
        }
        return super.onKeyDown(keyCode, event);
    }
}
