/*
 * Sets up the Umeng social service for one share and starts it, either through the service's share
 * panel (openSharePanel) or by posting straight to one platform (postShare). Every public method
 * only chooses the title, text, link and image and passes them to one of these two paths. Both
 * paths give the same SHARE_RESULT listener, which reads and clears the static
 * shareSuccessListener. A caller that wants to hear of success must call setShareSuccessListener
 * before starting the share. The listener is used up by the next share that completes, whatever
 * its outcome.
 */
package com.ralvilia.app.share;

import android.app.Activity;

import com.ralvilia.generatedAPI.API.model.ShareInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Shares through the Umeng social service ("com.umeng.share"): either its share panel, with the
 * content set, or straight to one platform. A share the platform reports as made (status 200) is
 * passed to the success listener set before it.
 */
public class UMShare {

    /**
     * The key handed to UMServiceFactory on every call, so both share paths configure the service
     * registered under the same descriptor.
     */
    private static final String DESCRIPTOR = "com.umeng.share";
    private static final int STATUS_SHARED = 200;

    /**
     * A single process-wide slot: setting a listener replaces any pending one, and SHARE_RESULT
     * empties it on every completion, so a failed share drops it as well.
     */
    private static ShareSuccessListener shareSuccessListener;

    public interface ShareSuccessListener {
        void onSuccess();
    }

    /**
     * Told about the next share that ends; a share that is made calls it.
     */
    public static void setShareSuccessListener(ShareSuccessListener listener) {
        shareSuccessListener = listener;
    }

    private static UMSocialService service() {
        return UMServiceFactory.getUMSocialService(DESCRIPTOR);
    }

    private static UMImage image(Activity activity, String logo) {
        // A null or empty logo yields no image, and both share paths then skip setting one; for
        // example, "" gives null, and "a.png" gives a UMImage built from that string.
        return logo == null || logo.length() == 0 ? null : new UMImage(activity, logo);
    }

    /**
     * The share panel for a web page: its title, text, link and the image at logo.
     */
    public static void shareWebView(Activity activity, String title, String content, String url, String logo) {
        openSharePanel(activity, title, content, url, image(activity, logo));
    }

    /**
     * The share panel with the app's image iconResId.
     */
    public static void share(Activity activity, String title, String content, String url, int iconResId) {
        openSharePanel(activity, title, content, url, new UMImage(activity, iconResId));
    }

    /**
     * The share panel for an evaluation, with its logo image.
     */
    public static void shareEvaluation(Activity activity, String title, String content, String url, int logoResId) {
        openSharePanel(activity, title, content, url, new UMImage(activity, logoResId));
    }

    /**
     * Shares shareInfo straight to the platform, in the platform's content.
     */
    public static void shareTopicToCustomPlatform(BaseShareContent shareContent, SHARE_MEDIA platform,
                                                  Activity activity, ShareInfo shareInfo) {
        // shareInfo must not be null, because the title, text, link and logo are all read from it
        // before anything is shared.
        postShare(activity, shareContent, platform, shareInfo.getTitle(), shareInfo.getContent(),
                shareInfo.getShareUrl(), image(activity, shareInfo.getLogo()));
    }

    /**
     * Shares to a WeChat friend.
     */
    public static void shareToWXFriends(Activity activity, String title, String content, String url, String logo) {
        postShare(activity, new WeiXinShareContent(), SHARE_MEDIA.WEIXIN, title, content, url,
                image(activity, logo));
    }

    /**
     * Shares a club's page to a WeChat friend, under the club's name.
     */
    public static void shareClubToWXFriends(Activity activity, String clubName, String shareUrl) {
        // The club name serves as both title and text, and the null image leaves the share
        // content's image unset.
        postShare(activity, new WeiXinShareContent(), SHARE_MEDIA.WEIXIN, clubName, clubName, shareUrl, null);
    }

    /**
     * Shares an accepted task's page straight to the platform, under the task's title, with the
     * user's avatar.
     */
    public static void shareAcceptedTaskToCustomPlatform(BaseShareContent shareContent, SHARE_MEDIA platform,
                                                         Activity activity, String shareUrl, String logo,
                                                         Long taskCompletedAt, String taskTitle) {
        // The task title is used for both the title and the text, and the logo becomes the image
        // only when it is non-empty.
        postShare(activity, shareContent, platform, taskTitle, taskTitle, shareUrl, image(activity, logo));
    }

    /** Hands a successful share, from the panel or a platform, to the pending success listener. */
    private static final SocializeListeners.SnsPostListener SHARE_RESULT = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int eCode, SocializeEntity entity) {
            // The pending listener is copied and cleared before it is called, so it runs at most
            // once. A listener that sets a new one inside onSuccess keeps that new one.
            ShareSuccessListener listener = shareSuccessListener;
            shareSuccessListener = null;
            if (eCode == STATUS_SHARED && listener != null) {
                listener.onSuccess();
            }
        }
    };

    private static void openSharePanel(Activity activity, String title, String content, String url, UMImage image) {
        UMSocialService service = service();
        // On the panel path, the text and link are set on the service itself, not on a platform
        // content object.
        service.setShareContent(content);
        service.setAppWebSite(url);
        if (image != null) {
            service.setShareMedia(image);
        }
        service.openShare(activity, SHARE_RESULT);
    }

    private static void postShare(Activity activity, BaseShareContent shareContent, SHARE_MEDIA platform,
                                  String title, String content, String url, UMImage image) {
        // The caller's content object is filled in place here, then set as the service's media and
        // posted, so its earlier title, text and link are overwritten.
        shareContent.setTitle(title);
        shareContent.setShareContent(content);
        shareContent.setTargetUrl(url);
        if (image != null) {
            shareContent.setShareImage(image);
        }
        UMSocialService service = service();
        service.setShareMedia(shareContent);
        service.postShare(activity, platform, SHARE_RESULT);
    }
}
