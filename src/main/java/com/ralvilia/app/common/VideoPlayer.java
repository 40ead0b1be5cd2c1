/*
 * Single static entry point that passes the context and url on unchanged.
 */
package com.ralvilia.app.common;

import android.content.Context;

/**
 * Plays the video at url: the app's player screen, SimpleVideoPlayer.
 */
public class VideoPlayer {

    public static void actionStart(Context context, String url) {
        SimpleVideoPlayer.intent(context, url);
    }
}
