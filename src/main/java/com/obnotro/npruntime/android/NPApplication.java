/*
 * Abstract application base that keeps a static instance, repairs the RongIM token, tracks the
 * resumed activity, and holds the current user in a BehaviorSubject. When RongIM reports a token
 * error, a subject hands it to the main thread, which posts GetRongCloudTokenMessage. On success
 * the token goes into a second subject, whose handler stores it through updateAppSp and gives it
 * to RongIM. On failure a toast appears on the current activity. Subclasses supply the client
 * type, preference storage, cookie, user agent, API URL and environment.
 */
package com.obnotro.npruntime.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.obnotro.rongimsdk.RongIM;
import com.obnotro.server.BaseManager;
import com.obnotro.server.ErrorCode;
import com.ralvilia.common.ShareLibUIHelper;
import com.ralvilia.generatedAPI.API.user.GetRongCloudTokenMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class NPApplication extends MultiDexApplication implements RongIM.TokenErrorListerner {
    /**
     * Null until onCreate runs; getInstance and the static token helper depend on it.
     */
    protected static NPApplication npApplication;

    public enum ClientType {
        STUDENT, HR,
    }

    public abstract ClientType getClientType();

    public abstract Object getValueFromSp(String key);

    public abstract void updateAppSp(String key, Object value);

    public abstract String getCookie();

    public abstract String getUserAgent();

    public abstract String getAPIUrl();

    public abstract String getEnvironment();

    private BehaviorSubject<Object> applicationContextModel = BehaviorSubject.create();

    /**
     * A non-static inner class, so creating one needs an application instance, for example app.new
     * UserInfo().
     */
    public class UserInfo {
        public String uid;
        public String accessToken;
        public Integer hrAuthStatus;
        public String userAvatar;
    }

    /**
     * New subscribers get the most recent user info at once, or nothing if setUserInfo has not
     * been called yet.
     */
    private BehaviorSubject<UserInfo> userInfoBehaviorSubject = BehaviorSubject.create();


    /**
     * PublishSubjects deliver only to current subscribers; both are subscribed in onCreate, before
     * RongIM can report an error.
     */
    private PublishSubject<String> onUpdateRongIMToken = PublishSubject.create();
    private PublishSubject<Void> onTokenError = PublishSubject.create();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before RongIM setup, because updateRongIMToken reaches the application through
        // getInstance.
        npApplication = this;

        RongIM.getInstance().init(this);

        RongIM.getInstance().setTokenErrorListerner(npApplication);

        subscription.add(
                onUpdateRongIMToken
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String token) {
                                // From the first successful refresh on, any later token-error
                                // request is built with true; the first one after start uses
                                // false.
                                forceRefreshToken = true;
                                updateRongIMToken(token);
                                RongIM.getInstance().setToken(token);
                            }
                        }));
        subscription.add(
                onTokenError
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void nothing) {
                                //更新 rongim token
                                GetRongCloudTokenMessage msg = new GetRongCloudTokenMessage(forceRefreshToken);

                                // The request is built on the main thread with the flag's current
                                // value.
                                BaseManager.postRequest(msg, new BaseManager.ResultReceiver<GetRongCloudTokenMessage>() {
                                    @Override
                                    public void receiveResult(Boolean success, ErrorCode errorCode, String message, GetRongCloudTokenMessage httpMsg) {
                                        if (success) {
                                            onUpdateRongIMToken.onNext(httpMsg.getToken());
                                        } else {
                                            // currentActivity is whichever activity is resumed
                                            // when the response arrives, and it is null between a
                                            // pause and the next resume.
                                            ShareLibUIHelper.toastNifty(currentActivity, message);
                                        }
                                    }
                                });
                            }
                        })
        );

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Combined with onActivityPaused, this tracks only the activity that is in the
                // foreground.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    public void setUserInfo(UserInfo userInfo) {
        userInfoBehaviorSubject.onNext(userInfo);
    }

    public BehaviorSubject<UserInfo> getUserInfo() {
        return userInfoBehaviorSubject;
    }


    private boolean forceRefreshToken = false;


    /**
     * Returns false when there is no active network; a connection still being set up counts as
     * connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    public static NPApplication getInstance() {
        return npApplication;
    }

    private CompositeSubscription subscription = new CompositeSubscription();

    protected Activity currentActivity = null;


    //
    //Process & Activity identify management.
    //


    public static String getCurProcessName(Context context) {
        // Finds the entry whose pid matches this process and returns its name, or null if no
        // running process matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    // TO Application 来更新 RongIM 的 Token
    private static void updateRongIMToken(String token) {
        // Stored under the key c_rongim_token through the subclass's preference storage.
        getInstance().updateAppSp("c_rongim_token", token);
    }

    /**
     * RongIM recieve TOKEN ERROR.
     */
    @Override
    public void onTokenError() {
        // May be called on any thread; the observeOn in onCreate moves handling to the main
        // thread. Null is the only value a Void subject can carry.
        onTokenError.onNext(null);
    }
}
