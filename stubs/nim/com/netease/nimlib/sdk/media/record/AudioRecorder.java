// Stand-in for NetEase NIM SDK's com.netease.nimlib.sdk.media.record.AudioRecorder: records from the
// microphone with Android's MediaRecorder into a file under the app's cache directory. Callbacks
// run on the thread that calls startRecord / completeRecord (the main thread for the callers).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {

    private final Context context;
    private final RecordType recordType;
    /** Seconds. */
    private final int maxDuration;
    private final IAudioRecordCallback callback;

    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    /** Returns false when recording could not start (callback onRecordFail). */
    public boolean startRecord() {
        if (recorder != null) {
            return false;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + recordType.fileSuffix);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(recordType.outputFormat);
            recorder.setAudioEncoder(recordType.audioEncoder);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.setMaxDuration(maxDuration * 1000);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && mr == recorder) {
                        // The file is complete as it stands; the recording ends here and a later
                        // completeRecord finds nothing to finish.
                        stopRecorder();
                        callback.onRecordReachedMaxTime(maxDuration * 1000);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            audioFile.delete();
            callback.onRecordFail();
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(audioFile, recordType);
        return true;
    }

    /** Ends the recording: cancel true drops the file, false keeps it as the result. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = stopRecorder();
        if (cancel) {
            audioFile.delete();
            callback.onRecordCancel();
        } else if (!stopped) {
            audioFile.delete();
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(audioFile, length, recordType);
        }
    }

    /** Returns false when the recorder had no data to finish the file with. */
    private boolean stopRecorder() {
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }
}
