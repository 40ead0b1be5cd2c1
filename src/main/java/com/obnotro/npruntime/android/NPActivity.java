/*
 * Base activity that offers a weak per-activity object cache, status-bar tinting, error toasts
 * shown only while the activity is resumed, and one reusable loading dialog. reportError feeds a
 * PublishSubject whose subscription is added in onResume and cleared in onPause. A PublishSubject
 * does not buffer, so messages reported while the activity is paused are dropped. All
 * startProgressDialog overloads funnel into the four-argument version, which defaults cancelable
 * to true and the model to 0.
 */
package com.obnotro.npruntime.android;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.ralvilia.app.widget.LoadingDialog;
import com.ralvilia.common.ShareLibUIHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class  NPActivity extends FragmentActivity implements NPSharedObjectProvider {

    /**
     * Values are weak references, so an entry can be collected once nothing else holds the object;
     * the key stays in the map.
     */
    private Map<String, WeakReference<?>> cacheMap = new HashMap<String, WeakReference<?>>();

    /**
     * The key is the class name followed by the id, for example com.x.Foo and 42 give com.x.Foo42.
     * A null identity throws NullPointerException. If the entry is absent or collected, a new
     * instance is made through the no-argument constructor; if that fails, null is returned and
     * nothing is cached.
     */
    @Override
    public <T> T getCache(Class<T> cls, Long identity) {
        T result = null;
        String fullKey = cls.getName() + identity.toString();
        if (cacheMap.get(fullKey) != null) {
            result = (T) cacheMap.get(fullKey).get();
        }
        if (result == null) {
            try {
                result = cls.newInstance();
                cacheMap.put(fullKey, new WeakReference<Object>(result));
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    protected void setSystemBarColor(int color) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
    }


    private PublishSubject<String> errorPublisher = PublishSubject.create();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onResume() {
        super.onResume();

        // observeOn moves delivery to the main thread, so reportError may be called from any
        // thread and the toast still runs on the UI thread. A new subscription is added on every
        // resume.
        subscriptions.add(errorPublisher
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String message) {
                        ShareLibUIHelper.toastNifty(NPActivity.this, message);
                    }
                }));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // clear() unsubscribes but leaves the composite usable, which the next onResume needs;
        // unsubscribe() would reject later additions.
        subscriptions.clear();
    }

    protected void reportError(String message) {
        errorPublisher.onNext(message);
    }

    /**
     * Null whenever no dialog is shown; stopProgressDialog resets it.
     */
    protected LoadingDialog pd = null;

    protected void startProgressDialog(String msg) {
        startProgressDialog(msg, true, null);
    }

    protected void startProgressDialog(String msg, int model) {
        startProgressDialog(msg, true, null, model);
    }

    protected void startProgressDialog(String msg, boolean cancelable) {
        startProgressDialog(msg, cancelable, null);
    }

    protected void startProgressDialog(String msg, boolean cancelable, int model) {
        startProgressDialog(msg, cancelable, null, model);
    }

    protected void startProgressDialog(String msg, DialogInterface.OnCancelListener onCancelListener) {
        startProgressDialog(msg, true, onCancelListener);
    }

    protected void startProgressDialog(String msg, DialogInterface.OnCancelListener onCancelListener, int model) {
        startProgressDialog(msg, true, onCancelListener, model);
    }

    protected void startProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        startProgressDialog(msg, cancelable, onCancelListener, 0);
    }

    /**
     * An existing dialog is reused and only its model changes. A null or empty message becomes the
     * default loading text. The cancel listener is replaced on each call, so passing null removes
     * an earlier one.
     */
    protected void startProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, int model) {
        if (pd == null) {
            pd = LoadingDialog.createDialog(this, model);
        } else {
            pd.changeModel(model);
        }
        pd.setCancelable(cancelable);
        pd.setMessage(msg == null || msg.equals("") ? "正在加载中" : msg);
        pd.setOnCancelListener(onCancelListener);
        pd.show();
    }

    /**
     * Dropping the reference means the next start builds a fresh dialog instead of reusing the
     * dismissed one.
     */
    protected void stopProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }


}
