/*
 * Gives fragments the same loading-dialog, alert and toast helpers as BaseActivity, built on the
 * host activity from getActivity. A Handler closes the single tracked SweetAlertDialog, either at
 * once or after a delay, and it does so the same way for any non-negative message code. Unlike the
 * activity, no hook runs after dismissal. The DataCallBack methods are empty defaults, and
 * findViewById is redirected to the fragment's own view.
 */
package com.ralvilia.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.ralvilia.app.AppContext;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.DataCallBack;
import com.ralvilia.app.widget.LoadingDialog;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;

public class BaseFragment extends Fragment implements DataCallBack {

    protected SPreferences sp;
    /**
     * Taken when the fragment is constructed, not in onCreate.
     */
    protected AppContext ac = AppContext.getInstance();
    protected LoadingDialog pd = null;
    protected DisplayMetrics dm;
    protected SweetAlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on getActivity, so the fragment must already be attached, as it is by the time
        // onCreate runs.
        sp = new SPreferences(getActivity());
        dm = UIHelper.getDisplayMetrics(getActivity());
        UIHelper.setSystemBarColor(getActivity());
    }


    protected void startProgressDialog(String message) {
        // These overloads fill in defaults: cancelable true, no cancel listener and model 0.
        startProgressDialog(message , true , null);
    }
    protected void startProgressDialog(String message , int model) {
        startProgressDialog(message , true , null, model);
    }

    protected void startProgressDialog(String message ,boolean cancelable) {
        startProgressDialog(message , cancelable , null);
    }

    protected void startProgressDialog(String message ,boolean cancelable ,int model) {
        startProgressDialog(message , cancelable , null, model);
    }

    protected void startProgressDialog(String message , DialogInterface.OnCancelListener onCancelListener) {
        startProgressDialog(message , true , onCancelListener);
    }
    protected void startProgressDialog(String message , DialogInterface.OnCancelListener onCancelListener, int model) {
        startProgressDialog(message , true , onCancelListener, model);
    }

    protected void startProgressDialog(String message ,boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        startProgressDialog(message , cancelable , onCancelListener, 0);
    }

    protected void startProgressDialog(String message ,boolean cancelable, DialogInterface.OnCancelListener onCancelListener, int model) {
        // Reuses the existing dialog and only switches its model. stopProgressDialog clears it so
        // the next call creates a new one.
        if (pd == null){
            pd = LoadingDialog.createDialog(getActivity(), model);
        } else{
            pd.changeModel(model);
        }
        pd.setCancelable(cancelable);
        pd.setMessage(message == null || message.equals("") ? "正在加载中"
                : message);
        // Always set, so a null listener clears one left from an earlier call.
        pd.setOnCancelListener(onCancelListener);
        pd.show();
    }

    protected void stopProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    
  protected SweetAlertDialog createalert(int alertType) {
       return createalert(alertType, -1);
  }

    protected SweetAlertDialog createalert(int alertType, int dialogMillis) {
    	
    	// Cancels any open alert first, so only one is shown and tracked.
    	if (alertDialog != null) {
    		alertDialog.cancel();
    		alertDialog = null;
		}
        alertDialog = new SweetAlertDialog(getActivity(), alertType);
        // A positive delay posts message 0, but here every message code ends in the same cancel.
        if (dialogMillis > 0) {
            handler.sendEmptyMessageDelayed(0, dialogMillis);
        }
        return alertDialog;
    }
    protected void dismissalert(int dialogMillis) {
        if (dialogMillis > 0) {
            handler.sendEmptyMessageDelayed(1, dialogMillis);
        } else {
            handler.sendEmptyMessage(1);
        }
    }
    protected void dismissalertWithCallback(int dialogMillis) {
        if (dialogMillis > 0) {
            handler.sendEmptyMessageDelayed(0, dialogMillis);
        } else {
            handler.sendEmptyMessage(0);
        }
    }



    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any non-negative code cancels the alert and clears the field, so repeated messages
            // do nothing. Codes 0 and 1 are treated alike.
            if (msg.what >= 0 && alertDialog != null) {
                alertDialog.cancel();
                alertDialog = null;
            }
        }
    };


    protected void toast(String message){
        ToastManager.toast(getActivity() , message);
    }

    /**
     * A short notice over the given screen; the same text is not repeated within two seconds.
     */
    protected void toastNifty(Activity activity, String message){
        ToastManager.toast(activity , message);
    }

    /**
     * These DataCallBack implementations are empty for subclasses to override.
     */
    @Override
    public void successRequest(AsyncResult asyncResult) {
    	
    }

    @Override
    public void failRequest(AsyncResult asyncResult) {

    }

    @Override
    public void cancelRequest(AsyncResult asyncResult) {

    }

    public View findViewById(int paramInt) {
        // Returns null before the fragment's view exists or after it is gone, instead of throwing.
        return getView() == null?null:getView().findViewById(paramInt);
    }

    @Override
    public <T extends Response> void successRequest(T t) {
    }
}
