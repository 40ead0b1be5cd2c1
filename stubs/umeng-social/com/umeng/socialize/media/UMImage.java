// Stand-in for the Umeng social SDK share image (com.umeng.socialize.media.UMImage): an image
// resource to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
