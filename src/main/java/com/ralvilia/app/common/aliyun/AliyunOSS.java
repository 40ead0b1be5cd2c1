/*
 * Starts picture and video uploads, keeps the request handle of each upload still waiting for an
 * answer, and drops it when the answer comes. Each upload method builds the upload message from
 * the path, posts it with a wrapped progress listener, and on the answer removes its handle before
 * calling the result listener. The list of waiting handles is the only shared state, and add,
 * done, isWorking and cancelAll all lock on this object to touch it.
 */
package com.ralvilia.app.common.aliyun;

import com.loopj.android.http.RequestHandle;
import com.obnotro.app.server.BaseManager;
import com.obnotro.app.server.ErrorCode;
import com.ralvilia.generatedAPI.API.util.UploadImageMessage;
import com.ralvilia.generatedAPI.API.util.UploadVideoMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a topic's pictures and videos. They go to the app's own server, through BaseManager's
 * upload calls ("circle" scope), and the result is the URL the server gives back. Listeners are
 * told as BaseManager reports.
 */
public class AliyunOSS {

    public enum FileType {
        FILE_TYPE_IMAGE,
        FILE_TYPE_IMAGE_THUMBNAIL
    }

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    public interface ResultListener {
        /**
         * succ true: result is the file's URL; false: result is the error message.
         */
        void onResult(boolean succ, String result);
    }

    private static final String SCOPE = "circle";

    /**
     * Handles of uploads that were posted and have not answered yet; it is read and changed only
     * under this object's lock.
     */
    private final List<RequestHandle> working = new ArrayList<RequestHandle>();

    /**
     * index is the caller's slot for the picture; the type tells picture from its thumbnail.
     */
    public void uploadImageFile(String path, FileType type, int index, final ProgressListener progressListener,
                                final ResultListener resultListener) {
        File file = new File(path);
        // A one-element array lets the anonymous answer callback reach the handle that postRequest
        // returns; the slot is filled only after postRequest returns.
        final RequestHandle[] handle = new RequestHandle[1];
        handle[0] = BaseManager.postRequest(new UploadImageMessage(file, SCOPE),
                new BaseManager.ResultReceiver<UploadImageMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage,
                                              UploadImageMessage result) {
                        // The handle is removed before the listener runs, so isWorking already
                        // reports false inside onResult when this was the last upload.
                        done(handle[0]);
                        if (success) {
                            resultListener.onResult(true, result.getImageURL());
                        } else {
                            resultListener.onResult(false, errorMessage);
                        }
                    }
                }, progress(progressListener));
        // The handle is added only after postRequest returns. add skips a finished handle, so an
        // upload that answered before this line is not kept.
        add(handle[0]);
    }

    public void uploadVideoFile(String path, final ProgressListener progressListener,
                                final ResultListener resultListener) {
        File file = new File(path);
        final RequestHandle[] handle = new RequestHandle[1];
        handle[0] = BaseManager.postRequest(new UploadVideoMessage(file, SCOPE),
                new BaseManager.ResultReceiver<UploadVideoMessage>() {
                    @Override
                    public void receiveResult(Boolean success, ErrorCode errorCode, String errorMessage,
                                              UploadVideoMessage result) {
                        done(handle[0]);
                        if (success) {
                            resultListener.onResult(true, result.getVideoURL());
                        } else {
                            resultListener.onResult(false, errorMessage);
                        }
                    }
                }, progress(progressListener));
        add(handle[0]);
    }

    /**
     * Adapts the caller's listener to BaseManager's and passes the counts through unchanged;
     * progressListener must not be null, because it is called directly on every report.
     */
    private static BaseManager.ProgressListener progress(final ProgressListener listener) {
        return new BaseManager.ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                listener.onProgress(progress, total);
            }
        };
    }

    private synchronized void add(RequestHandle handle) {
        if (handle != null && !handle.isFinished()) {
            working.add(handle);
        }
    }

    private synchronized void done(RequestHandle handle) {
        working.remove(handle);
    }

    /**
     * true while an upload has not answered.
     */
    public synchronized boolean isWorking() {
        return !working.isEmpty();
    }

    /**
     * Stops every upload still running; their listeners are not told.
     */
    public synchronized void cancelAll() {
        // cancel(true) allows a running request to be interrupted; clearing the list afterwards
        // makes isWorking false at once.
        for (RequestHandle handle : working) {
            handle.cancel(true);
        }
        working.clear();
    }
}
