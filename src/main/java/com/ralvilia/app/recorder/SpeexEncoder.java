/*
 * The producer calls putData from its own thread, and run, on another thread, takes blocks from a
 * blocking queue. run turns each sample into two little-endian bytes and appends them after 44
 * bytes left empty at the start of the file. Once the flag is off and the queue is drained, the
 * data length is known, and the real header is written over those 44 bytes.
 */
package com.ralvilia.app.recorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Writes the microphone's samples (8 kHz, mono, 16 bit) to the recording file on its own thread:
 * putData queues them, run() writes them until setRecording(false) and the queue is empty.
 * There is no Speex codec here, so the file is plain PCM in a WAV container, which Android's
 * MediaPlayer plays.
 */
public class SpeexEncoder implements Runnable {

    private static final int SAMPLE_RATE = 8000;

    private final String path;
    private final LinkedBlockingQueue<short[]> queue = new LinkedBlockingQueue<short[]>();
    private volatile boolean recording;

    public SpeexEncoder(String path) {
        this.path = path;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Queues the first size samples of data.
     */
    public void putData(short[] data, int size) {
        // The copy is needed because the caller reuses its read buffer for the next block; queuing
        // the array itself would let later samples overwrite earlier ones.
        short[] copy = new short[size];
        System.arraycopy(data, 0, copy, 0, size);
        queue.add(copy);
    }

    @Override
    public void run() {
        RandomAccessFile out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new RandomAccessFile(file, "rw");
            // Truncates an existing file, so a shorter recording leaves none of the old bytes
            // behind.
            out.setLength(0);
            out.write(new byte[44]);
            int dataBytes = 0;
            while (recording || !queue.isEmpty()) {
                // The 20 ms poll timeout lets the loop recheck the recording flag when no data
                // arrives.
                short[] samples = queue.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (samples == null) {
                    continue;
                }
                byte[] bytes = new byte[samples.length * 2];
                for (int i = 0; i < samples.length; i++) {
                    bytes[i * 2] = (byte) (samples[i] & 0xff);
                    // Little-endian order, as WAV requires: the sample 0x1234 is written as 0x34
                    // and then 0x12.
                    bytes[i * 2 + 1] = (byte) ((samples[i] >> 8) & 0xff);
                }
                out.write(bytes);
                dataBytes += bytes.length;
            }
            out.seek(0);
            out.write(header(dataBytes));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static byte[] header(int dataBytes) {
        // 8000 samples a second at 2 bytes each gives 16000 bytes a second.
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        putString(h, 0, "RIFF");
        // The RIFF size counts everything after these first 8 bytes: 36 header bytes plus the
        // data. Sixty seconds gives 960000 data bytes, so 960036 here.
        putInt(h, 4, 36 + dataBytes);
        putString(h, 8, "WAVE");
        putString(h, 12, "fmt ");
        putInt(h, 16, 16);
        // Format 1 is uncompressed PCM, followed by 1 channel; the block align of 2 and the 16
        // bits further on match mono 16-bit samples.
        putShort(h, 20, 1);
        putShort(h, 22, 1);
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        putShort(h, 32, 2);
        putShort(h, 34, 16);
        putString(h, 36, "data");
        putInt(h, 40, dataBytes);
        return h;
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
