/*
 * Records microphone audio at 8 kHz, 16-bit mono on a background thread and hands each frame of up
 * to 160 samples to a SpeexEncoder, which runs on its own thread and is given the target file
 * path. start() stores the timeout, builds a RecordRunner and marks it as recording before
 * launching its thread. stop() clears that flag, and cancel() sets cancelled first. While the loop
 * runs, three PublishSubjects report progress: the peak volume about every 100 ms, the remaining
 * seconds during the last ten seconds, and at the end the elapsed milliseconds or -1 when
 * cancelled. The AudioRecord sits in a static field shared by every instance and is released and
 * cleared when the loop ends.
 */
package com.ralvilia.app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NPAudioRecorder
{
    /**
     * Maximum recording length in seconds, compared with the elapsed time on each pass of the
     * loop; start() sets it before the thread begins.
     */
    private int timeout;

    // 录音
    private volatile boolean cancelled;
    /**
     * Emits one status when a run ends: the elapsed milliseconds, or -1 when the run was
     * cancelled.
     */
    private PublishSubject<Long> recordTimeout = PublishSubject.create();
    /**
     * Emits the peak absolute sample value of a frame.
     */
    private PublishSubject<Integer> recordVolume = PublishSubject.create();
    /**
     * Emits whole seconds left once fewer than ten remain.
     */
    private PublishSubject<Integer> timeoutCountDown = PublishSubject.create();
    /**
     * Static, so every instance shares it; run() creates, uses and releases it only while holding
     * the class-level lock.
     */
    private static AudioRecord recordInstance = null;
    private class RecordRunner implements Runnable
    {
        private static final int frequency = 8000;
        private static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        private static final int packagesize = 160;


        /**
         * Guards isRecording for the wait/notify handshake between setRecording() and run().
         */
        private final Object mutex = new Object();
        private long startTime =0;
        private long endTime = 0;
        private long volumeSegmentStartTime = 0;

        private volatile boolean isRecording = false;
        private String audioFilePath;

        RecordRunner(String audioFilePath)
        {
            this.audioFilePath = audioFilePath;
        }

        @Override
        public void run()
        {
            try {
                SpeexEncoder speexEncoder = new SpeexEncoder(audioFilePath);
                Thread encodeThread = new Thread(speexEncoder);
                speexEncoder.setRecording(true);
                encodeThread.start();

                synchronized (mutex)
                {
                    // start() sets the flag before the thread starts, so this normally passes at
                    // once; the loop re-checks after any wakeup.
                    while (!this.isRecording)
                    {
                        try
                        {
                            mutex.wait();
                        }
                        catch (InterruptedException e)
                        {
                            Log.e("", e.toString());
                            throw new IllegalStateException("Wait() interrupted!", e);
                        }
                    }
                }

                int bufferReadResult;

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

                int bufferSize = AudioRecord
                        .getMinBufferSize(
                                frequency,
                                AudioFormat.CHANNEL_IN_MONO,
                                audioEncoding);
                // One frame of 160 samples, which at 8000 Hz is 20 ms of audio.
                final short[] tempBuffer = new short[packagesize];
                // Runs take turns: a new run waits until the previous one has released the recorder.
                synchronized (NPAudioRecorder.class) {
                try
                {
                    if (null == recordInstance){
                        recordInstance = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                frequency,
                                AudioFormat.CHANNEL_IN_MONO,
                                audioEncoding,
                                bufferSize);
                    }
                    recordInstance.startRecording();
                    startTime = System.currentTimeMillis();
                    volumeSegmentStartTime = System.currentTimeMillis();
                    while (this.isRecording) {
                        endTime = System.currentTimeMillis();
                        float recordTime = (float) (endTime - startTime) / 1000;
                        // Example: with timeout 60 and 50.4 s elapsed, 9.6 s remain and the
                        // countdown emits 9; at 60.0 s the loop breaks. The countdown is sent on
                        // every pass, so the same number repeats for many frames.
                        if (recordTime >= timeout) {
                            break;
                        } else {
                            if (timeout - recordTime < 10) {
                                timeoutCountDown.onNext((int) (timeout - recordTime));
                            }
                        }
                        // Blocks until a frame is read and returns the number of samples or an
                        // error code. Either error code throws into the catch below, and the
                        // finally block still releases the recorder and reports the status.
                        bufferReadResult = recordInstance.read(tempBuffer, 0, packagesize);
                        if (AudioRecord.ERROR_INVALID_OPERATION == bufferReadResult)
                            throw new IllegalStateException("read() returned AudioRecord.ERROR_INVALID_OPERATION");
                        else if (AudioRecord.ERROR_BAD_VALUE == bufferReadResult)
                            throw new IllegalStateException("read() returned AudioRecord.ERROR_BAD_VALUE");
                        else {
                            // Only the first bufferReadResult samples of the shared buffer are
                            // passed on, since a read may fill less than a whole frame.
                            speexEncoder.putData(tempBuffer, bufferReadResult);
                            setMaxVolume(tempBuffer, bufferReadResult);
                        }
                    }
                }
                catch(Exception e)
                {}
                finally
                {
                    // Lets the encoder thread know no more frames will arrive.
                    speexEncoder.setRecording(false);
                    if (null != recordInstance) {
                        try {
                            // stop() can throw IllegalStateException if recording never started;
                            // it is caught so release() still runs.
                            recordInstance.stop();
                        } catch (IllegalStateException e) {
                            Log.e("NPAudioRecorder", e.toString());
                        }
                        recordInstance.release();
                        // Clearing the field makes the next run build a fresh AudioRecord.
                        recordInstance = null;
                    }
                    // -1 marks a cancelled recording, otherwise the elapsed time is reported
                    long timeoutRecordState = -1;
                    // cancel() sets cancelled before it clears the recording flag, so a cancelled
                    // run reports -1 here.
                    if (!cancelled) {
                        timeoutRecordState = endTime - startTime;
                    }
                    recordTimeout.onNext(timeoutRecordState);
                }
                }
            }
            catch(Exception e)
            {
                Log.e("NPAudioRecorder", e.toString());
                // Reached when something outside the recorder block fails, such as creating the
                // encoder or an interrupted wait, and reports the same status value.
                recordTimeout.onNext(cancelled ? -1L : endTime - startTime);
            }
        }


        /**
         * Sends at most one volume report per 100 ms: frames that arrive within 100 ms of the last
         * report are skipped. Otherwise it takes the largest absolute sample, so samples {-300,
         * 120, 250} report 300.
         */
        private void setMaxVolume(short[] buffer, int bufferSize)
        {
            try
            {
            	long currentTime = System.currentTimeMillis();
            	if (currentTime - volumeSegmentStartTime >= 100) {
            		volumeSegmentStartTime = currentTime;
			}
            	else {
            		return;
				}
                int maxVolume = 0;
            	for (int i = 0; i < bufferSize; i++)
            	{
            		if(Math.abs(buffer[i]) > maxVolume) {
            			maxVolume = Math.abs(buffer[i]);
            		}
            	}
            	recordVolume.onNext(maxVolume);  
            }
            catch (Exception e)
            {  
                android.util.Log.i("NPAudioRecorder", e.getMessage());
            }
            return;
        }

        /**
         * Elapsed milliseconds up to the last pass of the loop, or 0 before recording starts.
         */
        public long getRecordTime() {
            return endTime - startTime;
        }

        /**
         * Setting true wakes the waiting run(); setting false makes the read loop exit after its
         * current frame.
         */
        public void setRecording(boolean isRecording)
        {
            synchronized (mutex)
            { 
                this.isRecording = isRecording;
                if (this.isRecording)
                {
                    mutex.notify();
                }
            }
        }
    }
    RecordRunner recordRunner;
    public NPAudioRecorder(){

    }

    public Observable<Integer> getRecordVolume() {
        return recordVolume;
    }

    public Observable<Long> getRecordTimeStatus() {
        return recordTimeout;
    }

    public Observable<Integer> getTimeOutCountDown() {
        return timeoutCountDown;
    }

    Thread recordThread;
    /**
     * Each call builds a new runner and thread, while the subjects and their subscribers are kept.
     * The flag is set before the thread starts, so run() does not block on the mutex.
     */
    public void start(String filePath, int timeout) {
        this.timeout = timeout;
        cancelled = false;
        recordRunner = new RecordRunner(filePath);
        recordThread = new Thread(recordRunner);
        recordRunner.setRecording(true);
        recordThread.start();
    }

    public void stop(){
        if (recordRunner != null) {
            recordRunner.setRecording(false);
        }
    }

    /**
     * Sets cancelled before stopping so the finished run reports -1 instead of its length.
     */
    public void cancel(){
        cancelled = true;
        stop();
    }
}
