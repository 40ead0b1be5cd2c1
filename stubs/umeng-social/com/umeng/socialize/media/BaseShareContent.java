// Stand-in for the Umeng social SDK share content (com.umeng.socialize.media.BaseShareContent):
// text, title, link and image of a share to one platform.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

    /**
     * Nothing reads these back: there are no getters, unlike the SDK's share content.
     */
    private String shareContent;
    private String title;
    private String targetUrl;
    private UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
