/*
 * Wraps one shared recorder and player in a single process-wide instance and turns recorder
 * callbacks into RxJava events. The recorder records AAC for up to MAX_DURATION seconds. Its
 * callbacks fill one reused AudioFile and emit it on audioFileSubject, with a null file and length
 * -1 on failure or cancel. A CountDownTimer started when recording begins emits the remaining
 * seconds during the last ten and -1 at the end. Playback events are forwarded to an optional
 * AudioPlayListener.
 */
package com.ralvilia.app.recorder;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NewAudioPlayer {

    /**
     * Completion, interruption and errors are all reported through onStop.
     */
    public interface AudioPlayListener {
        void onStop();
        void onPlaying(long time);
    }
    private AudioPlayListener audioPlayListener;
    public void setAudioPlayListener(AudioPlayListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }
    /**
     * One instance is reused for every recording, so subscribers receive the same object each time
     * and should copy any values they keep.
     */
    public class AudioFile {
        private File file;
        private long audioLength;
        void setInfo(File file, long audioLength) {
            this.file = file;
            this.audioLength = audioLength;
        }
        void setFile(File file) {
            this.file = file;
        }
        void setAudioLength(long audioLength) {
            this.audioLength = audioLength;
        }
        public File getFile() {
            return file;
        }
        public long getAudioLength() {
            return audioLength;
        }
    }
    private static NewAudioPlayer instance = null;

    /**
     * The context is used only when the instance is created; later calls return the existing
     * instance whatever context is passed.
     */
    public static NewAudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (NewAudioPlayer.class) {
                instance = new NewAudioPlayer(context);
            }
        }
        return instance;
    }

    /**
     * True after startPlay() and false after stopPlay(); it is not cleared when playback completes
     * on its own.
     */
    public boolean getIsPlayNextVoiceMsg() {return this.isPlayNextVoiceMsg;}
    private AudioRecorder recorder;
    private AudioPlayer player;
    private PublishSubject<AudioFile> audioFileSubject = PublishSubject.create();
    private PublishSubject<Integer> timeoutCountDown = PublishSubject.create();
    private CountDownTimer timer;
    private AudioFile audioFile = new AudioFile();
    /**
     * Seconds, used both as the recorder limit and as the countdown timer length.
     */
    private final int MAX_DURATION = 91;
    private boolean isPlayNextVoiceMsg = false;
    private NewAudioPlayer(Context context){
         recorder = new AudioRecorder(context, RecordType.AAC, MAX_DURATION, recordCallback); //90秒多余1秒
         player = new AudioPlayer(context,null, onPlayListener);
         this.isPlayNextVoiceMsg = false;
         // Ticks once per second over MAX_DURATION seconds. Example: with 9500 ms left the tick
         // emits 9, and ticks with more than 10 whole seconds left emit nothing.
         timer = new CountDownTimer(MAX_DURATION*1000, 1000) {
             @Override
             public void onTick(long millisUntilFinished) {
                 if (millisUntilFinished / 1000 <= 10) {
                     timeoutCountDown.onNext((int) (millisUntilFinished / 1000));
                 }
             }

             @Override
             public void onFinish() {
                 timeoutCountDown.onNext(-1);
             }
         };
    }

    private IAudioRecordCallback recordCallback =  new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
            Log.d("NewAudioPlayer", "onRecordStart");
            // Only the file is known at this point; the length is filled in on success or at the
            // time limit.
            NewAudioPlayer.this.audioFile.setFile(audioFile);
            timer.start();
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            Log.d("NewAudioPlayer", "onRecordSuccess");
            NewAudioPlayer.this.audioFile.setInfo(audioFile, audioLength);
            audioFileSubject.onNext(NewAudioPlayer.this.audioFile);
            timer.cancel();
        }

        @Override
        public void onRecordFail() {
            Log.d("NewAudioPlayer", "onRecordFail");
            // A null file and length -1 tell subscribers there is no usable recording.
            NewAudioPlayer.this.audioFile.setInfo(null, -1);
            audioFileSubject.onNext(NewAudioPlayer.this.audioFile);
            timer.cancel();
        }

        @Override
        public void onRecordCancel() {
            Log.d("NewAudioPlayer", "onRecordCancel");
            NewAudioPlayer.this.audioFile.setInfo(null, -1);
            audioFileSubject.onNext(NewAudioPlayer.this.audioFile);
            timer.cancel();
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            Log.d("NewAudioPlayer", "onRecordReachedMaxTime:" + maxTime);
            // Keeps the file stored by onRecordStart and sets the length to maxTime; calling
            // onFinish directly makes the countdown emit -1 at once.
            NewAudioPlayer.this.audioFile.setAudioLength(maxTime);
            audioFileSubject.onNext(NewAudioPlayer.this.audioFile);
            timer.onFinish();
        }
    };
    private OnPlayListener onPlayListener = new OnPlayListener() {
        @Override
        public void onPrepared() {
        }
        @Override
        public void onCompletion() {
            if (audioPlayListener != null) {
                audioPlayListener.onStop();
            }
        }

        @Override
        public void onInterrupt() {
            if (audioPlayListener != null) {
                audioPlayListener.onStop();
            }
        }

        @Override
        public void onError(String s) {
            if (audioPlayListener != null) {
                audioPlayListener.onStop();
            }
        }

        @Override
        public void onPlaying(long curPosition) {
            if (audioPlayListener != null) {
                audioPlayListener.onPlaying(curPosition);
            }
        }
    };
    public AudioRecorder getRecorder() {
        return this.recorder;
    }
    public AudioPlayer getPlayer() {
        return this.player;
    }
    public Observable<AudioFile>  getAudioFileSubject() {
        return this.audioFileSubject;
    }
    public Observable<Integer> getTimeOutCountDown() {return this.timeoutCountDown;}

    /**
     * Sets the source and starts playback on the given audio stream type, then marks playback as
     * started.
     */
    public void startPlay(String file, int streamType) {
        this.player.setDataSource(file);
        this.player.start(streamType);
        this.isPlayNextVoiceMsg = true;
    }
    public void stopPlay() {
        this.isPlayNextVoiceMsg = false;
        this.player.stop();
    }
    public boolean isPlaying() {return this.player.isPlaying();}
}
