/*
 * Keeps one shared instance, made on first use, that holds the current MediaPlayer, its path, the
 * stop listener and, while the earpiece is in use, a context for switching back. startPlay always
 * ends the previous playback first. Every way playback ends goes through stopPlayer, which
 * releases the player, restores normal audio mode and calls onStop. initAudioSensor is separate
 * and static: its sensor callback changes the audio route only while the shared player is playing.
 */
package com.ralvilia.app.recorder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import rx.subjects.PublishSubject;

/**
 * Plays one voice message at a time with Android's MediaPlayer. The listener set last is told
 * when the playing stops (ended, failed or stopped). Near the ear (proximity sensor) the sound
 * goes to the earpiece.
 */
public class AudioPlayerHandler {

    public interface AudioListener {
        void onStop();
    }

    /**
     * Made on the first getInstance call; synchronized creation keeps two threads from building
     * two instances.
     */
    private static AudioPlayerHandler instance;

    private MediaPlayer player;
    private String currentPlayPath;
    private AudioListener audioListener;
    /**
     * Set only while in call mode, so stopPlayer knows it must switch the audio back to normal; it
     * holds the application context, not an activity.
     */
    private Context inCallContext;

    public static synchronized AudioPlayerHandler getInstance() {
        if (instance == null) {
            instance = new AudioPlayerHandler();
        }
        return instance;
    }

    private AudioPlayerHandler() {
    }

    /**
     * Lets the proximity sensor switch the sound between speaker (far) and earpiece (near)
     * while a message plays; errors go to errorPublisher.
     */
    public static void initAudioSensor(Sensor sensor, final Activity activity, final PublishSubject<String> errorPublisher) {
        final SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // A sensor passed in is used first; otherwise the default proximity sensor is used, and
        // without one nothing is registered.
        final Sensor proximity = sensor != null ? sensor : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity == null) {
            return;
        }
        final SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    if (getInstance().isPlaying()) {
                        // Proximity sensors report their maximum range when nothing is near, so
                        // exactly that value means far (speaker) and anything less means near
                        // (earpiece).
                        if (event.values[0] == proximity.getMaximumRange()) {
                            getInstance().setAudioMode(AudioManager.MODE_NORMAL, activity);
                        } else {
                            getInstance().setAudioMode(AudioManager.MODE_IN_CALL, activity);
                        }
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text null, so the subject
                    // always gets a non-null string.
                    errorPublisher.onNext(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        // The listener is unregistered when this activity is destroyed, and the callback also
        // removes itself then.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    sensorManager.unregisterListener(listener);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    /**
     * MODE_NORMAL plays on the speaker, MODE_IN_CALL on the earpiece.
     */
    public void setAudioMode(int mode, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(mode);
        audioManager.setSpeakerphoneOn(mode == AudioManager.MODE_NORMAL);
        // Any mode other than MODE_IN_CALL clears the kept context, so stopPlayer does not switch
        // back. For example, MODE_IN_CALL keeps the application context, while MODE_NORMAL sets it
        // to null.
        inCallContext = mode == AudioManager.MODE_IN_CALL ? context.getApplicationContext() : null;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * The file playing (or last played), or null.
     */
    public String getCurrentPlayPath() {
        return currentPlayPath;
    }

    /**
     * Plays the file at path, stopping what plays now.
     */
    public synchronized void startPlay(String path) {
        // Ending the old playback first calls onStop while currentPlayPath still names the old
        // file; only after that is the new path set.
        stopPlayer();
        currentPlayPath = path;
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayer();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlayer();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            // prepare is synchronous, so it blocks the calling thread, while holding this object's
            // lock, until the file is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any setup failure releases the player and still calls onStop, with currentPlayPath
            // already set to the new path.
            stopPlayer();
        }
    }

    /**
     * Stops and releases the player and tells the listener.
     */
    public synchronized void stopPlayer() {
        // Does nothing when there is no player, so a second call after a stop never calls onStop
        // again.
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    // stop can throw IllegalStateException in some player states; it is ignored so
                    // that the release below still happens.
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
            if (inCallContext != null) {
                setAudioMode(AudioManager.MODE_NORMAL, inCallContext);
            }
            if (audioListener != null) {
                audioListener.onStop();
            }
        }
    }
}
