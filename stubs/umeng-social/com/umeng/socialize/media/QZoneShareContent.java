// Stand-in for the Umeng social SDK share content of one platform (com.umeng.socialize.media.QZoneShareContent).
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
