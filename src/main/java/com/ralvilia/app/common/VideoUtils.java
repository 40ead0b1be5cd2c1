/*
 * Extracts a first-frame JPEG thumbnail from a video file with MediaMetadataRetriever and writes
 * it to disk. It also decides whether a video is supported: it first checks that the retriever
 * reports a video/mp4 MIME type, then reads the sample-entry codec tag of the first video track
 * directly from the MP4 box structure. The box walker shares one RandomAccessFile whose pointer
 * findMP4BoxData and nextMP4Box advance. Each search therefore starts where the previous one
 * stopped, and a match that leaves the pointer at a box's data lets the next search scan that
 * box's children. Failures come back as null or false rather than as exceptions.
 */
package com.ralvilia.app.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class VideoUtils {

    /**
     * Grabs the frame nearest time zero and compresses it as JPEG at quality 50. Any
     * RuntimeException, including the NullPointerException when no frame is returned, leaves the
     * result null. The retriever is released in finally on every path.
     */
    private static byte[] getVideoThumbnail(String filePath) {
        byte[] mCurrentPhotoData = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            Bitmap bitmap = retriever.getFrameAtTime(0);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            mCurrentPhotoData = baos.toByteArray();
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e("getVideoThumbnail", "setDataSourcefailed");
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("getVideoThumbnail", "retriver release failed");
            }
        }
        return mCurrentPhotoData;
    }

    /**
     * Returns null when writing fails for any reason, including a null thumbnail making write
     * throw. The stream is closed whenever it was opened.
     */
    public static File generateTempJpg(String filePath, String jpgPath) {
        byte[] data = getVideoThumbnail(filePath);
        File file = new File(jpgPath);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * Requires both a video/mp4 MIME type from the retriever and a first video track whose
     * sample-entry tag is avc1 or s263.
     */
    public static boolean isSupportedVideo(String path) {
        boolean supported = false;

        String format = getVideoFormat(path);
        if (format != null && format.toLowerCase().equals("mp4")) {
            String encode = getMP4VideoEncoder(path);
            if (encode != null && (encode.equals("avc1") || encode.equals("s263"))) {
                supported = true;
            }
        }

        return supported;
    }

    public static String getVideoFormat(String path) {
        String format = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String type;
        try {
            retriever.setDataSource(path);
            type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            // Returning here still runs the finally block, so the retriever is released before
            // null is returned.
            return format;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("getVideoFormat", "retriver release failed");
            }
        }
        // substring(6) drops the "video/" prefix, so "video/mp4" becomes "mp4". A missing or
        // non-video type gives null.
        if (type != null && type.startsWith("video"))
            format = type.substring(6);
        return format;
    }

    public static String getMP4VideoEncoder(String path) {
        String encode = null;
        try {
            byte[] buf = new byte[4];
            RandomAccessFile randomAccessFile = new RandomAccessFile(path, "r");
            // A match leaves the pointer at moov's data, so the following searches scan moov's
            // children.
            if (!findMP4BoxData("moov", randomAccessFile)) {
                randomAccessFile.close();
                return encode;
            }
            do {
                if (!findMP4BoxData("trak",randomAccessFile)) {
                    randomAccessFile.close();
                    return encode;
                }
                // Marks the start of this trak's data, so the track can be re-entered or skipped
                // after its handler is probed.
                long trackBoxDataOffset = randomAccessFile.getFilePointer();
                if (!findMP4BoxData("mdia",randomAccessFile)
                        || !findMP4BoxData("hdlr", randomAccessFile)) {
                    randomAccessFile.close();
                    return encode;
                }
                // The hdlr data starts with one version byte, three flag bytes and a four-byte
                // pre-defined field, so skipping 8 lands on the four-character handler type.
                randomAccessFile.seek(randomAccessFile.getFilePointer() + 8);
                if (randomAccessFile.read(buf) != 4) {
                    randomAccessFile.close();
                    return encode;
                }
                String hdlr = new String(buf);
                if (hdlr.equals("vide")) {
                    randomAccessFile.seek(trackBoxDataOffset);
                    if (findMP4BoxData("mdia", randomAccessFile)
                            && findMP4BoxData("minf", randomAccessFile) &&
                            findMP4BoxData("stbl",randomAccessFile) &&
                            findMP4BoxData("stsd", randomAccessFile)) {
                        // In stsd, the version and flags, the entry count and the first entry's
                        // size take 12 bytes; the first sample entry's four-character format code
                        // follows.
                        randomAccessFile.seek(randomAccessFile.getFilePointer() + 12);
                        int readLen = randomAccessFile.read(buf);
                        randomAccessFile.close();
                        if( readLen == 4) {
                            encode = new String(buf);
                        }
                        return encode;
                    } else {
                        randomAccessFile.close();
                        return encode;
                    }
                } else {
                    // Backing up 8 bytes returns to this trak's size field, which nextMP4Box reads
                    // to jump to the next sibling. The loop ends when no further size can be read.
                    randomAccessFile.seek(trackBoxDataOffset - 8);
                }
            } while (nextMP4Box(randomAccessFile));
            randomAccessFile.close();
        } catch (Exception e) {

        }
        // Any I/O error or malformed box ends the search with null.
        return encode;
    }

    /**
     * Reads the 32-bit size at the pointer and seeks past the whole box. The 4 bytes already read
     * are subtracted, so the pointer lands on the next sibling's header.
     */
    private static boolean nextMP4Box(RandomAccessFile randomAccessFile) throws IOException {
        byte[] buf = new byte[4];
        if (randomAccessFile.read(buf) != 4)
            return false;
        int boxLen = ByteArrayToInt32(buf);
        randomAccessFile.seek(randomAccessFile.getFilePointer() + boxLen - 4);
        return true;
    }

    /**
     * Scans sibling boxes from the current position, reading each size as the whole box length
     * including its header (a 32-bit size of 1 means a 64-bit size follows the type, and 0 means
     * the box runs to the end of the file). On a match, the file pointer is left at the start of
     * that box's data.
     */
    private static boolean findMP4BoxData(String boxType, RandomAccessFile randomAccessFile) {
        try {
            byte[] buf = new byte[4];
            if (randomAccessFile.read(buf) != 4) {
                return false;
            }
            int boxLen = ByteArrayToInt32(buf);
            if (randomAccessFile.read(buf) != 4) {
                return false;
            }
            String tmpBoxType = new String(buf);
            long dataLen = boxLen - 8L;
            if (boxLen == 1)
                dataLen = randomAccessFile.readLong() - 16;
            if (tmpBoxType.equals(boxType))
                return true;
            if (boxLen == 0)
                return false;
            // Skips this box's data and recurses on the next sibling, one stack frame per skipped
            // box. A short read at the end of the file returns false.
            randomAccessFile.seek(randomAccessFile.getFilePointer() + dataLen);
            return findMP4BoxData(boxType, randomAccessFile);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decodes the four bytes as a big-endian signed int, the byte order MP4 uses, so 00 00 00 18
     * gives 24.
     */
    private static int ByteArrayToInt32(byte[] bytes) {
        ByteArrayInputStream bintput = new ByteArrayInputStream(bytes);
        DataInputStream dintput = new DataInputStream(bintput);
        int value = -1;
        try {
            value = dintput.readInt();
        } catch (Exception e) {
        }
        return value;
    }

}
