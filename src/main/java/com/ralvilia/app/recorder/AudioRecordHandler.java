/*
 * run starts a SpeexEncoder on a second thread. It then reads 160-sample blocks from the
 * microphone and queues each one with the encoder until recording turns false or the time limit is
 * reached. Another thread controls the loop through the volatile recording flag and reads progress
 * through recordTime. However the loop ends, the finally block tells the encoder to finish and
 * releases the microphone.
 */
package com.ralvilia.app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.ralvilia.app.ui.disabusenew.QuestionChat;

/**
 * Records the microphone into a file while recording is on (run it on a thread of its own).
 * Tells the screen of its ActivityType, through that screen's ui handler: 3 the volume every
 * 100 ms (obj: the loudest sample, Integer), 5 the whole seconds left in the last 10 (obj:
 * Integer), 4 when MAX_SECONDS are reached (recording then stops).
 */
public class AudioRecordHandler implements Runnable {

    public enum ActivityType {
        NEWCHAT
    }

    private static final int SAMPLE_RATE = 8000;
    /**
     * 160 samples at 8000 Hz is 20 ms of sound per read.
     */
    private static final int PACKAGE_SIZE = 160;
    private static final float MAX_SECONDS = 60f;

    private final String path;
    private final ActivityType type;
    private volatile boolean recording;
    private volatile float recordTime;

    public AudioRecordHandler(String path, ActivityType type) {
        this.path = path;
        this.type = type;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * Seconds recorded.
     */
    public float getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(float recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * A null handler means no screen is told; send then skips the message.
     */
    private Handler handler() {
        if (type == ActivityType.NEWCHAT) {
            return QuestionChat.getUiHandler();
        }
        return null;
    }

    private void send(int what, Object obj) {
        Handler handler = handler();
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void run() {
        SpeexEncoder encoder = new SpeexEncoder(path);
        encoder.setRecording(true);
        Thread encodeThread = new Thread(encoder);
        encodeThread.start();
        AudioRecord record = null;
        try {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, PACKAGE_SIZE * 2));
            record.startRecording();
            long start = System.currentTimeMillis();
            long lastVolume = start;
            int lastCountDown = -1;
            short[] buffer = new short[PACKAGE_SIZE];
            while (recording) {
                int read = record.read(buffer, 0, PACKAGE_SIZE);
                long now = System.currentTimeMillis();
                // Elapsed time comes from the wall clock, not from the samples read: 2500 ms after
                // start gives 2.5.
                recordTime = (now - start) / 1000f;
                if (read > 0) {
                    encoder.putData(buffer, read);
                    // The volume is reported at most every 100 ms, as the loudest absolute sample
                    // in the current block only.
                    if (now - lastVolume >= 100) {
                        lastVolume = now;
                        int max = 0;
                        for (int i = 0; i < read; i++) {
                            max = Math.max(max, Math.abs(buffer[i]));
                        }
                        send(3, max);
                    }
                }
                if (recordTime >= MAX_SECONDS) {
                    recording = false;
                    send(4, null);
                    break;
                }
                // Truncation gives whole seconds left: at 50.4 s, 60 - 50.4 = 9.6 becomes 9.
                // Messages go out for 9 down to 0, each only once, thanks to lastCountDown.
                int left = (int) (MAX_SECONDS - recordTime);
                if (left < 10 && left != lastCountDown) {
                    lastCountDown = left;
                    send(5, left);
                }
            }
        } catch (Exception e) {
            // An exception from AudioRecord clears the flag, so isRecording reports false to the
            // controlling thread.
            recording = false;
        } finally {
            // Lets the encoder drain its queue and write the header; this method returns without
            // waiting for that.
            encoder.setRecording(false);
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
    }
}
