/*
 * Stores strings and serialized objects as files, one per key, in a folder under the app's cache
 * dir. get returns one shared instance per folder path, so all callers of a folder share its lock.
 * The put and getAs methods encode or decode values and pass through the synchronized write and
 * read, which map each key to a file name with file. Entries never expire; only overwriting or
 * clear removes them.
 */
package com.ralvilia.app.common;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * A key-value cache kept as files in a folder of the app's cache dir ("ACache" by default, or
 * the name given), one file per key. Survives restarts; Set's "clear cache" empties it.
 */
public class ACache {

    private static final String DEFAULT_NAME = "ACache";
    /**
     * Keyed by absolute path, so two names that resolve to the same folder share one instance;
     * access is guarded by synchronizing on the map.
     */
    private static final Map<String, ACache> instances = new HashMap<String, ACache>();

    private final File cacheDir;

    public static ACache get(Context ctx) {
        return get(ctx, DEFAULT_NAME);
    }

    public static ACache get(Context ctx, String cacheName) {
        // The folder is not created here; write creates it on first use.
        File dir = new File(ctx.getCacheDir(), cacheName);
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    private File file(String key) {
        try {
            // The file name is the key's MD5 digest in lowercase hex, 32 characters, so any key
            // text maps to a valid file name.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into a value from 0 to 255, so byte -1 becomes
                // 255 and prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return new File(cacheDir, sb.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            // When the digest fails, the key's hashCode in decimal is used as the name, and two
            // keys can share a hashCode.
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }

    /**
     * Synchronized on the instance, and instances are shared per folder, so within this process a
     * write and a read through this class never interleave.
     */
    private synchronized void write(String key, byte[] bytes) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates the file, so each put replaces the key's previous value
            // whole.
            out = new FileOutputStream(file(key));
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        // A key that was never written, or was cleared, reads as null.
        if (!f.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void put(String key, String value) {
        try {
            // Encoded as UTF-8 to match the decoding in getAsString.
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text kept under key, or null.
     */
    public String getAsString(String key) {
        byte[] bytes = read(key);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Keeps value by Java serialization.
     */
    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-serializable object anywhere in the graph throws here and write is skipped, so
            // an earlier entry under the key stays untouched.
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object kept under key, or null (also when it cannot be read back).
     */
    public Object getAsObject(String key) {
        byte[] bytes = read(key);
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing class or an entry stored as a string, returns null
            // instead of throwing.
            return null;
        }
    }

    /**
     * Removes every entry.
     */
    public synchronized void clear() {
        // Removes only the files directly in the folder; the folder itself stays.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
