// Stand-in for the Umeng social SDK service (com.umeng.socialize.controller.UMSocialService). It
// keeps the share content it is given, but no share platform or sign-in is reachable: opening the
// share panel shares nothing, a share ends unshared and a sign-in fails, each reported to the
// listener on the main thread, as the SDK reports its results.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    /** The status code of a request that did not happen (200 is one made). */
    private static final int NOT_SHARED = 40000;
    private static final int OK = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String shareContent;
    private UMediaObject shareMedia;
    private String appWebSite;

    /** The configuration, shared with the handlers that register themselves. */
    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }

    public void setAppWebSite(String url) {
        appWebSite = url;
    }

    public void openShare(Activity activity, boolean showCurrentPlatform) {
    }

    /** Opens the share panel with a listener for how a share ends: it shares nothing, so none is reported. */
    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
    }

    /** Shares the content set to the platform: it ends unshared. */
    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, NOT_SHARED, new SocializeEntity());
            }
        });
    }

    /** Signs in with the platform: the sign-in fails. */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(new SocializeException("sign-in with " + platform + " is not available"), platform);
            }
        });
    }

    /** Removes the sign-in with the platform; there is none, so it ends at once. */
    public void deleteOauth(Context context, SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(OK, new SocializeEntity());
            }
        });
    }

    /** Asks the platform for the signed-in user's profile; there is no platform, so none comes. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(NOT_SHARED, null);
            }
        });
    }
}
