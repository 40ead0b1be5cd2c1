/*
 * Wraps the app's cache directory, which is read once at construction, and creates uniquely named
 * files in it on request.
 */
package com.obnotro.npruntime.file;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Hands out new, empty files in the app's cache directory, each under a unique name with the
 * given extension (e.g. "jpg", "aac").
 */
public class Cache {
    private final File dir;

    public Cache(Context context) {
        dir = context.getCacheDir();
    }

    /**
     * The file is created empty, so it exists and can be written at once; if it cannot be created
     * the returned File does not exist.
     */
    public File generateFile(String extension) {
        // A random UUID names the file, for example "<uuid>.jpg" for the extension "jpg". The dot
        // is added here, so pass the extension without one.
        File file = new File(dir, UUID.randomUUID().toString() + "." + extension);
        try {
            file.createNewFile();
        } catch (IOException e) {
        }
        return file;
    }
}
