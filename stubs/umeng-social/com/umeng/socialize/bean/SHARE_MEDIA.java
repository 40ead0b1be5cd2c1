// Stand-in for the Umeng social SDK platform list (com.umeng.socialize.bean.SHARE_MEDIA).
package com.umeng.socialize.bean;

/**
 * The SDK's list has more platforms than these nine.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    TENCENT,
    RENREN,
    SMS,
    EMAIL
}
