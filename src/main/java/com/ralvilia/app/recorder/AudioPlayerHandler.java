package com.ralvilia.app.recorder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import rx.subjects.PublishSubject;

/**
 * Plays one voice clip at a time with Android's MediaPlayer. startPlay may be called from any
 * thread; it stops the clip that is playing. The listener's onStop runs on the main thread when a
 * clip ends, fails or is stopped. The proximity sensor switches between the loudspeaker (normal
 * mode) and the earpiece (in-call mode).
 */
public class AudioPlayerHandler {

    public interface AudioListener {
        void onStop();
    }

    private static AudioPlayerHandler instance = null;

    public static synchronized AudioPlayerHandler getInstance() {
        if (instance == null) {
            instance = new AudioPlayerHandler();
        }
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String currentPlayPath;
    private AudioListener audioListener;
    private int streamType = AudioManager.STREAM_MUSIC;

    private AudioPlayerHandler() {
    }

    /** Holds one listener; each call replaces it. */
    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    /** The clip playing now, or null. */
    public String getCurrentPlayPath() {
        return currentPlayPath;
    }

    public boolean isPlaying() {
        return player != null;
    }

    public synchronized void startPlay(String path) {
        stopPlayer();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        currentPlayPath = path;
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (m == player) {
                    stopPlayer();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (m == player) {
                    stopPlayer();
                }
                return true;
            }
        });
        try {
            mp.setAudioStreamType(streamType);
            mp.setDataSource(path);
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            Log.e("AudioPlayerHandler", String.valueOf(e.getMessage()));
            stopPlayer();
        }
    }

    public synchronized void stopPlayer() {
        if (player == null) {
            return;
        }
        MediaPlayer mp = player;
        player = null;
        currentPlayPath = null;
        try {
            mp.stop();
        } catch (IllegalStateException e) {
            // never started
        }
        mp.release();
        final AudioListener listener = audioListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStop();
                }
            });
        }
    }

    /**
     * AudioManager.MODE_NORMAL plays on the loudspeaker, MODE_IN_CALL on the earpiece.
     */
    public void setAudioMode(int mode, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(mode);
        audioManager.setSpeakerphoneOn(mode == AudioManager.MODE_NORMAL);
        streamType = mode == AudioManager.MODE_NORMAL ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    /**
     * Registers a proximity sensor listener that switches the audio mode while a clip plays: far
     * (the sensor's maximum range) is the loudspeaker, near the earpiece. The sensor argument is
     * not used; the default proximity sensor is looked up. Errors are sent as text to
     * errorPublisher.
     */
    public static void initAudioSensor(Sensor sensor, final Context context, final PublishSubject<String> errorPublisher) {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        final Sensor proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity == null) {
            return;
        }
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    if (getInstance().isPlaying()) {
                        float range = event.values[0];
                        if (range == proximity.getMaximumRange()) {
                            getInstance().setAudioMode(AudioManager.MODE_NORMAL, context);
                        } else {
                            getInstance().setAudioMode(AudioManager.MODE_IN_CALL, context);
                        }
                    }
                } catch (Exception e) {
                    errorPublisher.onNext(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, proximity, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
