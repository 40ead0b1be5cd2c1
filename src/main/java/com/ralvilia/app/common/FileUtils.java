/*
 * Manages voice-message and camera files. Recordings and downloads go to an "audio" folder under
 * the internal cache dir, named by time or by the source URL. Camera shots get a timestamped Uri
 * under the external cache dir when one exists. saveAudio writes a download to a ".part" file and
 * renames it only when complete, so url2Path's file exists only for a finished download, which is
 * also how later calls know to skip it.
 */
package com.ralvilia.app.common;

import android.content.Context;
import android.net.Uri;

import com.ralvilia.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Files of the chat's voice messages and the camera's pictures, kept in the app's cache dir.
 */
public class FileUtils {

    private static File audioDir() {
        File dir = new File(AppContext.getInstance().getCacheDir(), "audio");
        // Made on demand by each call, so callers never have to create it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new file path for a recording, named by the time; name (may be null) goes before it.
     */
    public static String getAudioSavePath(String name) {
        // For name "chat" a recording gets chat_<millis>.wav; a null name gives just <millis>.wav.
        String fileName = (name == null ? "" : name + "_") + System.currentTimeMillis() + ".wav";
        return new File(audioDir(), fileName).getAbsolutePath();
    }

    /**
     * Where the voice message at url is kept: the audio dir, under a name made from url.
     */
    public static String url2Path(String url) {
        // Keeps the last path segment without its query: ".../a/v.amr?t=1" gives "v.amr".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // The hex hash of the whole URL goes first, so two URLs ending in the same file name get
        // different files.
        return new File(audioDir(), Integer.toHexString(url.hashCode()) + "_" + name).getAbsolutePath();
    }

    /**
     * Downloads the voice message at url to url2Path(url) on a thread of its own, unless it is
     * there already; a download that fails leaves no file.
     */
    public static void saveAudio(final String url) {
        final File target = new File(url2Path(url));
        // Checked before the thread starts, so an existing file skips the download. A download
        // still in progress has only its .part file, so a second call starts it again.
        if (target.exists()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(target.getAbsolutePath() + ".part");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // A non-200 reply returns before the .part file is opened, so nothing is left
                    // on disk.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, which stops the loop.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // The rename happens only after both streams are closed, so the target never
                    // holds a half-written file.
                    part.renameTo(target);
                } catch (IOException e) {
                    // Any IO failure, during open or copy, removes the partial file.
                    part.delete();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * The file path behind a picked Uri, or null when it does not lead to a file.
     */
    public static String getPath(Context context, Uri uri) {
        return FilePickUtil.getSmartFilePath(context, uri);
    }

    /**
     * A new, empty file for the camera to write a photo to (cache dir, "camera" folder).
     */
    public static Uri getCameraTempFile(Context context) {
        // Falls back to the internal cache dir when external storage is not available.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }
}
