/*
 * Provides the shared behaviour that screens inherit: a header bar with optional text or image
 * buttons, one reusable loading dialog, one timed alert dialog, toast-based error reporting, and a
 * chain for routing UI-state requests between activities. Errors from request receivers and Rx
 * subscribers go through publishError into errorPublisher. onCreate subscribes to errorPublisher
 * on the main thread and shows each message as a toast. Alert dismissal is posted to a Handler so
 * that it can be delayed, and message 0 also runs the afterAlertDismiss hook. UI-state requests
 * travel as a string array extra: each activity restarts the flow through Main, passes the array
 * up with setResult and finish, or stops when it is the last entry.
 */
package com.ralvilia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.app.AppContext;
import com.ralvilia.app.R;
import com.ralvilia.app.api.Response;
import com.ralvilia.app.bean.AsyncResult;
import com.ralvilia.app.common.ACache;
import com.ralvilia.app.common.AppManager;
import com.ralvilia.app.common.DensityUtil;
import com.ralvilia.app.common.SPreferences;
import com.ralvilia.app.common.StringUtils;
import com.ralvilia.app.common.UIHelper;
import com.ralvilia.app.common.interfaces.DataCallBack;
import com.ralvilia.app.widget.LoadingDialog;
import com.ralvilia.app.widget.sweetalert.SweetAlertDialog;
import com.ralvilia.generatedAPI.template.APIDefinition;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends FragmentActivity implements DataCallBack {
    /**
     * Header modes read by initBaseHeader for each side. NONE hides both widgets, IB shows only
     * the image button and TV shows only the text view. Any other value is treated like NONE.
     */
    protected static final int NONE = 0;
    protected static final int IB = 1;// ImageButton
    protected static final int TV = 2;// TextView
    protected AppContext ac;
    protected SPreferences sp;
    protected ACache globalCache;

    protected LoadingDialog pd = null;

    /**
     * Set by initBaseHeader. Until it runs, both stay 0 (NONE), so setHeaderImage and
     * setHeaderListener do nothing before that call.
     */
    protected int leftType = 0;
    protected int rightType = 0;
    protected DensityUtil du;
    protected TextView mCenter;
    protected TextView mTvLeft;
    protected TextView mTvRight;

    protected ImageButton mIbLeft;
    protected ImageButton mIbRight;
    protected InputMethodManager imm;
    /**
     * Only one alert is tracked at a time. createalert cancels the previous one, and the handler
     * sets this back to null once the alert is dismissed.
     */
    protected SweetAlertDialog alertDialog;
    public NPSharedObjectHolder npSharedObjectHolder;

    public BaseActivity() {
        // Created with the activity, so it already exists before onCreate runs.
        npSharedObjectHolder = new NPSharedObjectHolder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        sp = new SPreferences(this);
        globalCache = ACache.get(this);
        ac = AppContext.getInstance();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        du = new DensityUtil(this);
        // Shows each non-null message pushed through publishError as a toast. observeOn switches
        // delivery to the main thread, so receivers on other threads can report errors too. The
        // subscription is kept in baseSubscriptions.
        baseSubscriptions.add(errorPublisher
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String m) {
                        toast(m);
                    }
                }));
        UIHelper.setSystemBarColor(this);
    }

    /**
     * Tints the status bar with color.
     */
    protected void setSystemBarColor(int color) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }


    /**
     *  初始化头部,leftType和rightType可以分别是NONE,IB,TV
     * @param leftType 代表控制左侧按钮的属性
     * @param rightType 代表控制右侧按钮的属性
     */
    protected void initBaseHeader(int leftType, int rightType) {
        // Looks up the five header views by id, so the layout holding them must already be set.
        // Call this before the other header helpers, which rely on these fields and modes.
        // Example: initBaseHeader(IB, TV) shows the left image button and the right text view, and
        // hides the other two.
        this.leftType = leftType;
        this.rightType = rightType;
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mCenter = (TextView) findViewById(R.id.center);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIbLeft = (ImageButton) findViewById(R.id.ib_left);
        mIbRight = (ImageButton) findViewById(R.id.ib_right);
        switch (leftType) {
            case IB:
                mIbLeft.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.GONE);
                break;

            case TV:
                mTvLeft.setVisibility(View.VISIBLE);
                mIbLeft.setVisibility(View.GONE);
                break;

            default:
                mTvLeft.setVisibility(View.GONE);
                mIbLeft.setVisibility(View.GONE);
                break;
        }
        switch (rightType) {
            case IB:
                mIbRight.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.GONE);
                break;

            case TV:
                mTvRight.setVisibility(View.VISIBLE);
                mIbRight.setVisibility(View.GONE);
                break;

            default:
                mTvRight.setVisibility(View.GONE);
                mIbRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据上面设置的属性，设定文字
     */
    protected void setHeaderTxt(String left, String center, String right) {
        // A null argument keeps that label's current text. No mode check is made, so text is set
        // even on a side that is hidden or uses an image button.
        if (left != null)
            mTvLeft.setText(left);
        if (center != null)
            mCenter.setText(center);
        if (right != null)
            mTvRight.setText(right);
    }

    /**
     * In the int overloads each int is a string resource id, resolved with getString before
     * delegating to the String version. To skip a label, use a String form and pass null.
     */
    protected void setHeaderTxt(int left, String center,
                                String right) {
        setHeaderTxt(getString(left), center, right);
    }

    protected void setHeaderTxt(String left, String center,
                                int right) {
        setHeaderTxt(left, center, getString(right));
    }

    protected void setHeaderTxt(String left, int center,
                                String right) {
        setHeaderTxt(left, getString(center), right);
    }

    protected void setHeaderTxt(int left, int center,
                                String right) {
        setHeaderTxt(getString(left), getString(center), right);
    }

    protected void setHeaderTxt(int left, String center,
                                int right) {
        setHeaderTxt(getString(left), center, getString(right));
    }

    protected void setHeaderTxt(String left, int center,
                                int right) {
        setHeaderTxt(left, getString(center), getString(right));
    }

    protected void setHeaderTxt(int left, int center,
                                int right) {
        setHeaderTxt(getString(left), getString(center), getString(right));
    }

    /**
     * 根据上面设置的属性，设置按钮中的图像
     */
    protected void setHeaderImage(int left, int right) {
        // A resource id of 0 skips that side. The image is applied only when that side was set up
        // as IB.
        if (left != 0 && leftType == IB) {
            mIbLeft.setImageDrawable(getResources().getDrawable(left));
        }
        if (right != 0 && rightType == IB) {
            mIbRight.setImageDrawable(getResources().getDrawable(right));
        }
    }


    protected void setHeaderListener(View.OnClickListener left,
                                     View.OnClickListener right) {
        // Each listener goes to whichever widget the stored mode shows. With NONE the listener is
        // not attached anywhere.
        switch (leftType) {
            case IB:
                mIbLeft.setOnClickListener(left);
                break;
            case TV:
                mTvLeft.setOnClickListener(left);
                break;
        }
        switch (rightType) {
            case IB:
                mIbRight.setOnClickListener(right);
                break;
            case TV:
                mTvRight.setOnClickListener(right);
                break;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }


    protected void toast(Context context, String msg, int icon) {
        UIHelper.ToastMessagePic(context, msg, icon);
    }

    protected void toast(String msg) {
        ToastManager.toast(this, msg);
    }

    /**
     * A short notice over the given screen; the same text is not repeated within two seconds.
     */
    protected void toastNifty(Activity activity, String msg) {
        ToastManager.toast(activity, msg);
    }

    protected SweetAlertDialog createalert(int alertType) {
        // Passing -1 means the alert is not dismissed automatically.
        return createalert(alertType, -1);
    }

    protected SweetAlertDialog createalert(int alertType, int dialogMillis) {
        // An open alert is cancelled before being replaced, so at most one is shown and tracked.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        alertDialog = new SweetAlertDialog(this, alertType);
        // A positive delay posts message 1, which dismisses the alert without calling
        // afterAlertDismiss. For example, createalert(type, 1500) closes it about 1.5 seconds
        // later.
        if (dialogMillis > 0) {
            handler.sendEmptyMessageDelayed(1, dialogMillis);
        }
        return alertDialog;
    }

    protected void dismissalert(int dialogMillis) {
        // Message 1 dismisses without the hook. A delay of 0 or less posts the message right away.
        if (dialogMillis > 0) {
            handler.sendEmptyMessageDelayed(1, dialogMillis);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    protected void dismissalertWithCallback(int dialogMillis) {
        // Message 0 dismisses the alert and then calls afterAlertDismiss.
        if (dialogMillis > 0) {
            handler.sendEmptyMessageDelayed(0, dialogMillis);
        } else {
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * Hook run by the handler after a message-0 dismissal, which comes from
     * dismissalertWithCallback or dismissalertWithType. It is empty here so subclasses can
     * override it.
     */
    protected void afterAlertDismiss() {

    }

    protected void dismissalertWithType(String title, int type) {
        // Does nothing unless createalert made an alert. Otherwise it turns the alert into a
        // single-button notice of the given type, which closes with the callback on ok or after
        // 2000 ms, whichever comes first. The handler clears alertDialog on the first dismissal,
        // so afterAlertDismiss runs only once.
        if (alertDialog != null) {
            alertDialog
                    .setHasBtn(true)
                    .showCancelButton(false)
                    .setConfirmText("ok")
                    .setConfirmClickListener(
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(
                                        SweetAlertDialog sweetAlertDialog) {
                                    dismissalertWithCallback(0);
                                }
                            }
                    ).changeAlertType(type);
            alertDialog.setTitleText(title);
            dismissalertWithCallback(2000);
        }
    }

    /**
     * Carries error text from publishError to the toast subscriber set up in onCreate. A
     * PublishSubject does not replay, so messages published before that subscription are not
     * shown.
     */
    protected final PublishSubject<String> errorPublisher = PublishSubject.create();


    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any non-negative code dismisses the tracked alert. The null check turns later or
            // duplicate messages into no-ops once the alert is gone. Only what == 0 runs the hook.
            if (msg.what >= 0 && alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
                if (msg.what == 0) {
                    afterAlertDismiss();
                }
            }
        }
    };

    /**
     * These DataCallBack implementations are empty. Subclasses override the ones they use.
     */
    @Override
    public void successRequest(AsyncResult asyncResult) {

    }
    @Override
    public <T extends Response> void successRequest(T t) {
    }

    @Override
    public void failRequest(AsyncResult asyncResult) {

    }

    @Override
    public void cancelRequest(AsyncResult asyncResult) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned intent that carries a UI-state request is consumed here. super is called only
        // when there is no data or the request was not acted on.
        if(data == null || !handleUIStateRequest(data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected String uiName() {
        // The name this screen answers to in UI-state arrays. Subclasses override it to take part
        // in routing.
        return "";
    }

    protected void onRequestUIUrl(String[] uiUrl) {
        //重新执行当前Activity返回的UI状态（在当前界面不能完成时）
        Intent intent = new Intent(this, Main.class);
        // Hands the whole array to Main under the shared extra key. The reply reaches
        // onActivityResult, where handleUIStateRequest inspects it again.
        intent.putExtra("com.obnotro.app_ui_state_request_url", uiUrl);
        startActivityForResult(intent, 0x11000001);
    }

    public void requestUIStateChange(String[] uiUrl) {
        // The intent only packs the array for handleUIStateRequest and is never started.
        Intent intent = new Intent(this, Main.class);
        intent.putExtra("com.obnotro.app_ui_state_request_url", uiUrl);
        handleUIStateRequest(intent); //直接在当前UI做UI状态切换，不重新执行Activity
    }

    protected String nextUiName(String[]uiUrl) {
        String currentUiName = uiName();
        return nextUiName(uiUrl, currentUiName);
    }
    protected String nextUiName(String[] uiUrl, String currentUiName) {
        // Example: with uiUrl {"a","b","c"} and current "b", the index is 1 and the method returns
        // "c". With current "c", or a name not in the array, it returns null.
        int currentIndex = Arrays.asList(uiUrl).indexOf(currentUiName);
        if(currentIndex >= 0 && (currentIndex + 1) < uiUrl.length)
            return uiUrl[currentIndex + 1];
        else
            return null;
    }


    private boolean handleUIStateRequest(Intent data) {
        // Returns true only when it has acted. Example with {"a","b","c"}: uiName "b" calls
        // onRequestUIUrl. "x" finishes with RESULT_OK and passes the array to the parent. "c", as
        // the last entry, returns false and leaves the result to the normal path.
        String[] uiUrl = data.getStringArrayExtra("com.obnotro.app_ui_state_request_url");
        boolean uiUpdated = false;
        if(uiUrl != null && uiUrl.length != 0) { //如果返回结果中包含UI状态请求
            if(!uiUrl[uiUrl.length - 1].equals(uiName())) {//如果状态不是当前状态，那么将结果返回上层界面，直至返回到其所在的界面
                if (Arrays.asList(uiUrl).contains(uiName())) { //如果当前界面是返回的UI状态中的界面之一，那么首先进入该界面
                    onRequestUIUrl(uiUrl);
                } else {
                    Intent i = new Intent();
                    i.putExtra("com.obnotro.app_ui_state_request_url", uiUrl);
                    setResult(RESULT_OK, i);
                    finish();
                }
                uiUpdated = true;
            }
        }
        return uiUpdated;
    }

    /**
     * Sends an Rx error's message to the owning activity's toast. If the activity is not a
     * BaseActivity, the reference stays null and errors are dropped. Subclasses supply onNext.
     */
    public abstract static class BaseSubscriber<T> extends Subscriber<T> {
        BaseActivity activity = null;

        public BaseSubscriber(Activity activity) {
            if (activity instanceof BaseActivity)
                this.activity = (BaseActivity) activity;
        }

        @Override
        public void onError(final Throwable e) {
            if (activity != null)
                activity.publishError(e.getMessage());
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * Splits BaseManager's single result callback into onSuccess and onError. By default onError
     * shows the detail text as a toast through publishError.
     */
    public static class BaseResultReceiver<T> implements BaseManager.ResultReceiver<T> {
        BaseActivity activity = null;

        public BaseResultReceiver(Activity activity) {
            if (activity instanceof BaseActivity)
                this.activity = (BaseActivity) activity;
        }

        @Override
        public void receiveResult(Boolean isSuccess, ErrorCode errorCode, final String detail, final T result) {
            if (isSuccess) {
                onSuccess(result);
            } else {
                onError(errorCode, detail);
            }
        }

        public void onSuccess(T result) {
        }

        public void onError(ErrorCode errorCode, final String detail) {
            if (activity != null)
                activity.publishError(detail);
        }
    }

    public void publishError(final String error) {
        // Null messages are dropped, so a Throwable with no message produces no toast.
        if(error != null)
            errorPublisher.onNext(error);
    }

    /**
     * Holds the error-toast subscription added in onCreate.
     */
    protected final CompositeSubscription baseSubscriptions = new CompositeSubscription();

    //===========================ProgressDialog
    protected void startProgressDialog() {
        // These overloads fill in defaults: cancelable true, no cancel listener and model 0.
        startProgressDialog(null);
    }

    protected void startProgressDialog(String message) {
        startProgressDialog(message, true, null);
    }

    protected void startProgressDialog(String message, int model) {
        startProgressDialog(message, true, null, model);
    }

    protected void startProgressDialog(String message, boolean cancelable) {
        startProgressDialog(message, cancelable, null);
    }

    protected void startProgressDialog(String message, boolean cancelable, int model) {
        startProgressDialog(message, cancelable, null, model);
    }

    protected void startProgressDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        startProgressDialog(message, true, onCancelListener);
    }

    protected void startProgressDialog(String message, DialogInterface.OnCancelListener onCancelListener, int model) {
        startProgressDialog(message, true, onCancelListener, model);
    }

    protected void startProgressDialog(String message, boolean cancelable,
                                       DialogInterface.OnCancelListener onCancelListener) {
        startProgressDialog(message, cancelable, onCancelListener, 0);
    }

    protected void startProgressDialog(String message, boolean cancelable,
                                       DialogInterface.OnCancelListener onCancelListener, int model) {
        // One LoadingDialog is reused while it exists: a second call only switches its model and
        // updates its settings. stopProgressDialog clears it, so the next call builds a fresh
        // dialog.
        if (pd == null) {
            pd = LoadingDialog.createDialog(this, model);
        } else {
            pd.changeModel(model);
        }
        pd.setCancelable(cancelable);
        // A null or empty message falls back to the default loading text.
        pd.setMessage(message == null || message.equals("") ? "正在加载中"
                : message);
        // The listener is always set, so passing null clears a listener left from an earlier call.
        pd.setOnCancelListener(onCancelListener);
        pd.show();
    }

    protected void startProgressDialog(boolean cancelableOutside, String message) {
        // This variant sets only touch-outside cancelling. On a reused dialog, the cancelable flag
        // and cancel listener from the previous call stay in force.
        if (pd == null) {
            pd = LoadingDialog.createDialog(this, 0);
        } else {
            pd.changeModel(0);
        }
        pd.setCanceledOnTouchOutside(cancelableOutside);
        pd.setMessage(message == null || message.equals("") ? "正在加载中"
                : message);
        pd.show();
    }

    public void setProgressDialogMsg(String message) {
        // Does nothing when no dialog exists.
        if (pd != null) {
            pd.setMessage(message == null || message.equals("") ? "正在加载中"
                    : message);
        }
    }

    protected void stopProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }


    public <T extends APIDefinition> void requestAPIWithProgressDialog(T msg, String loadingTip, final RequestCallback callBack) {
        // When no tip is given, as judged by StringUtils.isEmpty, the default submit text is
        // shown.
        startProgressDialog(StringUtils.isEmpty(loadingTip) ? "正在提交信息" : loadingTip);
        BaseManager.postRequest(msg, new BaseActivity.BaseResultReceiver<T>(this) {
            @Override
            public void onSuccess(T result) {
                // On success the dialog closes, the callback runs, and then this activity finishes
                // with transition 2. On failure the dialog closes and the base receiver toasts the
                // detail.
                stopProgressDialog();
                if (callBack != null)
                    callBack.onSuccess(result);
                finish();
                UIHelper.myTransitionShow(BaseActivity.this, 2);

            }

            @Override
            public void onError(ErrorCode errorCode, String detail) {
                stopProgressDialog();
                super.onError(errorCode, detail);
            }
        });
    }


    public boolean isHr() {
        // Compares the client type held by AppContext against HR.
        return AppContext.getInstance().getClientType().equals(AppContext.ClientType.HR);
    }

}
