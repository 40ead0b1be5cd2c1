// Stand-in for the Umeng social SDK media type (com.umeng.socialize.media.UMediaObject): what a
// share can carry.
package com.umeng.socialize.media;

public interface UMediaObject {
}
