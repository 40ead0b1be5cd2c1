package com.ralvilia.app.event;

/**
 * Audio播放EVENT
 */
public enum AudioEvent {
    /**停止所有音频播放*/
    AUDIO_STOP_PLAY;
}
