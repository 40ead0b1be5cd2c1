/*
 * An activity that records one video from the device camera to a file path supplied by the caller,
 * then hands the path back as its result. The camera opens only once the preview surface exists,
 * in surfaceCreated, and is released when that surface is destroyed. Tapping the record button
 * unlocks the camera into a MediaRecorder and starts a one-second timer runnable on the handler.
 * Stopping, by tap or after the time limit, releases both recorder and camera and offers delete or
 * confirm. Delete discards the file and reopens the camera for another take, while any recorder
 * failure deletes the file and finishes with the error code.
 */
package com.ralvilia.app.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvilia.app.R;
import com.ralvilia.app.ui.BaseActivity;
import com.ralvilia.app.ui.ShareLibUIHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SimpleVideoRecorder extends BaseActivity implements SurfaceHolder.Callback {
    private Camera camera = null;
    private MediaRecorder mediaRecorder = null;
    /**
     * True only between a successful onStartRecord and onStopRecord; the record button and
     * surfaceDestroyed both branch on it.
     */
    private boolean recording = false;
    private SurfaceHolder holder;
    private SurfaceView surfaceView;
    private TextView time;
    private Button record;
    private Button delete;
    private Button confirm;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread
     * constructing the activity; onTimer runs there.
     */
    private Handler handler = new Handler();
    private long recordStartTime;
    private String videoFullPath;
    /**
     * Chosen by getProperVideoSize on each camera open and shared by the preview size, the surface
     * height and the recorder's output size.
     */
    private Camera.Size videoSize;
    private static final int DESIRE_MAX_VIDEO_HEIGHT = 750;
    private static final int TIMER_INTERVAL = 1000;
    private static final int DEFAULT_BIT_RATE = 2300000;

    public static final String EXTRA_KEY_FILE_FULL_PATH = "extra_key_file_full_path";
    public static final int EXTRA_KEY_RESULT_SUCCESS = 0;
    public static final int EXTRA_KEY_RESULT_ERROR = 1;
    public static final int EXTRA_KEY_RESULT_CANCELED = 2;
    private static final int MAX_RECORD_SECONDS = 180;

    /**
     * Starts the recorder for a result; the caller reads the path back under
     * EXTRA_KEY_FILE_FULL_PATH and compares the result code with the EXTRA_KEY_RESULT_* constants.
     */
    public static void intent(Activity activity, int requstCode, String recordFullPath) {
        Intent intent = new Intent(activity, SimpleVideoRecorder.class);
        intent.putExtra(EXTRA_KEY_FILE_FULL_PATH, recordFullPath);
        activity.startActivityForResult(intent, requstCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_video_recorder);
        videoFullPath = getIntent().getStringExtra(EXTRA_KEY_FILE_FULL_PATH);

        time = (TextView) findViewById(R.id.time);
        delete = (Button) findViewById(R.id.delete);
        confirm = (Button) findViewById(R.id.confirm);
        record = (Button) findViewById(R.id.record);
        surfaceView = (SurfaceView) findViewById(R.id.preview);
        surfaceView.getHolder().addCallback(this);

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot start or stop twice; it is re-enabled only
                // after a successful start, since stopping hides the button and a failure finishes
                // the activity.
                record.setClickable(false);
                if (recording) {
                    onStopRecord();
                } else {
                    if (initRecorder()) {
                        onStartRecord();
                        record.setClickable(true);
                    } else {
                        onRecordError();
                    }
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera was released by onStopRecord, so after discarding the take it must be
                // reopened before the button can record again.
                deleteRecordFile();
                onResetView();
                if (!initCamara()) {
                    onRecordError();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(EXTRA_KEY_RESULT_SUCCESS, new Intent().putExtra(EXTRA_KEY_FILE_FULL_PATH, videoFullPath));
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept for initCamara, which binds the camera preview to this holder.
        this.holder = holder;
        onResetView();
        if (!initCamara()) {
            toast("摄像头打开失败，请在设置中打开\"大角\"的录像权限");
            setResult(EXTRA_KEY_RESULT_ERROR);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // onStopRecord already releases the recorder and camera and nulls them, so the null checks
        // below then skip the second release.
        if (recording) {
            onStopRecord();
            recording = false;
        }
        if (mediaRecorder != null) {
            releaseRecorder();
        }
        if (camera != null) {
            releaseCamera();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back is consumed here, so the caller always gets the canceled code rather than the
        // default result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(EXTRA_KEY_RESULT_CANCELED);
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void deleteRecordFile() {
        File file = new File(videoFullPath);
        if (file.exists()) {
            file.delete();
        }
    }

    private void onRecordError() {
        toast("录制出现错误");
        deleteRecordFile();
        setResult(EXTRA_KEY_RESULT_ERROR);
        finish();
    }

    private void onResetView() {
        time.setText("00:00");
        delete.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        record.setVisibility(View.VISIBLE);
        record.setClickable(true);
        record.setBackgroundResource(R.drawable.icon_record_start);
    }

    private boolean initCamara() {
        try {
            // Opens the default camera, as Camera.open() with no id does.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Order matters: setCameraParameters and setSurfaceLayout both read videoSize, which
            // getProperVideoSize fills in.
            getProperVideoSize();
            setCameraParameters();
            setSurfaceLayout();
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
            // A camera opened before the failure is released so that a later open can succeed.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return false;
        }
        camera.startPreview();
        return true;
    }

    private void releaseCamera() {
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Needs an open camera and a created surface, because setRecoderParameters unlocks and
     * attaches the camera and targets the preview surface.
     */
    private boolean initRecorder() {
        try {
            mediaRecorder = new MediaRecorder();
            setRecoderParameters();
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (RuntimeException|IOException ex) {
            return false;
        }
    }

    private void releaseRecorder() {
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
    }

    private void onStartRecord() {
        recordStartTime = new Date().getTime();
        // The first tick fires one second after start; onTimer then reschedules itself until
        // stopped.
        handler.postDelayed(onTimer, TIMER_INTERVAL);
        record.setBackgroundResource(R.drawable.icon_record_pause);
        recording = true;
    }

    private void onStopRecord() {
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when it fails, for instance when no
            // valid data was recorded; the flag defers the error handling until resources are
            // released.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            stopped = false;
        }
        releaseRecorder();
        releaseCamera();
        record.setVisibility(View.GONE);
        record.setClickable(false);
        delete.setVisibility(View.VISIBLE);
        confirm.setVisibility(View.VISIBLE);
        handler.removeCallbacks(onTimer);
        recording = false;
        if (!stopped) {
            onRecordError();
        }
    }

    private void setCameraParameters() {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        // Every supported mode is checked, so if both continuous modes are listed, the one that
        // appears later in the list wins.
        for (String mode : modes) {
            if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.cancelAutoFocus();
            } else if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.cancelAutoFocus();
            }
        }
        parameters.setPreviewSize(videoSize.width, videoSize.height);
        camera.setParameters(parameters);
        // Rotates the preview for portrait display, matching the 90 degree hint given to the
        // recorder.
        camera.setDisplayOrientation(90);
    }

    private void setRecoderParameters() {
        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        camera.unlock();
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                onRecordError();
            }
        });
        mediaRecorder.setCamera(camera);
        // Sources are set before the output format, and the format before encoders and sizes, as
        // MediaRecorder's state order requires before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // The low-quality profile supplies only audio settings and frame rate; video bit rate is
        // fixed at DEFAULT_BIT_RATE instead.
        CamcorderProfile cp = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioChannels(cp.audioChannels);
        mediaRecorder.setAudioEncodingBitRate(cp.audioBitRate);
        mediaRecorder.setAudioSamplingRate(cp.audioSampleRate);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
        mediaRecorder.setVideoFrameRate(cp.videoFrameRate);
        mediaRecorder.setVideoEncodingBitRate(DEFAULT_BIT_RATE);
        mediaRecorder.setOrientationHint(90);
        mediaRecorder.setOutputFile(videoFullPath);
        mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
    }

    private void setSurfaceLayout() {
        Point screenSize = ShareLibUIHelper.GetScreenSize(this);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // Preview is rotated by 90 degrees, so width and height of the video size swap
        layoutParams.height = layoutParams.height = screenSize.x * videoSize.width / videoSize.height;
        surfaceView.setLayoutParams(layoutParams);
    }

    // Collects the sizes supported both for video and preview, falling back to 352x288
    private void getProperVideoSize() {
        // Fallback kept when the camera reports no video sizes or no size is shared with the
        // preview list.
        videoSize = camera.new Size(352, 288);
        List<Camera.Size> videoSizes = camera.getParameters().getSupportedVideoSizes();
        if (videoSizes != null) {
            List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();

            List<Camera.Size> sameSizes = new ArrayList<>();
            // Each pass compares the head of previewSizes with the video sizes; a match is moved
            // into sameSizes, and a head with no match is dropped after the last video size is
            // tried. For video [A, B] and preview [B, C], B matches, then C matches nothing and
            // both loops end with sameSizes [B].
            while (!videoSizes.isEmpty()  && !previewSizes.isEmpty()){
                for (Camera.Size vSize : videoSizes) {
                    if (vSize.height == previewSizes.get(0).height && vSize.width == previewSizes.get(0).width) {
                        sameSizes.add(vSize);
                        videoSizes.remove(vSize);
                        previewSizes.remove(0);
                        // The break also ends iteration right after removing from videoSizes,
                        // which continuing the for-each would not allow.
                        break;
                    } else {
                        if(videoSizes.size() > 0 && previewSizes.size() > 0 && videoSizes.get(videoSizes.size()-1) == vSize) {
                            previewSizes.remove(0);
                        }
                    }
                }
            }

            if(!sameSizes.isEmpty()){
                getProperVideoSize(sameSizes);
            }
        }
    }

    // Picks the largest size whose height does not exceed DESIRE_MAX_VIDEO_HEIGHT, otherwise the widest one
    private void getProperVideoSize(List<Camera.Size> videoSizes) {
        // Sorts ascending by width.
        Collections.sort(videoSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return (lhs.width > rhs.width) ? 1 : -1;
            }
        });
        for (Camera.Size size : videoSizes) {
            if (videoSizes.get(videoSizes.size() - 1) == size) {
                videoSize = size;
            } else if (size.height <= DESIRE_MAX_VIDEO_HEIGHT && videoSizes.get(videoSizes.lastIndexOf(size) + 1).height >= DESIRE_MAX_VIDEO_HEIGHT) {
                videoSize = size;
                break;
            }
        }
    }

    private Runnable onTimer = new Runnable() {
        @Override
        public void run() {
            // Seconds are derived from wall-clock time and truncated by integer division.
            Long sec = (new Date().getTime() - recordStartTime) / 1000;
            int second = sec.intValue();
            // Since the check is strictly greater, recording stops on the first tick past 180
            // seconds.
            if (second > MAX_RECORD_SECONDS) {
                toast("达到最大录制时间");
                onStopRecord();
            } else {
                handler.postDelayed(this, TIMER_INTERVAL);
            }
            // Runs after the stop as well, so the label shows the final duration.
            time.setText(getDurationTimeString(second));
        }
    };

    /**
     * For example, 125 seconds gives minutes 2 and seconds 5, shown as "02:05".
     */
    private String getDurationTimeString(int totalSecond) {
        int second = totalSecond % 60;
        int min = totalSecond / 60;
        return formateTimeStr(min) + ":" + formateTimeStr(second);
    }

    private static String formateTimeStr(int time) {
        String timeStr = String.valueOf(time);
        // Only single-digit values get a leading zero; larger values keep all their digits.
        if (String.valueOf(time).length() == 1) {
            timeStr = "0" + timeStr;
        }
        return timeStr;
    }
}
