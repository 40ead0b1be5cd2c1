package com.ralvilia.app.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralvilia.app.ui.disabusenew.QuestionChat;

/**
 * Hold-to-talk recorder of the Q&A chat, run on its own thread: records from the microphone with
 * Android's MediaRecorder into the given file until setRecording(false) or the 60 s limit. While it
 * runs it reports to the chat screen's UI handler (QuestionChat.getUiHandler()): 3 with the peak
 * volume (Integer, 0..32767) every 100 ms, 5 with the whole seconds left (Integer) during the last
 * 10 s, and 4 once the limit is reached.
 */
public class AudioRecordHandler implements Runnable {

    /** The screen whose UI handler receives the reports. */
    public enum ActivityType {
        NEWCHAT
    }

    /** Seconds. */
    private static final int MAX_RECORD_TIME = 60;
    private static final long VOLUME_INTERVAL = 100;

    private final String audioFilePath;
    private final ActivityType activityType;
    private final Object mutex = new Object();
    private volatile boolean isRecording = false;
    /** Set by setRecording(false); a run that has not started yet then records nothing. */
    private volatile boolean isStopped = false;
    /** Seconds. */
    private volatile float recordTime = 0;
    private MediaRecorder recorder;

    public AudioRecordHandler(String audioFilePath, ActivityType activityType) {
        this.audioFilePath = audioFilePath;
        this.activityType = activityType;
    }

    @Override
    public void run() {
        synchronized (mutex) {
            while (!isRecording && !isStopped) {
                try {
                    mutex.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (isStopped) {
                return;
            }
            recorder = new MediaRecorder();
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(audioFilePath);
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                Log.e("AudioRecordHandler", String.valueOf(e.getMessage()));
                recorder.release();
                recorder = null;
                isRecording = false;
                return;
            }
        }
        long startTime = System.currentTimeMillis();
        while (isRecording) {
            recordTime = (System.currentTimeMillis() - startTime) / 1000f;
            if (recordTime >= MAX_RECORD_TIME) {
                // The file is finished before the screen sends it.
                stopRecorder();
                sendMessage(4, null);
                break;
            }
            if (MAX_RECORD_TIME - recordTime < 10) {
                sendMessage(5, (int) (MAX_RECORD_TIME - recordTime));
            }
            int volume = 0;
            synchronized (mutex) {
                if (recorder != null) {
                    volume = recorder.getMaxAmplitude();
                }
            }
            sendMessage(3, volume);
            try {
                Thread.sleep(VOLUME_INTERVAL);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void sendMessage(int what, Object obj) {
        Handler handler = null;
        if (activityType == ActivityType.NEWCHAT) {
            handler = QuestionChat.getUiHandler();
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }

    /**
     * True starts the waiting run(). False stops the recording at once, so the file is complete
     * when this returns.
     */
    public void setRecording(boolean isRecording) {
        synchronized (mutex) {
            this.isRecording = isRecording;
            if (isRecording) {
                mutex.notify();
            } else {
                isStopped = true;
                stopRecorder();
            }
        }
    }

    private void stopRecorder() {
        synchronized (mutex) {
            isRecording = false;
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    Log.e("AudioRecordHandler", String.valueOf(e.getMessage()));
                }
                recorder.release();
                recorder = null;
            }
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /** Seconds recorded so far. */
    public float getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(float recordTime) {
        this.recordTime = recordTime;
    }
}
